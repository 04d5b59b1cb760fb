/*
 * Calls the static _lambda$onCreate$3_aroundBody0 of SelectProjectActivity with the activity, View
 * and JoinPoint held in state; a value of the wrong type in any slot makes run throw
 * ClassCastException.
 */
package app.handlers;

import android.view.View;

import com.welraria.comb.activity.SelectProjectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectProjectHandler3 extends AroundClosure {
   public SelectProjectHandler3(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SelectProjectActivity._lambda$onCreate$3_aroundBody0((SelectProjectActivity)state[0], (View)state[1],  (JoinPoint)state[2]);
      return null;
   }
}

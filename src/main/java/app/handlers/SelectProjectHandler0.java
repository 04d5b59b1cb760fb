/*
 * Around-closure whose run passes the activity, View and JoinPoint at state indices 0, 1 and 2 to
 * SelectProjectActivity._lambda$onCreate$0_aroundBody6; the class's digit follows the lambda
 * number, not the aroundBody suffix.
 */
package app.handlers;

import android.view.View;

import com.welraria.comb.activity.SelectProjectActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectProjectHandler0 extends AroundClosure {
   public SelectProjectHandler0(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SelectProjectActivity._lambda$onCreate$0_aroundBody6((SelectProjectActivity)state[0], (View)state[1],  (JoinPoint)state[2]);
      return null;
   }
}

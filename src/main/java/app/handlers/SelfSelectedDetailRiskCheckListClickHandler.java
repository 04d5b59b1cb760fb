/*
 * Replays the risk check list action of the self-selected detail screen by handing the captured
 * activity, View and JoinPoint to the static openRiskCheckList; run's own argument array plays no
 * part.
 */
package app.handlers;

import android.view.View;

import com.welraria.comb.activity.SelfSelectedDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelfSelectedDetailRiskCheckListClickHandler extends AroundClosure {
   public SelfSelectedDetailRiskCheckListClickHandler(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SelfSelectedDetailActivity.openRiskCheckList((SelfSelectedDetailActivity)state[0], (View)state[1],  (JoinPoint)state[2]);
      return null;
   }
}

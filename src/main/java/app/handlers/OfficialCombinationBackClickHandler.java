/*
 * AspectJ around-closure that, when run, replays the back click on the official combination detail
 * activity using the activity and View captured in its state array.
 */
package app.handlers;

import android.view.View;

import com.welraria.comb.activity.OfficialCombinationDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OfficialCombinationBackClickHandler extends AroundClosure {
   public OfficialCombinationBackClickHandler(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ((OfficialCombinationDetailActivity)state[0]).handleBackClick((View)state[1]);
      return null;
   }
}

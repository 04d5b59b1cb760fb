/*
 * Replays a description call through the official combination detail activity's openDescription;
 * state[0] must be that activity and state[1] the View, or the casts in run throw.
 */
package app.handlers;

import android.view.View;

import com.welraria.comb.activity.OfficialCombinationDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OfficialCombinationDescriptionClickHandler extends AroundClosure {
   public OfficialCombinationDescriptionClickHandler(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ((OfficialCombinationDetailActivity)state[0]).openDescription((View)state[1]);
      return null;
   }
}

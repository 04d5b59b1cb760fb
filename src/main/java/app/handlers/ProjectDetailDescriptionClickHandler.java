/*
 * Around-closure whose run calls ProjectDetailActivity's static openDescription; state must hold
 * the activity, the View and the JoinPoint, in that order, before run is called.
 */
package app.handlers;

import android.view.View;

import com.welraria.comb.activity.ProjectDetailActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectDetailDescriptionClickHandler extends AroundClosure {
   public ProjectDetailDescriptionClickHandler(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      ProjectDetailActivity.openDescription((ProjectDetailActivity)state[0], (View)state[1],  (JoinPoint)state[2]);
      return null;
   }
}

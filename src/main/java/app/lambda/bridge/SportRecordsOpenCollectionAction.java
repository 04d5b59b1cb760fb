/*
 * AspectJ around-closure for a SportRecordsActivity collection click. Unlike its siblings, its
 * state holds no activity: state[0] is the View and state[1] the JoinPoint, both passed to the
 * static openCollection.
 */
package app.lambda.bridge;

import android.view.View;

import com.welraria.user.activity.SportRecordsActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SportRecordsOpenCollectionAction extends AroundClosure {

    public SportRecordsOpenCollectionAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SportRecordsActivity.openCollection((View)state[0], (JoinPoint)state[1]);
        return null;
    }
}

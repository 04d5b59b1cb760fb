/*
 * Ties the personal info screen to BasePresenter without adding behaviour.
 */
package presenter;

import com.welraria.user.activity.PersonalInfoActivity;

import app.base.presenter.BasePresenter;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoActivity> {
}

/*
 * Holds the login screen's view references for a subclass. The constructor forwards the component,
 * root and observed-field count to ViewDataBinding, then stores each view it is given in a final
 * field. The fields cover the title area, the phone, password and code rows, the input, divider,
 * terms and agreement rows, the countdown and type labels, and the login button; none can change
 * after construction.
 */
package login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button loginButton;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout termsLayout;
    @NonNull
    public final LinearLayout agreeLayout;
    @NonNull
    public final RelativeLayout phoneLayout;
    @NonNull
    public final RelativeLayout pwdLayout;
    @NonNull
    public final RelativeLayout codeLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final View titleView;

    public LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button loginButton, EditText inputEdit, ImageView iconView, View divider, LinearLayout termsLayout
        , LinearLayout agreeLayout, RelativeLayout phoneLayout, RelativeLayout pwdLayout, RelativeLayout codeLayout, TextView titleText
        , TextView contentText, TextView agreementText, TextView countdownText, TextView typeText, View titleView
    ) {
        // The superclass is set up first, and the assignments then follow parameter order. Where
        // several parameters share a type, such as the five TextViews, a subclass passing views in
        // the wrong order would fill the wrong fields without any type error.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.inputEdit = inputEdit;
        this.iconView = iconView;
        this.divider = divider;
        this.termsLayout = termsLayout;
        this.agreeLayout = agreeLayout;
        this.phoneLayout = phoneLayout;
        this.pwdLayout = pwdLayout;
        this.codeLayout = codeLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.agreementText = agreementText;
        this.countdownText = countdownText;
        this.typeText = typeText;
        this.titleView = titleView;
    }

}

/*
 * Keeps the student information screen's view references in final fields, each set once from the
 * constructor argument of the same name after ViewDataBinding is set up. The fields group into the
 * top bar with its back icon and title, and the name row with its input. A sex row holds paired
 * man and woman layouts, icons and labels, and there is also a reference view and a request
 * button.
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

/**
 * 学生信息
 */
public abstract class StudentInfoBindingBase extends ViewDataBinding {

    @NonNull
    public final Button requestButton;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView manIcon;
    @NonNull
    public final ImageView womanIcon;
    @NonNull
    public final LinearLayout manLayout;
    @NonNull
    public final LinearLayout womanLayout;
    @NonNull
    public final View referenceView;
    @NonNull
    public final RelativeLayout nameLayout;
    @NonNull
    public final RelativeLayout sexLayout;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final TextView manText;
    @NonNull
    public final TextView topTitle;
    @NonNull
    public final TextView womanText;

    public StudentInfoBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button requestButton, EditText nameEdit, ImageView backIcon, ImageView manIcon, ImageView womanIcon, LinearLayout manLayout, LinearLayout womanLayout
        , View referenceView, RelativeLayout nameLayout, RelativeLayout sexLayout, RelativeLayout topLayout, TextView manText, TextView topTitle
        , TextView womanText
    ) {
        // Runs before any field is set; the rest only copy arguments, so parameters of one type,
        // such as the three ImageViews, are told apart by position alone.
        super(_bindingComponent, _root, _localFieldCount);
        this.requestButton = requestButton;
        this.nameEdit = nameEdit;
        this.backIcon = backIcon;
        this.manIcon = manIcon;
        this.womanIcon = womanIcon;
        this.manLayout = manLayout;
        this.womanLayout = womanLayout;
        this.referenceView = referenceView;
        this.nameLayout = nameLayout;
        this.sexLayout = sexLayout;
        this.topLayout = topLayout;
        this.manText = manText;
        this.topTitle = topTitle;
        this.womanText = womanText;
    }

}

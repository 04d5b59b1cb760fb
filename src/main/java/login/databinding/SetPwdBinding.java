/*
 * Holds eight view references, typed as the widgets they are cast to, which a subclass supplies
 * once through the constructor and which stay fixed after.
 */
package login.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SetPwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView requestButton;

  @NonNull
  public final EditText firstEdit;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView controlIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Subclasses pass views in this parameter order, picking each from their mapped array by slot,
   * so reordering parameters here mismatches views unless every caller changes too; the local
   * field count goes straight to the parent.
   */
  public SetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView requestButton, EditText firstEdit, ImageView backIcon, ImageView controlIcon,
      LinearLayout titleLayout, RelativeLayout firstLayout, TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.requestButton = requestButton;
    this.firstEdit = firstEdit;
    this.backIcon = backIcon;
    this.controlIcon = controlIcon;
    this.titleLayout = titleLayout;
    this.firstLayout = firstLayout;
    this.subTitle = subTitle;
    this.title = title;
  }
}

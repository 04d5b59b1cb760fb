/*
 * Binds the personal-info download layout: a back image, title, a download row with label and
 * content text, an email row with address label and input, two divider views and a download
 * button, mapped with the root into thirteen slots and passed to PersonalInfoDownloadBaseBinding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraria.user.R;

public class PersonalInfoDownloadBinding extends PersonalInfoDownloadBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Twelve ids take slots 1 to 12 after the root's slot 0, which is why mapBindings is given 13.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.rl_personal_info_download_top, 1);
    viewIdMap.put(R.id.iv_personal_info_download_back, 2);
    viewIdMap.put(R.id.tv_title, 3);
    viewIdMap.put(R.id.rl_personal_info_download, 4);
    viewIdMap.put(R.id.tv_personal_info_download, 5);
    viewIdMap.put(R.id.tv_personal_info_download_content, 6);
    viewIdMap.put(R.id.view_line_1, 7);
    viewIdMap.put(R.id.rl_personal_info_download_email, 8);
    viewIdMap.put(R.id.tv_personal_info_download_address, 9);
    viewIdMap.put(R.id.et_personal_info_download_address, 10);
    viewIdMap.put(R.id.view_line_2, 11);
    viewIdMap.put(R.id.btn_personal_info_download_download, 12);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * -1 at creation, 1 when invalidated, 0 after executeBindings; any nonzero value counts as
   * pending.
   */
  public long pendingBindings = -1;

  public PersonalInfoDownloadBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
  }

  public PersonalInfoDownloadBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast by type in base-constructor order: the button at slot 12 comes first, the two
    // divider Views at slots 7 and 11 come last.
    super(bindingComponent, root, 0, (Button) bindings[12], (EditText) bindings[10], (ImageView) bindings[2], (RelativeLayout) bindings[4], (RelativeLayout) bindings[8], (RelativeLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[3], (View) bindings[7], (View) bindings[11]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // rootLayout's tag is cleared and setRootTag then links this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        pendingBindings = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (pendingBindings != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns true for any variable id, storing nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The only work is resetting the pending flag.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        pendingBindings = 0;
    }
  }
}

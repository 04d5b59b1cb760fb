/*
 * Binds the feedback layout, whose views include a back image, title, service and description
 * texts, an input card with an editor and word count, a selector list and a submit text; they are
 * mapped into an eleven-slot array and passed to FeedbackBaseBinding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.user.R;

public class FeedbackBinding extends FeedbackBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slot 0 is the root, so the ids fill slots 1 to 10 and the array built by mapBindings has 11
   * entries.
   */
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.rl_feedback_top, 1);
    viewIdMap.put(R.id.iv_feedback_back, 2);
    viewIdMap.put(R.id.tv_title, 3);
    viewIdMap.put(R.id.tv_call_consumer_service, 4);
    viewIdMap.put(R.id.tv_questions_description, 5);
    viewIdMap.put(R.id.card_input, 6);
    viewIdMap.put(R.id.edt_question_description, 7);
    viewIdMap.put(R.id.tv_word_count, 8);
    viewIdMap.put(R.id.rv_selector, 9);
    viewIdMap.put(R.id.tv_submit, 10);
  }

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Pending flag: -1 until the first executeBindings, 1 after invalidateAll, 0 once bindings run.
   */
  public long pendingBindings = -1;

  public FeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
  }

  public FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The card at slot 6 is the first argument and the submit text at slot 10 the eighth, matching
    // the base constructor's order rather than slot order.
    super(bindingComponent, root, 0, (CardView) bindings[6], (EditText) bindings[7], (ImageView) bindings[2], (RelativeLayout) bindings[1], (RecyclerView) bindings[9], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[8]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs after the fields and root tag are set, so the requested rebind sees a complete binding.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is reported as set, yet no value is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        pendingBindings = 0;
    }
  }
}

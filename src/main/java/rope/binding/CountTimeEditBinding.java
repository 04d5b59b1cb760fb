/*
 * Binds a ConstraintLayout root and thirteen child views found by id. It has no variables or
 * expressions to bind. The first constructor maps the view tree into a 14-slot array and passes
 * each slot, cast to its widget type, to the base class. It keeps slot 0 as the root. A single
 * dirty flag tracks whether a rebind is pending: invalidateAll raises it and schedules a rebind,
 * and executeBindings only clears it.
 */
package rope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraria.rope.R;
import com.welraria.ui.custome.LinearGradientRoundProgress;

public class CountTimeEditBinding extends CountTimeEditBindingBase {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Each id gets a fixed slot from 1 to 13. Slot 0 is kept for the root, which is why
		// mapBindings is asked for 14 slots.
		sViewsWithIds.put(R.id.rl_title, 1);
		sViewsWithIds.put(R.id.iv_back, 2);
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.tv_complete_status, 4);
		sViewsWithIds.put(R.id.tv_complete_status_unit, 5);
		sViewsWithIds.put(R.id.card_progress, 6);
		sViewsWithIds.put(R.id.progress, 7);
		sViewsWithIds.put(R.id.tv_edt_tip, 8);
		sViewsWithIds.put(R.id.tv_count_tip, 9);
		sViewsWithIds.put(R.id.edt_count, 10);
		sViewsWithIds.put(R.id.tv_time_tip, 11);
		sViewsWithIds.put(R.id.edt_time, 12);
		sViewsWithIds.put(R.id.tv_submit, 13);
	}
	@NonNull
	public final ConstraintLayout rootLayout;
	public long dirtyFlags;

	public CountTimeEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}

	public CountTimeEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each cast must match the widget actually sitting at that slot, or construction throws
		// ClassCastException.
		super(bindingComponent, root, 0
			, (CardView) bindings[6]
			, (EditText) bindings[10]
			, (EditText) bindings[12]
			, (ImageView) bindings[2]
			, (LinearGradientRoundProgress) bindings[7]
			, (RelativeLayout) bindings[1]
			, (TextView) bindings[4]
			, (TextView) bindings[5]
			, (TextView) bindings[9]
			, (TextView) bindings[8]
			, (TextView) bindings[13]
			, (TextView) bindings[11]
			, (TextView) bindings[3]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// The root's tag is cleared once the view sits in its slot.
		this.rootLayout.setTag(null);
		// The flag starts with all bits set, so the binding counts as pending from the start. The
		// invalidateAll call below then narrows it to 1.
		this.dirtyFlags = -1L;


		// This stores the binding on the root view, so the binding can later be found from the
		// view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// There is nothing to copy into the views, so a rebind only clears the pending flag.
			dirtyFlags = 0;
		}
	}
	
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any non-zero value, including the initial -1, reports pending work.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing here is observed, so no field change ever triggers a rebind.
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Any variable id is reported as set, but the value is not stored.
		boolean variableSet = true;
		return variableSet;
	}
	


}

/*
 * Binds a start screen: a ConstraintLayout root plus ten child views found by id. These include an
 * animation view, a circular progress view, and text views for duration, count, device name and
 * the edit and start actions. The binding has no variables. The constructor fills the base-class
 * fields from an 11-slot array, and the dirty flag only tracks whether a rebind is pending.
 */
package rope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.rope.R;
import com.welraria.rope.view.CircleProgressView;

public class StartCenterBinding extends StartCenterBindingBase {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// The ids take slots 1 to 10. Slot 0 is the root, so mapBindings is asked for 11 slots.
		sViewsWithIds.put(R.id.lottie_start, 1);
		sViewsWithIds.put(R.id.rl_center, 2);
		sViewsWithIds.put(R.id.progress, 3);
		sViewsWithIds.put(R.id.tv_duration, 4);
		sViewsWithIds.put(R.id.tv_duration_tip, 5);
		sViewsWithIds.put(R.id.tv_count, 6);
		sViewsWithIds.put(R.id.tv_count_tip, 7);
		sViewsWithIds.put(R.id.tv_edit, 8);
		sViewsWithIds.put(R.id.tv_start, 9);
		sViewsWithIds.put(R.id.tv_device_name, 10);
	}
	@NonNull
	public final ConstraintLayout rootLayout;
	public long dirtyFlags;

	public StartCenterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	public StartCenterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments are not in slot order: slot 3 is passed second and slot 10 sixth. Changing
		// the map means re-checking every index and cast here.
		super(bindingComponent, root, 0
			, (LottieAnimationView) bindings[1]
			, (CircleProgressView) bindings[3]
			, (RelativeLayout) bindings[2]
			, (TextView) bindings[6]
			, (TextView) bindings[7]
			, (TextView) bindings[10]
			, (TextView) bindings[4]
			, (TextView) bindings[5]
			, (TextView) bindings[8]
			, (TextView) bindings[9]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// The root tag is cleared after mapping has placed the root in slot 0.
		this.rootLayout.setTag(null);
		// The flag starts with every bit set, and invalidateAll below replaces that with 1.
		this.dirtyFlags = -1L;


		// Attaching the binding to the root first lets the binding be found from the root view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// With no expressions to evaluate, executing bindings only resets the flag to clean.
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
			// The result is true from construction until the first executeBindings.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The binding observes nothing, so this always returns false.
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// The variable is ignored, yet the call reports success for any id.
		boolean variableSet = true;
		return variableSet;
	}
	


}

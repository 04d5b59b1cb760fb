/*
 * Binds a tabbed pager screen: a ConstraintLayout root plus five child views found by id. These
 * are a back icon, a pager, a title bar, a tab strip and a cover view. There are no variables or
 * expressions, so the dirty flag only records whether a rebind has been requested since the last
 * executeBindings.
 */
package rope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraria.rope.R;
import com.welraria.rope.view.NoScrollViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SportPagerBinding extends RopeTabBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slots 1 to 5 hold the tagged views. With slot 0 for the root, that gives the 6 passed to
		// mapBindings.
		sViewsWithIds.put(R.id.pager_rope, 1);
		sViewsWithIds.put(R.id.rl_title, 2);
		sViewsWithIds.put(R.id.iv_back, 3);
		sViewsWithIds.put(R.id.tb_sport, 4);
		sViewsWithIds.put(R.id.v_cover, 5);
	}
	@NonNull
	public final ConstraintLayout rootLayout;
	public long dirtyFlags;

	public SportPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	public SportPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The argument order follows the base constructor, not slot order: slot 3 is passed first
		// and slot 1 second.
		super(bindingComponent, root, 0
			, (ImageView) bindings[3]
			, (NoScrollViewPager) bindings[1]
			, (RelativeLayout) bindings[2]
			, (SmartTabLayout) bindings[4]
			, (View) bindings[5]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		// The flag starts as all bits set, then invalidateAll lowers it to 1 and schedules a
		// rebind.
		this.dirtyFlags = -1L;


		// The binding must be attached to the root before invalidateAll schedules work on it.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// A rebind has nothing to apply, so it only marks the binding clean.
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
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields exist, so changes never request a rebind.
		return false;
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Every id is accepted and dropped.
		boolean variableSet = true;
		return variableSet;
	}
	


}

/*
 * Binds the views of a result layout, whose root is a FrameLayout, to typed fields. The first
 * constructor fills 18 view slots with mapBindings, using viewIds to put each view id at its slot.
 * The second constructor passes slots 1 to 17 to the base class and keeps slot 0 as the root. The
 * layout has no variables or observed fields, so executing the bindings only clears the pending
 * flag that invalidateAll sets.
 */
package app.pk.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welraria.pk.R;
import com.welraria.ui.custome.RoundProgress;

public class PkResultBinding extends PkResultBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // There are no included layouts, so null goes to mapBindings.
        includedLayouts = null;
        // Each number here must match the index the second constructor casts for that view. Slot 0
        // is left for the root.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.score_title_ll, 1);
        viewIds.put(R.id.title_name, 2);
        viewIds.put(R.id.title_detail, 3);
        viewIds.put(R.id.lottie_bg, 4);
        viewIds.put(R.id.self_score_ll, 5);
        viewIds.put(R.id.my_icon, 6);
        viewIds.put(R.id.other_score_ll, 7);
        viewIds.put(R.id.other_icon, 8);
        viewIds.put(R.id.other_name, 9);
        viewIds.put(R.id.other_score, 10);
        viewIds.put(R.id.score_unit, 11);
        viewIds.put(R.id.score_bottom_ll, 12);
        viewIds.put(R.id.card_process, 13);
        viewIds.put(R.id.round_progress_project, 14);
        viewIds.put(R.id.tv_cur_download_size, 15);
        viewIds.put(R.id.start_pk, 16);
        viewIds.put(R.id.exit, 17);
    }

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Starts at -1 and is set to 1 by invalidateAll during construction. Any nonzero value reports
     * pending bindings until executeBindings sets it to 0.
     */
    public long pendingFlags = -1;

    public PkResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18,
                includedLayouts, viewIds));
    }

    @Override
    public void executeBindings() {
        // Reads and writes of the flag lock on this instance, so binding on one thread and
        // invalidating on another see a consistent value.
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports every variable id as accepted, but no value is kept.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        // The flag is set before the rebind is scheduled, so the next executeBindings finds work
        // pending.
        requestRebind();
    }

    public PkResultBinding(DataBindingComponent bindingComponent,
                           View root,
                           Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[13]
                , (TextView) bindings[17]
                , (LottieAnimationView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (RelativeLayout) bindings[7]
                , (RoundProgress) bindings[14]
                , (FrameLayout) bindings[12]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[11]
                , (FrameLayout) bindings[5]
                , (Button) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[15]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's own tag first, and then setRootTag associates this binding with the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}

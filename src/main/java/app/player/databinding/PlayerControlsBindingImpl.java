/*
 * Builds the control panel binding from an inflated layout and keeps its rebind bookkeeping. The
 * static table assigns each view ID a slot, and mapBindings fills an array with the views found.
 * The second constructor hands those slots to the base constructor. The view model is stored but
 * no view reads from it, so executeBindings only clears the dirty flags.
 */
package app.player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welraria.magicplayer.R;

import com.welraria.sport.BR;
import viewmodel.PlayerViewModel;

/**
 * 视频播放控制面板的布局映射
 * 
 */
public class PlayerControlsBindingImpl extends PlayerControlsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slot numbers 1 to 17 index the array returned by mapBindings; slot 0 holds the root view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Starts at -1 (all bits set) and is reset to 0x2 by invalidateAll in the constructor; any
     * nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exo_backward, 1);
        sViewsWithIds.put(R.id.exo_forward, 2);
        sViewsWithIds.put(R.id.container_controllers, 3);
        sViewsWithIds.put(R.id.container_play, 4);
        sViewsWithIds.put(R.id.exo_play, 5);
        sViewsWithIds.put(R.id.exo_pause, 6);
        sViewsWithIds.put(R.id.exo_position, 7);
        sViewsWithIds.put(R.id.exo_duration, 8);
        sViewsWithIds.put(R.id.exo_progress, 9);
        sViewsWithIds.put(R.id.container_audio, 10);
        sViewsWithIds.put(R.id.exo_mute, 11);
        sViewsWithIds.put(R.id.exo_unmute, 12);
        sViewsWithIds.put(R.id.container_fullscreen, 13);
        sViewsWithIds.put(R.id.exo_enter_fullscreen, 14);
        sViewsWithIds.put(R.id.exo_exit_fullscreen, 15);
        sViewsWithIds.put(R.id.container_setting, 16);
        sViewsWithIds.put(R.id.exo_setting, 17);
    }

    public PlayerControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root in slot 0 plus the 17 mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index comes from the static table: R.id.container_audio maps to 10, so bindings[10]
        // becomes containerAudio, the first view parameter.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.widget.FrameLayout) bindings[13], (android.widget.FrameLayout) bindings[4], (android.widget.FrameLayout) bindings[16], (androidx.appcompat.widget.AppCompatButton) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.appcompat.widget.AppCompatImageButton) bindings[14], (androidx.appcompat.widget.AppCompatImageButton) bindings[15], (androidx.appcompat.widget.AppCompatButton) bindings[2], (androidx.appcompat.widget.AppCompatImageButton) bindings[11], (androidx.appcompat.widget.AppCompatImageButton) bindings[6], (androidx.appcompat.widget.AppCompatImageButton) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (com.google.android.exoplayer2.ui.DefaultTimeBar) bindings[9], (androidx.appcompat.widget.AppCompatImageButton) bindings[17], (androidx.appcompat.widget.AppCompatImageButton) bindings[12]);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and then setRootTag links this binding to the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other ID returns false, telling the caller the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without setting a dirty flag or calling requestRebind, because
     * executeBindings never reads it.
     */
    public void setViewModel(@Nullable PlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds the medal layout, which has no data expressions. It maps 26 view ids to slots 1 to 26 of a
 * 27-entry bindings array and passes 27 views, slot 0 included, to MedalBaseBinding in the order
 * that constructor takes them. Among them are a Lottie animation view and a ShadowLayout, cast to
 * their own types. The only state is mDirtyFlags: invalidateAll sets one bit and requests a
 * rebind, hasPendingBindings reports that bit, and executeBindings just clears it.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welraria.user.R;

public class MedalShareBinding extends MedalBaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_medal_detail, 2);
        sViewsWithIds.put(R.id.lottie_medal_detail, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_date, 7);
        sViewsWithIds.put(R.id.tv_share, 8);
        sViewsWithIds.put(R.id.v_cover, 9);
        sViewsWithIds.put(R.id.rl_share_card, 10);
        sViewsWithIds.put(R.id.shadow_avatar, 11);
        sViewsWithIds.put(R.id.rl_user_avatar, 12);
        sViewsWithIds.put(R.id.iv_avatar, 13);
        sViewsWithIds.put(R.id.tv_user_name, 14);
        sViewsWithIds.put(R.id.iv_medal_share, 15);
        sViewsWithIds.put(R.id.tv_name_share, 16);
        sViewsWithIds.put(R.id.tv_content_share, 17);
        sViewsWithIds.put(R.id.tv_date_share, 18);
        sViewsWithIds.put(R.id.rl_share_bottom, 19);
        sViewsWithIds.put(R.id.iv_dismiss, 20);
        sViewsWithIds.put(R.id.tv_share_window_title, 21);
        sViewsWithIds.put(R.id.ll_share_to_we_chat_circle, 22);
        sViewsWithIds.put(R.id.ll_share_to_we_chat, 23);
        sViewsWithIds.put(R.id.ll_share_to_qq_zone, 24);
        sViewsWithIds.put(R.id.ll_share_to_qq, 25);
        sViewsWithIds.put(R.id.v_reference, 26);
    }

    public long mDirtyFlags = -1L;

    public MedalShareBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array size: index 0 for the root plus the 26 indices in sViewsWithIds. Adding
        // a view id means adding it to the table and raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public MedalShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow MedalBaseBinding's parameter order, not index order. For example
        // bindings[13] comes first and bindings[0] sits among the RelativeLayouts. Swapping two
        // casts of the same type would still compile but would wire the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.lihang.ShadowLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[26]
            );
        // rootLayout is not declared in this class, so it is the field inherited from
        // MedalBaseBinding and filled by the super call. Its tag is cleared before setRootTag
        // attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // After this call mDirtyFlags is 0x1, so hasPendingBindings returns true until the
        // scheduled executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned, not ORed, so the initial -1 is replaced by the single bit
                // this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and the value is dropped, because this binding keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply. Clearing the bit is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

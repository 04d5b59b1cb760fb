/*
 * Abstract binding base exposing a button, a view pager, a relative layout and a tab layout, all
 * supplied already resolved by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class SportPagerBinding extends ViewDataBinding {

    @NonNull
    public final Button button;
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final SmartTabLayout tabLayout;
    public SportPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button button,ViewPager viewPager, RelativeLayout rootLayout,SmartTabLayout tabLayout) {
        // Each view argument has a distinct type, so the compiler catches a swapped pair here; the
        // int is forwarded as ViewDataBinding's local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.button=button;
        this.viewPager=viewPager;
        this.rootLayout=rootLayout;
        this.tabLayout=tabLayout;
    }
}

/*
 * Holds the medal wall's views as public final fields, set once by a subclass constructor in a
 * fixed order. Three extra fields point to the same objects as backIcon, calraTec and titleText,
 * so either name reaches one view.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 勋章墙布局的数据绑定类
 */
public abstract class CalraTecLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon; // 返回按钮

    @NonNull
    public final LottieAnimationView lottieLoading; // 加载动画

    @NonNull
    public final NestedScrollView scrollView; // 内容滚动容器

    @NonNull
    public final RelativeLayout topBar; // 顶部标题栏

    @NonNull
    public final RecyclerView calraTec; // 勋章列表

    @NonNull
    public final TextView titleText; // 标题文本

    /** The same views under the names the medal list screen reads. */
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvMedals;
    @NonNull
    public final TextView tvLeagueName;

    /**
     * The parameter order is the contract with the implementation class, which passes its cast
     * binding slots in exactly this order. Swapping two parameters of one type would still compile
     * but would wire the wrong views.
     */
    public CalraTecLayoutBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageView backIcon,
            LottieAnimationView lottieLoading,
            NestedScrollView scrollView,
            RelativeLayout topBar,
            RecyclerView calraTec,
            TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.lottieLoading = lottieLoading;
        this.scrollView = scrollView;
        this.topBar = topBar;
        this.calraTec = calraTec;
        this.titleText = titleText;
        // The aliases share the instance, so anything done through ivBack is seen through backIcon
        // too.
        this.ivBack = backIcon;
        this.rvMedals = calraTec;
        this.tvLeagueName = titleText;
    }
}

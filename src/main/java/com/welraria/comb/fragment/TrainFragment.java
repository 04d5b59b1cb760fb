/*
 * Hosts a three-page ViewPager with a tab strip and an upload button that is hidden on the first
 * page. The start page comes from the "train_page" argument when arguments exist, otherwise from
 * the pager's current item, and it is reapplied whenever the fragment is shown again. A click on
 * the button is wrapped in a join point built once at class load and passed to SingleClickAspect's
 * around advice; onUploadClickAroundBody then calls the view model's upload. Any signal from the
 * view model routes to the self-select page.
 */
package com.welraria.comb.fragment;

import app.ui.binding.SportPagerBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.train.aspect.TrainInitAroundBody;

import com.welraria.base.mvvm.BaseFragment;
import com.welraria.comb.R;
import com.welraria.comb.viewmodel.TrainViewModel;
import com.welraria.rope.fragment.RopeFragment;

import com.welraria.sport.BR;

import app.util.SingleClickAspect;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

import router.Router;

import app.comb.adapter.TrainPagerAdapter;

public class TrainFragment extends BaseFragment<SportPagerBinding, TrainViewModel> {
    /**
     * Filled once by the static block. onUploadClick needs it to build each click's join point.
     */
    private static JoinPoint.StaticPart staticPart;

    static {
        initJoinPoints();
    }

    private int getPosition() {
        Bundle arguments = getArguments();
        // When arguments exist but lack "train_page", Bundle.getInt yields 0, which is the first
        // page. Without arguments the pager simply stays where it is.
        return arguments != null ? arguments.getInt("train_page") : this.binding.viewPager.getCurrentItem();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again snaps the pager back to the argued page and discards any page
        // the user swiped to.
        if (!hidden) {
            this.binding.viewPager.setCurrentItem(getPosition());
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The emitted value is ignored; each emission navigates once.
        this.viewModel.signal.observe(this, v -> Router.getInstance().build("/comb/SelfSelect").navigation());
    }

    private void init() {
        TrainPagerAdapter pagerAdapter = new TrainPagerAdapter(getChildFragmentManager());
        // List order fixes the page indexes: 0 is rope, 1 is projects and 2 is combinations. Index
        // 0 is the page that hides the button.
        List<Fragment> fragments = new ArrayList<>(3);
        fragments.add(new RopeFragment());
        fragments.add(new ProjectPageFragment());
        fragments.add(new CombinationFragment());
        pagerAdapter.setFragments(fragments);
        this.binding.viewPager.setAdapter(pagerAdapter);
        this.binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The button is hidden on the first page only.
                TrainFragment.this.binding.button.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        });
        // The tab strip is attached after the adapter is set, so it can read the pages.
        this.binding.tabLayout.setViewPager(this.binding.viewPager);
        this.binding.viewPager.setCurrentItem(getPosition());
        this.binding.button.setOnClickListener(this::onUploadClick);
    }

    // Builds the static join point describing the click handler's execution.
    private static void initJoinPoints() {
        Factory factory = new Factory("TrainFragment.java", TrainFragment.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$init$1", "com.welraria.comb.fragment.TrainFragment", "android.view.View", "v", "",
                "void"), 92);
    }

    // Routes the click through the aspect's around advice, which then runs onUploadClickAroundBody.
    private void onUploadClick(View v) {
        try {
            // The fragment serves as both this and the target, and the clicked view is the single
            // argument.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The closure gets the fragment, view and join point in the same order as
            // onUploadClickAroundBody's parameters.
            Object[] state = {this, v, joinPoint};
            aspect.aroundClick(new TrainInitAroundBody(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally. The throw keyword only lets the compiler treat
            // the catch block as terminating.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only the fragment is used here; the view and join point are accepted to match the closure's
     * argument list.
     */
    public static final void onUploadClickAroundBody(TrainFragment fragment, View view, JoinPoint joinPoint) {
        fragment.viewModel.uploadingByClick();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_train;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

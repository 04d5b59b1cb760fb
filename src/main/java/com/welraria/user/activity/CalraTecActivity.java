/*
 * Displays one league's medals from the JSON in calraTecStr, which Gson turns into the league
 * list: its name goes into the header and its medals go into a three-column grid. A looping Lottie
 * animation covers the grid until the adapter has reported a load for every medal. The animation
 * is then paused and hidden, and the adapter is refreshed. A tapped medal is turned back into JSON
 * and handed to MedalDetailActivity, with its image view as the shared element.
 */
package com.welraria.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.data.resultBody.NorberioLeagueMedalDetailsListDTO;
import com.welraria.data.resultBody.NorberioMedalDetailsDTO;
import com.gyf.immersionbar.ImmersionBar;
import com.welraria.user.R;

import com.welraria.sport.BR;

import adapters.MedalAdapter;

import app.databinding3.CalraTecLayoutBinding;

/**
 * Grid of one league's medals, built from JSON passed in the "calraTec" route extra. Tapping a
 * medal opens MedalDetailActivity with a shared-element transition.
 */
@Route(path = "/user/calraTec")
public class CalraTecActivity extends BaseActivity<CalraTecLayoutBinding, BaseViewModel> {
    private static final String LOADING_RESOURCE = "qr_code_loading.json";

    @Autowired(name = "calraTec")
    public String calraTecStr;

    private NorberioLeagueMedalDetailsListDTO listBean;
    private MedalAdapter calraTecAdapter;
    /**
     * Counts onMedalLoaded callbacks. The loading overlay is hidden only when this count equals
     * the number of medals in listBean.
     */
    private int curLoadFinishCount = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_medal_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .autoDarkModeEnable(false)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because window features must be requested before any content
        // view is set. Without it, the scene transition started in playTransitionAnimation would
        // not run.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS); //开启动画
        super.onCreate(savedInstanceState);
        initIntent();
        initView();
    }

    private void initIntent() {
        // Gson returns null for a null string, so when no "calraTec" extra was injected, listBean
        // stays null and initView skips the whole grid setup.
        listBean = new Gson().fromJson(calraTecStr, NorberioLeagueMedalDetailsListDTO.class);
    }

    private void initView() {
        // With no league data, only the back button and the loading animation are configured
        // below.
        if (listBean != null) {
            //名字
            if (!TextUtils.isEmpty(listBean.getLeagueName())) {
                binding.tvLeagueName.setText(listBean.getLeagueName());
            }
            //勋章
            binding.rvMedals.setLayoutManager(new GridLayoutManager(this, 3));
            calraTecAdapter = new MedalAdapter();
            calraTecAdapter.setOnMedalClickListener(new MedalAdapter.OnMedalClickListener() {
                @Override
                public void onMedalLoaded(int loadFinishIndex) {
                    curLoadFinishCount++;
                    // For example, with 9 medals the ninth callback makes the count 9 and the
                    // overlay goes away. Nothing here resets the count, so extra callbacks after
                    // that never match again.
                    if (curLoadFinishCount == listBean.getNorberioMedalDetails().size()) {
                        // Posting defers hideLoading to the view's message queue instead of
                        // running it inside the adapter's callback. hideLoading is the private
                        // method of this listener object.
                        binding.rvMedals.post(this::hideLoading);
                    }
                }

                @Override
                public void onMedalClick(ImageView view, NorberioMedalDetailsDTO medalData) {
                    playTransitionAnimation(view, medalData);
                }

                private void hideLoading() {
                    binding.lottieLoading.pauseAnimation();
                    binding.lottieLoading.setVisibility(View.GONE);
                    // Runs only after the loading overlay is gone, so the adapter redraws its
                    // medals once all of them have loaded.
                    calraTecAdapter.refreshMedals();
                }
            });
            calraTecAdapter.setData(listBean.getNorberioMedalDetails());
            binding.rvMedals.setAdapter(calraTecAdapter);
        }
        //返回键
        binding.ivBack.setOnClickListener(v -> finish());
        binding.lottieLoading.setAnimation(LOADING_RESOURCE);
        // A repeat count of Integer.MAX_VALUE keeps the animation looping until hideLoading pauses
        // it.
        binding.lottieLoading.setRepeatCount(Integer.MAX_VALUE);
    }

    private void playTransitionAnimation(ImageView imageView, NorberioMedalDetailsDTO medalData) {
        Intent intent = new Intent(this, MedalDetailActivity.class);
        // MedalDetailActivity.initIntentData parses this "medalInfo" JSON back into a
        // NorberioMedalDetailsDTO.
        intent.putExtra("medalInfo", new Gson().toJson(medalData)); //这里直接传递数据
        //只需将ActivityOptions传给startActivity即可
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                imageView,
                getResources().getString(R.string.string_shared_name_medal)); //共享元素名称
        // The bundle carries the shared-element pairing: the tapped ImageView and the
        // string_shared_name_medal transition name.
        startActivity(intent, compat.toBundle());
    }
}

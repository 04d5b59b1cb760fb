/*
 * Hosts a four-tab bottom bar whose radio buttons swap fragments inside one container. A check
 * change on the radio group maps to a STATE, and changeFragment hides the fragment shown last,
 * then shows the fragment tagged with that state's name, creating it through the FragmentFactory
 * only the first time. Instances stay in the manager, so each tab keeps its fragment across
 * switches. onNewIntent can pick a tab from extras and leave a Bundle that the next switch hands
 * over as arguments.
 */
package com.welraria.client.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.client.R;
import com.welraria.comb.fragment.TrainFragment;
import com.welraria.data.viewModel.MainContainerViewModel;
import com.welraria.home.fragment.HomeFragment;
import com.welraria.home.fragment.TestFragment;
import com.welraria.user.fragment.UserFragment;

import app.util.DensityUtil;

import app.core2.Services;

import user.UserInfo2;

import app.ui.binding2.MainContainerBinding;

@Route(path = "/app/mainActivity")
public class MainActivity extends BaseActivity<MainContainerBinding, MainContainerViewModel> {

    /**
     * Arguments waiting for the next tab switch; set in onNewIntent and reset to null after every
     * changeFragment, so a bundle is delivered at most once.
     */
    private Bundle fragmentBundle;
    /**
     * Fragment shown last; it is hidden at the start of the next switch and receives forwarded
     * activity results. It is set during onCreate, so it is non-null afterwards.
     */
    private Fragment currentFragment;

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public MainContainerViewModel initViewModel() {
        return ViewModelProviders.of(this).get(MainContainerViewModel.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.initLocalSource(this);
        initView();
        changeFragment(STATE.HOME);
        Services.getService(UserInfo2.class).setStatus(3);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // valueOf throws for a missing or unknown tag name, and the catch below then ignores
            // the whole intent, leaving fragmentBundle untouched. Checking a radio fires the group
            // listener, which calls changeFragment and consumes the bundle; a radio that is
            // already checked fires no change, so the bundle then waits for the next switch.
            STATE state = STATE.valueOf(intent.getStringExtra("key_fragment_tag"));
            this.fragmentBundle = intent.getBundleExtra("key_fragment_value");
            switch (state) {
                case HOME:
                    binding.firstRadio.setChecked(true);
                    break;
                case TEST:
                    binding.secondRadio.setChecked(true);
                    break;
                case TRAIN:
                    binding.thirdRadio.setChecked(true);
                    break;
                default:
                    binding.fourthRadio.setChecked(true);
                    break;
            }
        }catch (Exception ignored){}
    }

    private void initView(){
        Drawable first = getResources().getDrawable(R.drawable.selector_bottom_rbtn_checked_img_sport);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon gets a
        // 28dp square converted to pixels.
        first.setBounds(0, 0, DensityUtil.dpToPx(this, 28), DensityUtil.dpToPx(this, 28));
        binding.firstRadio.setCompoundDrawables(null,first,null,null);
        Drawable second = getResources().getDrawable(R.drawable.selector_bottom_rbtn_checked_img_test);
        second.setBounds(0, 0, DensityUtil.dpToPx(this, 28), DensityUtil.dpToPx(this, 28));
        binding.secondRadio.setCompoundDrawables(null,second,null,null);
        Drawable third = getResources().getDrawable(R.drawable.selector_bottom_rbtn_checked_img_calendar);
        third.setBounds(0, 0, DensityUtil.dpToPx(this, 28), DensityUtil.dpToPx(this, 28));
        binding.thirdRadio.setCompoundDrawables(null,third,null,null);
        Drawable fourth = getResources().getDrawable(R.drawable.selector_bottom_rbtn_checked_img_user);
        fourth.setBounds(0, 0, DensityUtil.dpToPx(this, 28), DensityUtil.dpToPx(this, 28));
        binding.fourthRadio.setCompoundDrawables(null,fourth,null,null);
        // Any checked id other than the first three falls through to USER.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, position) -> {
            if (position == R.id.first) {
                changeFragment(STATE.HOME);
            } else if (position == R.id.second) {
                changeFragment(STATE.TEST);
            } else if (position == R.id.third) {
                changeFragment(STATE.TRAIN);
            } else {
                changeFragment(STATE.USER);
            }
        });
    }

    private void changeFragment(STATE state){
        changeFragment(state, fragmentBundle);
    }

    private void changeFragment(STATE state, Bundle bundle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        String tag = state.getTag();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        // The lookup by tag finds the instance added on an earlier switch; only a miss
        // instantiates a new one by class name and adds it to R.id.container.
        Fragment stateFragment = fragmentManager.findFragmentByTag(tag);
        if (stateFragment == null) {
            FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
            stateFragment = fragmentFactory.instantiate(getClassLoader(), state.getFragmentName());
            stateFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.container, stateFragment, tag).show(stateFragment);
        } else {
            // Arguments are replaced on every switch, so without a pending bundle a reused
            // fragment gets null.
            stateFragment.setArguments(bundle);
            fragmentTransaction.show(stateFragment);
        }
        fragmentBundle = null;
        currentFragment = stateFragment;
        // commitAllowingStateLoss does not throw if the activity state is already saved, at the
        // cost of this transaction possibly not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the fragment shown at this moment.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    public enum STATE {
        HOME {
            @Override
            public String getFragmentName(){
                return HomeFragment.class.getName();
            }
        },
        TEST {
            @Override
            public String getFragmentName(){
                return TestFragment.class.getName();
            }
        },
        TRAIN {
            @Override
            public String getFragmentName(){
                return TrainFragment.class.getName();
            }
        },
        USER {
            @Override
            public String getFragmentName(){
                return UserFragment.class.getName();
            }
        };

        private final String tag;

        /**
         * The tag is the constant's name, for example "TRAIN", which is also the string
         * onNewIntent expects under key_fragment_tag for valueOf.
         */
        STATE() {
            this.tag = name();
        }

        public abstract String getFragmentName();

        public String getTag() {
            return tag;
        }
    }

}

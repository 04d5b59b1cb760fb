/*
 * Hosts a three-page jump-rope screen in a swipeable pager with a tab strip, and closes itself
 * with a toast when the Bluetooth link drops. onCreate wires the close image, builds the pager and
 * opens it on the page given by position, then registers a BleManager listener that onDestroy
 * removes. The public startRope and stopRope switch a sporting mode: while it is on, paging is
 * locked, the close image is hidden, the divider view is shown and tab colors change. The shared
 * isRopeSporting flag links that mode to onKeyDown, which swallows the back key while it is set.
 */
package com.welraria.rope.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.bluetooth.BleManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.rope.R;
import com.welraria.rope.fragment.CountRopeFragment;
import com.welraria.rope.fragment.FreeRopeFragment;
import com.welraria.rope.fragment.TimeRopeFragment;
import com.welraria.rope.viewmodel.RopeSportViewModel;

import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rope.binding.RopeTabBinding;

import com.welraria.sport.BR;

import adapter.RopePagerAdapter;

@Route(path = "/rope/ropeSport")
public class RopeSportActivity extends BaseActivity<RopeTabBinding, RopeSportViewModel> {

    /**
     * Index of the page shown first, read by initPage through setCurrentItem; the injector class
     * overwrites it from the extra, and 0 (the free-rope page) is used when the extra is absent.
     */
    @Autowired(name = "key_rope_page_position")
    public int position = 0;

    /**
     * True between startRope and stopRope; onKeyDown reads it to decide whether the back key is
     * consumed.
     */
    private boolean isRopeSporting = false;

    /**
     * Kept so that onDestroy can unregister the same instance from the BleManager singleton; it is
     * null before initListener runs and after onDestroy.
     */
    private BleManager.Listener blueToothCallback;

    /**
     * 蓝牙连接状态回调
     */
    private void initListener() {
        blueToothCallback = new BleManager.Listener() {
            @Override
            public void onDeviceFound(BluetoothDevice device) {

            }

            @Override
            public void onConnected(BluetoothDevice device) {

            }

            @Override
            public void onCharacteristicRead2(int status) {

            }

            @Override
            public void onCharacteristicWritten(int status) {

            }

            @Override
            public void onDataReceived(byte[] data) {

            }

            @Override
            public void onDisconnected() {
                // runOnUiThread makes the toast and finish run on the UI thread, whichever thread
                // delivers the disconnect callback.
                runOnUiThread(this::showDisconnectAndFinish);
            }

            @Override
            public void onDiscoveryStarted() {

            }

            @Override
            public void onDiscoveryFinished() {

            }

            @Override
            public void onServicesDiscovered2() {

            }

            @Override
            public void onServiceDiscoveryFailed() {

            }

            @Override
            public void onBondStateChanged(BluetoothDevice device, int bondState) {

            }

            private void showDisconnectAndFinish() {
                XUtil.showToast("连接已中断");
                RopeSportActivity.this.finish();
            }

        };
        BleManager.getInstance().addListener(blueToothCallback);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_rope_sport;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initPage();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an onDestroy without a registered listener, and clearing the field
        // stops a second call from removing it again.
        if (blueToothCallback != null) {
            BleManager.getInstance().removeListener(blueToothCallback);
            blueToothCallback = null;
        }
    }

    /**
     * 初始化页面
     */
    private void initPage() {
        RopePagerAdapter pagerAdapter = new RopePagerAdapter(getSupportFragmentManager());
        // The order here fixes the tab indices (0 free, 1 timed, 2 counted), which position and
        // the three-step loops in startRope and stopRope rely on.
        List<Fragment> mList = new ArrayList<>(3);
        mList.add(new FreeRopeFragment());
        mList.add(new TimeRopeFragment());
        mList.add(new CountRopeFragment());
        pagerAdapter.setFragments(mList);
        // A limit of 3 covers every page of the three, so no fragment is torn down while the user
        // swipes.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        // Selects the starting page; for example, an extra of 2 opens the counted page, and the
        // default 0 opens the free page.
        binding.viewPager.setCurrentItem(position);
        // The divider's click only writes a log line; startRope shows the divider and stopRope
        // hides it again.
        binding.divider.setOnClickListener(view -> LogUtils.debug("TAG_FOCUS_LOG", "跳绳运动中，不可触摸"));
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        binding.imageView.setOnClickListener(view -> finish());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While sporting, returning true consumes the back key so the activity stays open; other
        // keys, and back when idle, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isRopeSporting) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开始跳绳
     */
    @SuppressLint("ClickableViewAccessibility")
    public void startRope() {
        isRopeSporting = true;
        binding.imageView.setVisibility(View.GONE);
        binding.viewPager.setScrollAllowed(false);
        binding.tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.color_bg_white));
        binding.divider.setVisibility(View.VISIBLE);
        // The current page picks the one tab drawn in full white; for example, on page 1, tabs 0
        // and 2 get the 80 white color.
        int position = binding.viewPager.getCurrentItem();
        for (int i = 0; i < 3; i++) {
            ((TextView) binding.tabLayout.getTabAt(i)).setTextColor(getResources().getColor(i == position ? R.color.color_text_white : R.color.color_text_white_80));
        }
    }

    /**
     * 停止跳绳
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "ResourceType", "ClickableViewAccessibility"})
    public void stopRope() {
        // Reverses each change startRope made: the flag, the close image, paging, the indicator
        // color and the divider.
        isRopeSporting = false;
        binding.imageView.setVisibility(View.VISIBLE);
        binding.viewPager.setScrollAllowed(true);
        binding.tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.color_bg_orange));
        binding.divider.setVisibility(View.GONE);
        int position = binding.viewPager.getCurrentItem();
        for (int i = 0; i < 3; i++) {
            ((TextView) binding.tabLayout.getTabAt(i)).setTextColor(getResources().getColor(i == position ? R.color.color_text_orange : R.color.color_text_black_2));
            // A fresh parser is opened on each pass because the one from the previous pass was
            // closed in finally.
            XmlResourceParser parser = getResources().getXml(R.drawable.selector_rope_tab_title_normal);
            ColorStateList mColorStateList = null;
            try {
                mColorStateList = ColorStateList.createFromXml(getResources(), parser);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the parser even when createFromXml throws.
                parser.close();
            }
            ((TextView) binding.tabLayout.getTabAt(i)).setTextColor(mColorStateList);
        }
    }

}

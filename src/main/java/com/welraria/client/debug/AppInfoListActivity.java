/*
 * Builds a fixed list of "key=value" strings from client identity, build and display metrics, and
 * app configuration values. PropListAdapter renders the list as plain rows. The list is created
 * once in onCreate and never refreshed while the screen is open.
 */
package com.welraria.client.debug;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.hardware.ClientInfo;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.client.R;
import com.welraria.client.presenter.SuperUserViewModel;

import adapters.PropListAdapter;

import config.AppConfig;

import app.ui.binding2.TitleRecyclerAltBinding;

import app.device.info.DeviceInfoProvider;

import app.util.OverlayCompat;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/superAppInfo")
public class AppInfoListActivity extends BaseActivity<TitleRecyclerAltBinding, SuperUserViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_app_info;
    }

    @Override
    public int initVariableId() {
        return 4;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) binding.titleBar.findViewById(R.id.tv_title)).setText(R.string.lz_su_app_detail);
        binding.titleBar.findViewById(R.id.tv_back).setOnClickListener(view -> finish());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // createData runs once here, so any value that changes later, such as metrics after
        // rotation, is shown only when the activity is created again.
        binding.recyclerView.setAdapter(new PropListAdapter(createData()));
    }


    private List<String> createData() {
        List<String> list = new ArrayList<>();
        // Identity, version and platform fields come from this ClientInfo, except the model, which
        // is read straight from Build.MODEL.
        ClientInfo info = DeviceInfoProvider.getClientInfo(this);
        list.add("ClientNativeId=" + info.clientNativeId);
        list.add("ClientType=" + info.getClientType());
        list.add("Major version=" + info.versionMajor);
        list.add("Minor version=" + info.versionMin);
        list.add("Minor Flavor=" + AppConfig.getFlavor());
        list.add("Pkg Name=" + getPackageName());

        list.add("osPlatForm=" + info.cpuInfo);
        list.add("osVersion = " + info.osVersion);
        list.add("platformVendor = " + info.platformVendor);
        list.add("platformModel = " + Build.MODEL);
        list.add("browserVersion = " + info.browserVersion);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        list.add("DPI=" + metrics.densityDpi);
        list.add("W=" + metrics.widthPixels + "px," + "H=" + metrics.heightPixels + "px");
        // Pixel sizes are divided by density to get dp, and the int cast truncates. For example,
        // 1080 px at density 3.0 gives 360 dp.
        int wd = metrics.widthPixels;
        int hd = metrics.heightPixels;
        float wdpi = metrics.density;
        list.add("Wdp=" + (int) (wd / wdpi) + " hdp =" + (int) (hd / wdpi));

        // The physical screen size is only added where OverlayCompat.supportsRealSize() allows. It can
        // differ from W/H above, which come from the resource display metrics.
        if (OverlayCompat.supportsRealSize()) {
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(point);
            list.add("RW=" + point.x + "px,RH=" + point.y + "px");
        }

        // These configuration values are printed exactly as AppConfig returns them.
        list.add("DirServer=" + AppConfig.getDirServer());
        list.add("WechatAppId=" + AppConfig.getWechatAppId());
        list.add("UmengAppKey=" + AppConfig.getUmengAppKey());
        list.add("QqAppKey=" + AppConfig.getQqAppKey());

        return list;
    }
}

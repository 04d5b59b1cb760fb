/*
 * Shows two lists of stored data, exercise records and pending upload cache entries, each in its
 * own DatabaseInfoAdapter. The view model's LiveData feeds both lists: initViewObservable
 * registers the observers, and onCreate builds the adapters before asking the view model to load.
 * Each observer turns the raw entries into DatabaseInfoBean rows. Rows can copy their text to the
 * clipboard, and separate buttons hide or show each list together with its header.
 */
package com.welraria.client.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.client.R;
import com.welraria.client.presenter.DatabaseInfoViewModel;
import com.welraria.sport.impl.record.ExerciseRecorder;
import com.welraria.sport.param.DatabaseInfoBean;
import com.welraria.train.db.SportUploadingCache;
import com.welraria.train.db.SportUploadingUnit;

import database.DatabaseInfoAdapter;

import databinding.DatabaseInfoBinding;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/superDBInfo")
public class DatabaseInfoActivity extends BaseActivity<DatabaseInfoBinding, DatabaseInfoViewModel> {

    private DatabaseInfoAdapter uploadAdapter;
    private DatabaseInfoAdapter recordAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_database_info;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each handler writes into an adapter created in initView, so the adapters must exist
        // before any value is delivered.
        viewModel.recordList.observe(this, this::onRecordListChanged);
        viewModel.uploadCacheList.observe(this, this::onUploadCacheListChanged);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The loads are requested only after initView, so the adapters are in place when the
        // results arrive.
        viewModel.getRecordInfo();
        viewModel.getUploadInfo();
    }

    /**
     * Any exception during clipboard access, including a null or failed service lookup, is caught
     * and returns false. The toast appears only after a successful copy.
     */
    private boolean copyStr(String text) {
        boolean copyState;
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            //将文本内容放到系统剪贴板里。
            cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
            XUtil.showToast("原始数据已复制到粘贴板");
            copyState = true;
        } catch (Exception e) {
            copyState = false;
        }
        return copyState;
    }

    private void initView() {
        binding.recordList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Both adapters share the same copy callback, so a copy from either list behaves the same.
        recordAdapter = new DatabaseInfoAdapter(this::copyStr);
        binding.recordList.setAdapter(recordAdapter);

        binding.uploadList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        uploadAdapter = new DatabaseInfoAdapter(this::copyStr);
        binding.uploadList.setAdapter(uploadAdapter);

        // Each list is hidden or shown together with its header, so the two never get out of step.
        binding.hideRecordButton.setOnClickListener(view -> {
            binding.recordList.setVisibility(View.GONE);
            binding.recordHeader.setVisibility(View.GONE);
        });
        binding.hideUploadButton.setOnClickListener(view -> {
            binding.uploadList.setVisibility(View.GONE);
            binding.uploadHeader.setVisibility(View.GONE);
        });
        binding.showRecordButton.setOnClickListener(view -> {
            binding.recordList.setVisibility(View.VISIBLE);
            binding.recordHeader.setVisibility(View.VISIBLE);
        });
        binding.showUploadButton.setOnClickListener(view -> {
            binding.uploadList.setVisibility(View.VISIBLE);
            binding.uploadHeader.setVisibility(View.VISIBLE);
        });
    }


    private void onUploadCacheListChanged(List<SportUploadingCache> cacheList) {
        List<DatabaseInfoBean> jsonList = new ArrayList<>();
        // The second field stays empty for upload entries, while record rows put their mode there.
        for (SportUploadingUnit unit : cacheList) {
            jsonList.add(new DatabaseInfoBean(unit.getTimeStamp(), "", unit.getBodyString()));
        }
        uploadAdapter.setData(jsonList);
    }

    private void onRecordListChanged(List<ExerciseRecorder> recorderList) {
        List<DatabaseInfoBean> jsonList = new ArrayList<>();
        for (ExerciseRecorder recorder : recorderList) {
            // The whole recorder object is serialized with Gson to form the raw text, and a new
            // Gson instance is made for each item.
            jsonList.add(new DatabaseInfoBean(recorder.getStartTime(), recorder.getMode(), new Gson().toJson(recorder)));
        }
        // The adapter receives the full converted list for each change.
        recordAdapter.setData(jsonList);
    }
}

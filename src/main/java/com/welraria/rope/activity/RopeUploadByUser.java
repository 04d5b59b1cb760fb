/*
 * Lets a user enter a jump-rope result by hand and upload it against a plan record. onCreate
 * styles the progress bar and wires the close and upload buttons, then decodes the injected
 * ropeTaskStatus JSON to get the record id and show progress for the rope type. The upload button
 * checks both inputs and passes the count and seconds to the view model, and the screen closes
 * when the view model's uploadStatus reports 1.
 */
package com.welraria.rope.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.base.utils.XUtil;
import com.welraria.rope.R;
import com.welraria.rope.bean.GetRopeTaskStatusResponse;
import com.welraria.rope.viewmodel.RopeUploadByUserViewModel;

import rope.binding.CountTimeEditBindingBase;

import com.welraria.sport.BR;

@Route(path = "/rope/ropeUploadByUser")
public class RopeUploadByUser extends BaseActivity<CountTimeEditBindingBase, RopeUploadByUserViewModel> {

    @Autowired(name = "key_rope_task_status")
    public String ropeTaskStatus;

    /**
     * Plan record id taken from the task status JSON; it stays null when the status extra is
     * empty, and it is passed unchanged to the upload.
     */
    private String recordId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_rope_upload_by_user;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initRopeTaskStatus();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uploadStatus.observe(this, this::onUploadStatusChanged);
    }

    /**
     * 上传状态变化
     */
    private void onUploadStatusChanged(Integer code) {
        // Only code 1 closes the screen; any other value leaves it open so the user can retry.
        if (code == 1) {
            finish();
        }
    }

    /**
     * 初始化跳绳任务状态
     */
    private void initRopeTaskStatus() {
        if (!XUtil.isEmpty(ropeTaskStatus)) {
            GetRopeTaskStatusResponse response = new Gson().fromJson(ropeTaskStatus, GetRopeTaskStatusResponse.class);
            if (response != null) {
                recordId = response.getNorberioSelectedPlanRecordId();
                int ropeType = response.getRopeType();
                // Type 1 is count-based: for example, a count of 150 against a target of 300 shows
                // 150/300 and a 50% bar.
                if (ropeType == 1) {
                    binding.unitText.setText("个");
                    String progressText = response.getRopeCount() + "/" + response.getRopeTarget();
                    binding.progressText.setText(progressText);
                    // Skips the bar when the target is not positive, so the float division never
                    // yields an infinite or NaN percentage.
                    if (response.getRopeTarget() > 0) {
                        binding.progressView.setProgress(response.getRopeCount() * 100F / response.getRopeTarget());
                    }
                } else if (ropeType == 2) {
                    // Type 2 treats keep time and target as seconds and shows them rounded to
                    // minutes: 150 s against 600 s shows 3/10 and a 25% bar.
                    binding.unitText.setText("分钟");
                    String progressText = Math.round(response.getRopeKeepTime() / 60F) + "/" + Math.round(response.getRopeTarget() / 60F);
                    binding.progressText.setText(progressText);
                    if (response.getRopeTarget() > 0) {
                        binding.progressView.setProgress(response.getRopeKeepTime() * 100F / response.getRopeTarget());
                    }
                } else if (ropeType == 3) {
                    // Type 3 has no target, so the text is hidden and the bar stays at 0; any
                    // other type leaves the initial display as it is.
                    binding.progressText.setVisibility(View.GONE);
                    binding.unitText.setText("自由跳绳");
                    binding.progressView.setProgress(0F);
                }
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        binding.closeView.setOnClickListener(view -> finish());
        //设置进度条颜色
        binding.progressView.setProgressColor(new int[]{0xff40C79A, 0xff40C79A});
        //设置进度背景颜色
        binding.progressView.setBgColor(new int[]{0x3340C79A, 0x3340C79A});
        binding.progressView.setProgress(0F);
        binding.uploadView.setOnClickListener(view -> prepareUploadRopeData());
    }

    /**
     * 校验输入后上传跳绳数据
     */
    private void prepareUploadRopeData() {
        // Empty fields are rejected before parsing, and every invalid case shows the same message.
        if (XUtil.isEmpty(binding.countEdit.getText().toString()) || XUtil.isEmpty(binding.timeEdit.getText().toString())) {
            XUtil.showToast("跳绳数据仅支持正整数");
            return;
        }

        int ropeCount;
        int ropeTime;
        try {
            ropeCount = Integer.parseInt(binding.countEdit.getText().toString());
            ropeTime = Integer.parseInt(binding.timeEdit.getText().toString());
        } catch (NumberFormatException e) {
            XUtil.showToast("跳绳数据仅支持正整数");
            return;
        }
        // Accepts a count of 1 to 9999 and a time of 1 to 99 minutes; zero, negative or larger
        // values are rejected here, and numbers too big for int are already caught above.
        if (ropeCount < 1 || ropeCount > 9999 || ropeTime < 1 || ropeTime > 99) {
            XUtil.showToast("跳绳数据仅支持正整数");
            return;
        }
        viewModel.uploadRopeDataByUser(recordId, ropeCount, ropeTime * 60);//分钟转成秒
    }

}

/*
 * Same roll list screen as RollBindFragment, on the same layout and view model, but the confirm
 * button moves the user to the selected roll through startTransSchoolRoll instead of binding.
 * Arguments go to initData on view creation, naviBean then drives initView, and bindResult and
 * errorData report the outcome. This screen has no status-code warning and no already-bound check.
 * The back button finishes the activity rather than popping the navigation stack.
 */
package com.welraria.auth.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import auth.adapter.RollDetailAdapter;

import com.welraria.sport.BR;

import com.welraria.auth.R;
import com.welraria.auth.bean.NaviBean;
import com.welraria.auth.bean.RollDetailBean;
import com.welraria.auth.viewmodel.RollBindViewModel;
import com.welraria.base.mvvm.BaseFragment;
import com.welraria.base.utils.XUtil;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.ui.custome.TelPhonePopWindow;

import databinding.FragmentRollBingBinding;

import java.util.List;

import com.lxj.xpopup.XPopup;

import app.util.DensityUtil;

public class RollChangeFragment extends BaseFragment<FragmentRollBingBinding, RollBindViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_roll_bing;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // statusCode is not observed here, so a limit warning never appears on this screen.
        super.initViewObservable();
        //初始化数据
        viewModel.naviBean.observe(getViewLifecycleOwner(), this::initView);
        //绑定后发送绑定结果
        viewModel.bindResult.observe(getViewLifecycleOwner(), this::receiveBindResult);
        //绑定失败后发送异常
        viewModel.errorData.observe(getViewLifecycleOwner(), this::receiveThrowable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments may be null; initData receives them unchecked, and the screen fills only once
        // naviBean is set.
        viewModel.initData(getArguments());
    }


    /**
     * With a null or empty roll list nothing is preselected and no click listeners are attached.
     */
    private void initView(NaviBean naviBean) {
        List<RollDetailBean> rollDetailBeans = naviBean.getRollDetailBeans();
        //花名册集合有值
        if (XUtil.isNotEmpty(rollDetailBeans)) {
            //默认选中的身份
            viewModel.rollDetail.setValue(rollDetailBeans.get(0));
            //布局管理器
            binding.rollRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
            //装饰器
            binding.rollRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Adds a 16 dp bottom gap under each item, converted to pixels for the screen
                    // density.
                    outRect.bottom = DensityUtil.dpToPx(requireContext(), 16);
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
            //适配器
            RollDetailAdapter rollDetailAdapter = new RollDetailAdapter();
            //设置适配器
            binding.rollRecycler.setAdapter(rollDetailAdapter);
            //更新数据
            rollDetailAdapter.setRollDetails(rollDetailBeans);
            //设置名称
            binding.norberioNameText.setText(naviBean.getNorberioName());
            //设置id
            binding.inputRollIdText.setText(naviBean.getInputRollId());
            //选中后给vm赋值，用于显示绑定的年级班级
            rollDetailAdapter.setOnItemClickListener(viewModel.rollDetail::setValue);
            //绑定按钮点击事件
            binding.confirmButton.setOnClickListener(v -> checkHasBinding());
            //设置绑定按钮文字
            binding.confirmButton.setText(XUtil.isEmpty(naviBean.getNorberioId()) ? R.string.auth_roll_conform_binding : R.string.auth_roll_binding);
            //返回键监听
            binding.backButton.setOnClickListener(v -> requireActivity().finish());
        }
    }

    /**
     * A successful result optionally starts targetAction, then always finishes the activity; a
     * failed one shows a toast and keeps the screen.
     */
    private void receiveBindResult(NaviBean result) {
        if (result.isSuccess()) {
            //目标操作存在
            if (XUtil.isNotEmpty(result.getTargetAction())) {
                Intent intent = new Intent(result.getTargetAction());
                // Restricts the action to this app's own components; with no match, startActivity
                // throws ActivityNotFoundException.
                intent.setPackage(getContext().getPackageName());
                startActivity(intent);
            }
            requireActivity().finish();
        } else {
            XUtil.showToast("数据异常");
        }
    }

    /**
     * 点击按钮，选中的花名册数据存在时开始转换花名册
     */
    private void checkHasBinding() {
        // Null when initView never preselected an entry, for example because the roll list was
        // empty.
        RollDetailBean rollDetailBean = viewModel.rollDetail.getValue();
        NaviBean naviBean = viewModel.naviBean.getValue();
        //若当前选择的花名册数据不存在
        if (rollDetailBean == null || naviBean == null) {
            XUtil.showToast(R.string.auth_roll_local_data_error);
            return;
        }
        // Unlike binding, no already-bound warning is shown before the change starts.
        viewModel.startTransSchoolRoll();
    }

    /**
     * 接口错误回调
     *
     * @param e 接口异常
     */
    public void receiveThrowable(Throwable e) {
        // Assumes errorData only carries BaseException instances and shows the message as a toast.
        XUtil.showToast(((BaseException) e).getMessage());
    }

    /**
     * 单击打开拨号盘按钮事件
     */
    private void upTelPhonePop() {
        //设置弹框界面宽度
        XPopup.setAnimationDuration(350);
        //半透明背景
        XPopup.setShadowBgColor(0xbf000000);
        //电话弹框
        TelPhonePopWindow dialog = new TelPhonePopWindow(requireContext(), "400 000 0000");
        //显示弹框
        new XPopup.Builder(requireContext())
                .asCustom(dialog)
                .show();
    }

}

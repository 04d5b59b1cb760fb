/*
 * Shows the roll entries handed over in the fragment arguments, lets the user pick one and binds
 * it. onViewCreated gives the arguments to the view model's initData, and its naviBean LiveData
 * then drives initView, which fills the list, preselects the first entry into rollDetail and wires
 * the buttons. The confirm button runs checkHasBinding, which either asks before overriding an
 * existing binding or calls startBinding(true); confirming that dialog calls startBinding(false).
 * Outcomes come back through the bindResult, errorData and statusCode observers.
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
import androidx.navigation.Navigation;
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

import dialog.AlertDialogBuilder;

import java.util.List;

import com.lxj.xpopup.XPopup;

import app.util.DensityUtil;

public class RollBindFragment extends BaseFragment<FragmentRollBingBinding, RollBindViewModel> {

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
        // Observers use the view lifecycle owner, so they stop receiving once the view is
        // destroyed and are not stacked up when a new view is created.
        super.initViewObservable();
        //初始化数据
        viewModel.naviBean.observe(getViewLifecycleOwner(), this::initView);
        //绑定后发送绑定结果
        viewModel.bindResult.observe(getViewLifecycleOwner(), this::receiveBindResult);
        //绑定失败后发送异常
        viewModel.errorData.observe(getViewLifecycleOwner(), this::receiveThrowable);
        //超出绑定次数限制时弹出警告
        viewModel.statusCode.observe(getViewLifecycleOwner(), this::showLimitCountWarnDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null when the fragment was created without arguments; it is passed on
        // unchecked.
        viewModel.initData(getArguments());
    }


    /**
     * Runs on every naviBean value; with a null or empty roll list nothing is set up, so no entry
     * is preselected and the confirm and back buttons get no listener here.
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
                    // Leaves a 16 dp gap, converted to pixels for the current screen, below every
                    // item, the last one included.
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
            binding.backButton.setOnClickListener(v -> Navigation.findNavController(v).popBackStack());
        }
    }

    /**
     * On success, starts the optional target action and then finishes the hosting activity whether
     * or not an action was given; on failure only a toast is shown and the screen stays.
     */
    private void receiveBindResult(NaviBean result) {
        if (result.isSuccess()) {
            //目标操作存在
            if (XUtil.isNotEmpty(result.getTargetAction())) {
                Intent intent = new Intent(result.getTargetAction());
                // Limits the intent to components of this app; if none handles the action,
                // startActivity throws ActivityNotFoundException.
                intent.setPackage(getContext().getPackageName());
                startActivity(intent);
            }
            requireActivity().finish();
        } else {
            XUtil.showToast("数据异常");
        }
    }

    /**
     * 点击绑定按钮，判定是否已有绑定，若有绑定提出警告
     */
    private void checkHasBinding() {
        // Both values are null if naviBean was never set or initView never ran with a non-empty
        // list.
        RollDetailBean rollDetailBean = viewModel.rollDetail.getValue();
        NaviBean naviBean = viewModel.naviBean.getValue();
        //若当前选择的花名册数据不存在
        if (rollDetailBean == null || naviBean == null) {
            XUtil.showToast(R.string.auth_roll_local_data_error);
            return;
        }
        //检测有无绑定，有则提醒是否继续绑定，无绑定直接绑定
        if (rollDetailBean.isBind() && XUtil.isNotEmpty(naviBean.getNorberioId())){
            // Reached only when the selected entry is already bound and the navigation carried a
            // user id; e.g. bind true with an empty id goes straight to startBinding(true).
            showHasBindingWarningDialog();
        }else {
            // This path passes true and the confirmed warning dialog passes false; how the flag
            // changes the request is decided in the view model.
            viewModel.startBinding(true);
        }
    }

    /**
     * 展示有绑定警告框
     */
    public void showHasBindingWarningDialog() {
        AlertDialogBuilder builder = AlertDialogBuilder.create(requireContext());
        //底部按钮
        builder.setNegativeButton(getString(R.string.common_dialog_cancel), v -> builder.dismiss());
        builder.setPositiveButton(getString(R.string.auth_dialog_confirm_force_binding), v -> {
            // Closes the dialog, then sends the bind request with the flag false.
            builder.dismiss();
            viewModel.startBinding(false);
        });
        //警告文字
        builder.setMessage(getString(R.string.auth_roll_force_binding_dialog_msg));
        builder.show();
    }

    /**
     * 接口错误回调
     *
     * @param e 接口异常
     */
    public void receiveThrowable(Throwable e) {
        // Expects every value on errorData to be a BaseException; the toast shows that exception's
        // message.
        XUtil.showToast(((BaseException) e).getMessage());
    }

    /**
     * 展示绑定次数限制警告信息
     */
    private void showLimitCountWarnDialog(int statusCode) {
        // The observed status code becomes the format argument of the warning string, e.g. a code
        // of 3 is inserted as 3.
        AlertDialogBuilder builder = AlertDialogBuilder.create(requireContext());
        builder.hideNegativeButton().setPositiveButton(R.string.auth_dialog_i_know, v -> builder.dismiss());
        builder.setMessage(getString(R.string.auth_roll_binding_dialog_warning, statusCode));
        builder.show();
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

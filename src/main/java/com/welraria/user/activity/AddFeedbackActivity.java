/*
 * Lets the user write feedback text and attach photos, then submits both through
 * AddFeedbackViewModel. onCreate runs initStyle, initPop and initView in turn, building the picker
 * look, three popups and the view listeners that use them. Images come from the gallery or the
 * camera through PictureSelector after a permission check and are added to SelectedImageAdapter;
 * deletes made in the preview flow back through SelectImageListener. On submit the text and the
 * readable image files go to the view model, a loading popup covers the screen, and the
 * submitResult observation dismisses it and closes the screen on success.
 */
package com.welraria.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welraria.base.mvvm.BaseActivity;
import com.welraria.ui.LoadingPopWindow;
import com.welraria.ui.custome.TelPhonePopWindow;
import com.welraria.user.R;
import com.welraria.user.custome.AddFeedbackPopWindow;
import com.welraria.user.viewmodel.AddFeedbackViewModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapters.SelectedImageAdapter;

import com.welraria.sport.BR;

import app.databinding3.FeedbackBaseBinding;

import engine.GlideEngine;

import app.util.PermissionManager;

@Route(path = "/user/feedback")
public class AddFeedbackActivity extends BaseActivity<FeedbackBaseBinding, AddFeedbackViewModel>
        implements AddFeedbackPopWindow.ActionListener{

    /**
     * Built once in initStyle and used by both the gallery picker and the preview screen, so the
     * two look alike.
     */
    private PictureSelectorStyle galleryStyle;

    /**
     * Assigned at the end of onCreate, after initView; it is only read inside click callbacks,
     * which run after onCreate has returned.
     */
    private GlideEngine glideEngine;

    /**
     * Holds the picked images: its item count caps how many more the gallery may pick, and its
     * list is what gets previewed and submitted.
     */
    private SelectedImageAdapter selectedImageAdapter;

    /**
     * Shown in onSubmitClick and dismissed in onSubmitResult.
     */
    private BasePopupView loadingPop;

    private BasePopupView addFeedbackPop;

    private  BasePopupView telPop;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_feedback;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private void initPop(){
        // These XPopup setters are static, so the values apply to every popup built below and to
        // later popups until changed again.
        XPopup.setAnimationDuration(350);
        XPopup.setShadowBgColor(Integer.MIN_VALUE);
        BasePopupView popupView = new XPopup.Builder(AddFeedbackActivity.this).asCustom(new AddFeedbackPopWindow(AddFeedbackActivity.this, this));
        addFeedbackPop = popupView;

        // The loading popup turns off outside-touch dismissal and its own shadow, so tapping
        // outside it while a submit runs does not close it.
        popupView = new XPopup.Builder(AddFeedbackActivity.this)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false).asCustom(new LoadingPopWindow(AddFeedbackActivity.this));
        loadingPop = popupView;

        popupView = new XPopup.Builder(AddFeedbackActivity.this).asCustom(new TelPhonePopWindow(AddFeedbackActivity.this, ""));
        telPop = popupView;

    }

    private void initStyle() {
        // Combines three sub-styles, the main selection style, the title bar and the bottom bar;
        // each is filled first and all are attached at the end.
        galleryStyle = new PictureSelectorStyle();

        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectMainStyle.setNavigationBarColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setPreviewSelectNumberStyle(false);
        selectMainStyle.setPreviewDisplaySelectGallery(true);
        selectMainStyle.setSelectBackground(R.drawable.feedback_num_selector);
        selectMainStyle.setPreviewSelectBackground(R.drawable.feedback_preview_checkbox_selector);
        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.feedback_select_complete_normal_bg);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.color_bg_gray_5f));
        selectMainStyle.setSelectNormalText(getString(R.string.ps_send));
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // The gallery item size, and the margin and spacing below, are given in dp and converted
        // to pixels for the current screen density.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(this, 52));
        selectMainStyle.setAdapterPreviewGalleryFrameResource(R.drawable.feedback_preview_gallery_frame);
        selectMainStyle.setPreviewSelectText(getString(R.string.feedback_send));
        selectMainStyle.setPreviewSelectTextSize(14 );
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));


        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(this, 6));
        selectMainStyle.setSelectBackgroundResources(R.drawable.feedback_select_complete_bg);
        selectMainStyle.setSelectText(getString(R.string.feedback_send_num));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));

        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setAdapterItemIncludeEdge(false);
        selectMainStyle.setAdapterItemSpacingSize(DensityUtil.dip2px(this, 6));

        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);

        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        titleBarStyle.setDisplayTitleBarLine(false);

        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(getString(R.string.ps_preview));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(getString(R.string.ps_preview_num));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_white));

        galleryStyle.setTitleBarStyle(titleBarStyle);
        galleryStyle.setBottomBarStyle(bottomNavBarStyle);
        galleryStyle.setSelectMainStyle(selectMainStyle);
    }

    private void initView(){
        binding.backButton.setOnClickListener(view -> onBackClick(view));
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textLengthChanged(s.length());
            }
        });
        // A four-column grid; openGallery also computes its selection limit from 4.
        binding.imageList.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        selectedImageAdapter = new SelectedImageAdapter();
        // onAddClick shows the add-image popup prepared in initPop, so initPop must run before any
        // item can be tapped.
        selectedImageAdapter.setListener(new SelectedImageAdapter.SelectedImageListener() {
            @Override
            public void onAddClick() {
                addFeedbackPop.show();
            }

            @Override
            public void onImageClick(List<LocalMedia> selectedImages, int position) {
                // The preview opens at the tapped position over the adapter's current list rather
                // than the list passed to this callback, and deletes made there come back through
                // SelectImageListener.
                PictureSelector.create(AddFeedbackActivity.this)
                        .openPreview()
                        .setSelectorUIStyle(galleryStyle)
                        .setImageEngine(glideEngine)
                        .setExternalPreviewEventListener(new SelectImageListener())
                        .startActivityPreview(position, true, selectedImageAdapter.getSelectedImages());
            }

            @Override
            public void onImagesChanged(List<LocalMedia> selectedImages) {
            }
        });
        binding.imageList.setAdapter(selectedImageAdapter);
        // The submit button is also made unclickable by textLengthChanged while the text is empty,
        // and onSubmitClick checks the length again.
        binding.submitButton.setOnClickListener(view -> onSubmitClick(view));
        binding.telButton.setOnClickListener(view -> onTelClick(view));
    }

    @Override
    public void openGallery() {
        // Nothing opens unless the read-storage check passes.
        if (PermissionManager.checkReadStoragePermission(this)) {
            PictureSelector.create(AddFeedbackActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(glideEngine)
                    .setSelectorUIStyle(galleryStyle)
                    .setMaxSelectNum(4 - selectedImageAdapter.getItemCount() + 1)
                    .setImageSpanCount(3)
                    .isDisplayCamera(false)
                    .setInjectLayoutResourceListener(getInjectLayoutResource())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Picked images are appended to the adapter; cancelling the picker
                            // changes nothing.
                            selectedImageAdapter.addImages(result);
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }


    @Override
    public void usePhotograph() {
        // The camera path checks camera permission, passing false to PermissionManager, and opens
        // the camera without the custom style or image engine; its result is appended the same way
        // as gallery picks.
        if (PermissionManager.checkCameraPermissionOrTip(AddFeedbackActivity.this, false)) {
            PictureSelector.create(AddFeedbackActivity.this)
                    .openCamera(SelectMimeType.ofImage())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            selectedImageAdapter.addImages(result);
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    private OnInjectLayoutResourceListener  getInjectLayoutResource() {
        // 自定义相册选择页（类型1）和图片列表项（类型3）的布局
        return new FeedbackLayoutProvider();
    }

    public static class FeedbackLayoutProvider implements OnInjectLayoutResourceListener {

        /**
         * Maps a layout type to a custom layout: types 3 and 1 get the feedback layouts and every
         * other type gets 0.
         */
        @Override
        public int getLayoutResourceId(Context context, int type) {
            int res = 0;
            if (type == 3) {
                res = R.layout.feedback_custom_item_grid_image;
            } else if (type == 1) {
                res = R.layout.feedback_custom_fragment_selector;
            }
            return res;
        }
    }


    private void textLengthChanged(int len) {
        // Runs after every edit and once from onCreate with 0: the counter shows the length, and
        // an empty text dims the submit button to half opacity and makes it unclickable, while,
        // e.g., 12 characters give full opacity and a clickable button.
        binding.wordCountText.setText(getString(R.string.string_word_count, len));
        binding.submitButton.setAlpha(len == 0 ? 0.5f : 1.0f);
        binding.submitButton.setClickable(len != 0);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // submitResult drives onSubmitResult, which is what closes the loading popup opened in
        // onSubmitClick.
        viewModel.submitResult.observe(this, this::onSubmitResult);
    }

    private void onSubmitClick(View view) {
        String content = binding.contentEdit.getText().toString();
        // Empty text submits nothing and shows no loader.
        if (content.length() != 0) {
                ArrayList<LocalMedia> list = selectedImageAdapter.getSelectedImages();

                List<File> files = new ArrayList<>();
                for (LocalMedia media : list) {
                    String filePath = media.getRealPath();
                    File file = new File(filePath);
                    // Each image is sent by its real path; files that are missing or unreadable
                    // are skipped without notice, so fewer files than pictures may be sent.
                    if (file.exists() && file.canRead()) {
                        files.add(file);
                    }
                }
                loadingPop.show();
                // The loader is shown before the call, so it is already up when the result
                // arrives, however fast.
                viewModel.addFeedback(content, files);
        }
    }

    private void onSubmitResult(Boolean result) {
        loadingPop.dismiss();
        // A null or false result keeps the screen open with its text and images; only true
        // finishes it.
        if (result != null && result) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView's listeners use galleryStyle and the popups set up by initStyle
        // and initPop, and textLengthChanged(0) starts the submit button unclickable.
        initStyle();
        initPop();
        initView();
        textLengthChanged(0);
        glideEngine = GlideEngine.createGlideEngine();
    }

    private void onTelClick(View view){
        telPop.show();
    }

    private void onBackClick(View view) {
        finish();
    }

    public class SelectImageListener implements OnExternalPreviewEventListener {
        @Override
        public void onPreviewDelete(int position) {
            // Removing a picture in the preview removes the same position from the adapter,
            // keeping the two lists in step.
            selectedImageAdapter.removeImage(position);
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            return false;
        }
    }

}

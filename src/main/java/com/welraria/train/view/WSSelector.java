/*
 * Shows a selectable icon for the current exerciser's prompt setting. The constructor inflates the
 * layout and calls loadSelectState, which reads the setting on an IO thread and applies it on the
 * main thread. Each click, unless the view is disabled, flips the local flag, writes it back on an
 * IO thread and redraws the icon immediately. Clicks while disabled only show a toast.
 */
package com.welraria.train.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welraria.base.utils.XUtil;
import com.welraria.train.R;

import user.ExerciserSettingsProvider;
import user.UserInfo2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.core2.Services;

public class WSSelector extends RelativeLayout {

    /**
     * Starts as true and stays so until a stored value arrives.
     */
    public Boolean selected = true;
    public boolean disabled;

    public final ImageView statusIcon;

    public WSSelector(Context context) {
        this(context, null);
    }

    public WSSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WSSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with a null root, so layout parameters declared on the layout's root are not
        // applied before addView.
        View view = LayoutInflater.from(context).inflate(R.layout.ws_selector, null, false);
        statusIcon = view.findViewById(R.id.iv_ws_select_status);

        addView(view);
        loadSelectState();
        initEvent();
    }

    // 在后台读取当前锻炼者的设置，再在主线程刷新图标
    public final void loadSelectState() {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            String id = Services.getService(UserInfo2.class).getId();
            // With no user ID the observable neither emits nor completes, so updateState never
            // runs and this code never sets the icon.
            if (!TextUtils.isEmpty(id)) {
                Boolean value = Services.getNamedService(ExerciserSettingsProvider.class, id).isPromptEnabled();
                emitter.onNext(value);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateState);
    }

    private void updateState(Boolean state) {
        // A null value keeps the previous flag but still refreshes the icon.
        if (state != null) {
            selected = state;
        }
        statusIcon.setImageResource(selected ? R.mipmap.ic_train_bottom_ws_select : R.mipmap.ic_train_bottom_ws_unselect);
    }

    public final void initEvent() {
        setOnClickListener(v -> {
            if (disabled) {
                XUtil.showToast(R.string.train_plan_loading_media_res);
                return;
            }
            // The flag and icon change at once on the main thread, while the write to the settings
            // provider happens afterwards on an IO thread.
            selected = !selected;
            Observable.just(selected).subscribeOn(Schedulers.io())
                    .subscribe(state -> {
                        String id = Services.getService(UserInfo2.class).getId();
                        if (!TextUtils.isEmpty(id)) {
                            Services.getNamedService(ExerciserSettingsProvider.class, id).setPromptEnabled(state);
                        }
                    });
            statusIcon.setImageResource(selected ? R.mipmap.ic_train_bottom_ws_select : R.mipmap.ic_train_bottom_ws_unselect);
        });
    }

    /**
     * Returns the local flag, which still holds the default true until the stored value has been
     * loaded.
     */
    public boolean getSelect() {
        return selected;
    }

    /**
     * Affects only click handling and leaves the icon and flag as they are.
     */
    public void setDisable(boolean disable) {
        disabled = disable;
    }
}

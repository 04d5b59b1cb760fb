/*
 * Bottom sheet built on XPopup showing a phone number: tapping the number opens the dialer with it
 * prefilled via a tel: URI, and the cancel view dismisses the sheet.
 */
package com.welraria.ui.custome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welraria.ui.R;
import com.lxj.xpopup.core.BottomPopupView;

@SuppressLint("ViewConstructor")
public class TelPhonePopWindow extends BottomPopupView {

    public final Context appContext;

    public final String phoneNumber;

    public TelPhonePopWindow(@NonNull Context context, String phoneNumber) {
        super(context);
        this.appContext = context;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_tel_phone_layout;
    }

    @Override
    public void onCreate() {
        // Views are looked up after super.onCreate, when the layout from getImplLayoutId has been
        // inflated.
        super.onCreate();
        // init views
        initView();
    }

    public final void initView() {
        TextView phoneView = findViewById(R.id.tv_phone_number);
        phoneView.setText(phoneNumber);
        phoneView.setOnClickListener(v -> {
           dialPhone();
        });

        View cancel = findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(v -> {
           dismiss();
        });
    }

    public final void dialPhone() {
        // ACTION_DIAL only fills in the dialer and places no call, and it is started with the
        // constructor's context.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        appContext.startActivity(dialIntent);
    }
}

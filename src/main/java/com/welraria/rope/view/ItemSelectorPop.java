/*
 * Shows a bottom popup with a title and a wheel of string choices that starts on the given index.
 * Cancel closes it without calling the listener. Confirm passes the wheel's current index and text
 * to the listener, then closes.
 */
package com.welraria.rope.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.welraria.rope.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

@SuppressLint("ViewConstructor")
public class ItemSelectorPop extends BottomPopupView {
    public final List<String> items;
    public final int selectedIndex;
    public final String title;
    public final OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }

    public ItemSelectorPop(@NonNull Context context, List<String> items, int selectedIndex, String title, OnItemSelectedListener listener) {
        super(context);
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_seletor_pop_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initView runs after super.onCreate so that the layout named by getImplLayoutId is
        // already inflated and findViewById can find the title, wheel and buttons.
        initView();
    }

    public final void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);

        WheelView wheelView = findViewById(R.id.wheel_view);
        wheelView.setData(items);
        // The wheel starts at selectedIndex, so a caller reopening the popup with the last chosen
        // index sees that item highlighted again.
        wheelView.setDefaultPosition(selectedIndex);

        findViewById(R.id.iv_cancel).setOnClickListener(view -> dismiss());
        // The position and item are read from the wheel when the button is pressed, not kept from
        // setup, so they match what the user scrolled to. For example, scrolling from index 0 to
        // index 2 reports 2 and the third string.
        findViewById(R.id.tv_submit).setOnClickListener(view -> {
            listener.onItemSelected(wheelView.getCurrentPosition(), wheelView.getCurrentItem());
            dismiss();
        });
    }
}

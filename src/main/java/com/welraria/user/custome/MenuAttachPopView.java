/*
 * Shows a list of strings in a popup attached to an anchor, with one row marked as selected and
 * scrolled into view. The constructor only stores the list, listener and position. onCreate builds
 * the RecyclerView and MenuAdapter from them, so the popup reflects their values at creation. The
 * height is capped by getMaxHeight.
 */
package com.welraria.user.custome;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.user.R;
import com.lxj.xpopup.core.AttachPopupView;

import app.util.DensityUtil;

import java.util.List;

import adapters.MenuAdapter;

@SuppressLint("ViewConstructor")
public class MenuAttachPopView extends AttachPopupView {
    
    public final List<String> items;
    public final MenuAdapter.OnMenuItemClickListener itemClickListener;
    
    /**
     * An index into items. It is given to the adapter as the marked row and used as the scroll
     * target.
     */
    public final int selectedPosition;

    public MenuAttachPopView(@NonNull Context context,
                              int selectedPosition,
                              List<String> items,
                              MenuAdapter.OnMenuItemClickListener itemClickListener) {
        super(context);
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_menu_project_list_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.rv_menu_project_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        MenuAdapter adapter = new MenuAdapter();
        adapter.setSelectedPosition(selectedPosition);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        // The plain scroll only brings the row into view, somewhere on screen. The call with
        // offset 0 then puts it at the top, so with position 7 the list opens with row 7 first.
        recyclerView.scrollToPosition(selectedPosition);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(selectedPosition, 0);
        }
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 366 dp, converted to pixels for the screen. A longer list scrolls
        // inside the popup instead of growing it.
        return DensityUtil.dpToPx(getContext(), 366f);
    }
}

/*
 * A RelativeLayout that inflates task_like_list_layout into itself. Its rv_task_like list is set
 * up as a vertical, non-reversed list with a new LikeAdapter. The one- and two-argument
 * constructors both chain to the three-argument one, so this setup runs whichever constructor is
 * used.
 */
package com.welraria.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welraria.record.R;

import app.train.adapter.LikeAdapter;

public class TaskLikeListView extends RelativeLayout {

    public TaskLikeListView(Context context) {
        this(context, null);
    }

    public TaskLikeListView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    /**
     * Runs from the constructor after addView. The inflated view must contain rv_task_like, or
     * findViewById returns null and the next call fails.
     */
    public final void initRecyclerView(View inflate, Context context) {
        RecyclerView recyclerView = inflate.findViewById(R.id.rv_task_like);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new LikeAdapter());
    }

    public TaskLikeListView(Context context, AttributeSet set, int i) {
        super(context, set, i);
        // Inflated with no parent, so layout params on the XML root are ignored, and addView
        // attaches it with the default params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.task_like_list_layout, null, false);
        addView(inflate);
        initRecyclerView(inflate, context);
    }
}

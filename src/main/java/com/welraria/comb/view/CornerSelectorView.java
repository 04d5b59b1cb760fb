/*
 * Shows a plus button, a minus button and a count for one exercise project, and turns taps on the
 * two buttons into add or delete calls on a listener, passing the project set with setProject. The
 * view never changes its own count. The owner acts on the callback and then calls setNum, which
 * decides what is visible, whether adding is still possible and which add icon is shown. Every
 * constructor inflates the layout first, so the child views exist before setNum can run.
 */
package com.welraria.comb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welraria.comb.R;
import com.welraria.sport.param.ExerciseProject;

import util.SingleClick;

import ui.drag.ExerciseProjectListener;

public class CornerSelectorView extends LinearLayout implements View.OnClickListener {
    public ImageView addButton, removeButton;
    public int num = 0;
    public TextView numText;
    public ExerciseProjectListener selectedChangeCallback;
    public ExerciseProject project;

    public CornerSelectorView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this as the root attaches the layout to this LinearLayout, so the lookups
        // below search the inflated children.
        View contentView = View.inflate(context, R.layout.select_corner, this);
        addButton = (ImageView) contentView.findViewById(R.id.iv_add);
        removeButton = (ImageView) contentView.findViewById(R.id.iv_remove);
        numText = (TextView) contentView.findViewById(R.id.tv_num);
        addButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
    }

    public CornerSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CornerSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add) {
            addProject();
        } else if (v.getId() == R.id.iv_remove) {
            removeProject();
        }
    }

    public final void addProject() {
        // With no callback set, a tap does nothing. The project is passed as stored and is null if
        // setProject was never called.
        if (selectedChangeCallback != null) {
            selectedChangeCallback.onAddProject(project);
        }
    }

    public final void removeProject() {
        if (selectedChangeCallback != null) {
            selectedChangeCallback.onDeleteProject(project);
        }
    }

    public void setNum(int num) {
        this.num = num;
        // Only exactly 50 takes this branch: the count shows, the add icon turns gray and the add
        // button stops taking clicks. For 3, the next branch shows the orange icon, a clickable
        // add button and the text "3".
        if (num == 50) {
            addButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.VISIBLE);
            numText.setVisibility(View.VISIBLE);
            addButton.setClickable(false);
            addButton.setImageResource(R.mipmap.ic_add_gray);
            numText.setText(String.valueOf(num));
        } else if (num > 0) {
            addButton.setImageResource(R.mipmap.ic_add_orange);
            addButton.setVisibility(View.VISIBLE);
            addButton.setClickable(true);
            removeButton.setVisibility(View.VISIBLE);
            numText.setVisibility(View.VISIBLE);
            numText.setText(String.valueOf(num));
        } else {
            addButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.GONE);
            numText.setVisibility(View.GONE);
        }
    }

    public void setProject(ExerciseProject project) {
        this.project = project;
    }

    public int getNum() {
        return num;
    }

    public void setSelectedChangeCallback(ExerciseProjectListener selectedChangeCallback) {
        this.selectedChangeCallback = selectedChangeCallback;
    }
}

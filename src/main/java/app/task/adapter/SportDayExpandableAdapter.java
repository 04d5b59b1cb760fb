/*
 * Adapts one week's MyDayInfo list to an ExpandableListView. Each group is a day, and its children
 * are the projects of that day's first MySportInfo. Group rows show a weekday name taken from the
 * position, a highlight for today and a status label. Child rows show the project name and its
 * exercise and rest seconds, with backgrounds chosen so that an expanded day and its projects form
 * one rounded card.
 */
package app.task.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welraria.base.utils.XUtil;
import com.welraria.task.R;
import com.welraria.task.bean.MyDayInfo;
import com.welraria.task.bean.MySportInfo;
import com.welraria.task.bean.SimpleProject;

import app.util.DateUtils;
import app.util.DensityUtil;

import java.util.List;

public class SportDayExpandableAdapter extends BaseExpandableListAdapter {

    public final List<MyDayInfo> dayInfos;
    /**
     * Set when the adapter is built. The today highlight and the not-started test compare against
     * this moment rather than the time of each bind, so an adapter kept past midnight still marks
     * the old day.
     */
    public final long createTime = System.currentTimeMillis();

    public SportDayExpandableAdapter(List<MyDayInfo> dayInfos) {
        this.dayInfos = dayInfos;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Only the first sport entry of a day is read, so non-rest days must have at least one.
        SimpleProject project = dayInfos.get(groupPosition).getSportInfoList().get(0).getProjectList().get(childPosition);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_plan_info_sport_child_layout, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tv_name);
        View vLine = convertView.findViewById(R.id.v_line);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vLine.getLayoutParams();
        // The divider is indented 16dp on every child except the first, which starts at 0dp.
        layoutParams.setMarginStart(DensityUtil.dpToPx(vLine.getContext(), (childPosition == 0) ? 0.0F : 16.0F));
        RelativeLayout rlBg = convertView.findViewById(R.id.rl_bg);
        // The last child takes the bottom-rounded shape, closing the card whose top-rounded part
        // is the expanded group row.
        rlBg.setBackgroundResource((isLastChild) ? R.drawable.shape_corner8_fillet_white01_bottom : R.drawable.shape_corner0_white);
        tvName.setText(project.getName());
        TextView tvSportTime = convertView.findViewById(R.id.tv_sport_time);
        // For example, keepTime 30 gives 运动 30s; rest time is formatted the same way.
        tvSportTime.setText("运动 " + project.getKeepTime() + "s");
        TextView tvRestTime = convertView.findViewById(R.id.tv_rest_time);
        tvRestTime.setText("休息 " + project.getRestTime() + "s");
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Rest days have no children, so their sport list is never read for child rows and
        // expanding them shows nothing.
        if(dayInfos.get(groupPosition).isRestDay()){
            return 0;
        }
        return dayInfos.get(groupPosition).getSportInfoList().get(0).getProjectList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dayInfos.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dayInfos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dayInfos.get(groupPosition).getSportInfoList().get(0).getProjectList().get(childPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_plan_info_sport_group_layout, null, false);
        }
        RelativeLayout rlBg = convertView.findViewById(R.id.rl_bg);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        ImageView ivSwitch = convertView.findViewById(R.id.iv_switch);
        TextView tvState = convertView.findViewById(R.id.tv_state);
        MyDayInfo dayInfo = dayInfos.get(groupPosition);
        // A day with sport entries rounds only its top while expanded, so its children continue
        // below. Otherwise the row is a fully rounded card.
        if (XUtil.isCollectionNotEmpty(dayInfo.getSportInfoList())) {
            rlBg.setBackgroundResource(isExpanded ? R.drawable.shape_corner8_white_top : R.drawable.shape_corner8_white);
        } else {
            rlBg.setBackgroundResource(R.drawable.shape_corner8_white);
        }
        // The label comes from the group position, not the day's date, so dayInfos must be in
        // weekday order.
        tvName.setText(DateUtils.weekdayChinese(groupPosition));
        // The highlight goes to the row whose nonzero date falls on the same day as createTime. A
        // date of 0 never highlights.
        tvName.setTextColor(tvName.getResources().getColor((dayInfo.getDate() != 0 && DateUtils.isSameDay(dayInfo.getDate(), createTime)) ? R.color.color_text_purple_light : R.color.color_text_black_2));
        // Rest days get a gray circle and the label 休息日, and they return before get(0) would read
        // their sport list.
        if(dayInfo.isRestDay()){
            ivSwitch.setImageResource(R.mipmap.icon_circular_gray);
            tvState.setTextColor(tvState.getResources().getColor(R.color.color_text_gray_9));
            tvState.setText("休息日");
            return convertView;
        }
        MySportInfo mySportInfo = dayInfo.getSportInfoList().get(0);
        ivSwitch.setImageResource((isExpanded ? R.mipmap.icon_triangle_down_black : R.mipmap.icon_triangle_right_black));
        // AI completion takes precedence over the date test. Otherwise a date later than
        // createTime shows 未开始, and any other date, such as 0, shows 未完成. For example, an
        // unfinished day dated tomorrow shows 未开始.
        if (mySportInfo.isAiFinished()) {
            tvState.setText("已完成");
            tvState.setTextColor(tvState.getResources().getColor(R.color.color_text_green));
        } else if (dayInfo.getDate() > createTime) {
            tvState.setText("未开始");
            tvState.setTextColor(tvState.getResources().getColor(R.color.color_text_black_2));
        } else {
            tvState.setText("未完成");
            tvState.setTextColor(tvState.getResources().getColor(R.color.color_text_yellow));
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}

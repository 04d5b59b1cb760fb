/*
 * Backs a ViewPager with one page per title. Each page inflates an expandable list that shows,
 * through SportDayExpandableAdapter, the days of the MyWeekInfo at the same index, and expands the
 * group for the current day. Because getItemPosition returns POSITION_NONE, every notify from
 * setTitles or setWeekInfos makes the pager destroy and re-create all pages from the latest lists.
 */
package app.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.welraria.base.utils.XUtil;
import com.welraria.task.R;
import com.welraria.task.bean.MyDayInfo;
import com.welraria.task.bean.MyWeekInfo;
import com.welraria.task.view.MyExpandableListView;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanInfoPagerAdapter extends PagerAdapter {

    /**
     * Only the size of this list sets the page count, so once weekInfos is non-empty it needs at
     * least as many entries.
     */
    public final List<String> titles = new ArrayList<>();

    public final List<MyWeekInfo> weekInfos = new ArrayList<>();


    /**
     * Copies the weeks into the adapter's own list, so later edits to the argument show only after
     * another call. A null argument makes addAll throw.
     */
    public void setWeekInfos(List<MyWeekInfo> weekInfos) {
        this.weekInfos.clear();
        this.weekInfos.addAll(weekInfos);
        notifyDataSetChanged();
    }

    public void setTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.item_plan_info_pager_layout, container, false);
        MyExpandableListView expandableListView = view.findViewById(R.id.expand_list);
        // While there are no weeks, the page is added with no adapter on its list; it is rebuilt
        // once weeks arrive and notify runs.
        if (XUtil.isCollectionNotEmpty(weekInfos)) {
            MyWeekInfo myWeekInfo = weekInfos.get(position);
            expandableListView.setAdapter(new SportDayExpandableAdapter(myWeekInfo.getDayInfoList()));
            for (int i = 0; i < weekInfos.get(position).getDayInfoList().size(); i++) {
                final MyDayInfo info = weekInfos.get(position).getDayInfoList().get(i);
                // Days with date 0 and rest days are never expanded. Rest days report no children
                // in SportDayExpandableAdapter, so expanding them would show nothing.
                if (info.getDate() == 0) {
                    continue;
                }
                if(info.isRestDay()){
                    continue;
                }
                // 展开今天的训练
                if (DateUtils.isSameDay(info.getDate(), System.currentTimeMillis())){
                    // Group index equals day index. For example, if the third day of this week is
                    // today, group 2 is expanded.
                    expandableListView.expandGroup(i);
                }
            }
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

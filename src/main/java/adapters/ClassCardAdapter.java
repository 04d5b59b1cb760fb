/*
 * Shows each ListBean as a swipeable card page, with each page taking 70% of the pager width.
 * instantiateItem inflates a fresh card for a position, fills it from the bean and adds it to the
 * container, and destroyItem takes that same view back out. setTips writes text into the beans and
 * forces every page to be rebuilt. A tap on a card reports its position to the optional listener.
 */
package adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welraria.data.bean.ListBean;
import com.welraria.user.R;

import app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassCardAdapter extends PagerAdapter {
    /**
     * Holds the adapter's own list, but the bean objects are shared with the caller, so setTips
     * changes the caller's beans too.
     */
    public final List<ListBean> items = new ArrayList<>();
    public OnItemClickListener listener;

    public ClassCardAdapter(OnItemClickListener listener, List<ListBean> item) {
        this.listener = listener;
        this.items.clear();
        this.items.addAll(item);
    }

    /**
     * Tip i goes to item i, so tips must not be longer than items or items.get throws; when tips
     * is shorter, the remaining items keep their old tip.
     */
    public void setTips(List<String> tips){
        for (int i = 0; i < tips.size(); i++) {
            items.get(i).setTip(tips.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetChanged alone does not redraw pages that are already built. Answering
     * POSITION_NONE makes the pager destroy and re-create them, which is how new tips reach cards
     * already on screen.
     */
    @Override
    public int getItemPosition(@androidx.annotation.NonNull Object object) {
        // 刷新时重新创建所有页面
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // attachToRoot is false because the pager expects instantiateItem to add the view itself,
        // which happens just before the return.
        View layout = layoutInflater.inflate(R.layout.item_classes_list_layout, container, false);
        ImageView ivContainerBg = layout.findViewById(R.id.iv_container_bg);
        ImageView ivItemCardBg = layout.findViewById(R.id.iv_item_card_bg);
        ImageView ivTitle = layout.findViewById(R.id.iv_title);
        TextView tvGap = layout.findViewById(R.id.tv_gap);
        // 第二张卡片的标题和提示水平居中
        if (position == 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivTitle.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, DensityUtil.dpToPx(ivTitle.getContext(), 19), 0, 0);
            ivTitle.setLayoutParams(params);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tvGap.getLayoutParams();
            params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params2.setMargins(0, DensityUtil.dpToPx(tvGap.getContext(), 61), 0, 0);
            tvGap.setLayoutParams(params2);
            tvGap.setShadowLayer(3f, 0, 1, Color.parseColor("#99E15E00"));
        }
        ListBean item = items.get(position);
        ivTitle.setImageResource(item.getCardTitleRes());
        tvGap.setText(item.getTip());
        ivContainerBg.setImageResource(item.getTotalBgRes());
        ivItemCardBg.setImageResource(item.getCardBgRes());
        // The lambda keeps the position this page was built for.
        layout.setOnClickListener(v -> dispatchItemClick(position, v));
        container.addView(layout);
        // The view itself is the page key, so isViewFromObject can compare by identity and
        // destroyItem can cast it back to a View.
        return layout;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }


    @Override
    public float getPageWidth(int position) {
        // 每页占 ViewPager 宽度的70%
        return 0.7f;
    }

    /**
     * A null listener means no one has registered, so the click is dropped.
     */
    private void dispatchItemClick(int position, View v) {
        if (listener != null)
            listener.onItemClick(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

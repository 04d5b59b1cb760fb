/*
 * Shows one cover-image page per exercise in a ViewPager. setExercises replaces the list, and
 * instantiateItem inflates a page and loads that exercise's image with Glide. The page view itself
 * is the key that isViewFromObject matches and destroyItem removes. Because getItemPosition
 * returns POSITION_NONE, the pager rebuilds every page on each data-set change, so new images
 * appear even when the count stays the same.
 */
package adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.user.R;

import java.util.ArrayList;
import java.util.List;

public class ExerciseCoverPagerAdapter extends PagerAdapter {
    public final List<ExerciseProject> exercises = new ArrayList<>();

    /**
     * Copies the given items into the adapter's own list. It does not call notifyDataSetChanged,
     * so the pager sees the new list only after the caller notifies it.
     */
    public void setExercises(List<ExerciseProject> exercises) {
        this.exercises.clear();
        this.exercises.addAll(exercises);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).
                inflate(R.layout.item_top_pager_layout, container, false);
        String image = exercises.get(position).getImage();
        ImageView imageView = view.findViewById(R.id.iv_project_cover);
        // A null or empty image URL skips loading and leaves the ImageView as it was inflated.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(imageView).load(image).into(imageView); // 加载图片到ImageView
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return exercises.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}

/*
 * Builds one bottom page per exercise project and pairs each page with the ranking list found
 * under that project's code. Callers fill projects and rankingsByCode through the setters and then
 * notify the pager. Because getItemPosition returns POSITION_NONE, every page is then recreated
 * from the current lists. On each page, tapping the detail icon reports the page position to the
 * listener and routes to the project detail screen with the project as JSON. The challenge click
 * inside the ranking list only reports the position.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.welraria.base.utils.XUtil;
import com.welraria.data.resultBody.SingleProjectListRankings;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.user.R;

import router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExerciseDetailPagerAdapter extends PagerAdapter {
    public final List<ExerciseProject> projects = new ArrayList<>();
    /**
     * Keyed by ExerciseProject.getCode(). A project with no entry here, or with an empty list,
     * gets no ranking list on its page.
     */
    public final Map<String, List<SingleProjectListRankings>> rankingsByCode = new HashMap<>();
    public OnProjectSelectedListener listener;

    public void setProjects(List<ExerciseProject> projects) {
        this.projects.clear();
        this.projects.addAll(projects);
    }

    public void setListener(OnProjectSelectedListener listener) {
        this.listener = listener;
    }

    public void setRankingsByCode(Map<String, List<SingleProjectListRankings>> rankings) {
        this.rankingsByCode.clear();
        this.rankingsByCode.putAll(rankings);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ExerciseProject project = projects.get(position);
        View bottomView = LayoutInflater.from(container.getContext()).
                inflate(R.layout.item_bottom_pager_layout, container, false);
        ImageView imageView = bottomView.findViewById(R.id.iv_go_to_project_detail);
        // The listener is told first, and navigation runs even when no listener is set. The
        // captured position is the one the page was built for.
        imageView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onProjectSelected(position);
            }
            //跳转至该项目详情
            Router.getInstance().build("/comb/projectDetail").
                    withString("project", new Gson().toJson(project)).
                    navigation();
        });
        // A code with no entry in the map yields null here.
        List<SingleProjectListRankings> listRankings = rankingsByCode.get(project.getCode());
        // Only when rankings exist is the list set up and shown together with the bottom marker
        // text, and are the two empty-state views hidden. Otherwise all four views keep the
        // visibility the inflated layout gives them.
        if (XUtil.isNotEmpty(listRankings)) {
            RecyclerView recyclerView = bottomView.findViewById(R.id.rv_project_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), RecyclerView.VERTICAL, false));
            // Each page gets its own layout manager and ProjectRankAdapter, so pages share no list
            // state.
            ProjectRankAdapter projectRankAdapter = new ProjectRankAdapter();
            projectRankAdapter.setData(listRankings);
            projectRankAdapter.setOnChallengeClickListener(() -> {
                if (listener != null) {
                    listener.onProjectSelected(position);
                }
            });
            recyclerView.setAdapter(projectRankAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            TextView textView = bottomView.findViewById(R.id.tv_is_bottom);
            textView.setVisibility(View.VISIBLE);
            ImageView emptyView = bottomView.findViewById(R.id.iv_list_empty);
            TextView emptyTextView = bottomView.findViewById(R.id.tv_list_empty);
            emptyView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.GONE);
        }
        // The pager expects the adapter to add the page view itself. The returned view is the key
        // matched in isViewFromObject and removed in destroyItem.
        container.addView(bottomView);
        return bottomView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return projects.size();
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

    public interface OnProjectSelectedListener {
        void onProjectSelected(int position);
    }

}

/*
 * Fragment pager adapter that takes its page count from the fragment list and its titles from
 * three fixed labels added in setFragments. The title at index i labels the fragment at index i.
 */
package app.comb.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrainPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>(3);
    public List<String> titles = new ArrayList<>(3);

    public TrainPagerAdapter(@NonNull FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment on screen reaches the
        // resumed state, and the others stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // The labels are appended in page order, so the fragment list passed in is expected to
        // hold its pages in the same order.
        titles.add("跳绳");
        titles.add("动作库");
        titles.add("训练库");
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The number of pages comes from the fragment list, not from the titles.
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

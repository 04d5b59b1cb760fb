package adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the rope sport screen: free, timed and count mode, in that order. The tab titles
 * follow the same order, so setFragments must be given the three fragments in it.
 */
public class RopePagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>(3);
    public final List<String> titles = new ArrayList<>(3);

    public RopePagerAdapter(@NonNull FragmentManager fm) {
        // Only the visible page's fragment is resumed; the others stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        titles.add("自由跳绳");
        titles.add("计时跳绳");
        titles.add("计数跳绳");
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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

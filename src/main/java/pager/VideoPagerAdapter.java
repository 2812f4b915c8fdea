package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages of the video channels. Each page is known by its channel key, so a channel keeps its
 * fragment while channels are added, moved and removed.
 */
public class VideoPagerAdapter extends BaseFragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<String> keys;

    public VideoPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> keys) {
        super(fm);
        this.fragments = fragments;
        this.keys = keys;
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

    @Override
    public long getItemId(int position) {
        return keys.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    /** Adds a page at the position (-1 or past the end appends). */
    public void addFragment(int position, Fragment fragment, String key) {
        if (position < 0 || position >= fragments.size()) {
            fragments.add(fragment);
            keys.add(key);
        } else {
            fragments.add(position, fragment);
            keys.add(position, key);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the page at the position. A page outside current ± range has no view in the pager,
     * so its fragment is removed from the fragment manager here.
     */
    public void removeFragment(int current, int range, int position) {
        Fragment fragment = fragments.remove(position);
        keys.remove(position);
        if (position > current + range || position < current - range) {
            getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void notifyFragmentsChanged() {
        notifyDataSetChanged();
    }

    /** Removes every page and its fragment. */
    public void clearFragments() {
        if (!fragments.isEmpty()) {
            androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
        fragments.clear();
        keys.clear();
        notifyDataSetChanged();
    }
}

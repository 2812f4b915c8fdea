/*
 * Feeds a fragment pager from two parallel lists, fragments and titles, which insertFragment and
 * removeFragment edit in step. restoredPosition steers what getItemPosition reports during
 * notifyDataSetChanged: -1 keeps pages in place, -2 makes every page report -3, and a removed
 * index makes that page report -2. Because shouldSkipDestroy returns true, destroyItem only logs,
 * so destroyAllItems and removeFragment are the paths that tear fragments down.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import logging.Logger;
import pager.BaseFragmentPagerAdapter;
import pager.DestroyAllItemsAware;

public class InformationPagerAdapter extends BaseFragmentPagerAdapter implements DestroyAllItemsAware {
    private static final String TAG = "InformationAdapter";
    private List<Fragment> fragments;
    // -1: positions unchanged, -2: all positions changed, otherwise the index of a removed item
    private int restoredPosition = -1;
    private List<String> titles;

    /**
     * Both lists are kept by reference, so inserts and removals here also change the caller's
     * lists, and they must stay the same length.
     */
    public InformationPagerAdapter(FragmentManager fragmentManager, List<Fragment> list, List<String> list2) {
        super(fragmentManager);
        this.fragments = list;
        this.titles = list2;
    }

    @Override
    public void destroyAllItems(ViewGroup viewGroup) {
        Logger.log(TAG, "destroyAllItems--" + this.restoredPosition);
        for (int i = 0; i < this.fragments.size(); i++) {
            try {
                // Calls the base destroyItem directly, bypassing the skip below, with
                // restoredPosition as the position for every fragment; a failure on one fragment
                // is swallowed so the rest are still destroyed.
                super.destroyItem(viewGroup, this.restoredPosition, this.fragments.get(i), true, true);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object obj, boolean remove, boolean now) {
        Logger.log(TAG, "destroyItem--" + position);
        if (!shouldSkipDestroy()) {
            super.destroyItem(viewGroup, position, obj, remove, now);
        }
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object obj, int position) {
        if (this.restoredPosition == -1) {
            return -1;
        }
        // Reaching the removed index flips restoredPosition to -2, so every later call, lower
        // positions included, returns -3; after removing index 2, position 1 asked first gives -1,
        // position 2 gives -2, then position 3 gives -3.
        if (position >= this.restoredPosition || this.restoredPosition == -2) {
            if (position == this.restoredPosition) {
                this.restoredPosition = -2;
                return -2;
            }
            return -3;
        }
        return -1;
    }

    @Override
    public Fragment getItem(int position) {
        Logger.log(TAG, "getItem--" + position);
        return this.fragments.get(position);
    }

    /** Pages are known by their title, as in VideoPagerAdapter, so a removed page's tag is not reused. */
    @Override
    public long getItemId(int position) {
        return this.titles.get(position).hashCode();
    }

    @Override
    public String getPageTitle(int position) {
        Logger.log(TAG, "getItemName--" + position);
        return this.titles.get(position);
    }

    /**
     * Position -1 or any index at or past the end appends; otherwise later pages shift up one, and
     * every page reports -3 while notifyDataSetChanged runs.
     */
    public void insertFragment(int position, Fragment fragment, String str) {
        if (position == -1 || position >= this.fragments.size()) {
            this.fragments.add(fragment);
            this.titles.add(str);
        } else {
            this.fragments.add(position, fragment);
            this.titles.add(position, str);
        }
        this.restoredPosition = -2;
        notifyDataSetChanged();
        this.restoredPosition = -1;
    }

    public void resetRestoredPosition() {
        this.restoredPosition = -1;
    }

    /**
     * Positions within range of current, e.g. 4 to 6 for current 5 and range 1, are only dropped
     * from the lists; others are also removed from the FragmentManager, allowing state loss.
     * restoredPosition keeps the index until resetRestoredPosition.
     */
    public void removeFragment(int current, int range, int position) {
        this.restoredPosition = position;
        if (position <= current + range && position >= current - range) {
            this.fragments.remove(position);
            this.titles.remove(position);
        } else {
            getFragmentManager().beginTransaction().remove(this.fragments.remove(position)).commitAllowingStateLoss();
            this.titles.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean shouldSkipDestroy() {
        return true;
    }
}

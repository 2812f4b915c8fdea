/*
 * Supplies a fragment pager with pages from a list of fragments and, optionally, a parallel list
 * of titles. The lists are stored as given, so later changes to them show through, and each setter
 * swaps a list and calls notifyDataSetChanged so the pager asks for the count and titles again. A
 * null fragment list counts as zero pages. A missing title list, or one shorter than the pages,
 * gives a null title for each page past its end; for example, three fragments with two titles
 * leave page 2 untitled.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import pager.BaseFragmentPagerAdapter;

/**
 * Pages from a list of fragments, titled from a parallel list of titles (when given).
 */
public class TabPagerAdapter extends BaseFragmentPagerAdapter {
    private List<? extends Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public TabPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, null);
    }

    public TabPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        // The array is wrapped in a list view, not copied, so later writes to the array show in
        // the titles.
        setTitles(java.util.Arrays.asList(titles));
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public String getPageTitle(int position) {
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}

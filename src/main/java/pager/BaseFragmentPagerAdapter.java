package pager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.WeakHashMap;

/**
 * Fragment pager adapter of the app. Pages keep the user-visible-hint behaviour the app's lazy
 * fragments rely on. A page leaving the pager is detached (kept for reuse) unless the adapter asks
 * for its removal; subclasses may skip the pager's own destroys.
 */
@SuppressWarnings("deprecation")
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    /** Answer of getItemPosition(Object, int): the page stays, but at its fragment's index now. */
    public static final int POSITION_MOVED = -3;

    private final FragmentManager fragmentManager;
    private final WeakHashMap<Object, Integer> shownAt = new WeakHashMap<>();

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    @Override
    public String getPageTitle(int position) {
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        shownAt.put(page, position);
        return page;
    }

    /**
     * Asks the subclass about the page at the position the pager shows it: POSITION_UNCHANGED,
     * POSITION_NONE, or POSITION_MOVED (then the page's current index in the adapter is given).
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        Integer at = shownAt.get(object);
        int answer = getItemPosition(object, at == null ? -1 : at);
        if (answer != POSITION_MOVED) return answer;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) == object) {
                shownAt.put(object, i);
                return i;
            }
        }
        return POSITION_NONE;
    }

    public int getItemPosition(@NonNull Object object, int position) {
        return POSITION_UNCHANGED;
    }

    /** True makes the pager's destroy calls do nothing. */
    public boolean shouldSkipDestroy() {
        return false;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (shouldSkipDestroy()) return;
        destroyItem(container, position, object, false, false);
    }

    /**
     * Takes a page down: detached when remove is false, else removed from the fragment manager
     * (right away when now is true).
     */
    public void destroyItem(ViewGroup container, int position, Object object, boolean remove, boolean now) {
        if (!remove) {
            super.destroyItem(container, position, object);
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction().remove((Fragment) object);
        if (now) transaction.commitNowAllowingStateLoss();
        else transaction.commitAllowingStateLoss();
    }
}

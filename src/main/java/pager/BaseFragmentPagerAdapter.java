package pager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment pager adapter of the app. Pages keep the user-visible-hint behaviour the app's lazy
 * fragments rely on. A page leaving the pager is detached (kept for reuse) unless the adapter asks
 * for its removal; subclasses may skip the pager's own destroys.
 */
@SuppressWarnings("deprecation")
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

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

    /** True makes the pager's destroy calls do nothing. */
    public boolean shouldSkipDestroy() {
        return false;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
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

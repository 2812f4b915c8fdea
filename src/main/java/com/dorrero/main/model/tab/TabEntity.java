/*
 * Gives CommonTabLayout a tab's title and two icons through the CustomTabEntity methods; all three
 * are final, so a tab cannot change after it is built.
 */
package com.dorrero.main.model.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of a CommonTabLayout: its title and its selected and unselected icons.
 */
public class TabEntity implements CustomTabEntity {

    private final String title;
    private final int selectedIcon;
    private final int unselectedIcon;

    /**
     * Icons are passed selected first, then unselected; swapping them swaps the looks.
     */
    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}

/*
 * Wraps an optional pic string with an item type that getItemType reports to a multi-item adapter;
 * IMG and ADD are the two type values this class defines.
 */
package com.dorrero.main.model.dynamic;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class AddPicItem implements MultiItemEntity {
    public static final int IMG = 1;
    public static final int ADD = 2;

    private String pic;
    private int itemType;

    /**
     * Leaves pic null; the type is stored as given, with no check that it is IMG or ADD.
     */
    public AddPicItem(int itemType) {
        this.itemType = itemType;
    }

    public AddPicItem(int itemType, String pic) {
        this.itemType = itemType;
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}

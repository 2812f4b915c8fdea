/*
 * Header row of the expandable task list: it holds a section name and takes MissionBean rows as
 * its children. It reports item type 0 and level 0, one above MissionBean's level 1.
 */
package com.dorrero.main.model.mine;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 任务section的实体类
 * */
@Keep
public class MissionSectionBean extends AbstractExpandableItem<MissionBean> implements MultiItemEntity
{
    /**
     * Sets only the name; isExpandable starts false.
     */
    public MissionSectionBean(String name)
    {
        sectionName = name;
    }
    /**
     * 1精彩推荐
     * 2新手福利
     * 3日常任务
     * */
    private String sectionName;

    /**
     * A flag separate from the expansion state inherited from AbstractExpandableItem;
     * setExpandable changes only this field and does not expand or collapse the section.
     */
    private boolean isExpandable;


    public String getSectionName()
    {
        return sectionName;
    }

    public boolean isExpandable()
    {
        return isExpandable;
    }

    public void setExpandable(boolean expandable)
    {
        isExpandable = expandable;
    }

    public void setSectionName(String sectionName)
    {
        this.sectionName = sectionName;
    }

    @Override
    public int getItemType()
    {
        return 0;
    }

    @Override
    public int getLevel()
    {
        return 0;
    }
}

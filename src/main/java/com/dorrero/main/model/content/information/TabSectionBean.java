/*
 * Adapts TabBean for sectioned adapter lists. The first constructor builds a row from a header
 * flag and text; the second wraps a TabBean as an item.
 */
package com.dorrero.main.model.content.information;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.SectionEntity;

@Keep
public class TabSectionBean extends SectionEntity<TabBean> {
    public TabSectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public TabSectionBean(TabBean tabBean) {
        super(tabBean);
    }
}

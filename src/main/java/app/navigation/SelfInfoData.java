/*
 * Mutable holder for a named, titled list of SelfInfoAdapterBean items plus a count;
 * SelfInfoListener passes two of them when items swap.
 */
package app.navigation;

import com.dorrero.main.content.info.selfinfo.SelfInfoAdapterBean;

import java.util.List;

public class SelfInfoData {
    private String name;
    private String title;
    private List<SelfInfoAdapterBean> items;
    /**
     * This is set separately from items, so it is not kept equal to the list size.
     */
    private int count;

    public String getName() {
        return name;
    }

    public List<SelfInfoAdapterBean> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<SelfInfoAdapterBean> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

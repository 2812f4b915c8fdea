/*
 * Removes unwanted tabs from a TabBean list through a static filterTabs that forwards to one
 * shared helper instance.
 */
package app.tabs;

import com.dorrero.main.model.content.information.TabBean;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TabFilter {

    @NotNull
    public static final TabFilterHelper helper = new TabFilterHelper();

    public static final class TabFilterHelper {
        private TabFilterHelper() {
        }

        // Drops every tab whose id is 34
        @NotNull
        @JvmStatic
        public final List<TabBean> filterTabs(@Nullable final List<? extends TabBean> tabs) {
            // A null input skips the stream and ends as an empty list. Otherwise a new ArrayList
            // is built and the input is left unchanged; for example, ids 1, 34, 5 give 1, 5.
            final List<TabBean> outList = tabs == null ? null :
                    tabs.stream().filter((tab -> tab.getId() != 34))
                            .collect(Collectors.<TabBean, List<TabBean>>toCollection(ArrayList::new));
            return outList == null ? new ArrayList<>() : outList;
        }
    }

    @NotNull
    @JvmStatic
    public static final List<TabBean> filterTabs(@Nullable final List<? extends TabBean> tabs) {
        return helper.filterTabs(tabs);
    }

}

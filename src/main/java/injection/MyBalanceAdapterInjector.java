/*
 * A single static assignment. The balance screen's adapter field is typed MyGoldAdapter, so that
 * adapter class serves this screen too.
 */
package injection;

import com.dorrero.main.personal.income.mvp.ui.activity.MyBalanceActivity;
import com.dorrero.main.personal.income.mvp.ui.adapter.MyGoldAdapter;

/** Sets the @Inject adapter field of the MyBalanceActivity. */
public final class MyBalanceAdapterInjector {
    private MyBalanceAdapterInjector() {
    }

    /**
     * Plain assignment, so a null argument leaves the field null.
     */
    public static void injectAdapter(MyBalanceActivity instance, MyGoldAdapter adapter) {
        instance.adapter = adapter;
    }
}

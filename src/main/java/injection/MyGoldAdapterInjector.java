package injection;

import com.dorrero.main.personal.income.mvp.ui.activity.MyGoldActivity;
import com.dorrero.main.personal.income.mvp.ui.adapter.MyGoldAdapter;

/** Sets the @Inject adapter field of the MyGoldActivity. */
public final class MyGoldAdapterInjector {
    private MyGoldAdapterInjector() {
    }

    public static void injectAdapter(MyGoldActivity instance, MyGoldAdapter adapter) {
        instance.adapter = adapter;
    }
}

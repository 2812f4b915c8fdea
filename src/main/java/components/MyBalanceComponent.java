package components;

import com.dorrero.main.personal.income.mvp.ui.activity.MyBalanceActivity;

/** The balance screen's component: injects its presenter and record adapter. */
public interface MyBalanceComponent {
    void inject(MyBalanceActivity activity);
}

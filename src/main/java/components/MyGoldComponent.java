package components;

import com.dorrero.main.personal.income.mvp.ui.activity.MyGoldActivity;

/** The gold screen's component: injects its presenter and record adapter. */
public interface MyGoldComponent {
    void inject(MyGoldActivity activity);
}

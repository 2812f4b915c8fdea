package modules;

import app.income.IncomeContract;

import com.dorrero.main.personal.income.mvp.model.MyGoldModel;
import com.dorrero.main.personal.income.mvp.ui.adapter.MyGoldAdapter;

/**
 * Dagger module of the gold and balance screens: the screen as its view, the model as its api and
 * a record adapter for the record type (1 gold, 2 balance).
 */
public class MyGoldModule {
    private final IncomeContract.IncomeView view;
    private final int type;

    public MyGoldModule(IncomeContract.IncomeView view, int type) {
        this.view = view;
        this.type = type;
    }

    public IncomeContract.IncomeView provideIncomeView() {
        return view;
    }

    public IncomeContract.IncomeApi provideIncomeApi(MyGoldModel model) {
        return model;
    }

    public MyGoldAdapter provideAdapter() {
        return new MyGoldAdapter(type);
    }
}

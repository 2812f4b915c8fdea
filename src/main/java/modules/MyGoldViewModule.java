/*
 * Factory, created only through the static provideIncomeApi, that supplies the income contract's
 * api. It takes a MyGoldModel from the provider and passes it through
 * MyGoldModule.provideIncomeApi, which returns that same model typed as IncomeApi.
 */
package modules;

import app.income.IncomeContract;

import com.dorrero.main.personal.income.mvp.model.MyGoldModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the MyGoldModel as the income contract's api. */
public final class MyGoldViewModule implements Factory<IncomeContract.IncomeApi> {
    private final MyGoldModule module;
    /**
     * This provider is asked on every get(), so the model's lifetime follows it.
     */
    private final Provider<MyGoldModel> modelProvider;

    private MyGoldViewModule(MyGoldModule module, Provider<MyGoldModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static MyGoldViewModule provideIncomeApi(MyGoldModule module, Provider<MyGoldModel> modelProvider) {
        return new MyGoldViewModule(module, modelProvider);
    }

    @Override
    public IncomeContract.IncomeApi get() {
        // Throws a NullPointerException with this message if provideIncomeApi returns null.
        return Preconditions.checkNotNull(module.provideIncomeApi(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Factory, created only through the static provideIncomeView. Each get() returns the same
 * IncomeView object the MyGoldModule was constructed with.
 */
package modules;

import app.income.IncomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides the screen the MyGoldModule was made for as the income contract's view. */
public final class MyGoldModelModule implements Factory<IncomeContract.IncomeView> {
    private final MyGoldModule module;

    private MyGoldModelModule(MyGoldModule module) {
        this.module = module;
    }

    public static MyGoldModelModule provideIncomeView(MyGoldModule module) {
        return new MyGoldModelModule(module);
    }

    @Override
    public IncomeContract.IncomeView get() {
        // If the module holds a null view, this throws a NullPointerException with the message on
        // each get().
        return Preconditions.checkNotNull(module.provideIncomeView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

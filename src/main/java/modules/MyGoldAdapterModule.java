/*
 * Factory, created only through the static provideAdapter because its constructor is private. Each
 * get() returns a new MyGoldAdapter, built with the record type the MyGoldModule holds.
 */
package modules;

import com.dorrero.main.personal.income.mvp.ui.adapter.MyGoldAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Provides a new record adapter from the MyGoldModule. */
public final class MyGoldAdapterModule implements Factory<MyGoldAdapter> {
    private final MyGoldModule module;

    private MyGoldAdapterModule(MyGoldModule module) {
        this.module = module;
    }

    public static MyGoldAdapterModule provideAdapter(MyGoldModule module) {
        return new MyGoldAdapterModule(module);
    }

    @Override
    public MyGoldAdapter get() {
        // Throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

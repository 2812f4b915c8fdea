/*
 * Holds the view given to the constructor and exposes it, plus a DynamicModel, as fragment-scoped
 * bindings; both provide methods return their input unchanged, so the model binding only widens
 * DynamicModel to DynamicContract.Model.
 */
package app.dynamic.di;

import com.dorrero.main.dynamic.main.DynamicContract;
import com.dorrero.main.dynamic.main.DynamicModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DynamicMainModule {

    private DynamicContract.View2 view;

    public DynamicMainModule(DynamicContract.View2 view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    public DynamicContract.View2 provideView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    public DynamicContract.Model provideModel(DynamicModel model){
        return model;
    }

}

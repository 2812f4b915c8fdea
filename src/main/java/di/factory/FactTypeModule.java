/*
 * Dagger module for the FactType screen that keeps the View passed to its constructor and binds
 * FactTypeModel to the Model interface.
 */
package di.factory;

import com.dorrero.main.personal.mine.mvp.model.FactTypeModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import contract.FactTypeContract;

@Module
public class FactTypeModule {

    /**
     * Returned unchanged by provideView with no null check here, so a null view only fails once
     * the view factory's checkNotNull runs.
     */
    private FactTypeContract.View view;

    /**
     * 构建FactTypeModule时,将View的实现类传进来
     */
    public FactTypeModule(FactTypeContract.View view) {
        this.view = view;
    }

    /**
     * Both bindings carry ActivityScope, so a component of that scope reuses one instance of each.
     */
    @ActivityScope
    @Provides
    public FactTypeContract.View provideView() {
        return view;
    }

    @ActivityScope
    @Provides
    public FactTypeContract.Model provideModel(FactTypeModel model) {
        return model;
    }
}

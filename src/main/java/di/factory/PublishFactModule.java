/*
 * Dagger module for the PublishFact screen that stores the View given to its constructor and binds
 * PublishFactModel as the Model interface.
 */
package di.factory;

import com.dorrero.main.personal.mine.mvp.model.PublishFactModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import contract.PublishFactContract;

@Module
public class PublishFactModule {

    /**
     * providePublishFactView returns this field unchanged, so a null view is only caught later by
     * the view factory's checkNotNull.
     */
    private PublishFactContract.View view;

    /**
     * 构建PublishFactModule时,将View的实现类传进来
     */
    public PublishFactModule(PublishFactContract.View view) {
        this.view = view;
    }

    /**
     * Both bindings are marked ActivityScope, so a component with that scope hands out one shared
     * instance of each.
     */
    @ActivityScope
    @Provides
    public PublishFactContract.View providePublishFactView() {
        return view;
    }

    @ActivityScope
    @Provides
    public PublishFactContract.Model providePublishFactModel(PublishFactModel model) {
        return model;
    }
}

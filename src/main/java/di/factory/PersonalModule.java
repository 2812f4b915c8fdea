/*
 * Dagger module for the Personal screen that holds the View handed to its constructor and binds
 * PersonalModel to the Model interface.
 */
package di.factory;

import com.dorrero.main.personal.mine.mvp.model.PersonalModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

import contract.PersonalContract;

@Module
public class PersonalModule {
    /**
     * providePersonalView returns this field as is, so a null view is only rejected later by the
     * view factory's checkNotNull.
     */
    private PersonalContract.View view;

    /**
     * 构建PersonalModule时，将View的实现类传入
     */
    public PersonalModule(PersonalContract.View view) {
        this.view = view;
    }

    /**
     * FragmentScope on both bindings means a component of that scope keeps one instance of each.
     */
    @FragmentScope
    @Provides
    public PersonalContract.View providePersonalView() {
        return view;
    }

    @FragmentScope
    @Provides
    public PersonalContract.Model providePersonalModel(PersonalModel model) {
        return model;
    }
}

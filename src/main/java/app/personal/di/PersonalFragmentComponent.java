/*
 * Dagger component that injects PersonalFragment from PersonalModule and the app-wide component,
 * with objects scoped to the fragment.
 */
package app.personal.di;

import com.dorrero.main.personal.mine.mvp.ui.fragment.PersonalFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

import di.factory.PersonalModule;

/**
 * 我的（PersonalFragment）的MVP注入类
 */

@FragmentScope
@Component(dependencies = AppComponent.class, modules = PersonalModule.class)
public interface PersonalFragmentComponent {
    /**
     * Must be called with the fragment before its injected fields are used.
     */
    void inject(PersonalFragment fragment);
}

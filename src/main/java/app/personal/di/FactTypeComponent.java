/*
 * Dagger component that injects FactTypeActivity from FactTypeModule plus bindings exposed by the
 * app-wide component, scoped to the activity.
 */
package app.personal.di;

import com.dorrero.main.personal.mine.mvp.ui.activity.FactTypeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

import di.factory.FactTypeModule;

/**
 * FactTypeActivity 的MVP注入类
 */

@ActivityScope
@Component(dependencies = AppComponent.class, modules = FactTypeModule.class)
public interface FactTypeComponent {
    /**
     * Must be called with the activity before its injected fields are used.
     */
    void inject(FactTypeActivity activity);
}

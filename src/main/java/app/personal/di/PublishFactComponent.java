/*
 * Dagger component that injects PublishFactActivity from PublishFactModule and the app-wide
 * component, scoping objects to the activity.
 */
package app.personal.di;

import com.dorrero.main.personal.mine.mvp.ui.activity.PublishFactActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

import di.factory.PublishFactModule;

/**
 * PublishFactActivity 的MVP注入类
 */

@ActivityScope
@Component(dependencies = AppComponent.class, modules = PublishFactModule.class)
public interface PublishFactComponent {
    /**
     * Must be called with the activity before its injected fields are used.
     */
    void inject(PublishFactActivity activity);
}

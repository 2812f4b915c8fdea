/*
 * Declares an activity-scoped Dagger component that takes shared bindings from AppComponent and
 * PublishDynamicModule and injects them into PublishDynamicActivity.
 */
package app.dynamic.publish;

import com.dorrero.main.dynamic.api.publish.PublishDynamicModule;
import com.dorrero.main.dynamic.pubish.PublishDynamicActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = PublishDynamicModule.class
)
public interface PublishDynamicComponent {

    void inject(PublishDynamicActivity mainActivity);
}

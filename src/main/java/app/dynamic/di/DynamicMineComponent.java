/*
 * Declares an activity-scoped component that builds its bindings from DynamicMineModule plus those
 * exported by AppComponent, and fills a DynamicMineActivity's fields through inject.
 */
package app.dynamic.di;

import com.dorrero.main.dynamic.mine.DynamicMineActivity;
import com.dorrero.main.dynamic.mine.DynamicMineModule;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = DynamicMineModule.class, dependencies = AppComponent.class)
public interface DynamicMineComponent {
    void inject(DynamicMineActivity activity);
}

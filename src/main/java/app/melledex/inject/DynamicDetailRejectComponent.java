/*
 * Activity-scoped Dagger component that takes shared objects from AppComponent and bindings from
 * DynamicDetailRejectModule in order to inject a DynamicDetailRejectActivity.
 */
package app.melledex.inject;

import com.dorrero.main.dynamic.reject.DynamicDetailRejectActivity;
import com.dorrero.main.dynamic.reject.DynamicDetailRejectModule;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = DynamicDetailRejectModule.class)
public interface DynamicDetailRejectComponent {
    void inject(DynamicDetailRejectActivity activity);

}

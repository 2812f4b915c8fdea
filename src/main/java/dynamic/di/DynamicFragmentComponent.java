/*
 * Declares the Dagger component that fills a DynamicFragment's injected fields from the message,
 * main and publish modules, drawing app-wide objects from AppComponent.
 */
package dynamic.di;

import app.dynamic.di.DynamicMainModule;

import com.dorrero.main.dynamic.api.publish.PublishDynamicModule;
import com.dorrero.main.dynamic.main.DynamicFragment;
import com.dorrero.main.dynamic.main.message.DynamicMessageModule;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = {
        DynamicMessageModule.class,
        DynamicMainModule.class,
        PublishDynamicModule.class},
        dependencies = {AppComponent.class})
public interface DynamicFragmentComponent {
    // Call after the fragment is created and before its presenters are used, since their fields
    // stay unset until then.
    void inject(DynamicFragment fragment);
}

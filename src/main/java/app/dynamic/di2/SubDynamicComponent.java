/*
 * Dagger component in fragment scope that takes upstream bindings from AppComponent and its own
 * from SubDynamicModule and DynamicPraiseModule, and fills the injectable fields of a
 * SubDynamicFragment.
 */
package app.dynamic.di2;

import com.dorrero.main.dynamic.api.arms.DynamicPraiseModule;
import com.dorrero.main.dynamic.sub.SubDynamicFragment;
import com.dorrero.main.dynamic.sub.SubDynamicModule;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

/**
 * 用途： 数据依赖 关系注入点
 *
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = {SubDynamicModule.class, DynamicPraiseModule.class})
public interface SubDynamicComponent {

    void inject(SubDynamicFragment subDynamicFragment);

}

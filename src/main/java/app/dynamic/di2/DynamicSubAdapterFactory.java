/*
 * Dagger factory that yields a DynamicSubAdapter by calling provideAdapter on the SubDynamicModule
 * given at creation; every get() calls the module again, so any reuse of one adapter depends on
 * that module.
 */
package app.dynamic.di2;

import com.dorrero.main.dynamic.sub.DynamicSubAdapter;
import com.dorrero.main.dynamic.sub.SubDynamicModule;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class DynamicSubAdapterFactory implements Factory<DynamicSubAdapter> {
	private final SubDynamicModule module;

	public DynamicSubAdapterFactory(SubDynamicModule module) {
		this.module = module;
	}

	@Override
	public DynamicSubAdapter get() {
		return provideDynamicSubAdapter(this.module);
	}

	public static DynamicSubAdapterFactory create(SubDynamicModule module) {
		return new DynamicSubAdapterFactory(module);
	}

	public static DynamicSubAdapter provideDynamicSubAdapter(SubDynamicModule instance) {
		// checkNotNull throws with this message when provideAdapter returns null, because the
		// provides method is not marked @Nullable.
		return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
	}
}

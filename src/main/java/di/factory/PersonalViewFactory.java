/*
 * Supplies the PersonalContract.View stored in a PersonalModule. get and proxyProvidePersonalView
 * both call providePersonalView and pass the result through Preconditions.checkNotNull, which
 * throws a NullPointerException if the module holds a null view.
 */
package di.factory;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import contract.PersonalContract;

public final class PersonalViewFactory implements Factory<PersonalContract.View> {
  private final PersonalModule module;

  public PersonalViewFactory(PersonalModule module) {
    this.module = module;
  }

  public static PersonalViewFactory create(PersonalModule module) {
    return new PersonalViewFactory(module);
  }

  /**
   * This static variant receives the module directly, so a caller can use it without first
   * creating a factory instance.
   */
  public static PersonalContract.View proxyProvidePersonalView(PersonalModule instance) {
    return Preconditions.checkNotNull(instance.providePersonalView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PersonalContract.View get() {
    return Preconditions.checkNotNull(module.providePersonalView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * A Dagger Factory that asks CommentModule for the comment adapter on each get() and rejects a
 * null result.
 */
package injection;

import com.dorrero.main.personal.main.CommentAdapter;
import com.dorrero.main.personal.main.CommentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the comment list's adapter from CommentModule.provideAdapter.
 */
public final class AdapterFactory implements Factory<CommentAdapter> {
    private final CommentModule module;

    public AdapterFactory(CommentModule module) {
        this.module = module;
    }

    @Override
    public CommentAdapter get() {
        // checkNotNull throws a NullPointerException with this message if provideAdapter returns
        // null.
        return Preconditions.checkNotNull(module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creator equivalent to the constructor.
     */
    public static AdapterFactory create(CommentModule module) {
        return new AdapterFactory(module);
    }
}

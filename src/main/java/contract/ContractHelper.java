package contract;

import java.lang.ref.WeakReference;

/**
 * Remembers the detail screen whose contracts were attached last (weakly, so a closed screen is
 * not kept).
 */
public final class ContractHelper {
    private static WeakReference<Object> attached = new WeakReference<>(null);

    private ContractHelper() {
    }

    public static void attach(Object view) {
        attached = new WeakReference<>(view);
    }

    /** The screen attached last, or null once it is gone. */
    public static Object current() {
        return attached.get();
    }
}

// Stand-in for XXPermissions' request callback (obfuscated x7.d, not served).
package x7;

import java.util.List;

public interface d {
    /** Some permissions were denied; never: the user chose not to be asked again. */
    void a(List<String> denied, boolean never);

    /** Some permissions were granted; all: every requested one was. */
    void b(List<String> granted, boolean all);
}

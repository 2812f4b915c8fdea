// Stand-in for XXPermissions' settings-page callback (obfuscated x7.f, not served).
package x7;

public interface f {
    /** Back from the settings page with every permission granted. */
    void a();

    /** Back from the settings page with some permission still denied. */
    void b();
}

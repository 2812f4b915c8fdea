/*
 * Installs the app hook by passing the Application to AppHook.hook.
 */
package app.hook;

import android.app.Application;

import com.dorrero.main.hookapp.AppHook;

public class AppHookInstaller {
    public void install(Application application) {
        AppHook.hook(application);
    }
}

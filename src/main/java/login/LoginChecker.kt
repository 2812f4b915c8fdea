package login

import android.content.Context
import android.content.Intent
import app.mine.MinePrefs
import com.dorrero.main.login.LoginActivity

/**
 * Runs an action for a logged-in user; anyone else is sent to the login screen instead. Returns
 * whether the action ran.
 */
object LoginChecker {
    @JvmStatic
    fun requireLogin(context: Context, action: () -> Unit): Boolean {
        if (MinePrefs.isLoggedIn()) {
            action()
            return true
        }
        context.startActivity(Intent(context, LoginActivity::class.java).apply {
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        return false
    }

    @JvmStatic
    fun checkLogin(context: Context, action: () -> Unit): Boolean = requireLogin(context, action)

    @JvmStatic
    fun check(context: Context, action: () -> Unit): Boolean = requireLogin(context, action)
}

package wf

import android.content.pm.ApplicationInfo
import app.date.AppContextHolder

/** Facts about the running build. */
object AppEnvironment {
    /** True in a debuggable build. */
    @JvmStatic
    val isDebug: Boolean
        get() = AppContextHolder.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

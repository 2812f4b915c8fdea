package resume

import android.app.Activity
import app.mine.MinePrefs
import com.dorrero.main.model.eventbus.BlackEvent
import org.greenrobot.eventbus.EventBus

/**
 * Runs when the home screen comes back to the front: a logged-in user's account is checked
 * against the black list again (MainActivity answers the BlackEvent with the black-list request).
 */
object ResumeChecker {
    fun check(activity: Activity) {
        if (!activity.isFinishing && MinePrefs.isLoggedIn()) {
            EventBus.getDefault().post(BlackEvent())
        }
    }
}

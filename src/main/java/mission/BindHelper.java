package mission;

import android.app.Activity;

import com.dorrero.main.model.eventbus.NeedRefreshMyInfoEvent;
import com.dorrero.main.model.eventbus.RefreshMissionStatusEvent;
import com.dorrero.main.model.mine.MissionMixBean;
import com.dorrero.main.model.mine.SignedBean;
import com.dorrero.main.mvp.award.AwardResultBean;
import com.dorrero.main.ui.widget.SignedDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * What a content screen shows for the reading-task results its mission presenter reports: a
 * sign-in shows the award dialog and refreshes my info, an award refreshes the task list; the
 * other results need nothing on a content screen.
 */
public final class BindHelper {
    private BindHelper() {
    }

    public static void showSign(Activity activity, SignedBean signed) {
        EventBus.getDefault().post(new NeedRefreshMyInfoEvent());
        if (signed != null && !activity.isFinishing()) {
            new SignedDialog.Builder(activity).setAwardAmount(signed.getAwardNumber()).build().show();
        }
    }

    public static void showAward(Activity activity, AwardResultBean result) {
        if (result != null) EventBus.getDefault().post(new RefreshMissionStatusEvent());
    }

    public static void showEmpty(Activity activity) {
    }

    public static void showInvite(Activity activity) {
    }

    public static void showSignFailure(Activity activity) {
    }

    public static void showMission(Activity activity, MissionMixBean mission) {
    }
}

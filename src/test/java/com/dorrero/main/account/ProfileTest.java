package com.dorrero.main.account;

import android.app.Activity;

import com.dorrero.main.AppRun;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.ui.activity.MyProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void explore() throws Exception {
        Activity a = Acc.open(LoginActivity.class);
        Acc.smsCode(a, "13800000003", "et_verify");
        Acc.tap(a, "check_agree_privacy");
        Acc.tap(a, "btn_login");
        Activity p = Acc.open(MyProfileActivity.class);
        AppRun.settle(1000);
        System.out.println(AppRun.dump(p.getWindow().getDecorView()));
        Acc.tap(p, "rl_profile_nickname");
        Activity e = AppRun.next(p);
        System.out.println(e + "\n" + AppRun.dump(e.getWindow().getDecorView()));
        Acc.type(e, "et_profile", "Coconut");
        Acc.tap(e, "btn_save");
        System.out.println("toast " + Acc.toast() + " fin " + e.isFinishing());
        org.robolectric.Shadows.shadowOf(p).receiveResult(org.robolectric.Shadows.shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        AppRun.settle(500);
        Acc.tap(p, "rl_profile_gender");
        AppRun.settle(500);
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentActivity) p).getSupportFragmentManager().findFragmentByTag("ItemBottomSheet");
        System.out.println("sheet " + f + " " + (f == null ? "" : AppRun.dump(f.getView() != null ? f.getView() : ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView())));
        Acc.tap(p, "riv_profile_avatar");
        AppRun.settle(500);
        System.out.println(AppRun.dump(p.getWindow().getDecorView()));
    }
}

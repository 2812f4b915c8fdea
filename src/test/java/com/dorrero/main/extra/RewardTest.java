package com.dorrero.main.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.invite.InviteActivity;
import com.dorrero.main.login.RegisterPackageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H1 invitation code, H2 apprentices, H3 reading gold, H4 gold and balance, H5 task centre. */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /** H1: a new user, on the registration reward screen, enters a friend's code and gets its coins. */
    @Test
    public void newUserEntersFriendsInvitationCode() throws Exception {
        Ex.smsLogin("13900090001");
        Activity invite = Ex.go(Ex.open(RegisterPackageActivity.class), "btn_invite_code");
        Ex.type(invite, "et_content", "YW10002");
        Ex.tap(invite, "btn_save");
        assertEquals(invite.getString(R.string.invite_code_input_success), Ex.toast());
        assertTrue(invite.isFinishing());
        assertEquals(50, Ex.api("user/income/info").getAsJsonObject().get("coin").getAsInt());
    }

    /** H1: an empty, unknown, own or second code is refused and the screen stays. */
    @Test
    public void badInvitationCodesAreRefused() throws Exception {
        Ex.smsLogin("13900090002");
        Activity invite = Ex.open(InviteActivity.class);
        Ex.tap(invite, "btn_save");
        assertEquals(invite.getString(R.string.invite_code_null), Ex.toast());
        Ex.type(invite, "et_content", "NOPE");
        Ex.tap(invite, "btn_save");
        assertEquals("邀请码无效", Ex.toast());
        Ex.type(invite, "et_content", Ex.api("user/center/info").getAsJsonObject().get("invitationCode").getAsString());
        Ex.tap(invite, "btn_save");
        assertEquals("不能填写自己的邀请码", Ex.toast());
        assertTrue(!invite.isFinishing());
        Ex.type(invite, "et_content", "YW10001");
        Ex.tap(invite, "btn_save");
        Activity again = Ex.open(InviteActivity.class);
        Ex.type(again, "et_content", "YW10002");
        Ex.tap(again, "btn_save");
        assertEquals("已填写过邀请码", Ex.toast());
    }
}

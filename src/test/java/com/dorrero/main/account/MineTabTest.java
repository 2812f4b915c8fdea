/*
 * Drives the 我的 tab of MainActivity against the local ApiServer, for a signed-up user or for no
 * user at all. Tests seed server rows, open the tab through Acc, then read views out of the
 * fragment tagged "personalFragment" by their resource names, and check each entry by the activity
 * its tap starts. mine, in and list find views inside that fragment, and page unwraps the
 * WebViewData a web screen was started with. Text that the tab loads from the server is asserted
 * inside AppRun.until, because it fills in only after the requests return.
 */
package com.dorrero.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.login.LoginActivity;
import com.dorrero.main.personal.message.mvp.ui.activity.MessageCenterActivity;
import com.dorrero.main.personal.mine.mvp.ui.activity.FactTypeActivity;
import com.dorrero.main.personal.mine.mvp.ui.adapter.HBConvenienceAdapter;
import com.dorrero.main.personal.mine.mvp.ui.adapter.HBMyAppAdapter;
import com.dorrero.main.ui.activity.AttentionActivity;
import com.dorrero.main.ui.activity.FansActivity;
import com.dorrero.main.ui.activity.HBWebViewActivity;
import com.dorrero.main.ui.activity.MainActivity;
import com.dorrero.main.ui.activity.MyCollectionActivity;
import com.dorrero.main.ui.activity.MyProfileActivity;
import com.dorrero.main.ui.activity.SettingActivity;
import com.dorrero.main.ui.activity.WebViewData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import server.ApiServer;

import static com.dorrero.main.account.Acc.row;

/** The 我的 tab (MainActivity tab 4): header, counts and entries; K1 services grid and my apps; K2 customer service. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * findFragmentByTag returns null when the tab has not been created, and requireView throws
     * when the fragment has no view yet, so this works only after Acc.mineTab or another route has
     * shown the tab.
     */
    private static View mine(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("personalFragment").requireView();
    }

    /**
     * The name is turned into a resource id with getIdentifier and searched only under the tab's
     * fragment view, so views of the other tabs or of the activity itself are not found here.
     */
    private static View in(Activity main, String id) {
        return mine(main).findViewById(main.getResources().getIdentifier(id, "id", main.getPackageName()));
    }

    /**
     * The instanceof assertion comes first, so a tap that opened some other screen fails with an
     * assertion rather than with a cast or null error on the extra.
     */
    private static WebViewData page(Activity web) {
        assertTrue(web instanceof HBWebViewActivity);
        return (WebViewData) web.getIntent().getSerializableExtra("intent_data");
    }

    /** The list the tab's pager holds for the adapter type, laid out. */
    private static RecyclerView list(Activity main, Class<?> adapter) {
        // Every child of the pager is cast to RecyclerView, so the loop relies on the pager
        // holding only lists.
        ViewGroup pager = (ViewGroup) in(main, "viewPager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView rv = (RecyclerView) pager.getChildAt(i);
            if (adapter.isInstance(rv.getAdapter())) {
                // measure(0, 0) passes UNSPECIFIED specs, and the layout gives a 1080 by 300 box;
                // without a layout pass the RecyclerView has no child views and getChildAt would
                // return null.
                rv.measure(0, 0);
                rv.layout(0, 0, 1080, 300);
                return rv;
            }
        }
        // Reached when no page of the pager has an adapter of the requested class.
        throw new AssertionError("no list for " + adapter.getSimpleName());
    }

    /** The header shows the server's nickname, fans, follows and unread count; each entry opens its screen. */
    @Test
    public void headerCountsAndEntries() throws Exception {
        // signUp returns the new account's uid, which the rows below use as the followed or
        // following user.
        long me = Acc.signUp("13900000101", "pass101");
        // Two users follow me, which makes the fans count 2. In the next row but one, me follows
        // 10003, which makes the follow count 1.
        ApiServer.addRow("follows", row("uid", 10001, "followId", me, "ts", System.currentTimeMillis()));
        ApiServer.addRow("follows", row("uid", 10002, "followId", me, "ts", System.currentTimeMillis()));
        ApiServer.addRow("follows", row("uid", me, "followId", 10003, "ts", System.currentTimeMillis()));
        // One praise message addressed to me is what gives the unread badge the value 1.
        ApiServer.addRow("messages", row("kind", "praise", "toUid", me, "ts", System.currentTimeMillis()));
        Activity main = Acc.mineTab();
        // The lambda is retried until all five header values match, since they arrive from several
        // server calls.
        AppRun.until(() -> {
            assertEquals("椰友0101", ((TextView) in(main, "tvNickname")).getText().toString());
            assertEquals("2", ((TextView) in(main, "tvFansCount")).getText().toString());
            assertEquals("1", ((TextView) in(main, "tvAttentionCount")).getText().toString());
            assertEquals(View.VISIBLE, in(main, "tvUnreadCount").getVisibility());
            assertEquals("1", ((TextView) in(main, "tvUnreadCount")).getText().toString());
        });

        assertTrue(Acc.open(main, in(main, "ivSetting")) instanceof SettingActivity);
        // Here performClick and getNextStartedActivity stand in for Acc.open, so the tab itself
        // can then be checked: opening the message center hides the unread badge.
        in(main, "ivNotice").performClick();
        assertEquals(MessageCenterActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, in(main, "tvUnreadCount").getVisibility());
        assertTrue(Acc.open(main, in(main, "ivIcon")) instanceof MyProfileActivity);
        assertTrue(Acc.open(main, in(main, "tvFansCount")) instanceof FansActivity);
        assertTrue(Acc.open(main, in(main, "tvAttention")) instanceof AttentionActivity);
        assertTrue(Acc.open(main, in(main, "ivDisclosure")) instanceof FactTypeActivity);
        WebViewData paper = page(Acc.open(main, in(main, "ivPaper")));
        // The paper entry's URL must equal the server's seeded paperUrl, not a value built into
        // the app.
        assertEquals(ApiServer.seedValue("paperUrl").getAsString(), paper.getWebUrl());
    }

    /** MainActivity.start(ctx, 4), the app's own way to a tab, opens the 我的 tab; logged out it shows the placeholder. */
    @Test
    public void startOnTabFour() {
        // Logged out: no signUp precedes this test. AppRun.next starts the activity that
        // MainActivity.start asked the splash screen to open.
        Activity splash = AppRun.launch();
        MainActivity.start(splash, 4);
        Activity main = AppRun.next(splash);
        // The views are laid out before isShown and the text checks run.
        Acc.layout(main);
        assertTrue(mine(main).isShown());
        assertEquals(main.getString(R.string.mine_not_login_nickname), ((TextView) in(main, "tvNickname")).getText().toString());
        assertEquals("0", ((TextView) in(main, "tvFansCount")).getText().toString());
    }

    /** K1: the services grid lists the server's services and opens each one's page; my apps open collections. */
    @Test
    public void servicesGridAndMyApps() throws Exception {
        Acc.signUp("13900000102", "pass102");
        Activity main = Acc.mineTab();
        // The services list is read only after its adapter holds the server's 2 services.
        AppRun.until(() -> assertEquals(2, list(main, HBConvenienceAdapter.class).getAdapter().getItemCount()));
        RecyclerView services = list(main, HBConvenienceAdapter.class);
        // Child 0 is the first laid-out row, which after the layout in list is adapter item 0.
        View first = services.getChildAt(0);
        assertEquals("天气", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        WebViewData p = page(Acc.open(main, first.findViewById(R.id.ivIcon)));
        // The service page URL is the API base URL plus the service's relative path.
        assertEquals(env.ApiUrls.getBaseUrl() + "page/activity.html", p.getWebUrl());

        RecyclerView apps = list(main, HBMyAppAdapter.class);
        // The my-apps count of 3 is asserted at once, with no wait on the server.
        assertEquals(3, apps.getAdapter().getItemCount());
        View collection = apps.getChildAt(0);
        assertEquals(main.getString(R.string.collection), ((TextView) collection.findViewById(R.id.tvName)).getText().toString());
        assertTrue(Acc.open(main, collection.findViewById(R.id.tvName)) instanceof MyCollectionActivity);
    }

    /** K2: the floating service button opens the customer service page. */
    @Test
    public void customerService() {
        // No sign-up is needed: the floating button opens the service page while logged out.
        Activity main = Acc.mineTab();
        Activity web = Acc.open(main, in(main, "dragViewService"));
        WebViewData p = page(web);
        assertEquals(main.getString(R.string.hb_string_service), p.getTitle());
        // Only the URL's prefix is compared, and the head title must match the title passed in the
        // WebViewData.
        assertTrue(p.getWebUrl().startsWith("https://www.bangwo8.com/osp2016/im/"));
        assertEquals(main.getString(R.string.hb_string_service), Acc.text(web, "tvHeadTitle"));
    }

    /** Logged out, the profile, notice, 椰圈 and my-apps entries go to the login screen first. */
    @Test
    public void loggedOutEntriesAskForLogin() {
        Activity main = Acc.mineTab();
        // The id is the assertion message, so a failing loop names the entry that did not lead to
        // login.
        for (String id : new String[]{"ivIcon", "ivNotice", "ivYeQuan", "tvFans"}) {
            assertTrue(id, Acc.open(main, in(main, id)) instanceof LoginActivity);
        }
        // The first my-apps row is tapped on its icon, not its name, unlike in
        // servicesGridAndMyApps.
        View app = list(main, HBMyAppAdapter.class).getChildAt(0);
        assertTrue(Acc.open(main, app.findViewById(R.id.ivIcon)) instanceof LoginActivity);
    }
}

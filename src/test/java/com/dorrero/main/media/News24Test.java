/*
 * Checks the 24-hours tab against a chosen day. It opens the home screen on that tab, adds an
 * older news row to the test server, and confirms the tab shows today's story but not the old one.
 * Picking the old row's day in the date dialog must open a separate day screen that lists the old
 * story and not today's.
 */
package com.dorrero.main.media;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.dorrero.main.news.HBNewsBySelectTimeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/** B8: the 24-hours tab lists the last day's news; its date title picks a day, whose news open in their own screen. */
@RunWith(RobolectricTestRunner.class)
public class News24Test {

    @Test
    public void last24HoursThenAChosenDay() throws Exception {
        // The default zone is saved here and restored in finally, so the Shanghai zone does not
        // leak into later tests in the same JVM.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // At UTC+8 the row's ts of 04:00 UTC becomes 12:00 on 10 June, the same moment as its
        // createTime, so the picked day matches either field.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            chosenDay();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    private void chosenDay() throws Exception {
        Activity home = M.home(1);
        JsonObject old = new JsonObject();
        old.addProperty("type", 0);
        old.addProperty("title", "旧闻：椰城骑楼修缮完工");
        old.addProperty("source", "椰网号");
        old.addProperty("ts", 1749528000000L); // 2025-06-10 04:00 UTC
        old.addProperty("createTime", "2025-06-10 12:00:00");
        old.add("channelIds", new JsonArray());
        ApiServer.addRow("contents", old);

        M.text(home, "海口新建三座城市公园本月开放");
        // Waiting for today's story first means the list has loaded, so the old row's absence is a
        // real check rather than an empty list.
        assertNull(M.find(M.view(home, "recyclerView"), "旧闻"));
        M.tapId(home, "tvTimeTitle");
        DatePickerDialog pick = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: 5 is June, so the picked day is 2025-06-10, the old
        // row's day.
        pick.updateDate(2025, 5, 10);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the looper run the work queued by the button before M.next looks for the started
        // screen.
        M.pass(300);
        Activity day = M.next(home);
        assertTrue(day instanceof HBNewsBySelectTimeActivity);
        // The day screen shows the chosen date with a one-based month: 2025, 5, 10 becomes
        // 2025.06.10.
        M.text(day, "2025.06.10");
        M.text(day, "旧闻：椰城骑楼修缮完工");
        assertNull(M.find(M.view(day, "recyclerView"), "海口新建三座城市公园本月开放"));
    }
}

/*
 * Signs in, subscribes to a publisher from the news tab's 椰网号 channel and checks through the API
 * that it heads the user's subscription list. It then opens the publisher from the subscribed
 * header row, expects its articles and an 已订阅 toolbar button, and taps that button until the
 * server's list is empty.
 */
package com.dorrero.main.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrero.main.AppRun;
import com.dorrero.main.ui.activity.PublisherCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B11: the publishers' channel recommends publishers, subscribing moves one to the subscribed row; its home lists its articles and unsubscribes. */
@RunWith(RobolectricTestRunner.class)
public class PublisherTest {

    @Test
    public void subscribeInTheChannelThenOpenThePublisher() throws Exception {
        AppRun.smsLogin("13900005002");
        Activity home = M.home(0);
        M.tap(home, "stl_information", "椰网号");
        M.tapInRow(home, "海口发布", "tv_subscribe");
        // The subscription reaches the server asynchronously, so the check repeats until the
        // personal list's first entry carries the publisher's name.
        AppRun.until(() -> assertEquals("海口发布", M.api("subscription/personal/list").getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString()));
        ((androidx.recyclerview.widget.RecyclerView) M.view(home, "rv_hai_nan_channel")).scrollToPosition(0); // back up to the subscribed row
        // Gives the scroll a layout pass so the header row's text can be found.
        M.pass(300);
        M.tap(home, "rv_subscribe_in_header", "海口发布");

        Activity publisher = M.next(home);
        assertTrue(publisher instanceof PublisherCenterActivity);
        M.text(publisher, "环岛旅游公路全线贯通");
        // The toolbar text follows the subscription state the screen loads, so it is polled until
        // it reads 已订阅.
        AppRun.until(() -> assertEquals("已订阅", ((android.widget.TextView) M.view(publisher, "toolbarRightTv")).getText().toString()));
        M.tapId(publisher, "toolbarRightTv");
        // An empty personal list after the tap shows the unsubscribe reached the server.
        AppRun.until(() -> assertEquals(0, M.api("subscription/personal/list").getAsJsonArray().size()));
    }
}

package com.dorrero.main.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrero.main.AppRun;
import com.dorrero.main.R;
import com.dorrero.main.appWidget.HB24HoursWidgetProvider;
import com.dorrero.main.appWidget.HBImportantNewsWidgetProvider;
import com.dorrero.main.schema.HBSchemaActivity;
import com.dorrero.main.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAppWidgetManager;

import server.ApiServer;

/** L1 the 24-hours widget, L2 the important-news widget: placed, filled from the server, refreshed, tapped. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /** L1: the newest news of the last 24 hours; the refresh button brings in one just published; a tap opens the app. */
    @Test
    public void twentyFourHours() throws Exception {
        View v = place(HB24HoursWidgetProvider.class, HBImportantNewsWidgetProvider.class, 7);
        assertEquals(View.VISIBLE, v.findViewById(R.id.llContainer).getVisibility());
        String newest = text(v, R.id.tvNewTitle1);
        assertFalse(newest.isEmpty());

        JsonObject row = ApiServer.addRow("contents", JsonParser.parseString("{\"type\":0,\"title\":\"刚刚发布的新闻\",\"source\":\"椰网号\","
                + "\"channelIds\":[],\"imgList\":[{\"url\":\"http://127.0.0.1:" + AppRun.PORT + "/img/new.png\"}]}").getAsJsonObject());
        try {
            v.findViewById(R.id.ivRefresh).performClick();
            AppRun.until(() -> assertEquals("刚刚发布的新闻", text(widgets().getViewFor(7), R.id.tvNewTitle1)));
        } finally {
            ApiServer.removeRow("contents", row);
        }
        v = widgets().getViewFor(7);
        assertEquals("刚刚发布的新闻", text(v, R.id.tvNewTitle1));
        assertEquals(newest, text(v, R.id.tvNewTitle2));

        assertOpensApp(v, R.id.llNews1, "dorrero://news/detail?id=" + row.get("id").getAsLong());
    }

    /** L2: the important-news channel's first page; a tap on a news item opens the app. */
    @Test
    public void importantNews() throws Exception {
        View v = place(HBImportantNewsWidgetProvider.class, HB24HoursWidgetProvider.class, 8);
        assertEquals("环岛旅游公路全线贯通", text(v, R.id.tvNewTitle1));
        assertEquals("新能源公交线路再增五条", text(v, R.id.tvNewTitle4));
        assertOpensApp(v, R.id.llNews2, "dorrero://news/detail?id=1005");
    }

    /**
     * A tap goes to HBSchemaActivity with the link, which starts the home screen, hands the link to
     * SchemaRouter (its scheme strings are blanked in the code, so it routes nothing) and closes.
     */
    private static void assertOpensApp(View widget, int id, String link) {
        Application app = RuntimeEnvironment.getApplication();
        widget.findViewById(id).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(HBSchemaActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(link, tap.getStringExtra("intent_url"));
        Activity schema = AppRun.start(tap.getComponent().getClassName(), tap);
        assertTrue(schema.isFinishing());
        Intent main = shadowOf(schema).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    /**
     * Places a widget of the provider as the launcher does and sends the system's update broadcast; returns its view once
     * the server's news fill it.
     * Robolectric also hands an explicit broadcast to every receiver whose filter has its action (the
     * system does not), so the other widget provider is taken out of its receiver list first.
     */
    static View place(Class<?> provider, Class<?> other, int id) {
        AppRun.startServer();
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver().getClass() == other) app.unregisterReceiver(w.getBroadcastReceiver());
        }
        ComponentName cn = new ComponentName(app, provider);
        widgets().bindAppWidgetId(id, cn);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(cn)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        AppRun.until(() -> assertFalse(text(widgets().getViewFor(id), R.id.tvNewTitle1).isEmpty()));
        return widgets().getViewFor(id);
    }
}

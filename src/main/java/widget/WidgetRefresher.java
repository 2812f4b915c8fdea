package widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dorrero.main.appWidget.HB24HoursWidgetProvider;
import com.dorrero.main.appWidget.HBImportantNewsWidgetProvider;

/**
 * Asks the app's home-screen widgets that are placed to update (their providers' onUpdate).
 */
public final class WidgetRefresher {
    private WidgetRefresher() {
    }

    public static void refresh(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (Class<?> provider : new Class<?>[]{HB24HoursWidgetProvider.class, HBImportantNewsWidgetProvider.class}) {
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider));
            if (ids == null || ids.length == 0) continue;
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        }
    }

    public static void requestUpdate(Context context) {
        refresh(context);
    }
}

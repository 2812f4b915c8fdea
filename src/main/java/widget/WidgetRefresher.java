package widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Asks the app's home-screen widgets that are placed to update (their providers' onUpdate).
 * The providers are named as the manifest names them.
 */
public final class WidgetRefresher {
    private WidgetRefresher() {
    }

    public static void refresh(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (String provider : new String[]{"com.dorrero.main.appWidget.HB24HoursWidgetProvider",
                "com.dorrero.main.appWidget.HBImportantNewsWidgetProvider"}) {
            ComponentName component = new ComponentName(context, provider);
            int[] ids = manager.getAppWidgetIds(component);
            if (ids == null || ids.length == 0) continue;
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        }
    }

    public static void requestUpdate(Context context) {
        refresh(context);
    }
}

package com.dorderia.apps.simpledigitaldeskclock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

/**
 * Widget provider with no per-instance state. Every instance shows the fixed yarisaydam_beyaz_saat
 * layout, regardless of the app's settings.
 */
public class YarisaydamBeyazSaat extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
// There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // A fresh RemoteViews per id, so one instance's views are never reused for another.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.yarisaydam_beyaz_saat);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
    }
}

package com.dorderia.apps.simpledigitaldeskclock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

/**
 * Widget provider with no per-instance state. Every instance shows the fixed
 * yarisaydam_beyaz_tarihli layout and ignores the app's preferences.
 */
public class YarisaydamBeyazTarihli extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[]appWidgetIds) {
        // Each listed instance gets its own RemoteViews; an empty array updates nothing.
        for (int appWidgetId: appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.yarisaydam_beyaz_tarihli);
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

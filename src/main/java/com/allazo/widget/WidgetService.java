/*
 * Supplies the factory for collection widget views by handing the application context and the
 * received intent to ListProvider.
 */
package com.allazo.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {

        int appWidgetId   = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

        return new ListProvider(this.getApplicationContext(), intent);
    }
}

/*
 * Posts a notification that arrives ready-built inside the received broadcast, under the id
 * carried alongside it. From API 26 it first registers the "schedule_channel" channel; earlier
 * versions post through the plain system service. Nothing is posted when AuthUtils reports the
 * context as restricted.
 */
package com.briravio.streetworkoutrankmanager.ui.notificationservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.media.AuthUtils;

public class ScheduleService extends BroadcastReceiver {
  /**
   * Extra keys a sender uses to attach the notification id and the Notification object.
   */
  public static String NOTIFICATION_ID_EXTRA = "notification-id";
  public static String NOTIFICATION_EXTRA = "notification";

  @Override
  public void onReceive(Context context, Intent intent) {
    if (AuthUtils.isRestricted(context))
      return;

    NotificationManager notificationManager;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channel_id = "schedule_channel";

      NotificationChannel notificationChannel = new NotificationChannel(channel_id,
              "Shedule",
              NotificationManager.IMPORTANCE_DEFAULT);

      notificationChannel.setDescription("Information about upcomming workouts");

      notificationManager = context.getSystemService(NotificationManager.class);

      // Creating a channel whose id already exists keeps the existing channel, so calling this on
      // every broadcast is permitted.
      notificationManager.createNotificationChannel(notificationChannel);

    } else {
      notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    Notification notification = intent.getParcelableExtra(NOTIFICATION_EXTRA);
    // A missing id falls back to 0.
    int id = intent.getIntExtra(NOTIFICATION_ID_EXTRA, 0);
    notificationManager.notify(id, notification);
  }
}

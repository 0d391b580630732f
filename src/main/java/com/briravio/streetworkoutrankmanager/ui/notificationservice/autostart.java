/*
 * On receiving a broadcast, re-arms a repeating inexact alarm that starts the notification
 * service, then asks NotificationScheduler to schedule notifications. The alarm first fires about
 * one minute later and then roughly every updates_interval minutes, counted in elapsed realtime
 * and waking the device.
 */
package com.briravio.streetworkoutrankmanager.ui.notificationservice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;

import com.nau.streetworkoutrankmanager.R;

import app.billing.NotificationScheduler;

public class autostart extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

      int flags = 0;

      // The immutability flag exists from API 23; older versions get no flags.
      if (android.os.Build.VERSION.SDK_INT >= 23)
        flags |= PendingIntent.FLAG_IMMUTABLE;

      Resources res = context.getResources();
      int interval = res.getInteger(R.integer.updates_interval);

      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

      // Set the alarm here.
      Intent intentService = new Intent(context, com.briravio.streetworkoutrankmanager.ui.notificationservice.service.class);



      PendingIntent pendingIntent = PendingIntent.getService(context, 0, intentService, flags);

      // Removes any earlier alarm registered with a matching PendingIntent, so repeated broadcasts
      // leave a single schedule.
      alarmManager.cancel(pendingIntent);

      alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
          SystemClock.elapsedRealtime()
              + (1000 * 60),
          interval * 60 * 1000, pendingIntent);

      NotificationScheduler job = new NotificationScheduler();
      job.scheduleNotifications();
    }
}

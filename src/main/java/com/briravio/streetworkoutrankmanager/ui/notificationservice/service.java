/*
 * Fetches updates from the server in the background and turns them into system notifications. Each
 * start takes a partial wake lock and checks for a network. Unless a sync is already running, it
 * then sends an ApiSyncRequest tagged with a fresh request id. ApiClient reports back through
 * onTaskComplete, which matches that id, shows at most three notifications from the nested result
 * and stops the service. onDestroy then releases the wake lock; syncRequestId is the state shared
 * between the start and the callback.
 */
package com.briravio.streetworkoutrankmanager.ui.notificationservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.briravio.streetworkoutrankmanager.ui.ActivitySelectUser;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.models.NotificationModel;

import tasks.ApiClient;
import tasks.TaskCallback;

import app.api2.SyncManager;
import app.billing.UserSession;
import app.enums.Screen;
import app.i18n.TranslationStore;
import app.media.AuthUtils;
import app.sync.ApiSyncRequest;
import app.sync.ContentSyncResult;
import app.sync.NotificationSyncResult;
import api.request.ApiMethod;
import api.request.ApiResponse;
import settings.AppSettings;

import java.util.ArrayList;
import java.util.Objects;

public class service extends Service implements TaskCallback<ApiResponse>
{
  Context context;

  private PowerManager.WakeLock wakeLock;
  /**
   * Id of the sync request sent by the latest start; onTaskComplete shows notifications only for
   * the response carrying this id.
   */
  long syncRequestId;

  void showNotification(String title, String positive, String text)
    {
      // Returns without posting when notifications are turned off in AppSettings.
      if (!AppSettings.notifications.isEnabled())
        return;

      Context context = getApplicationContext();



      Intent notificationIntent = new Intent(context, ActivitySelectUser.class);

      // Opens the user selection activity with the notifications tab named, so tapping the
      // notification leads there.
      notificationIntent.putExtra("tab", Screen.notifications.name());


      // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0 for this
      // activity, so its extras are those of the newest notification.
      int flags = PendingIntent.FLAG_CANCEL_CURRENT;

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        flags |= PendingIntent.FLAG_IMMUTABLE;
      }

      PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, flags);


      NotificationManager notificationManager =null;
      String channel_id = "updates_channel";

      // Channels exist from API 26; earlier versions use the system service directly, and the
      // channel id given to the builder has no effect there.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        NotificationChannel notificationChannel = new NotificationChannel(channel_id,
                "Updates and feedback",
                NotificationManager.IMPORTANCE_DEFAULT);

        notificationChannel.setDescription("Notifications for your social profile and app updates");

        notificationManager = context.getSystemService(NotificationManager.class);

        notificationManager.createNotificationChannel(notificationChannel);

      } else {
        notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
      }


      Resources res = context.getResources();
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel_id);

        // The ticker gets the title argument while the visible title uses the positive argument;
        // the only caller passes the same text for both.
        builder.setContentIntent(contentIntent)
                .setSmallIcon(2131166837)

                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(positive)
                .setContentText(text);

      Notification notification = builder.build();

      // Vibration uses the system default, while the sound is set explicitly on the built
      // Notification.
      notification.defaults = Notification.DEFAULT_VIBRATE;

      notification.sound = Uri.parse("android.resource://" + getPackageName() + "/2131755214");

      notificationManager.notify(1, notification);
    }

  @Override
  public void onTaskComplete(ApiResponse result)
  {
    // Only apiSync responses are handled, and the service is stopped only from inside this branch.
    if (result.method == ApiMethod.apiSync)
    {
      if (Objects.equals(syncRequestId, result.entityId))
      {
        if (!AuthUtils.isRestricted(MyApplication.appContext))
        {
          if (result.success)
          {
            NotificationSyncResult notificationResult;

            // A successful sync response is treated as a ContentSyncResult whose request2 carries
            // the notification part; that part is read only if it succeeded as well.
            ApiResponse contentResult = ((ContentSyncResult) result).request2;

            if (contentResult.success)
            {
              notificationResult = (NotificationSyncResult) contentResult;

              ArrayList<com.lanlator.common.dal.entities.Notification> notifications = notificationResult.notifications;

              // Caps the count at three: with five notifications count is 3 and only the first
              // three are shown; with two, both are.
              int count = notifications.size() <= 3 ? notificationResult.notifications.size() : 3;

              // Copies the sublist so the loop works on its own list rather than on a view into
              // the result.
              notifications = new ArrayList<com.lanlator.common.dal.entities.Notification>(notifications.subList(0, count));

              for (com.lanlator.common.dal.entities.Notification notification : notifications)
              {
                NotificationModel notificationModel = new NotificationModel(notification);

                showNotification(TranslationStore.lookup("ntf_notification"), TranslationStore.lookup("ntf_notification"), notificationModel.plainText);
              }
            }
          }
        }
      }

      // Runs for every apiSync response, whether matched, restricted or failed, so the service
      // stops once any sync reply arrives.
      stopSelf();
    }
  }



  @Override
  public IBinder onBind(Intent arg0) {
    // Used only as a started service, never bound.
    return null;
  }

  // Release the wake lock.
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (this.wakeLock != null) this.wakeLock.release();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    context = this;
    PowerManager mgr = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
    // The wake lock is created once per service instance and acquired only when not already held,
    // so repeated starts do not stack acquisitions.
    if (this.wakeLock == null) this.wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyService");
    if (!this.wakeLock.isHeld()) this.wakeLock.acquire();

    final ConnectivityManager c  = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = c.getActiveNetworkInfo();

    // Without an active network no request is sent and the service stops at once.
    if (activeNetwork == null) {
      stopSelf();
      return START_NOT_STICKY;
    }

    // While another sync is running, no request is sent from this start and the service stops.
    if (!SyncManager.isSyncing()) {
      User user = UserSession.getCurrentUser();
      if (user != null) {
        AppSettings.crashReporter.log("Notifications service started " + user._id + " " + user.ExternalId);

        if (user.isOnline()) {
          AppSettings.crashReporter.setUserId(user.ExternalId);
        }
      } else {
        AppSettings.crashReporter.log("Notifications service started 0");
      }


      // Stored before sending so onTaskComplete can match the response to this request.
      syncRequestId = ApiClient.nextRequestId();
      ApiSyncRequest request = new ApiSyncRequest(syncRequestId);
      request.needsRetry = false;
      new ApiClient(service.this).execute(request);
    } else stopSelf();

    // START_NOT_STICKY: if the process is killed, the system does not restart the service until it
    // is started explicitly again.
    return START_NOT_STICKY;
  }

}

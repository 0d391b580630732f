/*
 * A bound service that connects UI clients, which talk to it through Messengers, with a
 * WorkoutSessionController that runs the workout and reports back through the PlaybackListener
 * callbacks here. Clients register with message 1 and unregister with message 2. Any other message
 * becomes a WorkoutCommand for the controller, and progress and set changes go back to every
 * registered client. onCreate puts the service in the foreground on Android O and later, opens a
 * media session so headset play/pause keys reach the controller, and starts text-to-speech before
 * activating the controller. The clients list and the tts field are shared by the callbacks.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.lanlator.common.dal.entities.Language;
import com.lanlator.common.models.WorkoutNormModel;

import commands.CommandArgs;
import commands.WorkoutCommand;
import app.constants.NamedSound;
import app.constants.ResourceType;
import settings.AppSettings;
import app.billing.ExerciseCache;
import app.billing.LanguageManager;
import app.i18n.TranslationStore;
import app.platform.ResourceHelper;
import app.media.AuthUtils;
import app.media.ImageLoader;
import app.workout.PlaybackListener;
import app.workout.WorkoutSessionController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

public class ServiceWorkout extends Service implements PlaybackListener {

    /**
     * Both the foreground notification from onCreate and the per-exercise notification use this
     * id, so each one replaces the other and a single cancel removes either.
     */
    private static final int NOTIFICATION_ID = 2;

    public WorkoutSessionController playback = new WorkoutSessionController(this);
    /**
     * Holds the replyTo Messenger of each registered client; a client is dropped when a send to it
     * throws RemoteException.
     */
    ArrayList<Messenger> clients = new ArrayList<>();
    final Messenger messenger = new Messenger(new IncomingHandler());
    private android.app.NotificationManager notificationManager;
    TextToSpeech tts;
    private MediaSessionCompat mediaSession;
    /**
     * Gets media button intents from the session created in onCreate, and does nothing until the
     * controller reports that a workout has started.
     */
    private MediaSessionCompat.Callback mediaButtonCallback = new MediaSessionCompat.Callback() {
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {

            if (!WorkoutSessionController.isStarted())
                return false;

            String intentAction = mediaButtonEvent.getAction();
            if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
                return false;
            }

            KeyEvent event = (KeyEvent) mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) {
                return false;
            }

            int action = event.getAction();

            int keyCode = event.getKeyCode();

            // Only the key-down of play/pause or the headset hook calls resumeIfEngine, but
            // key-ups and other keys still reach the true below, so the session consumes them.
            if (action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
                    playback.resumeIfEngine();
                }


            }

            // Returning true tells the session the event is handled and stops its default
            // play/pause handling.
            return true;
        }
    };

    /**
     * The pattern alternates off and on times in milliseconds: no delay, 200 on, 200 off, 200 on,
     * 200 off, so two short pulses; -1 plays it once with no repeat.
     */
    @Override
    public void onStart() {
        Vibrator v = (Vibrator) MyApplication.context.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(new long[]{0, 200, 200, 200, 200}, -1);
    }

    /**
     * Also called when a client registers, so the exercise notification is removed once a UI is
     * attached; nothing is cancelled while notifications are disabled in settings.
     */
    @Override
    public void onStop() {

        if (!AppSettings.notifications.isEnabled())
            return;

        getNotificationManager().cancel(NOTIFICATION_ID);
    }

    @Override
    public boolean isPaused() {
        return tts.isSpeaking();
    }

    @Override
    public boolean isFinished() {
        return tts != null;
    }

    @Override
    public void onNormCompleted(WorkoutNormModel norm, long workoutId, long normIndex) {

        if (!AppSettings.notifications.isEnabled())
            return;


        // The PendingIntent to launch our activity if the user selects
        // this notification.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from API 23. Below that only FLAG_UPDATE_CURRENT is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        Intent intent = new Intent(this, ActivityWorkoutPlay.class);
        // The activity reads ID as a long and norm_index as an int.
        intent.putExtra("ID", workoutId);
        intent.putExtra("norm_index", (int) normIndex);
        // Request code 0 and FLAG_UPDATE_CURRENT reuse one PendingIntent, so each completed norm
        // overwrites the extras and a tap opens the most recent one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, flags);


        Drawable d = (Drawable) norm.getDrawable();


        // Exercises without their own drawable fall back to the shared placeholder icon, because
        // the large icon is made from a bitmap of d.
        if (d == null)
            d = (Drawable) ExerciseCache.getPlaceholderIcon();

        String nText = norm.name + " " + norm.getValueString();


        // The channel id must match the channel created in getNotificationManager. Ongoing keeps
        // the entry from being swiped away, and auto-cancel removes it when tapped.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(MyApplication.context, "media_playback_channel")
                        .setContentTitle(
                                TranslationStore.lookup("wtp_current_exercise"))
                        .setContentText(nText)
                        .setSmallIcon(2131166837)
                        .setLargeIcon(ImageLoader.drawableToBitmap(d))
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setOngoing(true)

        ;

        Notification notification = mBuilder.build();


        // A failure to post is swallowed, so the workout goes on without the notification.
        try {
            getNotificationManager().notify(NOTIFICATION_ID, notification);
        } catch (Exception ignored) {
        }
    }

    /**
     * QUEUE_ADD puts the message after any speech already queued, unlike onTitleChanged, which
     * flushes the queue.
     */
    @Override
    public void onMessage(String message) {
        tts.speak(message, TextToSpeech.QUEUE_ADD, null);
    }

    /**
     * True while at least one client is registered.
     */
    @Override
    public boolean isRunning() {
        return this.clients.size() > 0;
    }

    @Override
    public void onRestStarted(NamedSound sound) {

        // The raw resource is looked up by the sound's name when the call is made. A failed create
        // returns null, and then nothing plays.
        int soundId = ResourceHelper.getResourceId(sound.getName(), ResourceType.raw);
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), soundId);
        if (mp != null) {
            // Each rest gets its own player, which releases itself once playback ends.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    mp.release();
                }
            });


            // A partial wake lock keeps the CPU running while the sound plays with the screen off.
            mp.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

            mp.start();
        }


    }

    /**
     * QUEUE_FLUSH drops any pending speech so the new title is spoken at once.
     */
    @Override
    public void onTitleChanged(String titleText) {
        tts.speak(titleText, TextToSpeech.QUEUE_FLUSH, null);
    }

    @Override
    public boolean canGoBack() {
        return AuthUtils.isAuthorized(MyApplication.context);
    }

    /**
     * The value travels as arg1 with arg2 set to 0. The loop runs backwards so that removing a
     * dead client does not skip the next index.
     */
    @Override
    public void onProgress(int what, int value) {
        for (int i = clients.size() - 1; i >= 0; i--) {
            try {

                clients.get(i).send(Message.obtain(null, what, value, 0));
            }


            catch (RemoteException e) {
                // The client is dead.  Remove it from the list;
                // we are going through the list from back to front
                // so this is safe to do inside the loop.
                clients.remove(i);
            }
        }
    }

    /**
     * One Bundle is built from the CommandArgs and attached to a fresh Message for each client.
     */
    @Override
    public void onSetChanged(int what, CommandArgs data) {

        Bundle bundle = new Bundle();
        for (String key : data.keys()){
            Object value = data.get(key);

            // The Serializable branch must come last: Integer, String, Long, Boolean and Double
            // are all Serializable and would otherwise be stored with putSerializable instead of
            // their typed setters.
            if (value instanceof Integer)
                bundle.putInt(key, (int)value);
            else if (value instanceof String)
                bundle.putString(key, (String)value);
            else if (value instanceof Long)
                bundle.putLong(key, (Long)value);
            else if (value instanceof Boolean)
                bundle.putBoolean(key, (Boolean)value);
            else if (value instanceof Double)
                bundle.putDouble(key, (Double)value);
            else if (value instanceof Serializable)
                bundle.putSerializable(key, (Serializable)value);
            else
                throw new RuntimeException("Unexpected type");

        }

        // Any unsupported value has already thrown above, so in that case no client gets a
        // message.
        for (int i = clients.size() - 1; i >= 0; i--) {
            try {
                Message msg = Message.obtain(null, what);
                msg.setData(bundle);

                clients.get(i).send(msg);
            }


            catch (RemoteException e) {
                // The client is dead.  Remove it from the list;
                // we are going through the list from back to front
                // so this is safe to do inside the loop.
                clients.remove(i);
            }
        }
    }




    /**
     * The manager is created on first use and cached. On Android O and later the channel is
     * registered at the same moment, so it exists before any notification is built for it.
     */
    public NotificationManager getNotificationManager(){

        if (notificationManager == null) {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                CharSequence name = "Workout playback";
                String description = "Shows current exercise";
                // Low importance shows the notification without a sound.
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel channel = new NotificationChannel("media_playback_channel", name, importance);
                channel.setDescription(description);

                // Add the channel
                notificationManager =
                        (NotificationManager) this.getSystemService(NotificationManager.class);

                notificationManager.createNotificationChannel(channel);
            } else {

                notificationManager =
                        (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }
        }

        return notificationManager;


    }

    /**
     * Runs on the thread whose Looper the Handler was created on. Every message bound for the
     * controller passes through here.
     */
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Message 1 registers the sender's replyTo as a client.
                case 1: {
                    clients.add(msg.replyTo);
                    // A registered UI makes the exercise notification unnecessary, so it is
                    // cancelled.
                    onStop();
                    break;
                }
                // Message 2 unregisters the sender. Removing a Messenger that is not in the list
                // changes nothing.
                case 2: {
                    clients.remove(msg.replyTo);
                    break;
                }
                // Any other what is copied into a WorkoutCommand with arg1, arg2 and obj
                // unchanged.
                default: {
                    WorkoutCommand command = new WorkoutCommand(msg.what);
                    command.arg1 = msg.arg1;
                    command.arg2 = msg.arg2;
                    command.obj = msg.obj;


                    // Only Integer, String, Long, Boolean and Double values are copied. Values of
                    // other types are left out with no error, unlike onSetChanged, which throws on
                    // them.
                    Bundle bundle = msg.getData();
                    if (bundle != null) {


                        CommandArgs map = new CommandArgs();

                        for (String key : bundle.keySet()) {

                            Object value = bundle.get(key);

                            if (value instanceof Integer)
                                map.putInt(key, (Integer) value);
                            else if (value instanceof String)
                                map.putString(key, (String) value);
                            else if (value instanceof Long)
                                map.putLong(key, (Long) value);
                            else if (value instanceof Boolean)
                                map.putBoolean(key, (Boolean) value);
                            else if (value instanceof Double)
                                map.putDouble(key, (Double) value);

                            // This line sits inside the loop, so command.args is set only when the
                            // bundle has at least one key; an empty bundle leaves args untouched.
                            command.args = map;
                        }
                    }

                    // A command the controller does not accept falls through to the default
                    // Handler handling.
                    if (!playback.handleMessage(command))
                        super.handleMessage(msg);

                }
            }
        }
    }

    /**
     * Clients bind to get this binder and wrap it in a Messenger to send commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // On Android O and later the channel must exist before the foreground notification is
        // posted, so getNotificationManager is called first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            getNotificationManager();


            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(MyApplication.context, "media_playback_channel")
                            .setSmallIcon(2131166837)
                            .setAutoCancel(true)
                            .setOngoing(true)

            ;

            Notification notification = mBuilder.build();



            try {
                // Starts as a media-playback foreground service with a bare notification. If the
                // system refuses, the warning is logged and the service keeps running in the
                // background.
                ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            }  catch (Exception ignore) {
                AppSettings.logger.warn("ServiceWorkout", "ForegroundServiceStartNotAllowedException: App tried to start a foreground Service when it was not allowed to do so.");
            }
        }



        // The controller is told the service is up before the media session and speech exist. It
        // is activated only later, through setActive.
        playback.onServiceStarted();

        PendingIntent pendingIntent;

        // FLAG_IMMUTABLE exists from API 23, so the media button broadcast intent is built only
        // there. On older versions the session gets a null intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent mi = new Intent(Intent.ACTION_MEDIA_BUTTON);
            int flags = PendingIntent.FLAG_IMMUTABLE;

            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, mi, flags);
        } else
            pendingIntent = null;


        String TAG = "TAG";
        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(), ServiceWorkout.class);
        mediaSession = new MediaSessionCompat(getApplicationContext(), TAG, mediaButtonReceiver, pendingIntent);

        mediaSession.setCallback(mediaButtonCallback);

        // Play/pause is the only action offered, and the session reports a playing state so the
        // system sends those keys here.
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE;
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                .setActions(actions)
                .setState(PlaybackStateCompat.STATE_PLAYING, 0, 0, 0);

        mediaSession.setPlaybackState(stateBuilder.build());
        mediaSession.setFlags(PlaybackStateCompat.STATE_PLAYING);

        // The session receives media buttons only while it is active.
        mediaSession.setActive(true);



        final Language language = LanguageManager.getCurrentLanguage();
        // speech is only used for the first three languages
        if (language._id > 0 && language._id <= 3) {

            // Initialisation is asynchronous. If the language's locale is unavailable or setup
            // throws, tts is shut down and set to null.
            tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        Locale locale = new Locale(language.code);

                        try {
                            if (tts.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE)
                                tts.setLanguage(locale);
                            else {
                                tts.shutdown();
                                tts = null;
                            }
                        } catch (Exception e) {
                            if (tts != null)
                                tts.shutdown();
                            tts = null;
                        }
                    }

                    // The controller is activated after the init callback whatever its status,
                    // with the second argument true on this branch.
                    playback.setActive(true, true);

                }
            });
        } else {
            // Other languages run without speech, and tts stays null.
            playback.setActive(true, false);
        }


    }

    /**
     * The controller is stopped first, then the notification, speech engine and media session are
     * released. Each one is null-checked because onCreate may not have created it.
     */
    @Override
    public void onDestroy() {



        super.onDestroy();

        playback.onServiceStopped();

        if (notificationManager != null)
            notificationManager.cancel(NOTIFICATION_ID);

        Log.i("MyService", "Service Stopped.");

        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

        if (mediaSession != null)
            mediaSession.release();
    }

    /**
     * On a sticky restart the system may pass a null intent, which is only logged here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("MyService", "Received start id " + startId + ": " + intent);



        /* We want this service to continue running until it is explicitly
         * stopped, so return sticky.
         */
        return START_STICKY;
    }
}

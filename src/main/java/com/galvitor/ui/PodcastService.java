/*
 * Plays one podcast at a time in a bound service and mirrors playback in a media notification with
 * rewind, play or pause, and forward buttons. The Messenger comes from the start intent's
 * "audioHandler" extra; the first start for a new podcast only resets the player and prepares it
 * asynchronously, onPrepared sends an empty message through that Messenger, and a second start
 * with the same podcast takes audio focus, plays and goes foreground. Broadcasts from the
 * notification buttons and media button events reach an inner receiver registered in onCreate,
 * which drives the same static player directly. An audio focus listener pauses on any loss and
 * resumes on regain only if sound was playing before. stop releases the player, after which start
 * does nothing and the getters return 0 or false until onCreate builds a new one.
 */
package com.galvitor.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.galvitor.android.R;
import com.galvitor.ui.activities.CarlosPlaceActivity;
import com.galvitor.data.models.carlos.Podcast;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import timber.log.Timber;

public class PodcastService extends Service implements MediaPlayer.OnPreparedListener {
    /**
     * Broadcast actions of the notification buttons; the receiver registered in onCreate matches
     * incoming intents by these exact strings.
     */
    private static final String ACTION_FORWARD = "com.galvitor.ACTION_FORWARD";
    private static final String ACTION_REWIND = "com.rmatchesfashion.ACTION_REWIND";
    private static final String ACTION_PAUSE = "com.galvitor.ACTION_PAUSE";
    private static final String ACTION_PLAY = "com.galvitor.ACTION_PLAY";
    /**
     * Arguments to getNotification naming the button it shows: PLAY builds the paused state's
     * notification with a Play button, PAUSE the playing state's with a Pause button.
     */
    private static final int PAUSE = 0;
    private static final int PLAY = 1;
    /**
     * One id for startForeground and for the receiver's notify calls, so each new notification
     * replaces the one shown before.
     */
    private static final int NOTIFY_ID = 1;

    /**
     * Static, so it is shared by every instance of this service and reached directly by the inner
     * receiver and focus listener; null after stop until the next onCreate.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Returned from every onBind; its getService hands the bound client this instance.
     */
    private final IBinder audioBind = new PodcastBinder();

    /**
     * The podcast last passed to start, compared by reference to tell a new podcast from a resume.
     */
    private Podcast podcast;
    private AudioManager audioManager;
    private MediaBroadcastReceiver receiver;
    /**
     * Receives one empty Message each time the player finishes preparing.
     */
    private Messenger messenger;
    /**
     * These two flags are only stored for callers through their getters and setters; the service's
     * own code never reads them.
     */
    private boolean active;
    private boolean expanded;
    /**
     * Set on each focus loss to whether playback was running, so a focus gain resumes only what a
     * loss interrupted.
     */
    private boolean wantsToContinue = false;

    /**
     * Releases the player and drops the audio manager before the normal stop request; from then on
     * start returns at once because the player is null.
     */
    @Override
    public boolean stopService(Intent name) {
        stop();
        audioManager = null;

        return super.stopService(name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return audioBind;
    }

    /**
     * A null intent leaves the previous Messenger in place; the return value is whatever Service
     * gives for these arguments.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            messenger = (Messenger) intent.getExtras().get("audioHandler");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Creates the shared player and registers one receiver for the four notification actions plus
     * media button events; onDestroy unregisters it.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PAUSE);
        filter.addAction(ACTION_PLAY);
        filter.addAction(ACTION_FORWARD);
        filter.addAction(ACTION_REWIND);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        receiver = new MediaBroadcastReceiver();

        registerReceiver(receiver, filter);
    }

    @Override
    public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
        return super.openFileOutput(name, mode);
    }

    /**
     * Lets a bound client in the same process call this service's methods directly.
     */
    public class PodcastBinder extends Binder {
        public PodcastService getService() {
            return PodcastService.this;
        }
    }

    /**
     * Releasing and nulling the shared player makes a second call skip it; audio focus is given up
     * only while the manager is still set.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    /**
     * Unregisters the receiver, then releases the player and audio focus through stop.
     */
    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        stop();

        super.onDestroy();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * If focus is refused on a resume, nothing plays and no notification is shown; the
     * notification is built before playback and handed to startForeground so the service runs in
     * the foreground while playing.
     */
    public void start(Podcast podcast) {
        if (mediaPlayer == null) {
            return;
        }
        // Compared by reference: a different Podcast object, even for the same episode, reloads
        // and re-prepares the player instead of resuming it.
        if (podcast != this.podcast) {
            this.podcast = podcast;
            configurePlayer();
        } else if (audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Notification notification = getNotification(PAUSE);
            mediaPlayer.start();
            startForeground(NOTIFY_ID, notification);
        }
    }

    /**
     * Pauses, gives up focus and leaves the foreground, removing the notification; unlike the
     * receiver's pause action, no notification with a Play button is posted.
     */
    public void pause() {
        mediaPlayer.pause();
        audioManager.abandonAudioFocus(audioFocusChangeListener);
        stopForeground(true);
    }

    /**
     * Gives 0 once the player has been released; both this and getCurrentPosition are in
     * milliseconds as MediaPlayer reports them.
     */
    public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        mediaPlayer.seekTo(msec);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public Podcast getPodcast() {
        return podcast;
    }

    /**
     * reset returns the player to its idle state so a new data source can follow an earlier
     * podcast; a failure while setting the source or preparing is only logged and leaves the
     * player unprepared, so no prepared message is sent.
     */
    private void configurePlayer() {
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(podcast.getFileURL());
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Builds, without posting, a media-style notification for the current podcast, so a podcast
     * must already have been passed to start; PLAY gives a Play button, PAUSE a Pause button, and
     * any other value returns null. Tapping the body opens CarlosPlaceActivity with tab 8 and the
     * podcast's slug as extras.
     */
    public Notification getNotification(int action) {
        String NOTIFICATION_CHANNEL_ID = "";
        // From Android O a notification needs a channel, so the channel is created on every build;
        // creating an existing channel again leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NOTIFICATION_CHANNEL_ID = createChannel();
        }

        Intent podcastIntent = new Intent(this, CarlosPlaceActivity.class);
        podcastIntent.setAction(Intent.ACTION_MAIN);
        podcastIntent.putExtra("tab", 8);
        podcastIntent.putExtra("slug", podcast.getSlug());

        android.app.PendingIntent pendingIntent = android.app.PendingIntent.getActivity(getApplicationContext(), 0, podcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent rewindIntent = new Intent(ACTION_REWIND);
        Intent fastForward = new Intent(ACTION_FORWARD);

        // All broadcast PendingIntents share request code 100 but differ in action, so each button
        // keeps its own intent.
        PendingIntent rewindPendingIntent = PendingIntent.getBroadcast(this, 100, rewindIntent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent fastforwardPendingIntent = PendingIntent.getBroadcast(this, 100, fastForward, PendingIntent.FLAG_IMMUTABLE);

        Notification notification = null;

        switch (action) {
            case PLAY: {
                Intent playIntent = new Intent(ACTION_PLAY);
                PendingIntent pendingPlayIntent = PendingIntent.getBroadcast(this, 100, playIntent, PendingIntent.FLAG_IMMUTABLE);

                // The compact view shows all three actions by index: 0 rewind, 1 play, 2 forward.
                notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setContentIntent(pendingIntent)
                        .setContentTitle("GALVITOR")
                        .setContentText(podcast.getTitle())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .addAction(new NotificationCompat.Action(R.drawable.podcast_back, "Rewind", rewindPendingIntent))
                        .addAction(new NotificationCompat.Action(R.drawable.podcast_play, "Play", pendingPlayIntent))
                        .addAction(new NotificationCompat.Action(R.drawable.podcast_forward, "Forward", fastforwardPendingIntent))
                        .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2))
                        .build();
                break;
            }
            case PAUSE: {
                Intent pauseIntent = new Intent(ACTION_PAUSE);
                PendingIntent pendingPauseIntent = PendingIntent.getBroadcast(this, 100, pauseIntent, PendingIntent.FLAG_IMMUTABLE);

                notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                        .setContentIntent(pendingIntent)
                        .setContentTitle("GALVITOR")
                        .setContentText(podcast.getTitle())
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .addAction(new NotificationCompat.Action(R.drawable.podcast_back, "Rewind", rewindPendingIntent))
                        .addAction(new NotificationCompat.Action(R.drawable.podcast_pause, "Pause", pendingPauseIntent))
                        .addAction(new NotificationCompat.Action(R.drawable.podcast_forward, "Forward", fastforwardPendingIntent))
                        .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2))
                        .build();
                break;
            }
        }

        return notification;
    }

    /**
     * Uses one string as both channel id and name at low importance, so the notification makes no
     * sound; if the manager is missing the service stops itself but the id is still returned.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private synchronized String createChannel() {
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = "Galvitor";
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel mChannel = new NotificationChannel(name, name, importance);

        mChannel.enableLights(true);
        mChannel.setLightColor(Color.BLUE);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        } else {
            stopSelf();
        }
        return name;
    }

    /**
     * Does not start playback; it only signals the client, and playback begins when start is
     * called again with the same podcast. A failed send is logged.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Message msg = Message.obtain();
        try {
            if (messenger != null) {
                messenger.send(msg);
            }
        } catch (RemoteException e) {
            Timber.e(e);
        }
    }

    private class MediaBroadcastReceiver extends BroadcastReceiver {
        /**
         * Looked up from the enclosing service when the receiver is constructed in onCreate.
         */
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        @Override
        public void onReceive(Context context, Intent intent) {
            // Pausing swaps the notification to a Play button and playing swaps it back.
            // NOTIFY_ID makes it replace the foreground notification.
            if (intent.getAction().equals(ACTION_PAUSE)) {
                Notification notification = getNotification(PLAY);
                mNotificationManager.notify(NOTIFY_ID, notification);

                mediaPlayer.pause();
            }
            if (intent.getAction().equals(ACTION_PLAY)) {
                Notification notification = getNotification(PAUSE);
                mNotificationManager.notify(NOTIFY_ID, notification);

                mediaPlayer.start();
            }
            // Rewind and forward move 15000 ms (15 s) from the current position, for example from
            // 60000 to 45000 or 75000, and neither changes the notification.
            if (intent.getAction().equals(ACTION_REWIND)) {
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 15000);
            }
            if (intent.getAction().equals(ACTION_FORWARD)) {
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 15000);
            }
            // Only the key press (ACTION_DOWN) acts, so one press with its release is handled
            // once; play needs audio focus first, while headset hook, pause and stop all pause,
            // and none of these keys update the notification.
            if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
                KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                            if (audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                                mediaPlayer.start();
                            }
                            break;
                        case KeyEvent.KEYCODE_HEADSETHOOK:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_STOP:
                            mediaPlayer.pause();
                            break;
                    }
                }
            }
        }
    }

    /**
     * All three kinds of loss, including the one that allows ducking, pause rather than lower the
     * volume; any exception from the player, as when the static field is null after stop, is
     * swallowed.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    try {
                        wantsToContinue = mediaPlayer.isPlaying();
                        mediaPlayer.pause();
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                // Each loss resets wantsToContinue, so a gain after a loss that found the player
                // paused does not start playback.
                case AudioManager.AUDIOFOCUS_GAIN:
                    try {
                        if (wantsToContinue) {
                            mediaPlayer.start();
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
            }
        }
    };
}

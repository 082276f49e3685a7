/*
 * Android service that fronts Player: every IPlayback call is forwarded to it, and the service
 * registers itself as a Player callback so that track switches and play/pause changes refresh the
 * lock-screen metadata and a foreground notification. Intents sent through startCommand, including
 * those fired by the notification's buttons, are dispatched in onStartCommand and then rebroadcast
 * after a short delay with the current song and playing state. onCreate also sets up audio focus,
 * a headset receiver and equalizer, bass-boost and virtualizer effects bound to the Player's audio
 * session, and onDestroy releases them.
 */
package com.pelnotra.common.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.pelnotra.R;
import com.pelnotra.app.App;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.modules.main.Main2Activity;
import com.pelnotra.receiver.NoisyAudioStreamReceiver;
import com.pelnotra.receiver.RemoteControlReceiver;
import com.pelnotra.utils.AudioFocusManager;
import com.pelnotra.utils.LogUtils;
import com.pelnotra.utils.MediaSessionManager;
import com.pelnotra.utils.MusicUtils;
import com.pelnotra.utils.PreferenceManager;

import java.util.Random;

public class PlaybackService extends Service implements IPlayback, IPlayback.Callback {

    /**
     * Read from the application context when the class is initialised, so App.getContext() must
     * already return a context by then; each action below is this prefix plus a suffix, e.g.
     * "<package>.ACTION.PLAY_NEXT".
     */
    public static final String PACKAGE_NAME = App.getContext().getPackageName();
    public static final String ACTION_PLAY_TOGGLE = PACKAGE_NAME + ".ACTION.PLAY_TOGGLE";
    public static final String ACTION_PLAY_PAUSE  = PACKAGE_NAME + ".ACTION.PLAY_PAUSE";
    public static final String ACTION_PLAY_START  = PACKAGE_NAME + ".ACTION.PLAY_START";
    public static final String ACTION_PLAY_LAST   = PACKAGE_NAME + ".ACTION.PLAY_LAST";
    public static final String ACTION_PLAY_NEXT   = PACKAGE_NAME + ".ACTION.PLAY_NEXT";
    public static final String ACTION_STOP_SERVICE = PACKAGE_NAME + ".ACTION.STOP_SERVICE";
    public static final String ACTION_SHOW_NOTIFICATION = PACKAGE_NAME + ".ACTION.SHOW_NOTIFICATION";
    public static final String ACTION_STOP_NOTIFICATION = PACKAGE_NAME + ".ACTION.STOP_NOTIFICATION";

    private Player player;
    private MediaSessionManager mediaSessionManager;
    private AudioFocusManager audioFocusManager;

    /**
     * Built once by buildRemoteViews and then reused for every later notification.
     */
    private RemoteViews remoteViews;

    /**
     * Returned from onBind so that in-process clients get this service instance itself and can
     * call its equalizer and timer methods, which are not part of IPlayback.
     */
    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    private Equalizer equalizer;
    /* 均衡器控制范围 */
    private short minLevel, maxLevel;
    /* 均衡器各频段中心频率 */
    private int[] bands;
    /* 低音增强控制器 */
    private BassBoost bassBoost;
    /* 音场控制器 */
    private Virtualizer virtualizer;

    /**
     * Kept only for callers through getTimedCheck and setTimedCheck; no logic in this class
     * branches on it.
     */
    private int timedCheck = 0;
    private final Binder binder = new LocalBinder();
    private final NoisyAudioStreamReceiver noisyReceiver = new NoisyAudioStreamReceiver();
    /**
     * Set only when registerControls registers the headset receiver; onDestroy checks it because
     * unregisterReceiver throws for a receiver that was never registered.
     */
    private boolean noisyRegistered;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service keeps no playback state of its own, since every IPlayback method below goes
        // to this Player, and registering here is what drives the notification and lock-screen
        // refreshes.
        player = Player.getInstance();
        player.registerCallback(this);

        audioFocusManager = new AudioFocusManager(this);
        mediaSessionManager = new MediaSessionManager(this);
        // Must come after the Player lookup because the effects attach to its audio session ID;
        // registerControls in turn needs both managers created above.
        initEqualizer();
        registerControls();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system recreates this START_STICKY service, so there is then
        // nothing to dispatch.
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (ACTION_PLAY_TOGGLE.equals(action)) {
                    if (isPlaying()) {
                        pause();
                    } else {
                        play();
                    }
                } else if (ACTION_PLAY_START.equals(action)) {
                    play();
                } else if (ACTION_PLAY_PAUSE.equals(action)) {
                    pause();
                } else if (ACTION_PLAY_NEXT.equals(action)) {
                    playNext();
                } else if (ACTION_PLAY_LAST.equals(action)) {
                    playLast();
                } else if (ACTION_SHOW_NOTIFICATION.equals(action)) {
                    showNotification();
                } else if (ACTION_STOP_NOTIFICATION.equals(action)) {
                    // Drops foreground status and removes the notification but leaves playback
                    // running.
                    stopForeground(true);
                } else if (ACTION_STOP_SERVICE.equals(action)) {
                    // Stop pauses first and leaves foreground; it does not call stopSelf, so the
                    // service itself keeps running.
                    if (isPlaying()) {
                        pause();
                    }
                    stopForeground(true);
                }
                // Every non-empty action is rebroadcast, including one that matched no branch, so
                // listeners get the state that resulted from it.
                broadcastDelayed(action);
            }
        }
        return START_STICKY;
    }

    private void broadcastDelayed(final String action) {
        // The state is read 100 ms later, after the action has gone to the Player; new Handler()
        // binds to the calling thread's Looper, so callers need one.
        new Handler().postDelayed(() -> broadcastState(action), 100);
    }

    private void broadcastState(final String action) {
        // Package-bound, so Android 8+ still delivers it to the manifest's WidgetProvider.
        Intent intent = new Intent(action).setPackage(getPackageName());
        // Receivers get the song, whether it is playing, and the isService flag marking this
        // service as the sender.
        intent.putExtra("isService", true);
        intent.putExtra("song", getPlayingSong());
        intent.putExtra("isPlaying", isPlaying());
        sendBroadcast(intent);
    }

    /**
     * Starting the service creates it if needed and delivers the action to onStartCommand.
     */
    public static void startCommand(Context context, String action) {
        Intent intent = new Intent(context, PlaybackService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    @Override
    public boolean stopService(Intent name) {
        // Leaves foreground and detaches this service's own Player callback before stopping.
        stopForeground(true);
        unregisterCallback(this);
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        audioFocusManager.abandonAudioFocus();
        mediaSessionManager.release();
        // The receiver is registered only when registerControls obtained audio focus, hence the
        // flag.
        if (noisyRegistered) unregisterReceiver(noisyReceiver);
        releasePlayer();
        destroyEqualizer();
        LogUtils.e("Service:onDestroy");
        super.onDestroy();
    }

    //-----Implements IPlayback-----
    @Override
    public void setPlayList(PlayList playList) {
        player.setPlayList(playList);
    }

    @Override
    public PlayList getPlayList() {
        return player.getPlayList();
    }

    @Override
    public boolean play() {
        return player.play();
    }

    @Override
    public boolean play(PlayList playList) {
        // This overload and the one with startIndex broadcast ACTION_PLAY_START themselves, since
        // they are called directly and not through onStartCommand; the other play methods send no
        // broadcast here.
        boolean result = player.play(playList);
        broadcastDelayed(ACTION_PLAY_START);
        return result;
    }

    @Override
    public boolean play(PlayList playList, int startIndex) {
        boolean result = player.play(playList, startIndex);
        broadcastDelayed(ACTION_PLAY_START);
        return result;
    }

    @Override
    public boolean play(Song song) {
        return player.play(song);
    }

    @Override
    public boolean play(int startIndex) {
        return player.play(startIndex);
    }

    @Override
    public boolean playLast() {
        return player.playLast();
    }

    @Override
    public boolean playNext() {
        return player.playNext();
    }

    @Override
    public boolean pause() {
        return player.pause();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getProgress() {
        return player.getProgress();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public Song getPlayingSong() {
        return player.getPlayingSong();
    }

    @Override
    public boolean seekTo(int msec) {
        return player.seekTo(msec);
    }

    @Override
    public void setPlayMode(int playMode) {
        player.setPlayMode(playMode);
    }

    @Override
    public void registerCallback(Callback callback) {
        player.registerCallback(callback);
    }

    @Override
    public void unregisterCallback(Callback callback) {
        player.unregisterCallback(callback);
    }

    @Override
    public void removeCallbacks() {
        player.removeCallbacks();
    }

    @Override
    public void releasePlayer() {
        player.releasePlayer();
        super.onDestroy();
    }

    @Override
    public void setTime(long time) {
        player.setTime(time);
    }

    @Override
    public long getTime() {
        return player.getTime();
    }

    public int getTimedCheck() {
        return timedCheck;
    }

    public void setTimedCheck(int timedCheck) {
        this.timedCheck = timedCheck;
    }

    @Override
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }

    @Override
    public void setTimeMode(boolean pauseOnTimeUp) {
        player.setTimeMode(pauseOnTimeUp);
    }
    //-----End of Implements IPlayback-----

    //-----Implements IPlayback.Callback-----
    @Override
    public void onSwitchLast(@Nullable Song last) {
        // Switch and completion callbacks push the given song to the lock screen and rebuild the
        // notification; a null song skips only the lock-screen step.
        updateLockScreen(last);
        showNotification();
    }

    @Override
    public void onSwitchNext(@Nullable Song next) {
        updateLockScreen(next);
        showNotification();
    }

    @Override
    public void onComplete(@Nullable Song next) {
        updateLockScreen(next);
        showNotification();
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        showNotification();
        updateLockScreen(getPlayingSong());
    }

    /**
     * Progress callbacks are left empty because the notification shows no playback position.
     */
    @Override
    public void onPlayingStart(int duration) {

    }

    @Override
    public void onPlaying(int duration, int progress) {

    }
    //-----Endof Implements IPlayback.Callback-----

    public void initEqualizer() {
        try {
            // Integer.MAX_VALUE is the priority given to each effect on the Player's session; any
            // RuntimeException, such as an unsupported effect, lands in the catch, leaving the
            // later fields unset.
            equalizer = new Equalizer(Integer.MAX_VALUE,player.getAudioSessionId());
            bassBoost = new BassBoost(Integer.MAX_VALUE,player.getAudioSessionId());
            virtualizer = new Virtualizer(Integer.MAX_VALUE,player.getAudioSessionId());
            // The saved on/off preference is applied before the range and bands are read.
            setEqEnabled(PreferenceManager.isEqualizerOpen());
            minLevel = equalizer.getBandLevelRange()[0];
            maxLevel = equalizer.getBandLevelRange()[1];
            bands = new int[equalizer.getNumberOfBands()];
            for (short i = 0; i < bands.length; i++) {
                // For example, a center frequency of 60000 mHz is stored as 60.
                bands[i] = equalizer.getCenterFreq(i)/1000;
            }
        } catch (RuntimeException r) {
            Toast.makeText(getApplicationContext(), "The system equalizer is not available", Toast.LENGTH_SHORT).show();
        }
    }

    public void setEqEnabled(boolean enabled) {
        // All three effects are toggled together; if any of them failed to be created, none is
        // changed.
        if (virtualizer == null || equalizer == null || bassBoost == null)
            return;
        equalizer.setEnabled(enabled);
        bassBoost.setEnabled(enabled);
        virtualizer.setEnabled(enabled);
    }

    public void setVirtualizerStrength(short strength) {
        // While the virtualizer is missing or disabled, setting a strength does nothing and
        // reading it returns 0.
        if (virtualizer == null || !virtualizer.getEnabled())
            return;
        virtualizer.setStrength(strength);
    }

    public short getVirtualizerStrength() {
        if (virtualizer == null || !virtualizer.getEnabled())
            return 0;
        return virtualizer.getRoundedStrength();
    }

    public Virtualizer getVirtualizer() {
        return virtualizer;
    }

    public void setBassBoost(short strength) {
        // Same rule as the virtualizer: a missing or disabled bass boost ignores writes and reads
        // as 0.
        if (bassBoost == null || !bassBoost.getEnabled())
            return;
        bassBoost.setStrength(strength);
    }

    public short getBassBoost() {
        if (bassBoost == null || !bassBoost.getEnabled())
            return 0;
        return bassBoost.getRoundedStrength();
    }

    public Equalizer getEqualizer() {
        return equalizer;
    }

    public void setEqualizerBandLevel(int band, int level) {
        if (equalizer == null || !equalizer.getEnabled() || band > bands.length) {
            return;
        }
        // The level is scaled by 100 into millibels, so level 5 becomes 500, i.e. 5 dB, the same
        // units as minLevel and maxLevel.
        equalizer.setBandLevel((short) band,(short) (level * 100));
    }

    public void setEqualizerBandLevel(int[] levels) {
        // Applies levels index by index, so the array needs at least bands.length entries; the
        // notification is then rebuilt.
        for (short i = 0; i < bands.length; i++) {
            equalizer.setBandLevel(i, (short) (levels[i] * 100));
        }
        showNotification();
    }

    public int[] getBands() {
        return bands;
    }

    public short getMinEqualizer() {
        return minLevel;
    }

    public short getMaxEqualizer() {
        return maxLevel;
    }

    public void destroyEqualizer() {
        // Each effect is disabled, released and nulled, which makes the null checks above turn
        // later calls into no-ops.
        if (equalizer != null) {
            equalizer.setEnabled(false);
            equalizer.release();
            equalizer = null;
        }
        if (bassBoost != null) {
            bassBoost.setEnabled(false);
            bassBoost.release();
            bassBoost = null;
        }
        if (virtualizer != null) {
            virtualizer.setEnabled(false);
            virtualizer.release();
            virtualizer = null;
        }
    }

    private void registerControls() {
        // Everything here depends on gaining audio focus; without it neither the headset receiver
        // nor media-button handling is registered, and noisyRegistered stays false.
        if (audioFocusManager.requestAudioFocus()) {
            IntentFilter noisyFilter = new IntentFilter();
            // The receiver is told about headset plug state changes.
            noisyFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(noisyReceiver, noisyFilter);
            noisyRegistered = true;
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            ComponentName remoteReceiver = new ComponentName(getPackageName(), RemoteControlReceiver.class.getName());
            // From Lollipop on, only the media session is primed with the current song, if one is
            // loaded; older versions register a RemoteControlClient whose media-button
            // PendingIntent targets RemoteControlReceiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (getPlayingSong() != null) {
                    mediaSessionManager.updateMetaData(getPlayingSong());
                    mediaSessionManager.updatePlaybackState();
                }
            } else {
                Intent mediaButton = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButton.setComponent(remoteReceiver);
                PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), 0, mediaButton, 0);
                RemoteControlClient mRemoteControl = new RemoteControlClient(pi);
                audioManager.registerRemoteControlClient(mRemoteControl);
            }
        }
    }

    private void updateLockScreen(Song song) {
        // Lock-screen metadata is written only when the preference is on and a song is given.
        if (!PreferenceManager.isOpenLockState()) {
            return;
        }
        if (song == null) {
            return;
        }
        mediaSessionManager.updateMetaData(song);
        mediaSessionManager.updatePlaybackState();
    }

    //-----PlaybackService Notification-----
    private void showNotification() {
        // Nothing is shown while the preference is off or no song is loaded, which also keeps
        // updateRemoteViews from reading the album ID of a null song.
        if (!PreferenceManager.isNotificationOpen() || player.getPlayingSong() == null) {
            return;
        }

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = ensureNotificationChannel(nm);

        // The request code is a random value from 0 to 99; FLAG_UPDATE_CURRENT makes an existing
        // matching PendingIntent take this intent's extras.
        PendingIntent pendingContent = PendingIntent.getActivity(this,new Random().nextInt(100),
                Main2Activity.newIntent(this),PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingContent)
                .setCustomContentView(buildRemoteViews())
                .setCustomBigContentView(buildRemoteViews())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true).build();

        // ID 1 means each call replaces the same notification; it keeps the service in the
        // foreground, and setOngoing stops the user from swiping it away.
        startForeground(1, notification);
    }

    private String ensureNotificationChannel(NotificationManager notificationManager) {
        String packageName = getPackageName();
        // Channels exist only from Android 8, and re-creating one with the same ID on every
        // notification is allowed; below that the returned ID is still passed to
        // NotificationCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(packageName + "_service",
                    packageName + "_service_name", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("no sound");
            channel.setSound(null,null);
            channel.enableLights(false);
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
        return packageName + "_service";
    }

    private RemoteViews buildRemoteViews() {
        // Click intents are bound only when the views are first created, while the text and images
        // are refreshed on every call.
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.remote_view_small_music_player);
            bindRemoteViewClicks(remoteViews);
        }
        updateRemoteViews(remoteViews);
        return remoteViews;
    }

    private void bindRemoteViewClicks(RemoteViews remoteViews) {
        remoteViews.setImageViewResource(R.id.image_view_close, R.drawable.ic_remote_view_close);
        remoteViews.setImageViewResource(R.id.image_view_play_last, R.drawable.ic_play_last);
        remoteViews.setImageViewResource(R.id.image_view_play_next, R.drawable.ic_play_next);
        // Each button sends its action back to this service, where onStartCommand handles it and
        // rebroadcasts the resulting state.
        remoteViews.setOnClickPendingIntent(R.id.image_view_close, createServicePendingIntent(ACTION_STOP_SERVICE));
        remoteViews.setOnClickPendingIntent(R.id.image_view_play_last, createServicePendingIntent(ACTION_PLAY_LAST));
        remoteViews.setOnClickPendingIntent(R.id.image_view_play_next, createServicePendingIntent(ACTION_PLAY_NEXT));
        remoteViews.setOnClickPendingIntent(R.id.image_view_play_toggle, createServicePendingIntent(ACTION_PLAY_TOGGLE));
    }

    private void updateRemoteViews(RemoteViews remoteViews) {
        Song song = player.getPlayingSong();
        if (song != null) {
            remoteViews.setTextViewText(R.id.text_view_name, song.getDisplayName());
            remoteViews.setTextViewText(R.id.text_view_artist, song.getArtist());
        }
        // The toggle shows pause while playing and play otherwise.
        remoteViews.setImageViewResource(R.id.image_view_play_toggle, isPlaying() ? R.drawable.ic_toggle_pause : R.drawable.ic_toggle_play);
        // The album cover comes from MediaStore by album ID; a null bitmap falls back to the
        // default image.
        Bitmap bitmap = MusicUtils.loadCoverFromMediaStore(this, getPlayingSong().getAlbumId());
        if (bitmap == null) {
            remoteViews.setImageViewResource(R.id.image_view_album, R.drawable.ic_play_list_default);
        } else {
            remoteViews.setImageViewBitmap(R.id.image_view_album, bitmap);
        }
    }

    private PendingIntent createServicePendingIntent(String action) {
        // All buttons share request code 0, but Intent equality includes the action, so each
        // action gets its own PendingIntent.
        Intent intent = new Intent(this, PlaybackService.class).setAction(action);
        return PendingIntent.getService(this,
                0, intent, 0);
    }
    //-----End of PlaybackService Notification-----
}

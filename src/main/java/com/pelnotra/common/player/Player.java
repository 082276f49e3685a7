/*
 * Keeps one shared MediaPlayer and the current PlayList, and drives playback through them. The
 * play methods choose a song in the list, play() resets the player and prepares it asynchronously,
 * and onPrepared starts the sound, records history on the disk executor, starts a one-second
 * progress loop and notifies the registered callbacks. onCompletion picks what follows from the
 * play mode, and a CountDown sleep timer either pauses at once or waits for the current track to
 * end, depending on pauseOnTimeUp. The paused flag decides whether play() resumes or prepares
 * afresh, so every method that switches songs clears it first.
 */
package com.pelnotra.common.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.pelnotra.app.App;
import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;
import com.pelnotra.bean.SongAndHistory;
import com.pelnotra.data.AppDatabase;
import com.pelnotra.utils.LogUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 单例模式，用来管理播放器状态、控制播放音乐的功能
 */
public class Player implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        CountDown.TimeUpCallbacks, IPlayback {
    /**
     * 线程安全的单例实现类
     */
    private volatile static Player instance;
    /**
     * 回调接口的集合
     */
    private List<IPlayback.Callback> callbacks = new ArrayList<>();
    /**
     * @see MediaPlayer
     */
    private MediaPlayer mediaPlayer;
    /**
     * 正在播放的音乐列表
     *
     * @see PlayList
     */
    private PlayList playList;
    /**
     * 定时关闭计时器
     *
     * @see CountDown
     */
    private CountDown countDown;
    /**
     * 进度更新任务的处理器
     */
    private PlayerHandler handler;
    /**
     * Read once at construction and used only inside recordPlayHistory, which runs on the disk
     * executor rather than the calling thread.
     */
    private final AppDatabase database = App.getDatabase();
    /**
     * 是否暂停播放
     */
    private boolean paused;
    /**
     * 定时关闭模式
     * true: 立即停止播放
     * false: 播放完当前曲目再暂停
     */
    private boolean pauseOnTimeUp = true;
    /**
     * 是否已经定时时间到
     */
    private boolean timeUp = false;

    /**
     * 初始化播放器
     */
    private Player() {
        mediaPlayer = new MediaPlayer();
        // Registering both listeners here is what routes the end of prepareAsync to onPrepared and
        // the end of a track to onCompletion; without them a prepared song would never start and
        // playback would not advance.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        playList = new PlayList();
        // The handler holds the Player only weakly, so ticks still queued in it do not keep a
        // released Player alive.
        handler = new PlayerHandler(this);
    }

    /**
     * 双重锁的单例实现
     *
     * @return {@link Player}类的单例对象
     */
    public static Player getInstance() {
        if (instance == null) {
            synchronized (Player.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a MediaPlayer; volatile makes the finished object visible to
                // threads that skip the lock.
                if (instance == null) {
                    instance = new Player();
                }
            }
        }
        return instance;
    }

    /**
     * 定期更新播放进度，间隔1s
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            // Each tick reposts itself, so the loop runs once a second until stopProgressUpdates
            // removes it.
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 开始定期更新播放进度任务
     */
    private void startProgressUpdates() {
        // Clearing first means calling this twice, such as resuming after a resume, still leaves a
        // single loop instead of two that tick twice a second.
        stopProgressUpdates();
        handler.postDelayed(progressRunnable, 1000);
    }

    /**
     * 结束定期更新播放进度任务
     */
    private void stopProgressUpdates() {
        handler.removeCallbacks(progressRunnable);
        // A tick already queued as message 0 is dropped too, so no progress report arrives after a
        // pause or completion.
        handler.removeMessages(0);
    }

    /**
     * 定时更新播放进度的回调
     *
     * @param msg {@link Message}
     */
    private void handleProgressMessage(Message msg) {
        if (msg.what == 0) {
            notifyPlaying(getDuration(), getProgress());
        }
    }

    /**
     * 播放器异步准备完成，开始播放并更新数据库中的最近播放数据
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
        // Runs on the disk thread with the song read here, the one just prepared, so a later skip
        // or a release before the task runs does not change what is recorded.
        Song song = playList.getCurrentSong();
        App.getAppExecutors().diskIO().execute(() -> recordPlayHistory(song));
        // The progress loop and onPlayingStart come after start() because the duration and
        // position are meaningful only once the player is prepared.
        startProgressUpdates();
        notifyPlayingStart(getDuration());
        notifyPlayStatusChanged(true);
    }

    /**
     * 插入进入数据库的最近播放数据
     */
    private void recordPlayHistory(Song song) {
        // One row with the song path and the current time in milliseconds is inserted for each
        // prepared song; resuming after a pause does not pass through here.
        SongAndHistory songAndHistory = new SongAndHistory();
        songAndHistory.setSongPath(song.getPath());
        songAndHistory.setLastPlayDate(System.currentTimeMillis());
        database.songAndHistoryDao().insertSongAndHistory(songAndHistory);
    }

    @Override
    public void setPlayList(PlayList list) {
        // A null list is replaced by an empty one so later calls can use playList without a null
        // check.
        playList = list != null ? list : new PlayList();
    }

    @Override
    public PlayList getPlayList() {
        return playList == null ? new PlayList() : playList;
    }

    @Override
    public boolean play(PlayList list) {
        if (list == null) {
            return false;
        }
        paused = false;
        setPlayList(list);
        return play();
    }

    @Override
    public boolean play(PlayList list, int index) {
        // The index must lie in 0 to count minus 1; with 3 songs, index 3 is rejected, false is
        // returned and the current list is left untouched.
        if (list != null && index >= 0 && index < list.getNumOfSongs()) {
            paused = false;
            setPlayList(list);
            list.setPlayingIndex(index);
            return play();
        }

        return false;
    }

    @Override
    public boolean play(Song song) {
        if (song == null) {
            return false;
        }
        paused = false;
        // The current list object is emptied in place and holds only this song at index 0, so a
        // list that was handed in earlier loses its contents as well.
        playList.getSongs().clear();
        playList.setPlayingIndex(0);
        playList.getSongs().add(song);
        return play();
    }

    @Override
    public boolean play(int position) {
        paused = false;
        // The position is not range-checked here; play() then depends on playList.prepare() to
        // accept or refuse it.
        playList.setPlayingIndex(position);
        return play();
    }

    @Override
    public boolean play() {
        // Resume path: paused is set only by pause(), and resuming skips preparation, the history
        // record and onPlayingStart.
        if (paused) {
            mediaPlayer.start();
            startProgressUpdates();
            notifyPlayStatusChanged(true);
            return true;
        }
        if (playList.prepare()) {
            Song song = playList.getCurrentSong();
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(song.getPath());
                // prepareAsync returns at once, so true means preparation has begun; playback
                // starts later in onPrepared.
                mediaPlayer.prepareAsync();
                return true;
            } catch (IOException e) {
                LogUtils.e("play: ", e);
                notifyPlayStatusChanged(false);
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean playLast() {
        paused = false;
        if (playList.hasLast()) {
            // last() moves the playing index and returns the new song; the callbacks hear of the
            // switch before it is prepared, and true is returned even if play() fails.
            Song song = playList.last();
            play();
            notifySwitchLast(song);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean playNext() {
        paused = false;
        // A manual skip passes false to hasNext while track completion passes true, so the two may
        // disagree at the end of the list.
        if (playList.hasNext(false)) {
            Song song = playList.next();
            play();
            notifySwitchNext(song);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean pause() {
        // When nothing is playing, false is returned and paused stays as it was.
        if (mediaPlayer.isPlaying()) {
            stopProgressUpdates();
            mediaPlayer.pause();
            paused = true;
            notifyPlayStatusChanged(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public int getProgress() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public Song getPlayingSong() {
        return playList.getCurrentSong();
    }

    @Override
    public boolean seekTo(int progress) {
        if (playList.getSongs().isEmpty()) {
            return false;
        }
        Song song = playList.getCurrentSong();
        if (song != null) {
            // A target at or past the song's stored duration counts as the end of the track: with
            // duration 200000 and progress 200000, onCompletion runs instead of a seek.
            if (song.getDuration() <= progress) {
                onCompletion(mediaPlayer);
            } else {
                mediaPlayer.seekTo(progress);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setPlayMode(int mode) {
        playList.setPlayMode(mode);
    }

    @Override
    public void releasePlayer() {
        // Progress updates stop before release, and their queued task and message go with them, so
        // neither queries a released MediaPlayer.
        stopProgressUpdates();
        playList = null;
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        // After this, mediaPlayer and playList are null, so this object must not be used again;
        // clearing instance makes getInstance build a fresh Player.
        instance = null;
        resetSleepTimer();
    }

    /**
     * 初始化定时关闭模式
     */
    private void resetSleepTimer() {
        timeUp = false;
        // The mode goes back to its default of stopping at once, so a deferred choice does not
        // carry over to the next timer.
        pauseOnTimeUp = true;
        if (countDown != null) {
            countDown.reset();
        }
        countDown = null;
    }

    @Override
    public void setTime(long minutes) {
        if (minutes == 0) {
            resetSleepTimer();
        } else {
            // Minutes are converted to seconds, so 30 becomes 1800. A value of 0 cancels the
            // timer. A new time replaces a running countdown and a time-up still waiting.
            if (countDown != null) {
                countDown.reset();
            }
            timeUp = false;
            countDown = new CountDown(minutes * 60);
            // The listener is attached before start so the time-up cannot fire with no one
            // listening.
            countDown.setTimeUpListener(this);
            countDown.start();
        }
    }

    @Override
    public long getTime() {
        // Seconds remaining, or 0 when no timer is set.
        if (countDown == null) {
            return 0;
        } else {
            return countDown.getSecondsLeft();
        }
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    @Override
    public void setTimeMode(boolean pauseOnTimeUp) {
        this.pauseOnTimeUp = pauseOnTimeUp;
    }

    @Override
    public void onTimeUp() {
        timeUp = true;
        // In deferred mode timeUp stays true and countDown is kept, and onCompletion checks both
        // to stop at the end of the track.
        if (pauseOnTimeUp) {
            pause();
            resetSleepTimer();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopProgressUpdates();
        // Deferred time-up: the track has finished after the timer fired, so stop here instead of
        // advancing. A track that ended by itself is no longer playing, so pause() does nothing
        // and the stop is reported here.
        if (timeUp && !pauseOnTimeUp && countDown != null) {
            if (!pause()) {
                notifyPlayStatusChanged(false);
            }
            resetSleepTimer();
            return;
        }
        // The track is over, also after a seek to its end while paused, so what follows is prepared
        // rather than resumed.
        paused = false;
        Song playingSong = null;
        // 播放模式 0：重复播放当前曲目
        if (playList.getPlayMode() == PlayMode.SINGLE) {
            playingSong = playList.getCurrentSong();
            play();
        } else if (playList.hasNext(true)) {
            playingSong = playList.next();
            play();
        }
        // The callbacks get the song now being prepared, or null when playback has stopped at the
        // end of the list.
        notifyComplete(playingSong);
    }

    @Override
    public void registerCallback(IPlayback.Callback callback) {
        // The same callback may be added twice and is then notified twice; unregisterCallback
        // removes one occurrence per call.
        callbacks.add(callback);
    }

    @Override
    public void unregisterCallback(IPlayback.Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void removeCallbacks() {
        callbacks.clear();
    }

    private void notifyPlayStatusChanged(boolean isPlaying) {
        // The list is iterated directly, so a callback must not register or unregister callbacks
        // while it is being notified.
        for (IPlayback.Callback callback : callbacks) {
            callback.onPlayStatusChanged(isPlaying);
        }
    }

    private void notifySwitchLast(Song song) {
        for (IPlayback.Callback callback : callbacks) {
            callback.onSwitchLast(song);
        }
    }

    private void notifySwitchNext(Song song) {
        for (IPlayback.Callback callback : callbacks) {
            callback.onSwitchNext(song);
        }
    }

    private void notifyComplete(Song song) {
        for (IPlayback.Callback callback : callbacks) {
            callback.onComplete(song);
        }
    }

    private void notifyPlayingStart(int duration) {
        for (IPlayback.Callback callback : callbacks) {
            callback.onPlayingStart(duration);
        }
    }

    private void notifyPlaying(int duration, int current) {
        for (IPlayback.Callback callback : callbacks) {
            callback.onPlaying(duration, current);
        }
    }

    /**
     * 播放器进度改变通知消息的处理器
     */
    static class PlayerHandler extends Handler {
        WeakReference<Player> playerRef;

        PlayerHandler(Player player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the Player has been collected, any ticks still queued are ignored.
            if (playerRef.get() == null) {
                return;
            }
            playerRef.get().handleProgressMessage(msg);
        }
    }
}

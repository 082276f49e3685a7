/*
 * Playback contract that PlaybackService implements by forwarding every call to Player. It covers
 * choosing a list or song, play, pause, skip, seek, play mode, timer and audio session queries,
 * plus registering Callback listeners.
 */
package com.pelnotra.common.player;

import android.support.annotation.Nullable;

import com.pelnotra.bean.PlayList;
import com.pelnotra.bean.Song;

public interface IPlayback {

    /**
     * Player event listener; PlaybackService registers itself and refreshes the lock screen and
     * notification on switch, completion and status changes, while leaving both progress methods
     * empty.
     */
    interface Callback {
        void onSwitchLast(@Nullable Song last);

        void onSwitchNext(@Nullable Song next);

        void onComplete(@Nullable Song next);

        void onPlayStatusChanged(boolean isPlaying);

        void onPlayingStart(int duration);

        void onPlaying(int duration, int progress);
    }

    void setPlayList(PlayList list);

    PlayList getPlayList();

    boolean play();

    boolean play(PlayList list);

    boolean play(PlayList list, int startIndex);

    boolean play(Song song);

    boolean play(int startIndex);

    boolean playLast();

    boolean playNext();

    boolean pause();

    boolean isPlaying();

    int getProgress();

    int getDuration();

    Song getPlayingSong();

    boolean seekTo(int msec);

    void setPlayMode(int playMode);

    void registerCallback(Callback callback);

    void unregisterCallback(Callback callback);

    void removeCallbacks();

    void releasePlayer();

    void setTime(long time);

    long getTime();

    int getAudioSessionId();

    void setTimeMode(boolean pauseOnTimeUp);
}

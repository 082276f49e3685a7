/*
 * Connects system audio focus to PlaybackService. requestAudioFocus registers this object as the
 * listener for the music stream, and onAudioFocusChange pauses, resumes or ducks playback as focus
 * moves. Two fields carry state between callbacks: resumeOnFocus records that a transient loss
 * paused playback, and savedVolume records the volume before ducking. Both are cleared on every
 * focus gain.
 */
package com.pelnotra.utils;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.NonNull;

import com.pelnotra.common.player.PlaybackService;

/**
 * 音频焦点管理
 *
 */

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private PlaybackService playbackService;
    private AudioManager audioManager;
    private int savedVolume;
    private boolean resumeOnFocus;

    public AudioFocusManager(@NonNull PlaybackService playbackService) {
        this.playbackService = playbackService;
        audioManager = (AudioManager) playbackService.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestAudioFocus() {
        int focusRequest = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return focusRequest == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Playback resumes only after a transient loss. A permanent loss never sets
                // resumeOnFocus, so playback stays paused when focus returns.
                if (!isPlaying() && resumeOnFocus) {
                    playbackService.play();
                }
                int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // For example, if ducking cut the volume from 9 to 4, it is restored to 9 only if
                // it is still 4. A volume the user changed in the meantime is kept.
                if (savedVolume > 0 && streamVolume == savedVolume / 2) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                resumeOnFocus = false;
                savedVolume = 0;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying()) {
                    pausePlayback();
                    resumeOnFocus = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (isPlaying()) {
                    pausePlayback();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (isPlaying() && volume > 0) {
                    savedVolume = volume;
                    // Integer halving: 9 becomes 4, and 1 becomes 0.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2,
                            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
        }
    }

    private boolean isPlaying(){
        return playbackService.isPlaying();
    }

    private void pausePlayback(){
        if(playbackService.isPlaying()){
            playbackService.pause();
        }
    }

}

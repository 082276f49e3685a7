/*
 * Reports the music stream's new volume to one listener by listening for the system's
 * volume-changed broadcast. A caller sets the listener, calls registerReceiver to start and
 * unregisterReceiver to stop. The receiver reads the volume from AudioManager when the broadcast
 * arrives. Both register calls do nothing when already in the state they would set.
 */
package com.pelnotra.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches the music stream's volume and reports each change to its listener while registered.
 */
public class VolumeChangeObserver {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        /**
         * @param volume the music stream's new volume
         */
        void onVolumeChanged(int volume);
    }

    /**
     * The same context must both register and unregister the receiver, so it is kept here.
     */
    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener volumeChangeListener;
    private VolumeBroadcastReceiver volumeBroadcastReceiver;

    public VolumeChangeObserver(Context context) {
        this.context = context;
        // The AudioManager comes from the application context, not from the context given.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        this.volumeChangeListener = volumeChangeListener;
    }

    /**
     * Registering twice keeps the one receiver.
     */
    public void registerReceiver() {
        // A non-null receiver marks the registered state; a second registration returns here
        // without adding another receiver.
        if (volumeBroadcastReceiver != null) {
            return;
        }
        volumeBroadcastReceiver = new VolumeBroadcastReceiver();
        IntentFilter filter = new IntentFilter(VOLUME_CHANGED_ACTION);
        context.registerReceiver(volumeBroadcastReceiver, filter);
    }

    /**
     * Does nothing if never registered, and clears the field so that a later registerReceiver
     * registers again.
     */
    public void unregisterReceiver() {
        if (volumeBroadcastReceiver == null) {
            return;
        }
        context.unregisterReceiver(volumeBroadcastReceiver);
        volumeBroadcastReceiver = null;
    }

    /**
     * Inner and non-static, so it reads the listener and AudioManager of its observer; a listener
     * replaced while registered takes effect at the next broadcast.
     */
    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Changes of other streams (ring, alarm...) are ignored.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                    && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
                    && volumeChangeListener != null) {
                // The volume is read from AudioManager when the broadcast arrives rather than
                // taken from the intent.
                volumeChangeListener.onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
        }
    }
}

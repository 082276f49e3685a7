package com.pelnotra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.common.player.Player;
import com.pelnotra.utils.PreferenceManager;

/**
 * 耳机插拔
 * Registered by {@link PlaybackService} for {@link Intent#ACTION_HEADSET_PLUG}: plugging a headset
 * in starts playback when the plug-in setting is on, pulling it out pauses when the unplug setting
 * is on.
 */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky broadcast delivered on registering only reports the current state; it is not
        // a plug or unplug.
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) || isInitialStickyBroadcast()) {
            return;
        }
        int state = intent.getIntExtra("state", -1);
        if (state == 1) {
            // A song already playing is left alone, since PLAY_START would restart it.
            if (PreferenceManager.isHeadsetUpOpen() && !Player.getInstance().isPlaying()) {
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_START);
            }
        } else if (state == 0) {
            if (PreferenceManager.isHeadsetDownOpen()) {
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_PAUSE);
            }
        }
    }
}

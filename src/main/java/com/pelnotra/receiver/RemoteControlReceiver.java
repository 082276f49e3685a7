/*
 * Turns headset and media-button key releases into PlaybackService commands, but only while the
 * headset-control preference is on.
 */
package com.pelnotra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.utils.PreferenceManager;

/**
 * 耳机播放/暂停控制
 * Receives media button key events and forwards them to {@link PlaybackService}.
 */
public class RemoteControlReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // Each press arrives as a DOWN and then an UP event, so acting only on ACTION_UP runs each
        // command once per press.
        if(keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_UP){
            return;
        }
        if(!PreferenceManager.isHeadsetControlOpen()) {
            return;
        }
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            // Single-button headsets send HEADSETHOOK, so it toggles play and pause like the
            // dedicated play and pause keys; key codes not listed here are ignored.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_TOGGLE);
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_NEXT);
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                PlaybackService.startCommand(context, PlaybackService.ACTION_PLAY_LAST);
                break;
        }
    }
}

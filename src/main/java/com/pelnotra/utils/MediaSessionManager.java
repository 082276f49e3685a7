package com.pelnotra.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.support.annotation.NonNull;

import com.pelnotra.bean.Song;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.receiver.RemoteControlReceiver;

/**
 * The media session of {@link PlaybackService} (Android 5 and later): shows the playing song on
 * the lock screen and passes the session's play/pause/next/previous, from the lock screen or from
 * media buttons, to the service; media buttons go through {@link RemoteControlReceiver}. Before
 * Android 5 nothing is created and every call does nothing; the service uses RemoteControlClient
 * there.
 */
public class MediaSessionManager {
    private static final String TAG = "MediaSessionManager";

    private static final long MEDIA_SESSION_ACTIONS = PlaybackState.ACTION_PLAY
            | PlaybackState.ACTION_PAUSE
            | PlaybackState.ACTION_PLAY_PAUSE
            | PlaybackState.ACTION_SKIP_TO_NEXT
            | PlaybackState.ACTION_SKIP_TO_PREVIOUS;

    private final PlaybackService playbackService;
    private MediaSession mediaSession;

    public MediaSessionManager(@NonNull PlaybackService playbackService) {
        this.playbackService = playbackService;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupMediaSession();
        }
    }

    private void setupMediaSession() {
        mediaSession = new MediaSession(playbackService, TAG);
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(@NonNull Intent mediaButtonIntent) {
                // Handled as the manifest's media-button receiver handles them: on key up, and
                // not at all while headset control is off.
                new RemoteControlReceiver().onReceive(playbackService, mediaButtonIntent);
                return true;
            }

            @Override
            public void onPlay() {
                // PLAY_START restarts a playing song, so it is sent only when not playing.
                if (playbackService.isPlaying()) return;
                PlaybackService.startCommand(playbackService, PlaybackService.ACTION_PLAY_START);
            }

            @Override
            public void onPause() {
                PlaybackService.startCommand(playbackService, PlaybackService.ACTION_PLAY_PAUSE);
            }

            @Override
            public void onSkipToNext() {
                PlaybackService.startCommand(playbackService, PlaybackService.ACTION_PLAY_NEXT);
            }

            @Override
            public void onSkipToPrevious() {
                PlaybackService.startCommand(playbackService, PlaybackService.ACTION_PLAY_LAST);
            }
        });
        mediaSession.setActive(true);
        updatePlaybackState();
    }

    /**
     * Shows the song (title, artist, album, duration and MediaStore cover) on the lock screen.
     */
    public void updateMetaData(Song song) {
        if (mediaSession == null || song == null) {
            return;
        }
        MediaMetadata.Builder builder = new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, song.getDisplayName())
                .putString(MediaMetadata.METADATA_KEY_ARTIST, song.getArtist())
                .putString(MediaMetadata.METADATA_KEY_ALBUM, song.getAlbum())
                .putLong(MediaMetadata.METADATA_KEY_DURATION, song.getDuration());
        Bitmap cover = MusicUtils.loadCoverFromMediaStore(playbackService, song.getAlbumId());
        if (cover != null) {
            builder.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, cover);
        }
        mediaSession.setMetadata(builder.build());
    }

    /**
     * Publishes playing or paused, and the position, as the service reports them now.
     */
    public void updatePlaybackState() {
        if (mediaSession == null) {
            return;
        }
        boolean playing = playbackService.isPlaying();
        PlaybackState state = new PlaybackState.Builder()
                .setActions(MEDIA_SESSION_ACTIONS)
                .setState(playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED,
                        playbackService.getProgress(), playing ? 1f : 0f)
                .build();
        mediaSession.setPlaybackState(state);
    }

    public void release() {
        if (mediaSession == null) {
            return;
        }
        mediaSession.setCallback(null);
        mediaSession.setActive(false);
        mediaSession.release();
        mediaSession = null;
    }
}

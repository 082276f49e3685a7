/*
 * A bottom playback bar inflated from a layout into this FrameLayout, showing the song name,
 * artist, cover, a play/pause icon and a seek bar. Taps on the bar, the toggle and the playlist
 * button, and user drags of the seek bar, go to the single OnBottomViewClickListener; with no
 * listener they do nothing. The owner pushes playback state in through the setters.
 * setSongDuration sets the seek bar's maximum, setSongProgress its position, and setPlaying
 * switches the toggle icon.
 */
package com.pelnotra.widget;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.image.ImageLoaderManager;
import com.pelnotra.utils.MusicUtils;

public class BottomMusicView extends FrameLayout {

    private SeekBar mSeekBar;
    private ImageView ivSong;
    private TextView tvSongName;
    private TextView tvSingerName;
    private ImageView ivTogglePlay;
    public OnBottomViewClickListener mListener;

    /**
     * Callbacks for the bar's user actions; onSeekTo gets the seek bar progress in the same units
     * as the maximum given to setSongDuration.
     */
    public interface OnBottomViewClickListener {
        void onShowBottomList();  //显示列表

        void onSeekTo(int position); //进度改变

        void onClickBottomView();

        void onClickTogglePlay();
    }

    public BottomMusicView(@NonNull Context context) {
        super(context);
        // All three constructors run init, so the bar is built the same way from code and from
        // XML.
        init();
    }

    public BottomMusicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomMusicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with a null parent drops the layout root's own layout attributes, and addView
        // then gives the root default FrameLayout parameters.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.bottom_music_view, null);
        mSeekBar = view.findViewById(R.id.seekBar);
        ivSong = view.findViewById(R.id.iv_song);
        tvSongName = view.findViewById(R.id.tv_song_name);
        tvSingerName = view.findViewById(R.id.tv_singer_name);
        ivTogglePlay = view.findViewById(R.id.iv_toggle_play);
        addView(view);
        // The toggle and playlist buttons have their own listeners and take their own taps, so
        // this handler gets taps on the rest of the bar.
        view.setOnClickListener(v -> {
            if (mListener != null){
                mListener.onClickBottomView();
            }
        });
        ivTogglePlay.setOnClickListener(v -> {
            if (mListener != null){
                mListener.onClickTogglePlay();
            }
        });
        view.findViewById(R.id.iv_play_list).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onShowBottomList();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setSongProgress also triggers onProgressChanged, so the fromUser check keeps
                // programmatic progress updates from being sent back to the listener as seeks.
                if (fromUser && mListener != null) {
                    mListener.onSeekTo(progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setSongProgress(int progress) {
        // SeekBar clamps progress to its maximum, so setSongDuration must be called before
        // progress past the old maximum can show.
        mSeekBar.setProgress(progress);
    }

    public void setSongDuration(int duration) {
        mSeekBar.setMax(duration);
    }

    public void setSong(Song song) {
        // A null song leaves the previous name, artist and cover on screen.
        if (song == null) {
            return;
        }
        tvSongName.setText(song.getDisplayName());
        tvSingerName.setText(song.getArtist());
        // The cover URI is built from the album id and given to the image loader, together with
        // the default playlist drawable.
        Uri uri = MusicUtils.getMediaStoreAlbumCoverUri(song.getAlbumId());
        ImageLoaderManager.getImageLoader().loadImageEx(ivSong.getContext(), uri.toString(),
                ivSong, R.drawable.ic_play_list_default);
    }

    public void setPlaying(boolean isPlaying){
        ivTogglePlay.setImageResource(isPlaying ? R.drawable.ic_toggle_pause : R.drawable.ic_toggle_play);
    }

    public void setListener(OnBottomViewClickListener listener) {
        // Only one listener is kept, and each call replaces the last; mListener is also public and
        // can be set directly.
        mListener = listener;
    }

}

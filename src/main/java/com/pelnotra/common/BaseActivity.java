/*
 * Base activity that inflates its layout through data binding, attaches a view model and binds to
 * the playback service, then forwards the service's playback callbacks to an optional bottom
 * player bar. onCreate runs a fixed order: binding, view model, binding variable, initView, then
 * the service bind. The service arrives asynchronously in serviceConnection, which registers this
 * activity as the callback before onServiceBind and before replaying the current state into the
 * UI. Unbinding clears mPlayService, so every service-dependent action checks it for null first.
 */
package com.pelnotra.common;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.ArrayRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.SeekBar;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.player.IPlayback;
import com.pelnotra.common.player.PlayMode;
import com.pelnotra.common.player.PlaybackService;
import com.pelnotra.utils.PreferenceManager;
import com.pelnotra.widget.BottomMusicView;

/**
 * 主要实现了统一管理播放服务，并且使用了ViewModel
 */
public abstract class BaseActivity<B extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity implements MvvmControlBehavior<B, VM>, IPlayback.Callback, BottomMusicView.OnBottomViewClickListener {
    //统一管理底部播放控制条
    private BottomMusicView bottomView;
    protected B mViewDataBinding;
    protected VM mViewModel;
    //用来统一管理后台播放服务
    public PlaybackService mPlayService;
    //标记服务是否绑定成功
    private boolean bound;
    //连接服务的管理
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the binder is the service's LocalBinder from a same-process
            // binding; any other binder type throws ClassCastException.
            PlaybackService.LocalBinder localBinder = (PlaybackService.LocalBinder) service;
            mPlayService = localBinder.getService();
            //注册事件回调,与服务进行交互
            mPlayService.registerCallback(BaseActivity.this);
            //服务绑定成功
            onServiceBind();
            // Runs after the callback is registered, so a song that is already playing when the
            // activity opens shows up without waiting for the next event.
            updateUiFromService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the callback and binding state, so later clicks see a null service and return
            // early.
            unbindPlaybackService();
        }
    };

    /**
     * 获取ViewModel
     */
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // Scoped to this activity, so the same instance comes back after a configuration change; a
        // model that is also a LifecycleObserver is added to the activity lifecycle to receive its
        // events.
        T model = ViewModelProviders.of(this).get(modelClass);
        if (LifecycleObserver.class.isAssignableFrom(modelClass)) {
            getLifecycle().addObserver((LifecycleObserver) model);
        }
        return model;
    }

    //获取自己的ListPopupWindow,避免每个都去重写下
    public ListPopupWindow getListPopup(Context context, View anchorView, @ArrayRes int arrayRes, @LayoutRes int dropDownLayout) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, arrayRes, dropDownLayout);
        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAnchorView(anchorView);
        // Modal, so the popup takes touch input until it is dismissed; the caller still sets the
        // item listener and calls show.
        listPopupWindow.setModal(true);
        return listPopupWindow;
    }

    //点击底部list fragment跳转到对应的fragment
    public void toFragment(Fragment fragment, boolean hasHistory) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replaces whatever sits in fl_main; with hasHistory the transaction joins the back stack,
        // so Back restores the previous fragment instead of leaving.
        ft.replace(R.id.fl_main, fragment);
        if (hasHistory) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    //初始化toolbar使用相同的样式
    protected void initToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The back arrow finishes the activity rather than popping fragments.
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });
        // The action bar only exists once setSupportActionBar has run.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * 切换到下一个播放模式
     */
    public void switchPlayMode() {
        // Without the service the mode is left unchanged, which keeps the saved preference and the
        // player in step.
        if (mPlayService == null) {
            return;
        }
        // Starts from the saved mode, not the service's, then writes the next mode to preferences,
        // the service and the UI hook in that order.
        int playMode = PreferenceManager.lastPlayMode();
        int newMode = PlayMode.switchNextMode(playMode);
        PreferenceManager.setPlayMode(newMode);
        mPlayService.setPlayMode(newMode);
        updatePlayMode(newMode);
    }

    public void initPlayMode(ImageView ivPlayMode, int playMode) {
        // Any other mode leaves the current image as it is.
        if (playMode == PlayMode.SINGLE) {
            ivPlayMode.setImageResource(R.drawable.ic_play_single);
        } else if (playMode == PlayMode.LOOP) {
            ivPlayMode.setImageResource(R.drawable.ic_play_loop);
        } else if (playMode == PlayMode.SHUFFLE) {
            ivPlayMode.setImageResource(R.drawable.ic_play_shuffle);
        }
    }

    /**
     * 播放模式
     *
     * @param mode
     */
    public void updatePlayMode(int mode) {
        //default do nothing
    }

    /**
     * 调节进度条时过度
     *
     * @param seekBar
     * @param progress
     */
    public void setSeekBarProgress(SeekBar seekBar, int progress) {
        //防抖动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and up animate the move to the new progress; older versions jump straight to
            // it.
            seekBar.setProgress(progress, true);
        } else {
            seekBar.setProgress(progress);
        }
    }

    @Override
    public B getViewDataBinding() {
        return mViewDataBinding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding becomes the content view and must exist before the view model is set on it.
        mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mViewModel = getViewModel();
        // getViewModelId names the binding variable that receives the model.
        mViewDataBinding.setVariable(getViewModelId(), mViewModel);
        // initView runs before the service is bound, so views set up here, such as the bottom bar,
        // exist by the time the asynchronous connection delivers the first callbacks.
        initView();
        //绑定服务
        bindPlaybackService();
    }

    public void setBottomMusicView(BottomMusicView bottomView) {
        this.bottomView = bottomView;
        // The activity becomes the bar's listener, so the bar's play and seek actions reach
        // onClickTogglePlay and onSeekTo.
        this.bottomView.setListener(this);
    }

    @Override
    public void onClickBottomView() {

    }

    @Override
    public void onShowBottomList() {

    }

    @Override
    public void onClickTogglePlay() {
        // A click with no service or no current song does nothing.
        if (mPlayService == null || mPlayService.getPlayingSong() == null) {
            //没有播放的歌曲
            return;
        }

        if (mPlayService.isPlaying()) {
            mPlayService.pause();
        } else {
            mPlayService.play();
        }
    }

    @Override
    public void onSeekTo(int progress) {
        if (mPlayService == null || mPlayService.getPlayingSong() == null) {
            //没有播放的歌曲
            return;
        }
        mPlayService.seekTo(progress);
    }

    /**
     * 服务绑定是异步操作，绑定成功后用服务中的播放状态刷新界面
     */
    private void updateUiFromService() {
        if (mPlayService == null || mPlayService.getPlayingSong() == null) {
            return;
        }

        // Replays duration and song, then play state, then position into the bottom bar.
        onPlayingStart(mPlayService.getDuration());
        onSongUpdated(mPlayService.getPlayingSong());
        onPlayStatusChanged(mPlayService.isPlaying());
        onPlaying(mPlayService.getDuration(), mPlayService.getProgress());
    }

    public void onServiceBind() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the mode display is refreshed from preferences each time the
        // activity becomes visible.
        retrieveLastPlayMode();

    }

    @Override
    protected void onDestroy() {
        // Unbinds before the superclass tears down, so no callback reaches a destroyed activity.
        unbindPlaybackService();
        super.onDestroy();
    }

    /**
     * 读取上次保存的播放模式并刷新显示
     */
    public void retrieveLastPlayMode() {
        int playMode = PreferenceManager.lastPlayMode();
        updatePlayMode(playMode);
    }

    /**
     * 初始化view
     */
    public abstract void initView();


    /**
     * 绑定服务 PlaybackService 的 onBind 方法会返回一个 LocalBinder
     */
    private void bindPlaybackService() {
        Intent intent = new Intent(this, PlaybackService.class);
        // BIND_AUTO_CREATE starts the service if needed; the connection is delivered later on the
        // main thread.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    /**
     * 只有绑定过服务才能解绑服务
     */
    private void unbindPlaybackService() {
        // The callback is removed before unbinding, so the service stops calling this activity. A
        // binding whose connection has not arrived yet is released too. Resetting both fields
        // makes a second call a no-op.
        if (bound) {
            if (mPlayService != null) {
                mPlayService.unregisterCallback(BaseActivity.this);
            }
            unbindService(serviceConnection);
            bound = false;
            mPlayService = null;
        }
    }

    public void onSongUpdated(@Nullable Song song) {
        // The bottom bar is optional, so each UI update checks it for null.
        if (bottomView != null) {
            bottomView.setSong(song);
        }
    }

    public void onPlayStatus(boolean isPlaying) {
        if (bottomView != null) {
            bottomView.setPlaying(isPlaying);
        }
    }

    @Override
    public void onSwitchLast(@Nullable Song last) {
        // Skipping back, skipping forward and completing a song all just show the new song.
        onSongUpdated(last);
    }

    @Override
    public void onSwitchNext(@Nullable Song next) {
        onSongUpdated(next);
    }

    @Override
    public void onComplete(@Nullable Song next) {
        onSongUpdated(next);
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        onPlayStatus(isPlaying);
    }

    @Override
    public void onPlaying(int duration, int progress) {
        if (bottomView != null) {
            bottomView.setSongProgress(progress);
        }
    }

    @Override
    public void onPlayingStart(int duration) {
        if (bottomView != null) {
            bottomView.setSongDuration(duration);
        }
        // Reads the song from mPlayService, so it is only valid while the service is bound.
        onSongUpdated(mPlayService.getPlayingSong());
    }

}

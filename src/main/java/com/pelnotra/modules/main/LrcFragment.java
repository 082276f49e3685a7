/*
 * Shows lyrics for a song by loading a .lrc file beside the audio file, and forwards playback
 * positions to the lyric view.
 */
package com.pelnotra.modules.main;

import android.text.TextUtils;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.common.CommonViewModel;
import com.pelnotra.databinding.FragmentLrcBinding;

import java.io.File;

@SuppressWarnings("unchecked")
public class LrcFragment extends BaseFragment<FragmentLrcBinding, CommonViewModel> {
	@Override
	public CommonViewModel getViewModel() {
		return getViewModel(CommonViewModel.class);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_lrc;
	}

	@Override
	public int getViewModelId() {
		return 8;
	}

	/**
	 * 更新歌词状态
	 *
	 * @param time
	 */
	public void updateTime(int time) {
		mViewDataBinding.lrcView.updateTime(time);
	}

	/**
	 * 加载歌词数据
	 *
	 * @param song
	 */
	public void loadLrc(Song song) {
		//先读取本地同名的歌词文件。
		String path = song.getPath();
		if (!TextUtils.isEmpty(path)) { //防止为空的状态
			// Replaces the extension after the last dot, e.g. /music/a.mp3 gives /music/a.lrc; a
			// path with no dot yields just lrc.
			String lrcName = path.substring(0, path.lastIndexOf(".") + 1) + "lrc"; //获得歌词文件路径，和歌曲路径同名
			File lrcFile = new File(lrcName);
			mViewDataBinding.lrcView.loadLrc(lrcFile);
		}
	}

}

/*
 * Displays a given song's album cover in a single image view, loading it from the media store
 * album art URI through the shared image loader.
 */
package com.pelnotra.modules.main;

import android.net.Uri;

import com.pelnotra.R;
import com.pelnotra.bean.Song;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.common.CommonViewModel;
import com.pelnotra.common.image.ImageLoaderManager;
import com.pelnotra.databinding.FragmentImagePageBinding;
import com.pelnotra.utils.MusicUtils;

@SuppressWarnings("unchecked")
public class ImagePageFragment extends BaseFragment<FragmentImagePageBinding, CommonViewModel> {
	@Override
	public CommonViewModel getViewModel() {
		return getViewModel(CommonViewModel.class);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_image_page;
	}

	@Override
	public int getViewModelId() {
		return 8;
	}

	/**
	 * 图片页加载
	 *
	 * @param song
	 */
	public void loadImagePage(Song song) {
		// Returns without loading when the image view is absent from the binding.
		if (mViewDataBinding.ivImagePage == null) {
			return;
		}
		// The cover address is derived only from the album id, so songs on one album share the
		// same image.
		Uri uri = MusicUtils.getMediaStoreAlbumCoverUri(song.getAlbumId());
		ImageLoaderManager.getImageLoader().loadImageEx(mViewDataBinding.ivImagePage.getContext(), uri.toString(), mViewDataBinding.ivImagePage, R.drawable.ic_play_default);
	}
}

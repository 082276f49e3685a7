/*
 * Shows an audio visualizer whose drawing style is picked at random each time the fragment's
 * activity is created. onCreate prepares the Random, and onActivityCreated attaches the view to an
 * audio session and installs one of four renderers, each configured with its own Paint. Only one
 * renderer is active at a time because the view's renderers are cleared before a new one is added.
 */
package com.pelnotra.modules.main;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelnotra.R;
import com.pelnotra.bean.BarWaveRenderer;
import com.pelnotra.bean.LineWaveRenderer;
import com.pelnotra.bean.RadialWaveRenderer;
import com.pelnotra.bean.WaveLineRenderer;
import com.pelnotra.common.BaseFragment;
import com.pelnotra.common.CommonViewModel;
import com.pelnotra.databinding.FragmentEqualizerBinding;

import java.util.Random;

/**
 * Description: 动态标签
 */
@SuppressWarnings("unchecked")
public class EqualizerFragment extends BaseFragment<FragmentEqualizerBinding, CommonViewModel> {
	@Override
	public CommonViewModel getViewModel() {
		return getViewModel(CommonViewModel.class);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_equalizer;
	}

	@Override
	public int getViewModelId() {
		return 8;
	}

	/**
	 * Created in onCreate, which runs before onActivityCreated reaches showRandomRenderer.
	 */
	private Random random;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		random = new Random();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initVisualizerView();
	}

	/**
	 * 初始化动态标签
	 */
	public void initVisualizerView() {
		mViewDataBinding.visualizerView.attachAudioSession(0);
		showRandomRenderer();
	}

	/**
	 * 清除已有样式并随机选用一种样式
	 */
	private void showRandomRenderer() {
		mViewDataBinding.visualizerView.clearRenderers();
		// nextInt(4) returns 0 to 3, one value per case, so every call installs exactly one
		// renderer; e.g. 2 selects the line wave.
		switch (random.nextInt(4)) {
			case 0: {
				setupBarWaveRenderer();
				break;
			}
			case 1: {
				setupRadialWaveRenderer();
				break;
			}
			case 2: {
				setupLineWaveRenderer();
				break;
			}
			case 3: {
				setupWaveLineRenderer();
				break;
			}
		}
	}

	/**
	 * 动态标签样式一
	 */
	private void setupBarWaveRenderer() {
		Paint barPaint = new Paint();
		barPaint.setStrokeWidth(3f);
		barPaint.setAntiAlias(true);
		// Opaque cyan stroke 3 px wide; the constructor values are passed to BarWaveRenderer as
		// given.
		barPaint.setColor(Color.rgb(0, 252, 255));
		BarWaveRenderer barWaveRenderer = new BarWaveRenderer(3, barPaint, true);
		mViewDataBinding.visualizerView.addRenderer(barWaveRenderer);
	}

	/**
	 * 动态标签样式二
	 */
	private void setupRadialWaveRenderer() {
		Paint radialPaint = new Paint();
		radialPaint.setStrokeWidth(8f);
		radialPaint.setAntiAlias(true);
		// LIGHTEN keeps the lighter of the source and destination color per channel, so
		// overlapping strokes brighten rather than cover each other.
		radialPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
		radialPaint.setColor(Color.argb(255, 0, 234, 255));
		RadialWaveRenderer radialRenderer = new RadialWaveRenderer(radialPaint, 32, true);
		mViewDataBinding.visualizerView.addRenderer(radialRenderer);
	}

	/**
	 * 动态标签样式三
	 */
	private void setupLineWaveRenderer() {
		Paint waveformPaint = new Paint();
		waveformPaint.setStrokeWidth(3f);
		waveformPaint.setAntiAlias(true);
		waveformPaint.setColor(Color.argb(255, 222, 92, 143));
		LineWaveRenderer waveformRenderer = new LineWaveRenderer(waveformPaint, true);
		mViewDataBinding.visualizerView.addRenderer(waveformRenderer);
	}

	/**
	 * 动态标签样式四
	 */
	private void setupWaveLineRenderer() {
		Paint normalPaint = new Paint();
		normalPaint.setStrokeWidth(1f);
		normalPaint.setAntiAlias(true);
		// Alpha 88 of 255 makes the regular line mostly transparent, while the 5 px peak paint
		// below, at alpha 188, stands out over it.
		normalPaint.setColor(Color.argb(88, 0, 128, 255));

		Paint peakPaint = new Paint();
		peakPaint.setStrokeWidth(5f);
		peakPaint.setAntiAlias(true);
		peakPaint.setColor(Color.argb(188, 255, 255, 255));

		// Unlike the other styles, this renderer takes two paints, one for the normal line and one
		// for peaks.
		WaveLineRenderer waveLineRenderer = new WaveLineRenderer(normalPaint, peakPaint, true);
		mViewDataBinding.visualizerView.addRenderer(waveLineRenderer);

	}
}

/*
 * Supplies three shared executors so callers can choose where work runs: one background thread for
 * disk, a pool of three for network, and the Android main thread for results.
 */
package com.pelnotra.app;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

	private final Executor diskIOExecutor;
	private final Executor networkExecutor;
	private final Executor mainThreadExecutor;

	private AppExecutors(Executor diskIOExecutor, Executor networkExecutor, Executor mainThreadExecutor) {
		this.diskIOExecutor = diskIOExecutor;
		this.networkExecutor = networkExecutor;
		this.mainThreadExecutor = mainThreadExecutor;
	}

	public AppExecutors() {
		// Disk tasks run one at a time in submission order, while up to three network tasks can
		// run at once.
		this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
				new MainThreadExecutor());
	}

	public Executor diskIO() {
		return diskIOExecutor;
	}

	public Executor networkIO() {
		return networkExecutor;
	}

	public Executor mainThread() {
		return mainThreadExecutor;
	}

	/*
		Runs on the main thread
	 */
	private static class MainThreadExecutor implements Executor {
		private Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void execute(@NonNull Runnable command) {
			// Posting queues the task on the main looper, so it runs later even when execute is
			// called on the main thread.
			handler.post(command);
		}
	}
}

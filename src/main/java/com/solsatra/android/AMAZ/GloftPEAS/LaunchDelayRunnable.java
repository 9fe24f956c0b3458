/*
 * Holds the MyVideoView it was made for, and calls launchGame on that instance only when
 * isVideoCompleted() returns 0.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

/**
 * Posted 6 s into the intro on a later launch: the intro ends there and the game starts, unless
 * it has already been started.
 */
final class LaunchDelayRunnable implements Runnable {
	final MyVideoView video;

	LaunchDelayRunnable(MyVideoView video) {
		this.video = video;
	}

	@Override
	public final void run() {
		if (MyVideoView.isVideoCompleted() == 0)
			video.launchGame();
	}
}

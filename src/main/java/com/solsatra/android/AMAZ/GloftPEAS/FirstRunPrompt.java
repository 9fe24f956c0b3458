/*
 * Reveals the intro's skip button when run, but only while MyVideoView.isVideoCompleted returns 0,
 * so a finished intro leaves the button hidden.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;

/**
 * Posted 6 s into the intro on the first launch: shows the skip button while the intro still plays.
 */
final class FirstRunPrompt implements Runnable {
	final MyVideoView video;

	FirstRunPrompt(MyVideoView video) {
		this.video = video;
	}

	@Override
	public final void run() {
		if (MyVideoView.isVideoCompleted() == 0)
			video.findViewById(R.id.skipButton).setVisibility(View.VISIBLE);
	}
}

/*
 * Wires the intro's skip button to MyVideoView.launchGame, the same call the video's completion
 * listener makes.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.view.View;

/**
 * The intro's skip button: starts the game.
 */
final class ButtonClickListener implements View.OnClickListener {
	final MyVideoView video;

	ButtonClickListener(MyVideoView video) {
		this.video = video;
	}

	@Override
	public final void onClick(View view) {
		video.launchGame();
	}
}

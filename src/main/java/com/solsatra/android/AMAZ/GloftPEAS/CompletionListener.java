/*
 * When the media player reports the intro video finished, this ends the intro through the same
 * launchGame call that the skip button makes.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.media.MediaPlayer;

/**
 * The intro played to its end: starts the game.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {
	final MyVideoView video;

	CompletionListener(MyVideoView video) {
		this.video = video;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		video.launchGame();
	}
}

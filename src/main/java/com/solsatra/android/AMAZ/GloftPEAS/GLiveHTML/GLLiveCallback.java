/*
 * popup calls it on the main thread after removing the banner.
 */
package com.solsatra.android.AMAZ.GloftPEAS.GLiveHTML;

/**
 * Told by GLLiveActivity when a popup it showed over the game (trophy or welcome) closes.
 */
public interface GLLiveCallback {
	void onPopupClosed();
}

/*
 * Implemented by IGPFreemiumActivity, which turns rewards into engine bonuses and messages into
 * dialogs.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

/**
 * Gets what RewardsFetchRunnable reads from the rewards server: each reward, then the reply's
 * message.
 */
interface RewardListener {
	void addReward(String type, int amount);

	void showRewardMessage(String title, String content);
}

/*
 * Reads the widget data extra from the broadcast and picks one activity to launch from it. The
 * launch goes into a new task, and any exception from starting it is dropped so that the receiver
 * always returns normally.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Target of HeroWidget's entries built without button (its local entries). Like
 * ListTargetActivity, it opens the entry's link, or starts Game when the link is empty.
 */
public class WidgetBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String data = intent.getStringExtra("com.amazon.device.home.extra.HERO_WIDGET_DATA");
		Intent target;
		// Both null and "" fall through to Game, so an entry without a link still opens the game.
		if (data != null && !data.equals(""))
			target = new Intent("android.intent.action.VIEW", Uri.parse(data));
		else
			target = new Intent(context, Game.class);
		// A receiver has no task of its own to start an activity in.
		target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(target);
		} catch (Exception e) {
		}
	}
}

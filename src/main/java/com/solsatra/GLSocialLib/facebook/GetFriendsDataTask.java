/*
 * Builds an FQL query over the current user's friends, with an optional filter on whether they use
 * the app and optional paging by limit and offset. It sends the query asynchronously as a GET to
 * /fql with the stored access token. GetFriendsDataCallback passes the reply on under the tag
 * GetFriendsData.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class GetFriendsDataTask implements Runnable
{
	final boolean allFriends, appUsersOnly;
	final int limit, offset;
	GetFriendsDataTask(boolean i_allFriends, boolean i_appUsersOnly, int i_limit, int i_offset)
	{
		allFriends = i_allFriends;
		appUsersOnly = i_appUsersOnly;
		limit = i_limit;
		offset = i_offset;
	}
	public final void run()
	{
	    String access_token = FacebookAndroidGLSocialLib.getAccessToken();
	    Bundle bundle = new Bundle();
        // The token goes into the bundle even when null; the null check below only affects
        // logging.
        bundle.putString("access_token", access_token);
		if(access_token!=null)
		{
			ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: GetFriendsData, access_token present");
		}

		String queryString = "SELECT uid,name,profile_update_time,sex,pic FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me())";
		// allFriends true adds no filter; otherwise appUsersOnly chooses is_app_user = 1 (players)
		// or 0 (non-players).
		if(!allFriends)
		{
			queryString = queryString + " AND is_app_user = ";
			if(appUsersOnly)
				queryString = queryString + "1";
			else
				queryString = queryString + "0";
		}	
		// Paging applies only when limit is above zero: limit 20 with offset 40 appends LIMIT 20
		// OFFSET 40, while limit 0 adds no clause and offset is ignored.
		if(limit > 0)
		{
			queryString = queryString + " LIMIT " + limit + " OFFSET " + offset;
		}		
		ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: GetFriendsData, queryString: " + queryString);
		bundle.putString("q", queryString);		
	
		Request.Callback callback = new GetFriendsDataCallback(this);		
		Request request = new Request(Session.getActiveSession(), "/fql", bundle, HttpMethod.GET, callback);
		request.executeAsync();
	}
}

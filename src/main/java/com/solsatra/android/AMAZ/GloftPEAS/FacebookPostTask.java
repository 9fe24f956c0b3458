/*
 * Posts Game.postBundle to the user's feed and tells the engine whether the post was sent; without
 * the publish permission, it asks for that permission first.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import java.util.Arrays;

final class FacebookPostTask
  implements Runnable, Request.Callback
{
  public final void run()
  {
    Session session = Session.getActiveSession();
    // Reads the active session directly, so a session must exist when run is called.
    if (session.getPermissions().contains("publish_actions"))
    {
      new Request(session, "me/feed", Game.postBundle, HttpMethod.POST, this).executeAsync();
      return;
    }
    // Without publish permission it is asked for first; sessionOpened makes FacebookSessionCallback
    // post again (with the same postBundle) once the grant arrives as OPENED_TOKEN_UPDATED.
    Game.sessionOpened = true;
    session.requestNewPublishPermissions(new Session.NewPermissionsRequest(Game.activity, Arrays.asList("publish_actions")));
  }

  public final void onCompleted(Response response)
  {
    // Only success or failure reaches the engine, not the response body or the error text.
    Game.nativeFacebookPostToWallSent(response.getError() == null);
  }
}

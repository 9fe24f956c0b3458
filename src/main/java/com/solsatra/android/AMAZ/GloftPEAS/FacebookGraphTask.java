/*
 * Runs one Graph path request for the engine and reports the outcome under the engine's request
 * id. The same object is the posted Runnable and the SDK callback, so the id travels with the
 * request.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

final class FacebookGraphTask
  implements Runnable, Request.Callback
{
  final String path;
  final int requestId;

  FacebookGraphTask(String path, int requestId)
  {
    this.path = path;
    this.requestId = requestId;
  }

  public final void run()
  {
    // Asynchronous: run returns at once, and onCompleted receives the answer later.
    Request.newGraphPathRequest(Session.getActiveSession(), this.path, this).executeAsync();
  }

  public final void onCompleted(Response response)
  {
    // The engine's request id comes back with the answer's body, or with the error's message.
    if (response.getError() == null)
      Game.nativeFacebookCallback(this.requestId, true, response.getRawResponse());
    else
      Game.nativeFacebookCallback(this.requestId, false, response.getError().getMessage());
  }
}

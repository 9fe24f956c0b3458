/*
 * Receives the result of the asynchronous score-delete request, logs it, and passes the response
 * with the "deleteScore" tag to FacebookAndroidGLSocialLib.ParseServerResponse.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.solsatra.GLSocialLib.ConsoleAndroidGLSocialLib;

final class DeleteScoreCallback implements Request.Callback 
{
	final DeleteScoreTask deleteTask;
	
	DeleteScoreCallback(DeleteScoreTask deleteTask) {
		this.deleteTask = deleteTask;
	}
	
	@Override
	public final void onCompleted(Response response) {
      ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: onCompleted");
	  // Only a present response is logged, but the parser gets the response even when it is null.
	  if (response != null) {    	  
		  ConsoleAndroidGLSocialLib.Log_Info("FacebookAndroidGLSocialLib: Received Response = " + response);
	  }
	  FacebookAndroidGLSocialLib.ParseServerResponse(response, "deleteScore");
	}
}

// Stand-in for the Facebook SDK 3 (com.facebook.Request): a Graph API request. Facebook's servers
// are outside, so executeAsync answers on the main looper, without data: the body tells what was
// asked (path, method, parameters) with an empty "data" list; when the session is not open the
// answer is an error instead.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Request {
    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public interface Callback {
        void onCompleted(Response response);
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    public interface GraphUserListCallback {
        void onCompleted(List<GraphUser> users, Response response);
    }

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
        return new Request(session, graphPath, null, HttpMethod.GET, callback);
    }

    public static Request newMeRequest(Session session, final GraphUserCallback callback) {
        return new Request(session, "me", null, HttpMethod.GET, new Callback() {
            public void onCompleted(Response response) {
                // The user is always null here, even when the response has no error; the SDK
                // passes the user parsed from the response.
                callback.onCompleted(null, response);
            }
        });
    }

    public static Request newMyFriendsRequest(Session session, final GraphUserListCallback callback) {
        return new Request(session, "me/friends", null, HttpMethod.GET, new Callback() {
            public void onCompleted(Response response) {
                callback.onCompleted(response.getError() == null ? new ArrayList<GraphUser>() : null, response);
            }
        });
    }

    /**
     * Returns nothing in this stub, unlike the SDK, where executeAsync returns the
     * RequestAsyncTask it starts.
     */
    public final void executeAsync() {
        final Response response = session == null || !session.isOpened()
                ? new Response(null, new FacebookException("Session is not open"))
                : new Response(body(), null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private String body() {
        try {
            JSONObject params = new JSONObject();
            for (String key : parameters.keySet()) {
                params.put(key, String.valueOf(parameters.get(key)));
            }
            return new JSONObject().put("path", graphPath).put("method", httpMethod.name())
                    .put("parameters", params).put("data", new JSONArray()).toString();
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }
}

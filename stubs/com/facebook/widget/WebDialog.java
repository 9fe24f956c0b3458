// Stand-in for the Facebook SDK 3 (com.facebook.widget.WebDialog): a Facebook requests dialog.
// Facebook's pages are outside, so show() completes at once with the parameters the dialog was
// given. As in the SDK, the builder throws when the session is missing or not open.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog {
    private final Bundle parameters;
    private final OnCompleteListener listener;

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    WebDialog(Bundle parameters, OnCompleteListener listener) {
        this.parameters = parameters;
        this.listener = listener;
    }

    public void show() {
        if (listener == null) {
            return;
        }
        listener.onComplete(new Bundle(parameters), null);
    }

    public static class RequestsDialogBuilder {
        private final Bundle parameters;
        private OnCompleteListener listener;

        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
            if (session == null || !session.isOpened())
                throw new FacebookException("Attempted to use a Session that was not open.");
            this.parameters = parameters == null ? new Bundle() : parameters;
        }

        public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return this;
        }

        public WebDialog build() {
            return new WebDialog(parameters, listener);
        }
    }
}

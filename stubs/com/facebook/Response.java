// Stand-in for the Facebook SDK 3 (com.facebook.Response): the answer to a Request, its body as
// text, or the error that ended it.
package com.facebook;

public class Response {
    private final String rawResponse;
    private final FacebookException error;

    Response(String rawResponse, FacebookException error) {
        this.rawResponse = rawResponse;
        this.error = error;
    }

    public final String getRawResponse() {
        return rawResponse;
    }

    public final FacebookException getError() {
        return error;
    }

    @Override
    public String toString() {
        return "{Response: " + (error != null ? "error: " + error.getMessage() : rawResponse) + "}";
    }
}

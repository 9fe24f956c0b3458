// Stand-in for the Facebook SDK 3 (com.facebook.AccessToken): a token with its expiry and
// permissions, to open a Session with.
package com.facebook;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AccessToken {
    final String token;
    final Date expires;
    final List<String> permissions;

    private AccessToken(String token, Date expires, List<String> permissions) {
        this.token = token;
        this.expires = expires;
        this.permissions = permissions == null ? new ArrayList<String>() : new ArrayList<String>(permissions);
    }

    // The refresh time and source of a token are not kept: nothing here refreshes tokens.
    public static AccessToken createFromExistingAccessToken(String token, Date expirationTime,
            Date lastRefreshTime, Object accessTokenSource, List<String> permissions) {
        return new AccessToken(token, expirationTime, permissions);
    }
}

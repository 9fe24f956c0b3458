// Stand-in for the Facebook SDK 3 (com.facebook.SessionLoginBehavior): how a login is shown.
package com.facebook;

public enum SessionLoginBehavior {
    SSO_WITH_FALLBACK
}

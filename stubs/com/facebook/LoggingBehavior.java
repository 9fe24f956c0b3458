// Stand-in for the Facebook SDK 3 (com.facebook.LoggingBehavior): what the SDK may log.
package com.facebook;

public enum LoggingBehavior {
    INCLUDE_ACCESS_TOKENS
}

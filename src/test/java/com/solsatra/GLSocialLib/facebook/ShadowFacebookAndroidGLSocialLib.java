/*
 * Replaces the three native callbacks with recorders that each append one string to a shared list.
 * The prefix tells the callbacks apart, and the argument follows the colon. The list is static, so
 * tests must clear it themselves.
 */
package com.solsatra.GLSocialLib.facebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test shadow of the library's native methods: records what the engine would get, as "name:arg". */
@Implements(FacebookAndroidGLSocialLib.class)
public class ShadowFacebookAndroidGLSocialLib {
    /**
     * Callbacks can arrive on the library's looper thread while the test thread reads the list,
     * hence the synchronized wrapper.
     */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected static void nativeOnFBDataLoad(String data) {
        calls.add("DataLoad:" + data);
    }

    @Implementation
    protected static void nativeOnFBFailWithError(String error) {
        calls.add("FailWithError:" + error);
    }

    @Implementation
    protected static void nativeOnFBDialogDidNotComplete() {
        calls.add("DialogDidNotComplete");
    }
}

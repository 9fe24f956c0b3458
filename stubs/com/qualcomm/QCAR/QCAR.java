// Stand-in for the camera AR SDK (com.qualcomm.QCAR.QCAR). There is no camera here: init fails at
// once (-1, an error) and the SDK never becomes initialized, so pause, resume and deinit have
// nothing to act on.
package com.qualcomm.QCAR;

public class QCAR {
    private static boolean initialized = false;

    /** Initialization progress, 0 to 100, or a negative error. */
    public static int init() {
        return -1;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void deinit() {
        initialized = false;
    }

    public static void onPause() {
    }

    public static void onResume() {
    }
}

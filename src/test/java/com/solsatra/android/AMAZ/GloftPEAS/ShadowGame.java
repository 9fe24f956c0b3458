/*
 * Stands in for Game's native engine entry points under Robolectric, so Game can be created and
 * driven without the engine library. Every shadowed call, static or not, adds one entry to the
 * shared calls list, in call order, naming the method and its arguments. The calls that return a
 * value give a fixed false, 0 or null. Tests read that list to see what the engine would have
 * received, and they must clear it themselves, since nothing here ever empties it. Extending
 * ShadowActivity keeps Robolectric's usual Activity behaviour for Game.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Test shadow of Game's native methods: records each call the engine would get, as "name(args)". */
@Implements(Game.class)
public class ShadowGame extends ShadowActivity {
    /**
     * Static, so it outlives any one Game instance and gathers calls from every activity and test
     * in the same sandbox until someone clears it, as Start.fresh and YouTubePlayerTest.setUp do.
     */
    public static final List<String> calls = new ArrayList<>();

    /**
     * Joins the name and the comma-separated arguments into one string: record("nativeBonus",
     * "3,4") stores "nativeBonus(3,4)", and an empty argument string gives "nativeFlipCamera()",
     * the exact form the tests search for.
     */
    static void record(String name, String args) {
        calls.add(name + "(" + args + ")");
    }

    @Implementation
    protected static boolean isARMv7() {
        // A fixed false, whatever machine runs the test.
        record("isARMv7", ""); return false;
    }

    @Implementation
    protected static void nativeAccelerator(float f, float f1, float f2) {
        // String.valueOf on a float gives Java's float text, so arguments 1, 0 and -9.5 are
        // recorded as "nativeAccelerator(1.0,0.0,-9.5)".
        record("nativeAccelerator", String.valueOf(f) + "," + String.valueOf(f1) + "," + String.valueOf(f2));
    }

    @Implementation
    protected static void nativeBonus(int i, int j) {
        record("nativeBonus", String.valueOf(i) + "," + String.valueOf(j));
    }

    @Implementation
    protected static int nativeCanInterrupt() {
        record("nativeCanInterrupt", ""); return 0;
    }

    @Implementation
    protected static void nativeCheckRewards(String s) {
        // A null string argument is recorded as the text null, since a String argument resolves to
        // String.valueOf(Object).
        record("nativeCheckRewards", String.valueOf(s));
    }

    @Implementation
    protected static void nativeExitGLLive(String s, String s1) {
        record("nativeExitGLLive", String.valueOf(s) + "," + String.valueOf(s1));
    }

    @Implementation
    protected static void nativeFacebookCallback(int i, boolean flag, String s) {
        record("nativeFacebookCallback", String.valueOf(i) + "," + String.valueOf(flag) + "," + String.valueOf(s));
    }

    @Implementation
    protected static void nativeFacebookPostToWallSent(boolean flag) {
        record("nativeFacebookPostToWallSent", String.valueOf(flag));
    }

    @Implementation
    protected static void nativeFlipCamera() {
        record("nativeFlipCamera", "");
    }

    @Implementation
    protected static String nativeGetAnonId() {
        // Always null, so callers get no id from this shadow.
        record("nativeGetAnonId", ""); return null;
    }

    @Implementation
    protected static void nativeGetInfo(String s, String s1, String s2, String s3) {
        record("nativeGetInfo", String.valueOf(s) + "," + String.valueOf(s1) + "," + String.valueOf(s2) + "," + String.valueOf(s3));
    }

    @Implementation
    protected static void nativeIGPClose() {
        record("nativeIGPClose", "");
    }

    @Implementation
    protected static void nativeInit() {
        record("nativeInit", "");
    }

    @Implementation
    protected static int nativeLoadTrackerData() {
        record("nativeLoadTrackerData", ""); return 0;
    }

    @Implementation
    protected static void nativeNotifyMoviePlayerState(int i) {
        record("nativeNotifyMoviePlayerState", String.valueOf(i));
    }

    @Implementation
    protected static void nativeOnCloseDisclaimer() {
        record("nativeOnCloseDisclaimer", "");
    }

    @Implementation
    protected static void nativeOnKeyDown(int i) {
        record("nativeOnKeyDown", String.valueOf(i));
    }

    @Implementation
    protected static void nativeOnKeyUp(int i) {
        record("nativeOnKeyUp", String.valueOf(i));
    }

    @Implementation
    protected static void nativeOnTouch(int i, int j, int k, int l) {
        // Four ints kept in argument order, for example "nativeOnTouch(0,120,45,1)".
        record("nativeOnTouch", String.valueOf(i) + "," + String.valueOf(j) + "," + String.valueOf(k) + "," + String.valueOf(l));
    }

    @Implementation
    protected static void nativeOrientation(float f, float f1, float f2) {
        record("nativeOrientation", String.valueOf(f) + "," + String.valueOf(f1) + "," + String.valueOf(f2));
    }

    @Implementation
    protected static void nativeResumeSound() {
        record("nativeResumeSound", "");
    }

    @Implementation
    protected static void nativeSendPush() {
        record("nativeSendPush", "");
    }

    @Implementation
    protected static void nativeSetAndroidBackKey() {
        record("nativeSetAndroidBackKey", "");
    }

    @Implementation
    protected static void nativeShowFriendCode(String s) {
        record("nativeShowFriendCode", String.valueOf(s));
    }

    @Implementation
    protected static void nativeShowGiftCode(String s) {
        record("nativeShowGiftCode", String.valueOf(s));
    }

    @Implementation
    protected static void nativeShowParentEmail(String s) {
        record("nativeShowParentEmail", String.valueOf(s));
    }

    @Implementation
    protected static void nativeSplashScreenSelect(String s) {
        record("nativeSplashScreenSelect", String.valueOf(s));
    }

    @Implementation
    protected static void nativeSuspendSound() {
        record("nativeSuspendSound", "");
    }

    @Implementation
    protected static int nativeWantMinimizeOnBackKey() {
        record("nativeWantMinimizeOnBackKey", ""); return 0;
    }

    @Implementation
    protected static void nativeWelcomeScreenClose() {
        record("nativeWelcomeScreenClose", "");
    }

    @Implementation
    protected static boolean nativeisInShopIAP() {
        record("nativeisInShopIAP", ""); return false;
    }

    @Implementation
    protected static void setVolumeNative(float f) {
        record("setVolumeNative", String.valueOf(f));
    }

    /**
     * The one instance method here: it is shadowed per Game object but still records into the same
     * static list.
     */
    @Implementation
    protected void setInitCameraResult(int result) {
        record("setInitCameraResult", String.valueOf(result));
    }
}

/*
 * Runs the game's main Activity, which hosts the native engine's GL surface and gives that engine
 * a large set of static entry points for dialogs, browser and video launches, Facebook calls, ads,
 * device facts and settings. onCreateGame must run first: it sets activity, lowercases the Build
 * model, manufacturer and product strings, and sets the per-model flags. Most static helpers then
 * read that shared static state. onResumeGame runs the installer, then the intro video, and only
 * after both builds the view tree and sets initialized. Until then, the key and touch handlers
 * return without reaching native code. Each Android lifecycle callback calls its matching *Game
 * method first and then the same Kiwi hook.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.android.Kiwi;
import com.facebook.AccessToken;
import com.facebook.LoggingBehavior;
import com.facebook.Session;
import com.facebook.SessionState;
import com.solsatra.GLSocialLib.PlatformAndroid;
import com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.Base64Coder;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.Device;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.Encrypter;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.LowProfileListener;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.Tracking;
import com.solsatra.android.AMAZ.GloftPEAS.GLiveHTML.GLLiveActivity;
import com.solsatra.android.AMAZ.GloftPEAS.GLiveHTML.GLLiveCallback;
import com.solsatra.android.AMAZ.GloftPEAS.PushNotification.SimplifiedAndroidUtils;
import com.solsatra.android.AMAZ.GloftPEAS.iab.InAppBilling;
import com.solsatra.android.AMAZ.GloftPEAS.installer.GameInstaller;
import com.solsatra.android.AMAZ.GloftPEAS.utils.GoogleAnalyticsTracker;
import com.solsatra.glotv3.PortingJNIv3;
import com.qualcomm.QCAR.QCAR;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * SensorListener is implemented, but onSensorChanged is empty; only onAccuracyChanged keeps state
 * (accuracyFlag). onStopGame unregisters this listener through sensorManager when that field is
 * set.
 */
public class Game extends Activity implements SensorListener {

	/**
	 * Set in onResumeGame from the display metrics. On API level 12 it is 48 pixels less than
	 * heightPixels. initViews and onResumeGame use it for the progress frame size, and
	 * onTouchEvent and IsXperiaArc use it for their 854 by 480 checks.
	 */
	public static int screenHeight;

	public static AudioManager audioManager;
	public static boolean hasCamera;
	public static boolean hasCameraFront;

	public static boolean hasSendSms;

	public static AlertDialog.Builder dialogBuilder;

	/**
	 * Set only in onCreateGame, and only on the task root. Exit clears it. Nearly every static
	 * helper calls activity.runOnUiThread, getString or startActivity through it, so they need
	 * onCreateGame to have run.
	 */
	public static Game activity;

	public static final int MIN_INT = Integer.MIN_VALUE;
	static final int ONE_SECOND_MS = 1000;
	public static AlertDialog alertDialog;
	public static EditText inputEditText;
	/**
	 * Upper bound for the wait loop in onPauseGame. It sleeps 1 ms per poll, so the wait for
	 * GameRenderer.frameDone lasts at most about 200 polls.
	 */
	static final int MAX_PAUSE_POLLS = 200;
	/**
	 * Lookup table for encode: each 6-bit value from 0 to 63 picks one character, for example 19
	 * gives 'T' and 0 gives 'A'.
	 */
	private static final String BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	/**
	 * Maximum characters per line that splitLines emits before it appends "\r\n".
	 */
	private static final int BASE64_LINE_LENGTH = 76;
	/**
	 * Fetched in onResumeGame only while null. onStopGame and releaseSensors set it back to null.
	 * enableWifi does nothing and isWifiEnabled returns 0 while it is null.
	 */
	private static WifiManager wifiManager;
	/**
	 * Used to create a new Facebook Session in onCreateGame and for publishInstallAsync in
	 * onResumeGame. facebookGLSocialLib_setAppId throws unless its argument equals this value.
	 */
	private static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

	private static final String ACCESS_TOKEN_KEY = "access_token";
	private static final String EXPIRES_IN_KEY = "expires_in";
	
	private static final String FACEBOOK_SESSION_KEY = "facebook-session";
	
	/**
	 * Filled by facebookGLSocialLib_postToWall only when caption is non-null. Otherwise the bundle
	 * from an earlier call is left as it was before FacebookPostTask is posted.
	 */
	static Bundle postBundle;

	private static final int WINDOW_FLAGS_MASK = -2147482624;

	/**
	 * Holds a LoadTrackerTask; the start and stop runnables for the tracker load are built
	 * elsewhere and given the activity.
	 */
	static LoadTrackerTask loadTrackerTask;

	private static final int ROTATION_NONE = 0;
	private static final int ROTATION_ONE = 1;
	private static Handler inputHandler;

	static InputMethodManager inputMethodManager;

	private static PlatformAndroid platform;

	private static FacebookAndroidGLSocialLib facebookLib;

	/**
	 * Set from the display rotation in onCreateGame. After that, updateOrientationStatus changes
	 * it only to rotation 90 or 270. isReverseLandscape reads it.
	 */
	private static int lastOrientation;

	private static int currentOrientation;

	private static final int DEFAULT_MODE = 1;
	/**
	 * Set by ShowSoftKeyboard and compared there against INPUT_MODE_ALPHA, INPUT_MODE_NUMERIC and
	 * INPUT_MODE_DEFAULT. Those three are plain static ints, not constants.
	 */
	public static int inputMode;
	static OrientationEventListener orientationListener;
	public static String rewardTitle;
	public static String rewardMessage;

	public static final long BYTES_PER_KB = 1024;
	public static RelativeLayout rootLayout;
	public static AdServer adServer;
	static int videoHeight;

	static int videoWidth;
	static DisplayMetrics displayMetrics;
	public static int screenWidth;

	public HeroWidget heroWidget;
	public static int INPUT_MODE_DEFAULT = 2;
	public static int INPUT_MODE_NUMERIC = 1;
	public static int INPUT_MODE_ALPHA = 0;
	public static boolean ignoreInput = false;

	private static boolean bgEnabled = false;

	public static int languageIndex = 0;

	/**
	 * Eleven codes, indexed 0 to 10 in the same order as GetPhoneLanguage. RateTheGame maps game
	 * language 11 to index 0, and buildFacebookURL resets any index past the end to 0.
	 */
	public static String[] languageCodes = { "EN", "FR", "DE", "IT", "SP", "JP",
			"KR", "CN", "BR", "RU", "TR" };

	public static boolean is565Model = false;
	public static boolean launchFinished = false;
	public static int resumeCount = 0;

	public static boolean kindleModel = false;

	// Facebook callback
	private static Session.StatusCallback sessionCallback = new FacebookSessionCallback();
	
	static boolean sessionOpened = false;

	static String splashMessage = "";

	public static ProgressBar progressBar = null;

	static boolean progressBarVisible = false;

	static boolean widgetFlag = false;

	public static int displayMode = Game.DEFAULT_MODE;

	public static ProgressBar overlayProgressBar = null;
	public static TextView messageView = null;

	public static ArrayList<String> noCameraModels = new ArrayList<String>();
	public static boolean cameraBlocked = false;

	public static ArrayList<String> models565 = new ArrayList<String>();

	public static ArrayList<String> blackScreenModels = new ArrayList<String>();

	/**
	 * Set in onCreateGame when the lowercased model contains any blackScreenModels entry.
	 * launchIGP and launchWelcomeScr then set pendingClose after starting their activity.
	 */
	public static boolean closeOnLaunch = false;

	/**
	 * While true, Exit and onPauseGame skip glSurfaceView.pause(). onResumeGame clears it again
	 * after resuming the surface.
	 */
	public static boolean pendingClose = false;

	/**
	 * True only for the duration of the glSurfaceView.pause() call in onPauseGame.
	 */
	public static boolean pausing = false;

	static String disclaimerTitle = "";

	static String dialogButtonText = "";

	public static String youtubeErrorTitle = "";

	public static boolean pendingSync = false;

	public static boolean firstTimeRun = false;

	/**
	 * Mirrors the "numberOfLaunchingGame" preference. Startup moves it from 1 to 2 and never past
	 * 2. -1 (from ShouldNotShowRateGameAfterUpgrade) stops that counting, but a version change
	 * resets it to 1.
	 */
	public static int launchCount = 0;

	public static boolean disclaimerShown = false;

	public static boolean disclaimerDone = false;

	/**
	 * Stored "lps_version" preference. Its default "1.6.3" means a missing preference takes the
	 * same path as a version change.
	 */
	public static String lpsVersion = "";

	public static boolean lpsUpdated = false;

	public static boolean ignoreUpgrade = false;

	public static String youtubeErrorMessage = "";
	public static String youtubeErrorButton = "";

	public static String arkListFileName = "extractedarklist.txt";

	/**
	 * Mirrors the "fressInstall" preference, which defaults to true when unset. endRefreshInstall
	 * writes false to both.
	 */
	private static boolean refreshInstall = false;

	/**
	 * 1 after ShowSoftKeyboard. onPauseGame hides the keyboard when it is 1, and IsOpenKeyboard
	 * reports it.
	 */
	static int keyboardOpen = 0;

	public static boolean refreshItems = false;

	/**
	 * Makes the PlatformAndroid and FacebookAndroidGLSocialLib native init in onResumeGame run
	 * once per process, because the field is static.
	 */
	private static boolean nativeInitDone = false;

	static boolean textChangedFlag = false;

	private static Handler mainHandler = new Handler();
	public static boolean kindleFire = false;

	/**
	 * Set once the view tree exists, by initViews or by the matching branch of onResumeGame. While
	 * false, dispatchKeyEvent, onKeyDown, onKeyUp and onTouchEvent pass nothing to native code.
	 */
	private static boolean initialized = false;
	public static boolean activityResultFlag = false;

	/**
	 * Time of the previous nativeDialogText message, whether or not a toast was shown for it; the
	 * 2500 ms gap is measured from here.
	 */
	static long lastMessageTime = System.currentTimeMillis();

	static long lastMessageCheck = System.currentTimeMillis();

	static Toast toast = null;

	/**
	 * showFreeCash requires at least 3000 ms between this value and the current time.
	 */
	static long lastFreeCashTime = 0;

	public static boolean freeCashShown = false;

	public static boolean videoPlayed = false;

	public static String videoName = "";

	public static boolean volumeKeyPressed = false;

	/**
	 * Used by onKeyUp to drop a menu key release that comes less than 1000 ms after the last
	 * accepted one.
	 */
	public static long lastMenuPress = 0;

	/**
	 * Used by onKeyUp to drop a back key release that comes less than 500 ms after the last
	 * accepted one.
	 */
	public static long lastBackPress = 0;

	public static long backPressDelta = 0;

	public static int glLiveLanguage = 0;
	public static int igpLanguage = 0;
	public static int splashLanguage = 0;
	public static int igpLaunched = 0;
	/**
	 * Starts true. onCreateGame clears it unless the model contains "nexus", and
	 * setShouldClearOpenGL(true) only sets it on such models.
	 */
	private static boolean shouldClearOpenGL = true;
	public static int welcomeState = 0;
	public static int welcomeLaunched = 0;

	// gllive
	public static GLLiveCallback glLiveCallback = new GLLiveListener();

	/**
	 * Stays null until BuildArkFileList runs. GetArkFilename builds it on demand, and
	 * GetNumArkFiles rebuilds it on every call.
	 */
	public static ArrayList<String> arkFiles = null;

	public static boolean xperiaArc = false;

	public static GLSurfaceView glSurfaceView = null;

	Object lock = new Object();

	public static TelephonyManager telephonyManager = null;

	public static String manufacturer = "";

	public static String model = "";

	public static String product = "";

	public static String versionName = "";

	public static String clipboardText = "";

	/**
	 * Compressed texture code chosen by GetPhoneInfo. It stays 0 when no listed GL extension is
	 * found or the query throws.
	 */
	public static int textureFormat = 0;

	public static String deviceManufacturer = "";

	public static String deviceModel = "";

	public static String cpuName = "";

	public static float bogoMips = 0.0f;

	public static float cpuFreq = 0.0f;

	public static String gpuName = "";

	public static boolean loginInProgress = false;

	public static String adUrlTemplate = "http://ads.redirect.example/redir/?from=#SOURCEGAMECODE#&op=#MARKET#&pp=1&game=#SOURCEGAMECODE#&ver=#GAMEVERSION#&lg=#LANGCODE#&country=#COUNTRYOFDEVICE#&d=#DEVICETYPE#&f=#FIRMWARE#&udid=#IMEICODE#&ctg=FBOOK";

	static String rateUrl = "";

	/**
	 * Time of the last real connectivity query. isConnected returns connectedState without asking
	 * again within ONE_SECOND_MS of it.
	 */
	static long lastConnectionCheck = 0;

	static int connectedState = 0;

	/**
	 * While true, showDatePickerDialog ignores new requests, so only one picker is launched at a
	 * time.
	 */
	public static boolean datePickerOpen = false;

	public static int pickerYear = 2013;
	public static int pickerMonth = 0;
	public static int pickerDay = 1;

	public static boolean unusedFlag = false;

	/**
	 * Index from 0 to 11 that the engine sets through SetGameLanguage. The dialog and URL helpers
	 * switch on it, and values outside their cases fall back to index 0 text.
	 */
	static int gameLanguage = 0;
	InitQCARTask qcarTask;

	private SensorManager sensorManager;

	/**
	 * Posted by onWindowFocusChanged when focus returns, and delayed by 500 ms in onKeyDown after
	 * a volume key.
	 */
	private Runnable immersiveRunnable = new ImmersiveRunnable(this);

	/**
	 * screenReceiver must exist before onCreateGame registers it for ACTION_SCREEN_OFF.
	 * onDestroyGame unregisters it on the task root.
	 */
	public Game() {
		accuracyFlag = false;

		screenReceiver = new ScreenReceiver(this);
	}

	public static void BuildArkFileList() {
		// Rebuilds the list from scratch on each call. It adds .obb files first and .ark files
		// second, as full paths, in the order listFiles returns them. getOBBFolder returns
		// getSDFolder, so both passes scan the same folder.
		arkFiles = new ArrayList<String>();
		String folder = getOBBFolder() + "/";
		File dir = new File(folder);
		if (dir.isDirectory()) {
			File files[] = dir.listFiles();
			int count = files.length;
			for (int index = 0; index < count; index++) {
				File entry = files[index];
				if (entry.getName().endsWith(".obb"))
					arkFiles.add(folder + entry.getName());
			}

		}
		folder = getSDFolder() + "/";
		dir = new File(folder);
		if (dir.isDirectory()) {
			File files[] = dir.listFiles();
			int count = files.length;
			for (int index = 0; index < count; index++) {
				File entry = files[index];
				if (entry.getName().endsWith(".ark"))
					arkFiles.add(folder + entry.getName());
			}

		}
	}

	public static void CRMSetWSLanguage(int i) {
		SplashScreenActivity.SetWSLanguage(i);
	}

	public static void CRMdeleteWS(String s) {
		SplashScreenActivity.deleteWS(s);
	}

	public static void CRMdownloadWS(String s) {
		SplashScreenActivity.downloadWS(s);
	}

	public static int CRMisActive() {
		return SplashScreenActivity.isActive();
	}

	public static int CRMisWSReady(String s) {
		// Pushes the current game language to the splash screen before the readiness check, so the
		// answer is for that language.
		CRMSetWSLanguage(GetGameLanguage());
		return SplashScreenActivity.isWSReady(s);
	}

	public static void CRMshowLocalWS(String s) {
		SplashScreenActivity.showLocalWS(s);
	}

	private static void ClearAuth() {
	}

	public static void CopyToClipBoard(String text) {
		// The text goes through the static clipboardText, not a runnable argument. A second call
		// before the UI thread runs the first runnable replaces the text.
		clipboardText = text;
		activity.runOnUiThread(new CopyToClipboardRunnable());
	}

	/**
	 * creates a folder at the given path
	 */
	public static int CreateDirectory(String path) {
		// File.mkdir creates only the last path element. So it returns 0 when the folder already
		// exists or a parent is missing, and 1 only when it created the folder.
		File dir = new File(path);
		if (dir.mkdir()) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Delete old downloaded dlc files
	 */
	private static void DeleteDLCFiles() {
		// Deletes the same three files from the OBB folder that the version-change branch of
		// startup deletes. Missing files are skipped.
		File file = new File(getOBBFolder() + "/" + "000_and_startup.ark");
		File file1 = new File(getOBBFolder() + "/" + "001_and_base_data.ark");
		File file2 = new File(getOBBFolder() + "/" + "mfst.cache");
		if (file.exists())
			file.delete();
		if (file1.exists())
			file1.delete();
		if (file2.exists())
			file2.delete();
	}

	/**
	 * checks if folder with given path exists
	 */
	public static int DirectoryExists(String path) {
		// Returns 1 only for an existing directory, and 0 for a plain file, a missing path, or any
		// exception.
		int exists = 0;
		try {
			File dir = new File(path);
			if (dir.isDirectory() && dir.exists())
				exists = 1;
		} catch (Exception exception) {
		}
		return exists;
	}

	/**
	 * Exit game
	 */
	public static void Exit() {
		// The order matters: the GL surface is paused unless pendingClose, "gameIsRunning" is
		// saved as 0, the task goes home, activity is cleared, and then the process is killed.
		// System.exit is reached only if killProcess returns or throws.
		if (glSurfaceView != null && !pendingClose)
			glSurfaceView.pause();
		try {
			SUtils.setPreference("gameIsRunning", 0, "Game");
			sendAppToBackground();
			activity = null;
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception exception) {
		}
		System.exit(0);

	}

	public static boolean FirstTimeRun() {
		return firstTimeRun;
	}

	public static String GetArkFilename(int index) {
		// Builds the list only when it is still null, so a cached list can be stale. Calling
		// GetNumArkFiles first refreshes it. An index outside the list gives "", for example index
		// 3 with two files.
		if (arkFiles == null)
			BuildArkFileList();
		String fileName = "";
		int count = arkFiles.size();
		for (int k = 0; k < count; k++) {
			String entry = arkFiles.get(k);
			if (k == index)
				fileName = entry;
		}

		return fileName;
	}

	/**
	 * get current time in milisec
	 */
	public static long GetCurrentTime() {
		return System.currentTimeMillis();
	}

	public static int GetFullBan(String s) {
		// Reads an int preference stored under key s in the "Game" store, with a default of 0.
		// SetFullBan writes the same key.
		return SUtils.getPreferenceInt(s, 0, "Game");
	}

	/**
	 * get GL login credentials
	 */
	public static String GetGLLivePassword() {
		return GLLiveActivity.getPassword();
	}

	public static String GetGLLiveUsername() {
		return GLLiveActivity.getUsername();
	}

	/**
	 * get the language set by the game
	 */
	public static int GetGameLanguage() {
		return gameLanguage;
	}

	public static void GetMessageErroOpenYoutobe() {
		// Sets the title, message and button text for game languages 0 to 11; any other value gets
		// the language 0 strings. The three fields are read later by whatever shows the dialog.
		switch (GetGameLanguage()) {
		case 0:
			youtubeErrorTitle = activity.getString(2131034960);
			youtubeErrorMessage = activity.getString(2131034972);
			youtubeErrorButton = activity.getString(2131034935);
			break;
		case 1:
			youtubeErrorTitle = activity.getString(2131034961);
			youtubeErrorMessage = activity.getString(2131034973);
			youtubeErrorButton = activity.getString(2131034936);
			break;
		case 2:
			youtubeErrorTitle = activity.getString(2131034962);
			youtubeErrorMessage = activity.getString(2131034974);
			youtubeErrorButton = activity.getString(2131034937);
			break;
		case 3:
			youtubeErrorTitle = activity.getString(2131034969);
			youtubeErrorMessage = activity.getString(2131034981);
			youtubeErrorButton = activity.getString(2131034944);
			break;
		case 4:
			youtubeErrorTitle = activity.getString(2131034968);
			youtubeErrorMessage = activity.getString(2131034980);
			youtubeErrorButton = activity.getString(2131034943);
			break;
		case 5:
			youtubeErrorTitle = activity.getString(2131034964);
			youtubeErrorMessage = activity.getString(2131034976);
			youtubeErrorButton = activity.getString(2131034939);
			break;
		case 6:
			youtubeErrorTitle = activity.getString(2131034965);
			youtubeErrorMessage = activity.getString(2131034977);
			youtubeErrorButton = activity.getString(2131034940);
			break;
		case 7:
			youtubeErrorTitle = activity.getString(2131034963);
			youtubeErrorMessage = activity.getString(2131034975);
			youtubeErrorButton = activity.getString(2131034938);
			break;
		case 8:
			youtubeErrorTitle = activity.getString(2131034966);
			youtubeErrorMessage = activity.getString(2131034978);
			youtubeErrorButton = activity.getString(2131034941);
			break;
		case 9:
			youtubeErrorTitle = activity.getString(2131034967);
			youtubeErrorMessage = activity.getString(2131034979);
			youtubeErrorButton = activity.getString(2131034942);
			break;
		case 10:
			youtubeErrorTitle = activity.getString(2131034970);
			youtubeErrorMessage = activity.getString(2131034982);
			youtubeErrorButton = activity.getString(2131034945);
			break;
		case 11:
			youtubeErrorTitle = activity.getString(2131034971);
			youtubeErrorMessage = activity.getString(2131034983);
			youtubeErrorButton = activity.getString(2131034946);
			break;
		default:
			youtubeErrorTitle = activity.getString(2131034960);
			youtubeErrorMessage = activity.getString(2131034972);
			youtubeErrorButton = activity.getString(2131034935);
			break;
		}
	}

	public static int GetNumArkFiles() {
		// Rescans the folder on every call, so GetArkFilename indexes into the fresh list.
		BuildArkFileList();
		return arkFiles.size();
	}

	public static float GetPhoneCPUFreq() {
		return cpuFreq;
	}

	public static String GetPhoneCPUName() {
		return cpuName;
	}

	public static String GetPhoneGPUName() {
		return gpuName;
	}

	public static void GetPhoneInfo() {
		try {
			// Needs a current GL context on the calling thread. The first match in this order sets
			// textureFormat: 1 for PVRTC, 2 for ATC, 3 for DXT1, 4 for ETC1. If none matches, the
			// earlier value stays.
			String extensions = GLES10.glGetString(GLES10.GL_EXTENSIONS);
			if (extensions.indexOf("GL_IMG_texture_compression_pvrtc", 0) >= 0)
				textureFormat = 1;
			else if (extensions.indexOf("GL_AMD_compressed_ATC_texture", 0) >= 0)
				textureFormat = 2;
			else if (extensions.indexOf("GL_EXT_texture_compression_dxt1", 0) >= 0)
				textureFormat = 3;
			else if (extensions.indexOf("GL_OES_compressed_ETC1_RGB8_texture", 0) >= 0)
				textureFormat = 4;
		} catch (Exception exception1) {
		}
		deviceManufacturer = android.os.Build.MANUFACTURER;
		deviceModel = android.os.Build.MODEL;
		gpuName = GLES10.glGetString(GLES10.GL_RENDERER);
		try {
			FileReader filereader = new FileReader(
					new File("/proc/cpuinfo"));
			LineNumberReader linenumberreader = new LineNumberReader(
					filereader);
			// Keeps the text after the first colon, trimmed, from lines that start with
			// "Processor" or "BogoMIPS"; a later match replaces an earlier one. For example,
			// "BogoMIPS : 998.40" sets bogoMips to 998.4.
			do {
				String line = linenumberreader.readLine();
				if (line == null)
					break;
				if (line.indexOf("Processor") == 0)
					cpuName = line.substring(line.indexOf(":") + 1).trim();
				else if (line.indexOf("BogoMIPS") == 0)
					bogoMips = Float.valueOf(
							line.substring(line.indexOf(":") + 1).trim())
							.floatValue();
			} while (true);
			linenumberreader.close();
			filereader.close();
		} catch (IOException ioexception) {
		}
		try {
			FileReader filereader1 = new FileReader(
					new File(
							"/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
			new LineNumberReader(filereader1).close();
			filereader1.close();
		} catch (IOException ioexception1) {
		}
		try {
			FileReader filereader2 = new FileReader(
					new File(
							"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
			new LineNumberReader(filereader2).close();
			filereader2.close();
		} catch (IOException ioexception2) {
		}
		try {
			FileReader filereader3 = new FileReader(
					new File(
							"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
			LineNumberReader linenumberreader1 = new LineNumberReader(
					filereader3);
			// cpuFreq is the first line of cpuinfo_max_freq, parsed as a float in whatever unit
			// that file uses.
			cpuFreq = Float.valueOf(linenumberreader1.readLine().trim())
					.floatValue();
			linenumberreader1.close();
			filereader3.close();
		} catch (IOException ioexception3) {
		}
		try {
			FileReader filereader4 = new FileReader(new File(
					"/proc/meminfo"));
			LineNumberReader linenumberreader2 = new LineNumberReader(
					filereader4);
			do {
				String line = linenumberreader2.readLine();
				if (line == null)
					break;
			} while (true);
			linenumberreader2.close();
			filereader4.close();
		} catch (IOException ioexception4) {
		}
	}

	public static int GetPhoneLanguage() {
		// Maps the ISO 3 language code to the index order of languageCodes, with "ara" as 11 and
		// any unlisted language as 0. A country of PRT or TWN forces 0, so "por" in BRA gives 8
		// but "por" in PRT gives 0.
		int i = 0;
		Locale locale = Locale.getDefault();
		String s = locale.getISO3Language();
		String s1 = locale.getISO3Country();
		if (s.equals("eng"))
			i = 0;
		else if (s.equals("fra"))
			i = 1;
		else if (s.equals("deu"))
			i = 2;
		else if (s.equals("ita"))
			i = 3;
		else if (s.equals("spa"))
			i = 4;
		else if (s.equals("kor"))
			i = 6;
		else if (s.equals("rus"))
			i = 9;
		else if (s.equals("zho"))
			i = 7;
		else if (s.equals("jpn"))
			i = 5;
		else if (s.equals("bra") || s.equals("por"))
			i = 8;
		else if (s.equals("tur"))
			i = 10;
		else if (s.equals("ara"))
			i = 11;
		return ((!s1.equals("PRT")) && !s1.equals("TWN")) ? i : 0;
	}

	public static String GetPhoneManufacturer() {
		return deviceManufacturer;
	}

	public static String GetPhoneModel() {
		return deviceModel;
	}

	public static int GetScreenHeight() {
		return screenHeight;
	}


	public static int GetScreenWidth() {
		return screenWidth;
	}

	public static long GetSystemUptimeInSecond() {
		// Integer division drops the fraction, so 59,999 ms of uptime gives 59.
		return SystemClock.elapsedRealtime() / ONE_SECOND_MS;
	}

	public static int GetTextureFormat() {
		return textureFormat;
	}

	public static void HideKindleFireBar() {
		// Code 9 is the last manufacturer branch of getManufacture. On any other code nothing is
		// posted.
		if (getManufacture() == 9) {
			activity.runOnUiThread(new HideKindleFireBarRunnable());
		}
	}

	public static void HideProgressBar() {
		activity.runOnUiThread(new HideOverlayRunnable());
	}

	public static void HideSoftKeyboard() {
		activity.runOnUiThread(new HideSoftKeyboardRunnable());
	}

	/**
	 * initialize 565 devices
	 */
	public static void InitListModel565() {
		// Entries are appended without clearing first, so each extra call adds duplicates.
		// onCreateGame matches them as lowercase substrings of the model, so a short entry such as
		// "9003" matches any model containing it.
		models565.add("pc36100");
		models565.add("so-02c");
		models565.add("infobar c01");
		models565.add("sch-i400");
		models565.add("htc vle_u");
		models565.add("is17sh");
		models565.add("droid");
		models565.add("9003");
		models565.add("galaxysl");
	}

	public static void InitListModelBlackScreen() {
		// Any model containing one of these lowercase strings sets closeOnLaunch in onCreateGame.
		blackScreenModels.add("gt-i9210");
		blackScreenModels.add("gt-i9210t");
		blackScreenModels.add("sgh-t769");
		blackScreenModels.add("galaxy nexus");
		blackScreenModels.add("nexus 4");
	}

	public static void InitListModelNoCam() {
		// The list is cleared first, so repeated calls do not duplicate entries. IsSameModel
		// compares in lowercase, so mixed-case entries still match.
		noCameraModels.clear();
		noCameraModels.add("HTC EVO 3D X515a");
		noCameraModels.add("HTC EVO 3D X515m");
		noCameraModels.add("HTCEVOV4G");
		noCameraModels.add("HTC ShooterU");
		noCameraModels.add("PG86100");
		noCameraModels.add("SGH-I717");
		noCameraModels.add("SGH-I717R");
		noCameraModels.add("SAMSUNG-SGH-I717");
		noCameraModels.add("SAMSUNG-SGH-I717R");
		noCameraModels.add("htc_jewel");
		noCameraModels.add("SCH-I535");
		noCameraModels.add("LT15a");
		noCameraModels.add("LT15i");
		noCameraModels.add("LT18");
		noCameraModels.add("LT18a");
		noCameraModels.add("LT18i");
		noCameraModels.add("SCH-R920");
		noCameraModels.add("SCH-R930");
		noCameraModels.add("SCH-R940");
		noCameraModels.add("SCH-R950");
		noCameraModels.add("VS950 4G");
		noCameraModels.add("HTC One S");
		noCameraModels.add("HTC VLE_U");
		noCameraModels.add("GT-S5830");
		noCameraModels.add("GT-S5830B");
		noCameraModels.add("GT-S5830D");
		noCameraModels.add("GT-S5830L");
		noCameraModels.add("LT26i");
		noCameraModels.add("SO-02D");
		noCameraModels.add("DROIDX");
		noCameraModels.add("DROID3");
		noCameraModels.add("ME863");
		noCameraModels.add("xt862");
		noCameraModels.add("XT883");
		noCameraModels.add("Desire HD");
		noCameraModels.add("001HT");
		noCameraModels.add("HTC Desire HD");
		noCameraModels.add("HTC Desire HD A9191");
		noCameraModels.add("HTC Sensation 4G");
		noCameraModels.add("HTC Sensation");
		noCameraModels.add("HTC PyramidG");
		noCameraModels.add("HTC Sensation with Beats Audio");
		noCameraModels.add("HTC Sensation XE with Beats Audio");
		noCameraModels.add("HTC Sensation XE with Beats Audio Z715a");
		noCameraModels.add("HTC Sensation XE with Beats Audio Z715e");
		noCameraModels.add("HTC Runnymede");
		noCameraModels.add("HTC Sensation XL with Beats Audio X315b");
		noCameraModels.add("HTC Sensation XL with Beats Audio X315e");
		noCameraModels.add("HTC-X315E");
		noCameraModels.add("HTC Sensation Z710");
		noCameraModels.add("HTC Sensation Z710a");
		noCameraModels.add("HTC Sensation Z710e");
		noCameraModels.add("HTC Sensation Z710e with Beats Audio");
		noCameraModels.add("HTC-Z710a");
		noCameraModels.add("HTC Z710e");
		noCameraModels.add("Sensation");
		noCameraModels.add("XT910K");
		noCameraModels.add("DROID4");
		noCameraModels.add("XT894");
		noCameraModels.add("RAZR");
		noCameraModels.add("DROID RAZR");
		noCameraModels.add("XT91");
		noCameraModels.add("XT910S");
	}

	public static int IsOpenKeyboard() {
		return keyboardOpen;
	}

	public static boolean IsSameModel(String s) {
		// The argument s is not read. The result is true when the lowercased deviceModel contains
		// any list entry in lowercase. deviceModel stays "" until GetPhoneInfo runs, and ""
		// contains none of the non-empty entries, so the result is false until then.
		boolean flag = false;
		int i = 0;
		int j = noCameraModels.size();
		do {
			if (i >= j)
				break;
			if (deviceModel.toLowerCase().indexOf(
					noCameraModels.get(i).toLowerCase()) != -1) {
				flag = true;
				break;
			}
			i++;
		} while (true);
		return flag;
	}

	private static boolean IsXperiaArc() {
		boolean flag;
		// Needs both a model substring match and an exact 854 by 480 screen, so screenWidth and
		// screenHeight must already be set by onResumeGame. A true result also latches xperiaArc.
		if ((model.toLowerCase().contains("lt15a") || model.toLowerCase()
				.contains("lt15i")) && screenWidth == 854
				&& screenHeight == 480)
			flag = true;
		else
			flag = false;
		if (flag)
			xperiaArc = true;
		return flag;
	}

	private static boolean LoadAuth() {
		// Checks if the current session is opened.
		Session session = Session.getActiveSession();
		// True only when the active Facebook session reports itself opened.
		// facebookGLSocialLib_login uses it to decide whether to fire the hit first.
		boolean isOpened = session.isOpened();
		return isOpened;
	}

	public static void Login() {
		// After these flag updates, shouldClearOpenGL ends true only on models containing "nexus".
		// openActiveSession is called with login UI allowed and reports through sessionCallback.
		loginInProgress = true;
		shouldClearOpenGL = false;
		
		Session session = Session.getActiveSession();
		
		loginInProgress = false;
		setShouldClearOpenGL(true);
		
		Session.openActiveSession(activity, true, sessionCallback);		
		
	}

	static void Logout() {
		Session session = Session.getActiveSession();
		// Closes the active session and clears its cached token. A session that is already closed
		// is left alone.
		if (!session.isClosed()) {
			session.closeAndClearTokenInformation();
		}

	}

	public static void Minimizie() {
		sendAppToBackground();
	}

	public static void Pause() {
		sendAppToBackground();
	}

	public static void PlayVideoLPS(String s) {
	}

	public static void PrintDebug(String s) {
	}

	public static void RateTheGame(int i) {
		// The template's bare placeholders are replaced one by one. Then the text after the first
		// '?' is encrypted and passed as data with enc=1. Only i == 1 starts RateGameTask; other
		// values just leave the encrypted URL in rateUrl.
		rateUrl = "http://ads.redirect.example/redir/?from=SOURCEGAMECODE&op=MARKET&t=review&game=SOURCEGAMECODE&ctg=GAME_REVIEW&ver=GAMEVERSION&lg=LANGCODE&country=COUNTRYOFDEVICE&d=DEVICETYPE&f=FIRMWARE&udid=IMEICODE";

		try {
			switch (GetGameLanguage()) {
			case 0: // '\0'
				languageIndex = 0;
				break;
			case 1: // '\001'
				languageIndex = 1;
				break;
			case 2: // '\002'
				languageIndex = 2;
				break;
			case 3: // '\003'
				languageIndex = 3;
				break;
			case 4: // '\004'
				languageIndex = 4;
				break;
			case 5: // '\005'
				languageIndex = 5;
				break;
			case 6: // '\006'
				languageIndex = 6;
				break;
			case 7: // '\007'
				languageIndex = 7;
				break;
			case 8: // '\b'
				languageIndex = 8;
				break;
			case 9: // '\t'
				languageIndex = 9;
				break;
			case 10: // '\n'
				languageIndex = 10;
				break;
			default:
				languageIndex = 0;
				break;
			}
			String deviceType = android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL;
			String firmware = android.os.Build.VERSION.RELEASE;
			rateUrl = rateUrl.replace("SOURCEGAMECODE", "PEAS");
			rateUrl = rateUrl.replace("MARKET", "AMAZ");
			rateUrl = rateUrl.replace("GAMEVERSION", "2.2.1c");
			rateUrl = rateUrl.replace("LANGCODE", languageCodes[languageIndex]);
			rateUrl = rateUrl.replace("COUNTRYOFDEVICE", Locale.getDefault().getCountry());
			rateUrl = rateUrl.replace("DEVICETYPE", deviceType);
			rateUrl = rateUrl.replace("FIRMWARE", firmware);
			// A null IMEI becomes the literal "2" in the URL.
			if (getIMEI() == null)
				rateUrl = rateUrl.replace("IMEICODE", "2");
			else
				rateUrl = rateUrl.replace("IMEICODE", getIMEI());
			// parts[1] is the whole query string, for example "from=PEAS&op=AMAZ&…" before
			// encryption.
			String parts[] = rateUrl.split("[?]");
			rateUrl = parts[0] + "?data=" + Encrypter.crypt(parts[1]) + "&enc=1";
			if (i != 1)
				return;
			new Thread(new RateGameTask()).start();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public static void RefreshItemList() {
		refreshItems = true;
	}

	public static void ResumeVideoPlay() {
		// Relaunches MyVideoView with the same file that videoplayLogo picked, so a paused intro
		// continues with the same video.
		Intent intent = new Intent();
		intent.setClassName(activity.getPackageName(),
				activity.getPackageName() + ".MyVideoView");
		intent.putExtra("video_name",
				getSDFolder() + "/" + videoName);
		activity.startActivity(intent);
	}

	private static boolean SaveAuth() {
		return true;
	}

	/**
	 * Launch sms
	 */
	public static void SendSMS(String body) {
		// The body goes in the "sms_body" extra of an ACTION_VIEW intent for "sms:". When no app
		// handles it, ShowErrorDialog is posted to the UI thread.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));

		intent.putExtra("sms_body", body);

		try {
			GameRenderer.context.startActivity(intent);
		} catch (ActivityNotFoundException activitynotfoundexception) {
			activity.runOnUiThread(new ShowErrorDialogRunnable());
		}
	}

	public static void SetFullBan(String s, int i) {
		SUtils.setPreference(s, i, "Game");
	}

	public static void SetGameLanguage(int language) {
		gameLanguage = language;
	}

	public static void ShouldNotShowRateGameAfterUpgrade() {
		// -1 is also outside the 0 to 2 range that startup increments, so the count stays at -1
		// until a version change resets it to 1.
		SUtils.setPreference("numberOfLaunchingGame", -1, "Game");
		launchCount = -1;
	}

	public static boolean ShouldShowRateGameAfterUpgrade() {
		// True only at exactly 2, which startup reaches on the launch after a version change sets
		// the count to 1.
		return launchCount == 2;
	}

	public static void ShowDialogNoInitCamera(String message, String buttonText) {
		activity.runOnUiThread(new MessageDialogRunnable(message, buttonText));
	}

	/**
	 * dialog intro disclaimer
	 */
	public static void ShowDisclaimer() {
		// Picks the text by phone locale through GetPhoneLanguage, not by gameLanguage.
		// disclaimerShown is set before TextDialogRunnable is queued on the UI thread.
		disclaimerShown = true;
		switch (GetPhoneLanguage()) {
		case 0: // '\0'
			disclaimerTitle = activity.getString(2131034948);
			dialogButtonText = activity.getString(2131034935);
			break;

		case 1: // '\001'
			disclaimerTitle = activity.getString(2131034949);
			dialogButtonText = activity.getString(2131034936);
			break;

		case 2: // '\002'
			disclaimerTitle = activity.getString(2131034950);
			dialogButtonText = activity.getString(2131034937);
			break;

		case 3: // '\003'
			disclaimerTitle = activity.getString(2131034957);
			dialogButtonText = activity.getString(2131034944);
			break;

		case 4: // '\004'
			disclaimerTitle = activity.getString(2131034956);
			dialogButtonText = activity.getString(2131034943);
			break;

		case 5: // '\005'
			disclaimerTitle = activity.getString(2131034952);
			dialogButtonText = activity.getString(2131034939);
			break;

		case 6: // '\006'
			disclaimerTitle = activity.getString(2131034953);
			dialogButtonText = activity.getString(2131034940);
			break;

		case 7: // '\007'
			disclaimerTitle = activity.getString(2131034951);
			dialogButtonText = activity.getString(2131034938);
			break;

		case 8: // '\b'
			disclaimerTitle = activity.getString(2131034954);
			dialogButtonText = activity.getString(2131034941);
			break;

		case 9: // '\t'
			disclaimerTitle = activity.getString(2131034955);
			dialogButtonText = activity.getString(2131034942);
			break;

		case 10: // '\n'
			disclaimerTitle = activity.getString(2131034958);
			dialogButtonText = activity.getString(2131034945);
			break;

		case 11: // '\013'
			disclaimerTitle = activity.getString(2131034959);
			dialogButtonText = activity.getString(2131034946);
			break;

		default:
			disclaimerTitle = activity.getString(2131034948);
			dialogButtonText = activity.getString(2131034935);
			break;
		}
		activity.runOnUiThread(new TextDialogRunnable());
	}

	public static void ShowDisclaimer(String message, String buttonText) {
		activity.runOnUiThread(new DisclaimerDialogRunnable(message, buttonText));
	}

	public static void ShowErrorDialog() {
		// Builds and shows the dialog on the calling thread. SendSMS reaches it through
		// runOnUiThread. Every game language from 0 to 11 has its own message, and any other value
		// uses the language 0 text.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("-----[TEMPARARY]ErrorSendSMS-----");
		String s;
		switch (GetGameLanguage()) {
		case 0: // '\0'
			s = activity.getString(2131035028);
			break;

		case 1: // '\001'
			s = activity.getString(2131035029);
			break;

		case 2: // '\002'
			s = activity.getString(2131035030);
			break;

		case 3: // '\003'
			s = activity.getString(2131035031);
			break;

		case 4: // '\004'
			s = activity.getString(2131035032);
			break;

		case 5: // '\005'
			s = activity.getString(2131035033);
			break;

		case 6: // '\006'
			s = activity.getString(2131035034);
			break;

		case 7: // '\007'
			s = activity.getString(2131035035);
			break;

		case 8: // '\b'
			s = activity.getString(2131035036);
			break;

		case 9: // '\t'
			s = activity.getString(2131035037);
			break;

		case 10: // '\n'
			s = activity.getString(2131035038);
			break;

		case 11: // '\013'
			s = activity.getString(2131035039);
			break;

		default:
			s = activity.getString(2131035028);
			break;
		}
		builder.setMessage(s);
		builder.setNegativeButton("OK", new CancelDialogClickListener());
		builder.setIcon(2130837615);
		builder.show();
	}

	/**
	 * show Dialog for IAP
	 */
	public static void ShowIAPDialog(int i, int j, String s) {
		// i picks one of four messages from 0 to 3; any other i leaves splashMessage from the
		// previous call. Only for i == 2 is s read: a non-empty s replaces the localized text.
		// Language 10 has no case and gets the language 0 strings.
		switch (GetGameLanguage()) {
		case 0: // '\0'
			dialogButtonText = activity.getString(2131034935);
			if (i == 0)
				splashMessage = activity.getString(2131035006);
			if (i == 1)
				splashMessage = activity.getString(2131034984);
			if (i == 2)
				if (s.length() > 0)
					splashMessage = s;
				else
					splashMessage = activity.getString(2131034995);
			if (i == 3)
				splashMessage = activity.getString(2131035017);
			break;

		case 1: // '\001'
			dialogButtonText = activity.getString(2131034936);
			if (i == 0)
				splashMessage = activity.getString(2131035007);
			if (i == 1)
				splashMessage = activity.getString(2131034985);
			if (i == 2)
				if (s.length() > 0)
					splashMessage = s;
				else
					splashMessage = activity.getString(2131034996);
			if (i == 3)
				splashMessage = activity.getString(2131035018);
			break;

		case 2: // '\002'
			dialogButtonText = activity.getString(2131034937);
			if (i == 0)
				splashMessage = activity.getString(2131035008);
			if (i == 1)
				splashMessage = activity.getString(2131034986);
			if (i == 2)
				if (s.length() > 0)
					splashMessage = s;
				else
					splashMessage = activity.getString(2131034997);
			if (i == 3)
				splashMessage = activity.getString(2131035019);
			break;

		case 3: // '\003'
			dialogButtonText = activity.getString(2131034944);
			if (i == 0)
				splashMessage = activity.getString(2131035015);
			if (i == 1)
				splashMessage = activity.getString(2131034993);
			if (i == 2)
				if (s.length() > 0)
					splashMessage = s;
				else
					splashMessage = activity.getString(2131035004);
			if (i == 3)
				splashMessage = activity.getString(2131035020);
			break;

		case 4: // '\004'
			dialogButtonText = activity.getString(2131034943);
			if (i == 0)
				splashMessage = activity.getString(2131035014);
			if (i == 1)
				splashMessage = activity.getString(2131034992);
			if (i == 2)
				if (s.length() > 0)
					splashMessage = s;
				else
					splashMessage = activity.getString(2131035003);
			if (i == 3)
				splashMessage = activity.getString(2131035021);
			break;

		case 5: // '\005'
			dialogButtonText = activity.getString(2131034939);
			if (i == 0)
				splashMessage = activity.getString(2131035010);
			if (i == 1)
				splashMessage = activity.getString(2131034988);
			if (i == 2)
				if (s.length() > 0)
					splashMessage = s;
				else
					splashMessage = activity.getString(2131034999);
			if (i == 3)
				splashMessage = activity.getString(2131035022);
			break;

		case 6: // '\006'
			dialogButtonText = activity.getString(2131034940);
			if (i == 0)
				splashMessage = activity.getString(2131035011);
			if (i == 1)
				splashMessage = activity.getString(2131034989);
			if (i == 2)
				if (s.length() > 0)
					splashMessage = s;
				else
					splashMessage = activity.getString(2131035000);
			if (i == 3)
				splashMessage = activity.getString(2131035023);
			break;

		case 7: // '\007'
			dialogButtonText = activity.getString(2131034938);
			if (i == 0)
				splashMessage = activity.getString(2131035009);
			if (i == 1)
				splashMessage = activity.getString(2131034987);
			if (i == 2)
				if (s.length() > 0)
					splashMessage = s;
				else
					splashMessage = activity.getString(2131034998);
			if (i == 3)
				splashMessage = activity.getString(2131035024);
			break;

		case 8: // '\b'
			dialogButtonText = activity.getString(2131034941);
			if (i == 0)
				splashMessage = activity.getString(2131035012);
			if (i == 1)
				splashMessage = activity.getString(2131034990);
			if (i == 2)
				if (s.length() > 0)
					splashMessage = s;
				else
					splashMessage = activity.getString(2131035001);
			if (i == 3)
				splashMessage = activity.getString(2131035025);
			break;

		case 9: // '\t'
			dialogButtonText = activity.getString(2131034942);
			if (i == 0)
				splashMessage = activity.getString(2131035013);
			if (i == 1)
				splashMessage = activity.getString(2131034991);
			if (i == 2)
				if (s.length() > 0)
					splashMessage = s;
				else
					splashMessage = activity.getString(2131035002);
			if (i == 3)
				splashMessage = activity.getString(2131035026);
			break;

		case 11: // '\013'
			dialogButtonText = activity.getString(2131034946);
			if (i == 0)
				splashMessage = activity.getString(2131035016);
			if (i == 1)
				splashMessage = activity.getString(2131034994);
			if (i == 2)
				if (s.length() > 0)
					splashMessage = s;
				else
					splashMessage = activity.getString(2131035005);
			if (i == 3)
				splashMessage = activity.getString(2131035027);
			break;

		default:
			dialogButtonText = activity.getString(2131034935);
			if (i == 0)
				splashMessage = activity.getString(2131035006);
			if (i == 1)
				splashMessage = activity.getString(2131034984);
			if (i == 2)
				if (s.length() > 0)
					splashMessage = s;
				else
					splashMessage = activity.getString(2131034995);
			if (i == 3)
				splashMessage = activity.getString(2131035017);
			break;
		}
		activity.runOnUiThread(new ShowNoticeDialogRunnable());
	}

	public static void ShowKindleFireBar() {
		if (getManufacture() == 9) {
			activity.runOnUiThread(new ShowKindleFireBarRunnable());
		}
	}

	public static void ShowProgressBar() {
		activity.runOnUiThread(new ShowOverlayRunnable());
	}

	public static void ShowSoftKeyboard(int mode) {
		// inputHandler must exist, so the view tree must already be built. Message 1 is sent
		// before the filters change. INPUT_MODE_DEFAULT changes neither the filters nor the input
		// type, so settings from an earlier alpha or numeric call remain.
		keyboardOpen = 1;
		inputMode = mode;
		inputHandler.sendMessage(inputHandler.obtainMessage(1));
		if (inputMode == INPUT_MODE_ALPHA)
			inputEditText
					.setFilters(new InputFilter[] { new AlphanumericInputFilter() });
		else if (inputMode == INPUT_MODE_NUMERIC) {
			inputEditText.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			inputEditText
					.setFilters(new InputFilter[] { new NoSpaceInputFilter() });
		}
	}

	public static void UpdateCashWithAmount(int i, String s, String s1) {
	}

	private void showToast(CharSequence text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	private void initViews() {
		// Builds the same view tree and runs the same startup preference logic as the
		// uninitialized branch of onResumeGame. The initialized flag makes sure only one of the
		// two ever runs, so a change here must also be made there.
		if (initialized) {
			return;
		}

		versionName = getVersionName(activity, getClass());     
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		glSurfaceView = new GameGLSurfaceView(this);
		((GameGLSurfaceView) glSurfaceView).tablet = isTablet();
		glSurfaceView.setKeepScreenOn(true);

		// Only when both renderer dimensions are below 1024 and 580 does the ad server get the
		// two-argument constructor; otherwise it gets the three-argument form.
		if (GameRenderer.width < 1024 && GameRenderer.height < 580)   
		{
			adServer = new AdServer(this, 3);
		} else {
			adServer = new AdServer(this, 3, 0xfffffffe);
		}
		rootLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The GL surface is added first so it sits under the progress frame and the hidden text
		// field added after it.
		rootLayout.addView(glSurfaceView, layoutparams);

		// The progress frame covers 80% of the width and 83.5% of the height, truncated. For
		// example, 1280 by 720 gives 1024 by 601.
		videoWidth = (int) (screenWidth * 0.8);
		videoHeight = (int) (screenHeight * 0.835);
		RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(
				videoWidth, videoHeight);
		layoutparams1.addRule(RelativeLayout.CENTER_IN_PARENT);
		FrameLayout framelayout = new FrameLayout(this);
		progressBar = new ProgressBar(this);
		progressBar.setIndeterminate(true);

		FrameLayout.LayoutParams layoutparams2 = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		progressBar.setVisibility(View.GONE);
		framelayout.addView(progressBar, layoutparams2);
		rootLayout.addView(framelayout, layoutparams1);
		PortingJNIv3.Init(this);
		String country = Locale.getDefault().getCountry();
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		String deviceId = telephonyManager.getDeviceId();
		// A null device ID is replaced with "GL_00" before it is passed to nativeGetInfo.
		if (deviceId == null) {
			deviceId = "GL_00";
		}

		nativeGetInfo(country, deviceId, Build.MODEL, Build.VERSION.RELEASE);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		InAppBilling.init(this);

		SimplifiedAndroidUtils.Init(this);

		Device.init();
		SUtils.init();
		DataSharing.init(this);
		DataSharing.doNativeInit();

		SendInfo.setContext(activity);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputHandler = new SoftKeyboardHandler(this);
		// A 1 by 1, GONE EditText receives keyboard input for the engine. Its listeners are
		// attached before it joins the layout.
		inputEditText = new EditText(this);

		if (model.contains("kindle fire")) {
			inputEditText.setImeOptions(EditorInfo.IME_ACTION_GO);
		}

		inputEditText
				.setOnEditorActionListener(new EditorActionHandler(this));

		inputEditText.setOnKeyListener(new FriendCodeKeyListener(this));

		inputEditText.addTextChangedListener(new FieldTextWatcher(this));
		inputEditText
				.setLayoutParams(new RelativeLayout.LayoutParams(1, 1));
		inputEditText.setGravity(Gravity.CENTER);
		inputEditText.setVisibility(View.GONE);
		rootLayout.addView(inputEditText);
		// setContentView must come after all views are added and before adServer.attachTo, which
		// attaches to the same rootLayout.
		setContentView(rootLayout);
		adServer.attachTo(rootLayout);
		refreshInstall = SUtils.getPreferenceBoolean("fressInstall",
				true, "Game");
		launchCount = SUtils
				.getPreferenceInt("numberOfLaunchingGame", 0, "Game");
		// Only a count of 1 is moved up, to 2. A count of 0, 2 or -1 is left unchanged.
		if (launchCount < 2 && launchCount > 0)
			SUtils.setPreference("numberOfLaunchingGame",
					(launchCount + 1), "Game");
		firstTimeRun = SUtils.getPreferenceBoolean("firstTimeRun",
				true, "Game");
		lpsVersion = SUtils.getPreferenceString("lps_version",
				"1.6.3", "Game");
		// A missing or changed "lps_version" sets the launch count to 1. The branch below then
		// saves the new version, shows the disclaimer, deletes the three cached data files and
		// resets "lastPNDate".
		if (lpsVersion.equals("1.6.3") || !lpsVersion.equals(versionName)) {
			SUtils.setPreference("numberOfLaunchingGame", 1,
					"Game");
			lpsUpdated = true;
		}
		if (lpsUpdated) {
			SUtils.setPreference("lps_version", versionName, "Game");
			ShowDisclaimer();
			File file = new File(
					getOBBFolder() + "/" + "000_and_startup.ark");
			File file2 = new File(
					getOBBFolder() + "/" + "001_and_base_data.ark");
			File file3 = new File(
					getOBBFolder() + "/" + "mfst.cache");
			if (file.exists())
				file.delete();
			if (file2.exists())
				file2.delete();
			if (file3.exists())
				file3.delete();
			SUtils.setPreference("lastPNDate", "0", "Game");
		} else {
			disclaimerShown = false;
			disclaimerDone = true;
		}
		initialized = true;
	}
	

	// FACEBOOK HELPERS
	/**
	 * This method builds an URL with all the parameters required for the
	 * facebook API
	 * 
	 * @param facebookURL
	 *            the link to which the parameters will be added to
	 * @return string containing the new built URL
	 */
	public static String buildFacebookURL(String facebookURL) {
		// Maps gameLanguage 0 to 11 onto languageIndex. The guard below then turns 11 into 0,
		// because languageCodes has only 11 entries.
		switch (GetGameLanguage()) {
		case 0:
			languageIndex = 0;
			break;

		case 1:
			languageIndex = 1;
			break;

		case 2:
			languageIndex = 2;
			break;

		case 3:
			languageIndex = 3;
			break;

		case 4:
			languageIndex = 4;
			break;

		case 5:
			languageIndex = 5;
			break;

		case 6:
			languageIndex = 6;
			break;

		case 7:
			languageIndex = 7;
			break;

		case 8:
			languageIndex = 8;
			break;

		case 9:
			languageIndex = 9;
			break;

		case 10:
			languageIndex = 10;
			break;
		case 11:
			languageIndex = 11;
			break;
		default:
			languageIndex = 0;
			break;
		}
		// the language code table has no entry for every game language
		if (languageIndex >= languageCodes.length)
			languageIndex = 0;
		String deviceId = getIMEI();
		String country = Locale.getDefault().getCountry();
		Locale.getDefault().getLanguage();
		String deviceModel = android.os.Build.MANUFACTURER + "_"
				+ android.os.Build.MODEL;
		String deviceFirmware = android.os.Build.VERSION.RELEASE;

		// Replaces each #TOKEN# in the template and then removes every space. For example,
		// manufacturer "LGE" with model "Nexus 4" becomes DEVICETYPE "LGE_Nexus4".
		String newURL = facebookURL.replace("#SOURCEGAMECODE#", "PEAS");
		newURL = newURL.replace("#MARKET#", "AMAZ");
		newURL = newURL.replace("#GAMEVERSION#", "2.2.1c");
		newURL = newURL.replace("#LANGCODE#", languageCodes[languageIndex]);
		newURL = newURL.replace("#COUNTRYOFDEVICE#", country);
		newURL = newURL.replace("#DEVICETYPE#", deviceModel);
		newURL = newURL.replace("#FIRMWARE#", deviceFirmware);
		newURL = newURL.replace("#IMEICODE#", deviceId);
		newURL = newURL.replace(" ", "");

		return newURL;

	}

	/**
	 * Performs the same sensor and Wi-Fi teardown as onStopGame.
	 */
	@SuppressWarnings("deprecation")
	private void releaseSensors() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
			sensorManager = null;
		}
		wifiManager = null;
	}

	public static boolean checkFreeCashReady() {
		// False until the ad server exists; after that it reports the ad server's freeCashReady
		// flag.
		if (adServer == null) {
			return false;
		}
		return adServer.freeCashReady;
	}

	private boolean startInstaller() {
		// check if another instance of installer is started.
		if (GameInstaller.sbStarted == false) {
			try {
				Intent installerIntent = new Intent();
				installerIntent.putExtras(getIntent());
				installerIntent.setClassName(getPackageName(),
						getPackageName() + ".installer.GameInstaller");
				startActivityForResult(installerIntent, 100);
				return true;
			} catch (Exception exception) {
			}
		}
		return false;
	}

	public static void deinitQCAR() {
		try {
			// Runs only when hasCamera is set and QCAR reports itself initialized. The orientation
			// listener is turned off together with QCAR. Exceptions are ignored.
			if (hasCamera && QCAR.isInitialized()) {
				QCAR.deinit();
				disableOrientationListener();
			}
		} catch (Exception exception) {
		}
	}

	public static void disableOrientationListener() {
		// orientationListener is created in onCreateGame, so this needs that call to have run.
		if (orientationListener.canDetectOrientation()) {
			orientationListener.disable();
		}
	}

	private boolean playVideo() {
		// Starts the intro video only while MyVideoView reports it incomplete, and returns true
		// when the start succeeds.
		if (MyVideoView.isVideoCompleted() == 0) {
			try {
				Intent intent = new Intent();
				intent.setClassName(getPackageName(),
						getPackageName() + ".MyVideoView");
				intent.putExtra(
						"video_name",
						getSDFolder() + "/" + videoName);
				activity.startActivity(intent);
				return true;
			} catch (Exception exception) {
			}

		}
		return false;
	}

	private static void enableOrient(int i) {
		if (activity == null) {
			return;
		}
		// On the listed model substrings the requested orientation is never changed here.
		if (model.contains("kindle fire") || model.contains("kfot")
				|| model.contains("kftt") || model.contains("kfjwi")
				|| model.contains("kfjwa") || model.contains("kfsowi")
				|| model.contains("kfapwa") || model.contains("kfapwi")
				|| model.contains("kfthwa") || model.contains("kfthwi")
				|| model.contains("sd4930ur")) {
			return;
		}
		int rotation = activity.getWindowManager().getDefaultDisplay().getOrientation();
		// With i set, the auto-rotate setting picks sensor landscape or landscape; API 8 and lower
		// always get landscape.
		if (i != 0) {
			if (GameRenderer.context != null) {
				if (Settings.System.getInt(
						GameRenderer.context.getContentResolver(),
						"accelerometer_rotation", 0) == 1) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				} else {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
			if (android.os.Build.VERSION.SDK_INT <= 8) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if (android.os.Build.VERSION.SDK_INT <= 8) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if ((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_90)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if ((rotation == Surface.ROTATION_180) || (rotation == Surface.ROTATION_270)) {
			if (GameRenderer.context != null) {
				if (Settings.System.getInt(
						GameRenderer.context.getContentResolver(),
						"accelerometer_rotation", 0) == 1) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				} else {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
		}
	}

	public static void enableOrientationListener() {
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
	}

	public static void enableWifi(int enable) {
		try {
			// Any non-zero value enables Wi-Fi and 0 disables it. There is no effect while
			// wifiManager is null, and exceptions are ignored.
			if (wifiManager != null) {
				if (enable != 0)
					wifiManager.setWifiEnabled(true);
				else
					wifiManager.setWifiEnabled(false);
			}
		} catch (Exception exception) {
		}
	}

	/**
	 * Base64 encoding
	 */
	public static String encode(String s) {
		// UTF-8 bytes are padded with zeros to a multiple of 3 and each 3 bytes become 4
		// characters. Then the padding count of characters is swapped for '=' and the result is
		// split into lines. For example, "Ma" gives bytes 4D 61 00, group 0x4D6100, "TWEA", then
		// "TWE=" followed by "\r\n".
		byte bytes[] = null;
		try {
			bytes = s.getBytes("UTF-8");
		} catch (Exception exception) {
			bytes = s.getBytes();
		}
		// Bytes needed to reach a multiple of 3: length 4 gives 2, and length 6 gives 0.
		int padding = (3 - bytes.length % 3) % 3;
		bytes = zeroPad(bytes.length + padding, bytes);
		String encoded = "";
		for (int j = 0; j < bytes.length; j += 3) {
			int group = ((bytes[j] & 0xff) << 16) + ((bytes[j + 1] & 0xff) << 8)
					+ (bytes[j + 2] & 0xff);
			encoded = encoded
					+ BASE64_ALPHABET.charAt(group >> 18 & 0x3f)
					+ BASE64_ALPHABET.charAt(group >> 12 & 0x3f)
					+ BASE64_ALPHABET.charAt(group >> 6 & 0x3f)
					+ BASE64_ALPHABET.charAt(group & 0x3f);
		}

		encoded = encoded.substring(0, encoded.length() - padding)
				+ "==".substring(0, padding);
		return splitLines(encoded);
	}

	public static void endLoadTrackerTaskStatic() {
		// The activity is passed into the runnable, so this needs onCreateGame to have run.
		activity.runOnUiThread(new StopLoadTrackerRunnable(activity));
	}

	public static void endRefreshInstall() {
		// Writes false to the stored preference and to the cached field, so isRefreshInstall
		// returns 0 from now on.
		SUtils.setPreference("fressInstall", false, "Game");
		refreshInstall = false;
	}

	/**
	 * check for free space on sd card
	 */
	private void checkStorageSpace() {
		// getExternalAvailableSpaceInBytes returns kilobytes, so the toast appears below 1022 KB
		// free, and also when the query fails and returns 0.
		long freeSpace = getExternalAvailableSpaceInBytes();
		if (freeSpace < 1022L)
			Toast.makeText(
					getApplicationContext(),
					"saving cannot be performed due to lack of space on the device, please delete some data on your device to save your game's state!",
					Toast.LENGTH_LONG).show();
	}

	public static String facebookGLSocialLib_getAccessToken() {
		Session session = Session.getActiveSession();
		String token;
		// An empty string means there is no active session; an existing session's token is
		// returned as given.
		if (session != null)
			token = session.getAccessToken();
		else
			token = "";
		return token;
	}

	public static void facebookGLSocialLib_getMyInfo() {
	}

	public static boolean facebookGLSocialLib_isLoggedIn() {
		boolean loggedIn = false;
		Session session = Session.getActiveSession();
		if (session != null)
			loggedIn = session.isOpened();
		return loggedIn;
	}

	public static void facebookGLSocialLib_login(int i) {
		// The orientation is fixed first with enableOrient(0). The hit fires only when no opened
		// session exists. FacebookLoginTask is then posted to the main looper, so it runs on the
		// UI thread. The argument i is not read.
		enableOrient(0);
		if (!LoadAuth())
			openFacebookHit();
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post( new FacebookLoginTask());
	}

	public static void facebookGLSocialLib_logout(int i) {
		// The logout runs on the main looper, not on the caller's thread. The argument i is not
		// read.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new FacebookLogoutTask());
	}

	public static void facebookGLSocialLib_postToFriendsWall(String s,
			String s1, String s2, String s3, String s4, String s5) {
	}

	public static void facebookGLSocialLib_postToWall(String caption, String link,
			String name, String picture, String description) {		
		
		// The hit is sent before the session check, so it fires even when no active session exists
		// and nothing is posted.
		openFacebookHit();
		
		Session session = Session.getActiveSession();
		if(session == null)
			return;
		
		
		if (caption != null)
		{
			postBundle = new Bundle();
			
			postBundle.putString("name", name);
			postBundle.putString("caption", caption);
			postBundle.putString("link", link);
			postBundle.putString("picture", picture);
			postBundle.putString("description", description);
		}
		
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new FacebookPostTask());
	}

	public static void facebookGLSocialLib_sendGraph(int requestId, String path) {

		Handler handler = new Handler(Looper.getMainLooper());
		// The request is queued on the main looper; requestId goes with it so the answer can be
		// matched to the request.
		handler.post(new FacebookGraphTask(path, requestId));
	}

	public static void facebookGLSocialLib_sendRequest(String message, String title,
			String recipients) {
		Handler handler = new Handler(Looper.getMainLooper());
		// The task takes the recipients before the title.
		handler.post(new FacebookRequestTask(message, recipients, title));
	}

	public static void facebookGLSocialLib_setAppId(String appId) {
		// An ID that differs from FACEBOOK_APP_ID throws IllegalArgumentException; a matching one
		// does nothing else.
		if (appId.equals(FACEBOOK_APP_ID) == false)
			throw new IllegalArgumentException(
					"Mismatch Facebook App ID. Please check your configuration.");
		else
			return;
	}

	private void startLoadTrackerTask() {
		// Queues StartLoadTrackerRunnable on the UI thread with this activity.
		activity.runOnUiThread(new StartLoadTrackerRunnable(this));
	}

	public static String getAboutVersionName() {
		return "2.2.1c";
	}

	public static Game getActivityContext() {
		return activity;
	}

	public static String getCountry() {
		return Locale.getDefault().getCountry();
	}

	public static String getDeviceInfo(int i) {
		String s = null;
		switch (i) {
		case 0: // '\0'
			s = Build.MODEL;
			break;

		case 1: // '\001'
			s = "Android";
			break;

		case 2: // '\002'
			s = Build.VERSION.RELEASE;
			break;

		case 3: // '\003'
			s = Build.BRAND;
			break;

		case 4: // '\004'
			s = Build.DEVICE;
			break;

		case 5: // '\005'
			s = Build.BOARD;
			break;

		case 7: // '\007'
			if (SUtils.getContext() == null)
				SUtils.setContext(activity);
			s = Device.getDeviceId();
			if (s == null)
				s = "GL_EMU_" + "000000001";
			break;

		case 8: // '\b'
			if (SUtils.getContext() == null)
				SUtils.setContext(activity);
			s = Device.getMacAddress();
			if (s == null)
				s = "GL" + "EMU" + "000000001";
			break;
		}
		if (s == null)
			return "-";
		else
			return s;
	}

	/**
	 * available space on external storage, in kilobytes
	 */
	@SuppressWarnings("deprecation")
	public static long getExternalAvailableSpaceInBytes() {
		// On failure, bytes stays -1, and -1 / 1024 is 0, so callers see 0 KB.
		long bytes = -1L;
		// For example, 1000 free blocks of 4096 bytes give 4,096,000 bytes, which is returned as
		// 4000.
		try {
			StatFs statfs = new StatFs(Environment
					.getExternalStorageDirectory().getPath());
			long blocks = statfs.getAvailableBlocks();
			bytes = statfs.getBlockSize() * blocks;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return bytes / BYTES_PER_KB;
	}

	public static long getGMTOffset() {
		// getRawOffset leaves out daylight saving, so a zone at UTC+5:30 gives 19800 seconds
		// whatever the date.
		GregorianCalendar calendar = new GregorianCalendar();
		TimeZone timezone = calendar.getTimeZone();
		long offsetSeconds = TimeUnit.SECONDS.convert(timezone.getRawOffset(),
				TimeUnit.MILLISECONDS);
		return offsetSeconds;
	}

	public static String getHttpResponse(String url) {
		// Lines of the body are joined with no separators. null means the request or read failed.
		// The finally block closes the reader even when the exception skipped the close in the try
		// block.
		String response = null;
		BufferedReader bufferedreader = null;
		try
		{
			HttpResponse httpresponse = new DefaultHttpClient().execute(new HttpGet(url));
			bufferedreader = new BufferedReader(
					new InputStreamReader(httpresponse.getEntity().getContent()));
			
			StringBuffer stringbuffer = new StringBuffer("");
			String line;
			while ((line = bufferedreader.readLine()) != null)
				stringbuffer.append(line);
			
			bufferedreader.close();
			response = stringbuffer.toString();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		finally
		{
			if(bufferedreader != null)
				try	{
					bufferedreader.close();
				}
				catch(Exception exception1) {
					exception1.printStackTrace();
				}
		}
		return response;
	}

	/**
	 * get the device IMEI
	 */
	public static String getIMEI() {
		// Tries in order: the telephony device ID, then Build.SERIAL on API 9 and up unless it is
		// "unknown", then ro.serialno through reflection, then android_id. As a last resort it
		// reads a stored ID from .nomedia in the SD folder. It returns null only when SUtils has
		// no context.
		String s;
		if (SUtils.getContext() == null) {
			s = null;
		} else {
			s = ((TelephonyManager) SUtils.getContext()
					.getSystemService("phone")).getDeviceId();
			if (s == null) {
				if (android.os.Build.VERSION.SDK_INT >= 9) {
					s = android.os.Build.SERIAL;
					if (s != null && !"unknown".equals(s))
						return s;
				}
				try {
					Class class1 = Class.forName("android.os.SystemProperties");
					s = (String) class1.getMethod("get", String.class)
							.invoke(class1, "ro.serialno");
					if (s != null && s.length() > 0 && !"unknown".equals(s))
						return s;
				} catch (Exception exception) {
				}
				s = Settings.Secure.getString(SUtils.getContext()
						.getContentResolver(), "android_id");
				if (s == null || s.length() <= 0) {
					// When no system ID is found, a 32-character hex UUID is created once, written
					// to .nomedia and made read-only, so later calls read back the same value.
					String s3 = (new StringBuilder())
							.append(getSDFolder())
							.append("/").append(".nomedia").toString();
					s = SUtils.ReadFile(s3);
					if (s == null || s.length() == 0) {
						s = UUID.randomUUID().toString().replaceAll("-", "");
						SUtils.WriteFile(s3, s);
						try {
							File file = new File(s3);
							if (file.exists())
								file.setReadOnly();
						} catch (Exception exception3) {
						}
					}
				}
			}
		}
		return s;
	}

	/**
	 * check if the device is tablet or not
	 */
	private static boolean isTablet() {
		// API 11 to 13 counts as tablet on any device. The listed lowercase model strings count as
		// tablets on any API level.
		boolean flag;
		if (android.os.Build.VERSION.SDK_INT > 10
				&& android.os.Build.VERSION.SDK_INT < 14)
			flag = true;
		else
			flag = false;
		return android.os.Build.MODEL.toLowerCase().equals(
				"htc_flyer_p512_na")
				|| android.os.Build.MODEL.toLowerCase().contains(
						"sgh-i957")
				|| android.os.Build.MODEL.toLowerCase().contains(
						"adr6330vw")
				|| android.os.Build.MODEL.toLowerCase().contains(
						"adr6425lvw")
				|| android.os.Build.MODEL.toLowerCase().contains(
						"pantechp4100")
				|| android.os.Build.MODEL.toLowerCase()
						.contains("mediapad") || flag;
	}

	public static String getLocale() {
		// Returns Locale.toString, such as "en_US", or "" when that is empty.
		String s = Locale.getDefault().toString();
		if (s == null || s.length() <= 0)
			s = "";
		return s;
	}

	/**
	 * map phone manufacturer and model to a manufacturer code
	 */
	public static int getManufacture() {
		// Returns a code from the lowercased manufacturer, checked in order: 1 to 6 and 9 for the
		// listed makers, 7 and 8 for two model groups of the first maker, 6 for one model and
		// product pair of the third, and 0 otherwise. It also returns 0 before onCreateGame fills
		// the strings.
		int i = 0;
		if (manufacturer.indexOf("motorola") != -1)
			if (model.indexOf("droid2") != -1
					|| model.indexOf("milestone2") != -1
					|| model.indexOf("motoa953") != -1)
				i = 7;
			else if (model.indexOf("mb525") != -1)
				i = 8;
			else
				i = 1;
		else if (manufacturer.indexOf("samsung") != -1)
			i = 2;
		else if (manufacturer.indexOf("htc") != -1)
			if (model.indexOf("t-mobile g2") != -1
					&& product.indexOf("htc_vision") != -1)
				i = 6;
			else
				i = 3;
		else if (manufacturer.indexOf("sony") != -1)
			i = 4;
		else if (manufacturer.indexOf("sharp") != -1)
			i = 5;
		else if (manufacturer.indexOf("amazon") != -1)
			i = 9;
		return i;
	}

	public static float getMasterVolume() {
		// For example, stream volume 7 of a maximum 15 gives about 0.467.
		float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		return volume / maxVolume;
	}

	public static String getOBBFolder() {
		return getSDFolder();
	}

	/**
	 * fetch the body returned by the given url
	 */
	public static String getRedirectURL(String url) {
		// Only spaces are escaped, as %20. The body of the response is returned with its lines
		// joined, not the final URL. Failures return null and are not logged.
		String response = null;
		String escapedUrl = url.replace(" ", "%20");
		BufferedReader bufferedreader = null;
		try {
			HttpResponse httpresponse = new DefaultHttpClient()
					.execute(new HttpGet(escapedUrl));
			bufferedreader = new BufferedReader(
					new InputStreamReader(httpresponse.getEntity()
							.getContent()));
			StringBuffer stringbuffer = new StringBuffer("");
			do {
				String line = bufferedreader.readLine();
				if (line == null)
					break;
				stringbuffer.append(line);
			} while (true);
			bufferedreader.close();
			response = stringbuffer.toString();
		} catch (Exception exception) {
		} finally {
			if (bufferedreader != null)
				try {
					bufferedreader.close();
				} catch (Exception exception1) {
				}
		}
		return response;
	}

	/**
	 * get storage path
	 */
	public static String getSDFolder() {
		// Reads the "SDFolder" path saved in the installer's preference store. getOBBFolder, the
		// ark list, the video paths and the .nomedia ID file all build on this value.
		String defaultPath = "/sdcard/studio/games/GloftPEAS";
		String folderPath = SUtils.getPreferenceString("SDFolder", GameInstaller.mPreferencesName);
		if (folderPath != "") {
			return folderPath;
		}
		return defaultPath;
	}

	public static boolean getShouldClearOpenGL() {
		return shouldClearOpenGL;
	}

	public static String getVersionName(Context context, Class class1) {
		// Returns the package's versionName, or null when the package lookup fails.
		String s = null;
		try {
			ComponentName componentname = new ComponentName(context, class1);
			s = context.getPackageManager()
					.getPackageInfo(componentname.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException namenotfoundexception) {
		}
		return s;
	}

	/**
	 * get Mac address
	 */
	public static String getWifiMacAddress() {
		// Exceptions, such as a missing Wi-Fi service, are logged and give null.
		String s = null;
		try {
			WifiManager wifimanager = (WifiManager) activity.getSystemService("wifi");
			s = wifimanager.getConnectionInfo().getMacAddress();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return s;
	}

	private void stopLoadTracker() {
		// Queues StopLoadTrackerRunnable on the UI thread with this activity.
		activity.runOnUiThread(new StopLoadTrackerRunnable(this));
	}
	
	private static int hasSDCard()
	{
		// Returns 0 when storage is mounted read-write or read-only, and 1 otherwise.
		int result = 1;
		Environment.getExternalStorageDirectory();
		String state = Environment.getExternalStorageState();
		if ("mounted".equals(state) || "mounted_ro".equals(state))
			result = 0;
		return result;
	}

	public static void hideAds() {
		// The banner is hidden only when both the ad server and the layout exist.
		if (adServer != null && rootLayout != null) {
			adServer.hideBanner();
		}
	}

	public static void initInGameBrowser(int id, String name, String value) {
		InGameBrowser.configId = id;
		InGameBrowser.configName = name;
		InGameBrowser.configValue = value;
	}

	public native static boolean isARMv7();

	public static boolean isAddTextChanged() {
		return textChangedFlag;
	}

	public static boolean isCameraBlocked() {
		return cameraBlocked;
	}

	public static int isConnected() {
		// Answers from the cached connectedState within ONE_SECOND_MS of the last query. For
		// example, a call 400 ms after a query returns the old value without asking the
		// ConnectivityManager.
		if (System.currentTimeMillis() - lastConnectionCheck < ONE_SECOND_MS) {
			return connectedState;
		}
		lastConnectionCheck = System.currentTimeMillis();
		try {
			ConnectivityManager connectivitymanager = (ConnectivityManager) activity
					.getSystemService("connectivity");
			if (connectivitymanager == null) {
				connectedState = 0;
				return 0;
			}
			NetworkInfo anetworkinfo[] = connectivitymanager
					.getAllNetworkInfo();
			if (anetworkinfo == null) {
				connectedState = 0;
				return 0;
			}
			// Any network in the CONNECTED state counts. Otherwise the mobile network only needs to
			// be available.
			for (int i = 0; i < anetworkinfo.length; i++) {
				if (anetworkinfo[i].getState() == NetworkInfo.State.CONNECTED) {
					connectedState = 1;
					return 1;
				}
			}

			NetworkInfo networkinfo = connectivitymanager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkinfo != null
					&& networkinfo.isAvailable()) {
				connectedState = 1;
				return 1;
			}
		} catch (Exception exception) {
		}
		connectedState = 0;
		return 0;
	}

	private static int isHasAmazon() {
		int i;
		// 1 when the lowercased manufacturer contains "amazon", 0 otherwise.
		if (manufacturer.contains("amazon"))
			i = 1;
		else
			i = 0;
		return i;
	}

	private static boolean isHasCamera() {
		return hasCamera;
	}

	private static boolean isHasCameraFront() {
		return hasCameraFront;
	}

	public static boolean isHasSendSMS() {
		return hasSendSms;
	}

	/**
	 * check for hero widget support
	 */
	public static boolean isHeroWidgetSupported() {
		// True when either package manager feature is present; the second feature returns true at
		// once. Lookup failures count as absent.
		boolean flag = true;
		boolean flag1 = false;
		try {
			if (getActivityContext().getPackageManager()
					.hasSystemFeature("com.amazon.device.home"))
				flag1 = true;
		} catch (Exception exception) {
		}
		try {
			if (getActivityContext().getPackageManager()
					.hasSystemFeature("com.amazon.software.home"))
				return flag;
		} catch (Exception exception1) {
		}
		flag = flag1;
		return flag;
	}

	public static int isRefreshInstall() {
		// 1 while a refresh install is pending, 0 after endRefreshInstall.
		int i;
		if (refreshInstall)
			i = 1;
		else
			i = 0;
		return i;
	}

	public static int isReverseLandscape() {
		// Returns 1 only when the last recorded rotation was 180 or 270 degrees.
		return lastOrientation == Surface.ROTATION_180 || lastOrientation == Surface.ROTATION_270 ? 1 : 0;
	}

	public static int isSIMReady() {
		// Needs the SUtils context to be set. 1 means the SIM state is SIM_STATE_READY.
		return ((TelephonyManager) SUtils.getContext().getSystemService("phone"))
				.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
	}

	public static int isWifiEnabled() {
		int i;
		// 1 only when wifiManager exists and Wi-Fi is on.
		if (wifiManager != null && wifiManager.isWifiEnabled())
			i = 1;
		else
			i = 0;
		return i;
	}

	public static void launchCustomerSupport() {
		// The device ID is Base64-encoded by encode, with Base64Coder as the fallback if encode
		// throws. The "\r\n" that encode appends is removed by openBrowser's whitespace stripping.
		String deviceId = getDeviceInfo(7);

		String encodedId = null;

		try {
			encodedId = encode(deviceId);
		} catch (Exception exception) {

		}
		String url = "http://ads.redirect.example/redir/"
				+ "?from=PEAS"
				+ "&op=AMAZ"
				+ "&ctg=SUPPORT"
				+ "&opref="
				+ (encodedId != null ? encodedId : Base64Coder.encodeString(deviceId));
		openBrowser(url);
	}

	public static void launchGLLive(int i) {
		Intent intent = null;
		int j;
		// Negative language values are clamped to 0 before they are stored in glLiveLanguage and
		// passed to the activity.
		if (i < 0)
			j = 0;
		else
			j = i;
		glLiveLanguage = j;


		intent = new Intent(GameRenderer.context, GLiveMain.class);
		
		// On manufacturer code 5 the activity is kept out of the recent apps list.
		if (getManufacture() == 5)
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		
		intent.putExtra("language", j);
		intent.putExtra("gginame", "YOUR_GGI_ID");
		GameRenderer.context.startActivity(intent);
		
		GLiveMain.launched = true;
		

	}

	public static void launchGLLive_new(int i, int j) {
		// Uses request code 1, which makes onActivityResultGame set activityResultFlag. i == 0
		// asks for quick login, and any non-zero j marks beta.
		Intent intent = new Intent(GameRenderer.context, GLLiveActivity.class);
		intent.putExtra("gginame", "YOUR_GGI_ID");
		intent.putExtra("trophies", "");
		if (i == 0)
			intent.putExtra("quicklogin", true);
		intent.putExtra("isBeta", j != 0);
		activity.startActivityForResult(intent, 1);
	}

	public static void launchIGP(int i) {
		// OpenGL clearing is turned off before launch. On closeOnLaunch models pendingClose is
		// set, so the following pause skips the GL surface pause.
		shouldClearOpenGL = false;
		int j;
		if (i < 0)
			j = 0;
		else
			j = i;
		igpLanguage = j;
		Intent intent = new Intent(activity, IGPFreemiumActivity.class);
		if (getManufacture() == 5)
			intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.putExtra("language", j);
		intent.putExtra("isPortrait", false);
		igpLaunched = 1;
		activity.startActivity(intent);
		if (closeOnLaunch)
			pendingClose = true;
	}

	/**
	 * share a text through the system chooser
	 */
	public static void launchShare() {
		// Shares fixed subject and body text through the system chooser, started from
		// GameRenderer.context.
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
		intent.putExtra("android.intent.extra.TEXT", "Here is the share content body");
		GameRenderer.context.startActivity(Intent.createChooser(intent, "Share via"));

	}

	/**
	 * launch Splash Screen Activity
	 */
	public static void launchWelcomeScr(int i) {
		// While welcomeState is 1 no second splash screen is started, although auto-rotate still
		// requests the orientation. Negative languages are clamped to 0.
		shouldClearOpenGL = false;
		if (Settings.System.getInt(GameRenderer.context.getContentResolver(),
				"accelerometer_rotation", 0) == 1)
			enableOrient(1);
		if (welcomeState != 1) {
			int j;
			if (i < 0)
				j = 0;
			else
				j = i;
			splashLanguage = j;
			Intent intent = new Intent(GameRenderer.context,
					SplashScreenActivity.class);
			intent.putExtra("language", j);
			welcomeState = 1;
			welcomeLaunched = 1;
			GameRenderer.context.startActivity(intent);
			if (closeOnLaunch)
				pendingClose = true;
		}

	}

	public static void loadFreeCash(int adType) {
		// Sets the shared AdServer.adType before loading. Does nothing while the ad server is
		// null.
		if (adServer != null) {
			AdServer.adType = adType;
			adServer.loadFreeCash();
		}
	}

	public static void logoutGLLIVE() {
		GLLiveActivity.setMPLogout();
	}

	private static native void nativeAccelerator(float f, float f1, float f2);

	public static native void nativeBonus(int i, int j);

	private static native int nativeCanInterrupt();

	private static native void nativeCheckRewards(String s);

	public static void nativeDialogText(String s) {
		// "Hide" cancels and drops the current toast. Any other text shows a toast only if the
		// previous call was more than 2500 ms earlier, counting every call, shown or not. For
		// example, calls every 2000 ms show no toast after the first.
		StringBuilder stringbuilder = new StringBuilder(s);
		stringbuilder.append("");
		String text = stringbuilder.toString();
		if (text.equals("Hide")) {
			if (toast != null) {
				toast.cancel();
				toast = null;
			}
		} else {
			lastMessageCheck = System.currentTimeMillis();
			if (lastMessageCheck - lastMessageTime > 2500L)
				activity.runOnUiThread(new ShowToastRunnable(stringbuilder));
			lastMessageTime = System.currentTimeMillis();
		}
	}

	public native static void nativeExitGLLive(String s, String s1);

	public native static void nativeFacebookCallback(int i, boolean flag,
			String s);

	public native static void nativeFacebookPostToWallSent(boolean flag);

	public native static void nativeFlipCamera();

	public native static String nativeGetAnonId();

	public native static void nativeGetInfo(String s, String s1, String s2,
			String s3);

	public native static void nativeIGPClose();

	public native static void nativeInit();

	public native static int nativeLoadTrackerData();

	public native static void nativeNotifyMoviePlayerState(int i);

	public native static void nativeOnCloseDisclaimer();

	private native static void nativeOnKeyDown(int i);

	private native static void nativeOnKeyUp(int i);

	private native static void nativeOnTouch(int i, int j, int k, int l);

	private native static void nativeOrientation(float f, float f1, float f2);

	public native static void nativeResumeSound();

	public native static void nativeSendPush();

	private native static void nativeSetAndroidBackKey();

	public native static void nativeShowFriendCode(String s);

	public native static void nativeShowGiftCode(String s);

	public native static void nativeShowParentEmail(String s);

	public native static void nativeSplashScreenSelect(String s);

	public native static void nativeSuspendSound();

	public native static int nativeWantMinimizeOnBackKey();

	public native static void nativeWelcomeScreenClose();

	public native static boolean nativeisInShopIAP();

	/**
	 * display GLlive trophy
	 */
	public static void notifyTrophy(int i) {
		GLLiveActivity.popupTrophy(activity, rootLayout, i, glLiveCallback);
	}

	public static void openBrowser(final String url) {
		// Null or empty URLs are ignored. The encoded device ID fills udid and the encoded MAC
		// address fills Extra_8. All whitespace, including the "\r\n" from encode, is removed
		// before &lg is appended.
		if(url != null && url.length() > 0)
		{	
			String deviceId = getDeviceInfo(7);
			String imeiId = getDeviceInfo(8);
			
			String imeiEncodeOpRef = null;
			
			try	{
				imeiEncodeOpRef = encode(imeiId);
			}
			catch(Exception exception) {
				imeiEncodeOpRef = null;
			}
			String deviceIdEncode = null;
			try	{
				deviceIdEncode = encode(deviceId);
			}
			catch(Exception exception1) {
				deviceIdEncode = null;
			}
			if(deviceIdEncode == null)
				deviceIdEncode = Base64Coder.encodeString(deviceId);
			
			activity.getSystemService(TELEPHONY_SERVICE);
			String urlFormatted = url.replaceAll("udid=IMEI", "udid=" + deviceIdEncode)
					                 .replaceAll("Extra_8=", "Extra_8=" + imeiEncodeOpRef)
			                         .replaceAll("opref=Encode64", "opref=" + nativeGetAnonId())
			                         .replaceAll("\\s", "");
											
			
			// This table uses different codes from languageCodes (ES, JA, KO, ZH, AR) and has 12
			// entries, indexed by gameLanguage 0 to 11.
			String fullUrl = urlFormatted + "&lg="
					+ (new String[]{"EN", "FR", "DE", "IT", 
							                    "ES", "JA", "KO", "ZH", 
							                    "BR", "RU", "TR", "AR" })[GetGameLanguage()];
			
			try 
			{    
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl));
					
					// When no activity can open the URL, ShowNoBrowserTask runs on the UI thread
					// instead of startActivity.
					if(intent.resolveActivity(activity.getPackageManager()) != null)
						GameRenderer.context.startActivity(intent);
					else
						activity.runOnUiThread(new ShowNoBrowserTask());
			}
			catch (Exception exception) 
			{  
				exception.printStackTrace();
			}	
		}
	}

	/**
	 * sends the Facebook hit on a background thread
	 */
	public static void openFacebookHit() {
		// Each call starts a new thread for FacebookHitTask and returns at once.
		new Thread(new FacebookHitTask()).start();
	}

	public static void openSolsatraCinema(String s, String s1) {
		AdServer.OpenSolsatraCinema(s, s1);
	}

	public static int openInGameBrowser(int i, String url) {
		// Only mode 4 returns a value, the unread news count after a refresh. Every other mode
		// returns -2.
		switch (i) {
		case 0: // '\0'
			InGameBrowser.showCustomerCare();
			break;

		case 1: // '\001'
			InGameBrowser.showForum();
			break;

		case 2: // '\002'
			InGameBrowser.showNews();
			break;

		case 3:
			InGameBrowser.showInGameBrowserWithUrl(url);
			break;

		case 4: // '\004'
			InGameBrowser.refreshUnreadNewsNumber();
			return InGameBrowser.getUnreadNewsNumber();
		}
		return -2;
	}

	/**
	 * launch OpenYouTube video player
	 */
	public static void playYouTube(String videoId, int i) {
		if (i == 0) {
			Intent intent = new Intent(null, Uri.parse("ytv://" + videoId),
					GameRenderer.context,
					OpenYouTubePlayerActivity.class);
			GameRenderer.context.startActivity(intent);
		} else {
			Intent intent = new Intent(GameRenderer.context, YoukuPlayer.class);
			intent.putExtra("VIDEO_ID", videoId);
			GameRenderer.context.startActivity(intent);
		}
	}

	public static void sendAppToBackground() {
		// Starts the home screen, which moves the game to the background. Nothing happens while
		// activity is null.
		Intent intent = (new Intent("android.intent.action.MAIN"))
				.addCategory("android.intent.category.HOME");
		if (activity != null)
			activity.startActivity(intent);
	}

	public static void setIsPAU(int i) {
		AdServer.setIsPAU(i == 1);
	}

	public static void setMasterVolume(float volume) {
		// An input of exactly 0.5 changes nothing. Other values are scaled by the stream maximum
		// and truncated, so 0.8 with a maximum of 15 gives 12, and 0.3 gives 4.
		if (volume != 0.5F) {
			float level = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volume;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) level, 0);
		}
	}

	public static void setShouldClearOpenGL(boolean clear) {
		// false always applies. true applies only on models containing "nexus"; on other models
		// the flag is cleared instead.
		if (!clear) {
			shouldClearOpenGL = clear;
			
		} else {
			if(model.contains("nexus")){
				shouldClearOpenGL = true;
			}else{
				shouldClearOpenGL = false;
			}

		}

	}

	public native static void setVolumeNative(float f);

	public static void showAds(int adType) {
		// adType is set even when rootLayout is null, but the banner is only shown once the layout
		// exists.
		if (adServer != null) {
			AdServer.adType = adType;
			if (rootLayout != null)
				adServer.showBanner(rootLayout);
		}
	}

	public static void showDatePickerDialog(int year, int month, int day) {
		// Stores the requested date in the static picker fields before DatePickerActivity starts.
		if (!datePickerOpen) {
			datePickerOpen = true;
			pickerYear = year;
			pickerMonth = month;
			pickerDay = day;
			Intent intent = new Intent(activity, DatePickerActivity.class);
			activity.startActivity(intent);
		}
	}

	/**
	 * show free cash
	 */
	public static void showFreeCash() {
		// Shows free cash only when the GL surface is ready, an offer is loaded, none has been
		// shown yet, and 3000 ms have passed since lastFreeCashTime. freeCashShown then blocks
		// further calls.
		if (GLSurfaceView.surfaceReady && adServer.freeCashReady == true && freeCashShown == false
				&& System.currentTimeMillis() - lastFreeCashTime >= 3000L) {
			lastConnectionCheck = System.currentTimeMillis();
			adServer.showFreeCash();
			freeCashShown = true;
		}
	}

	public static void showGLLiveWelcome() {
		GLLiveActivity.popupWelcomeUser(activity, rootLayout);
	}

	public static void showInterstitial() {
		adServer.showInterstitial();
	}

	public static void showRewardInfo() {
		// Like ShowDisclaimer, picks the button text by phone locale, not by game language, before
		// queuing RewardInfoTask.
		switch (GetPhoneLanguage()) {
		case 0: // '\0'
			dialogButtonText = activity.getString(2131034935);
			break;

		case 1: // '\001'
			dialogButtonText = activity.getString(2131034936);
			break;

		case 2: // '\002'
			dialogButtonText = activity.getString(2131034937);
			break;

		case 3: // '\003'
			dialogButtonText = activity.getString(2131034944);
			break;

		case 4: // '\004'
			dialogButtonText = activity.getString(2131034943);
			break;

		case 5: // '\005'
			dialogButtonText = activity.getString(2131034939);
			break;

		case 6: // '\006'
			dialogButtonText = activity.getString(2131034940);
			break;

		case 7: // '\007'
			dialogButtonText = activity.getString(2131034938);
			break;

		case 8: // '\b'
			dialogButtonText = activity.getString(2131034941);
			break;

		case 9: // '\t'
			dialogButtonText = activity.getString(2131034942);
			break;

		case 10: // '\n'
			dialogButtonText = activity.getString(2131034945);
			break;

		case 11: // '\013'
			dialogButtonText = activity.getString(2131034946);
			break;

		default:
			dialogButtonText = activity.getString(2131034935);
			break;
		}
		activity.runOnUiThread(new RewardInfoTask());
	}

	public static void showTapjoyReward(int currency, int amount) {
		String message;
		// Currency 0 always uses kibbles. Otherwise bling is singular only when amount is 1 or
		// less, so 1 gives "1 bling." and 3 gives "3 blings.".
		if (currency == 0)
			message = "Congratulations! You got " + amount + " kibbles.";
		else if (amount > 1)
			message = "Congratulations! You got " + amount + " blings.";
		else
			message = "Congratulations! You got " + amount + " bling.";
		// The title is fixed; only the message depends on currency and amount.
		rewardTitle = new String("Free Reward");
		rewardMessage = new String(message);
		activity.runOnUiThread(new TapjoyRewardTask());
	}
	
	/**
	 * launch Splash Screen
	 */
	public static void splashScreenFunc(String s) {
		// Online, the selection goes to native code. Offline, the localized message goes through
		// nativeDialogText, so its 2500 ms throttle applies. Language 10 has no case and uses the
		// language 0 text.
		if (isConnected() == 1) {
			nativeSplashScreenSelect(s);
		} else {
			switch (GetGameLanguage()) {
			case 0: // '\0'
				splashMessage = activity.getString(2131035006);
				break;

			case 1: // '\001'
				splashMessage = activity.getString(2131035007);
				break;

			case 2: // '\002'
				splashMessage = activity.getString(2131035008);
				break;

			case 3: // '\003'
				splashMessage = activity.getString(2131035015);
				break;

			case 4: // '\004'
				splashMessage = activity.getString(2131035014);
				break;

			case 5: // '\005'
				splashMessage = activity.getString(2131035010);
				break;

			case 6: // '\006'
				splashMessage = activity.getString(2131035011);
				break;

			case 7: // '\007'
				splashMessage = activity.getString(2131035009);
				break;

			case 8: // '\b'
				splashMessage = activity.getString(2131035012);
				break;

			case 9: // '\t'
				splashMessage = activity.getString(2131035013);
				break;

			case 11: // '\013'
				splashMessage = activity.getString(2131035016);
				break;

			default:
				splashMessage = activity.getString(2131035006);
				break;
			}
			nativeDialogText(splashMessage);
		}
	}

	public static String splitLines(String text) {
		String result = "";
		// Splits text into lines of at most 76 characters, each followed by "\r\n". 100 characters
		// give a 76-character line and a 24-character line, both terminated; an empty string gives
		// "".
		for (int i = 0; i < text.length(); i += BASE64_LINE_LENGTH) {
			result = result
					+ text.substring(i,
							Math.min(text.length(), i + BASE64_LINE_LENGTH))
					+ "\r\n";
		}

		return result;
	}

	public static void startInitCameraStatic() {
		// Needs activity to be set, and queues InitCameraTask on the UI thread.
		activity.initCamera();
	}

	public static void startLoadTrackerTaskStatic() {
		activity.runOnUiThread(new StartLoadTrackerRunnable(activity));
	}

	public static void toggleDialog(int i) {
	}

	/**
	 * reset the date of the last push notification
	 */
	private static void toogleNotification() {
		// Resets "lastPNDate" to "0", as the version-change branch of startup also does.
		SUtils.setPreference("lastPNDate", "0", "Game");
	}

	/**
	 * run detect orientation code
	 */
	public static void updateOrientationStatus() {
		// Display.getOrientation returns the current rotation constant, which is compared to
		// Surface.ROTATION_* below.
		currentOrientation = activity.getWindowManager().getDefaultDisplay()
				.getOrientation();
		// Only changes to rotation 90 or 270 with a ready surface flip the camera and are
		// recorded, so lastOrientation keeps its value across changes to 0 or 180.
		if (currentOrientation != lastOrientation
				&& (currentOrientation == Surface.ROTATION_90 || currentOrientation == Surface.ROTATION_270)
				&& GameGLSurfaceView.surfaceReady) {
			nativeFlipCamera();
			lastOrientation = currentOrientation;
		}
	}

	/**
	 * launch videoplayer
	 */
	public static void videoplayLogo() {
		// The default file is the mp4. Models matching the listed strings get the 3gp file.
		// videoPlayed is set before the start, so the next onResumeGame checks completion instead
		// of starting the video again.
		if (activity != null) {
			Intent intent = new Intent();
			intent.setClassName(
					activity.getPackageName(),
					activity.getPackageName() + ".MyVideoView");
			videoName = "intro_171.mp4";
			if (model.equals("htc wildfire s a510e")
					|| model.equals("sch-r720")
					|| model.equals("x500")
					|| model.equals("x500 core")
					|| model.equals("x500_usa_cricket")
					|| model.toLowerCase().contains("lg-p500")
					|| model.toLowerCase().contains("s5830")
					|| model.toLowerCase().contains("m240s")
					|| model.toLowerCase().contains("ci13000")
					|| model.toLowerCase().contains("droid2")
					|| model.toLowerCase().contains("gt-s5660")
					|| model.toLowerCase().contains("ls670")
					|| model.toLowerCase().contains("m660")) {
				videoName = "intro_150.3gp";
			}
			intent.putExtra(
					"video_name",
					getSDFolder() + "/" + videoName);
			videoPlayed = true;
			activity.startActivity(intent);
		}
	}

	public static byte[] zeroPad(int i, byte abyte0[]) {
		// i must be at least abyte0.length. The extra bytes are zero, so zeroPad(5, {1, 2}) gives
		// {1, 2, 0, 0, 0}.
		byte abyte1[] = new byte[i];
		System.arraycopy(abyte0, 0, abyte1, 0, abyte0.length);
		return abyte1;
	}

	/**
	 * open camera
	 */
	public final void initCamera() {
		// Queues InitCameraTask on the UI thread, so it can be called from any thread.
		activity.runOnUiThread(new InitCameraTask(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Until the views exist and the GL surface is ready, every key is reported unhandled and
		// never reaches onKeyDown or onKeyUp. The volume keys are handled here and not passed on;
		// the camera and focus keys are consumed here as well.
		boolean handled = true;
		if (!initialized || !GameGLSurfaceView.surfaceReady)
			handled = false;
		else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				LowProfileListener.onKeyDown(this, event.getKeyCode());
				if (isTablet())
					volumeKeyPressed = true;
			} else if (event.getAction() == KeyEvent.ACTION_UP)
				LowProfileListener.makeActivityImmersive(this);
			handled = false;
		} else if (event.getKeyCode() != KeyEvent.KEYCODE_CAMERA
				&& event.getKeyCode() != KeyEvent.KEYCODE_FOCUS) {
			handled = super.dispatchKeyEvent(event);
		}

		return handled;
	}

	/**
	 * Set by onAccuracyChanged; the constructor starts it as false.
	 */
	private boolean accuracyFlag;

	private ScreenReceiver screenReceiver;

	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {
		// Medium or high accuracy sets accuracyFlag; any other value clears it.
		if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH
				|| accuracy == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM)
			accuracyFlag = true;
		else
			accuracyFlag = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Kiwi gets each result first. onActivityResultGame runs only when Kiwi.onActivityResult
		// returns false.
		if (!Kiwi.onActivityResult(this, requestCode, resultCode, intent)) {
			onActivityResultGame(requestCode, resultCode, intent);
		}
	}

	public void onActivityResultGame(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// For installer request 100, any result other than 1 ends the process through Exit. Result
		// 1 only calls the superclass again and returns.
		if (requestCode == 100) {

			if (resultCode != 1)
				Exit();

			if (resultCode != 0) {
				super.onActivityResult(requestCode, resultCode, intent);

				return;
			}

		} else {
			// Request 1 comes from launchGLLive_new. Facebook's authorize code is forwarded to
			// FacebookAndroidGLSocialLib.
			if(requestCode==1){
				activityResultFlag = true;
			}
			if( requestCode == Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE )
			{
				FacebookAndroidGLSocialLib.onActivityResult(requestCode, resultCode, intent);

				return;
			}
		}
			
	}

	@Override
	public void onCreate(Bundle bundle) {
		// Game setup runs before Kiwi.onCreate, so the static state is ready by the time Kiwi
		// runs.
		onCreateGame(bundle);
		Kiwi.onCreate((this), false);
	}

	@Override
	public Dialog onCreateDialog(int i) {
		// A dialog from Kiwi takes precedence; otherwise the superclass creates it.
		Dialog dialog = Kiwi.onCreateDialog((this), i);

		if ((dialog) != null) {
			return dialog;
		} else {
			return super.onCreateDialog(i);
		}
	}
	
	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
	    // Kiwi is queried with the ID only; the args bundle goes only to the superclass.
	    Dialog dialog = Kiwi.onCreateDialog(this, id);
	    if (dialog != null) {
	        return dialog;
	    } else {
	        return super.onCreateDialog(id, args);
	    }
	}

	protected void onCreateGame(Bundle bundle) {
		super.onCreate(bundle);
		
		// A second instance that is not the task root finishes right away without setting activity
		// or registering the receiver. onDestroyGame checks isTaskRoot for the same reason.
		if (!isTaskRoot()) {
			finish();
			return;
		}

		launchFinished = true;

		activity = this;

		SUtils.setContext(activity);

		// The native libraries must load before any native method is called later in startup.
		System.loadLibrary("QCAR");
		System.loadLibrary("LittlestPetShopArm7");

		InitListModelNoCam();
		InitListModel565();

		PackageManager packagemanager = getPackageManager();
		hasCamera = packagemanager
				.hasSystemFeature("android.hardware.camera");
		hasCameraFront = packagemanager
				.hasSystemFeature("android.hardware.camera.front");
		hasSendSms = getPackageManager().hasSystemFeature(
				"android.hardware.telephony");

		// These lowercased strings feed the model checks throughout the class, so they must be set
		// before getManufacture, enableOrient or any list match runs.
		manufacturer = android.os.Build.MANUFACTURER.toLowerCase();
		model = android.os.Build.MODEL.toLowerCase();
		product = android.os.Build.PRODUCT.toLowerCase();

		InitListModelBlackScreen();

		if (model.contains("kftt") || model.contains("kfapwi"))
			hasCamera = false;
		// Both camera flags end false here, whatever the feature query returned. The block below
		// also sets cameraBlocked for its listed models.
		hasCamera = false;
		hasCameraFront = false;
		if (model.toLowerCase().contains("xt890")
				|| model.toLowerCase().contains("xt894")
				|| model.toLowerCase().contains("t210")
				|| model.toLowerCase().contains("t211")
				|| model.toLowerCase().contains("droidx")
				|| model.toLowerCase().contains("droid4")
				|| model.toLowerCase().contains("p1000")
				|| model.toLowerCase().contains("galaxy nexus")
				|| model.toLowerCase().contains("maguro")
				|| model.toLowerCase().contains("p5100")
				|| model.toLowerCase().contains("p5110")
				|| model.toLowerCase().contains("p5113")
				|| model.toLowerCase().contains("i9250")
				|| model.toLowerCase().contains("i9082")
				|| model.toLowerCase().contains("p3100")) {
			hasCamera = false;
			hasCameraFront = false;
			cameraBlocked = true;
		}
		if (model.contains("kindle fire"))
			kindleFire = true;
		// Substring match against the lowercased model. Any hit sets closeOnLaunch, and later hits
		// change nothing.
		int j = blackScreenModels.size();
		for (int i = 0; i < j; i++) {
			if (model.contains(blackScreenModels.get(i)
					.toLowerCase()))
				closeOnLaunch = true;
		}

		int l = models565.size();
		for (int k = 0; k < l; k++) {
			if (model.contains(models565.get(k).toLowerCase()))
				is565Model = true;
		}

		if (!model.contains("nexus")) {
			shouldClearOpenGL = false;
		}

        // requestWindowFeature below still runs before setContentView, which happens later in
        // initViews or onResumeGame, as Android requires.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        this.registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		SUtils.setPreference("gameIsRunning", 1, "Game");

		// Built here but enabled only through enableOrientationListener. onPauseGame disables it.
		orientationListener = new OrientationListener(this, this, 3);
		

		
		//facebook
		com.facebook.Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);

    	//facebook
    	Session session = Session.getActiveSession();
    	if (session == null) 
    	{
            if (bundle != null) {
                session = Session.restoreSession(activity, null, sessionCallback, bundle);
            }
            if (session == null) {
                session = new Session(this,FACEBOOK_APP_ID,null,true);
            }
            Session.setActiveSession(session);
    		
    		
    		
            if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
                AccessToken token = AccessToken.createFromExistingAccessToken
                                   (session.getAccessToken(), session.getExpirationDate(),null, null, session.getPermissions());
                
                session.open(token, sessionCallback);
            }
    	}

		// Initial value for isReverseLandscape, read before any orientation change is reported.
		lastOrientation = activity.getWindowManager().getDefaultDisplay()
				.getOrientation();

		if (SUtils.getContext() == null){
			SUtils.setContext(this);
		}

		Tracking.init();		
				
        
		// When supported, the widget is created and cleared at startup. onPauseGame starts it
		// again with the same support check.
		if (isHeroWidgetSupported()) 
		{
			heroWidget = new HeroWidget();
			heroWidget.setContext(SUtils.getContext());
			heroWidget.removeWidget();
		}
	}

	@Override
	public void onDestroy() {
		onDestroyGame();
		Kiwi.onDestroy((this));
	}

	protected void onDestroyGame() {
		// Receiver teardown and Exit happen only on the task root. The model "GT-I8160" skips QCAR
		// teardown and the process kill.
		super.onDestroy();
		// onCreateGame registers the screen receiver on the task root only.
		if (isTaskRoot())
			unregisterReceiver(screenReceiver);
		if (isTaskRoot() && !android.os.Build.MODEL.equals("GT-I8160")) {
			deinitQCAR();
			Exit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = true;
		// Until GameRenderer.IsRendered is true, every key is reported handled and nothing reaches
		// native code. Game pad, camera and focus keys are also consumed without native calls.
		if (GameRenderer.IsRendered()) {
			LowProfileListener.onKeyDown(this, keyCode);
			// After the volume keys, immersive mode is restored 500 ms later through
			// immersiveRunnable.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
				mainHandler.postDelayed(
						immersiveRunnable, 500L);

			if (keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_FOCUS) {
				event.startTracking();
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
					|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP
					|| keyCode == KeyEvent.KEYCODE_BUTTON_SELECT || keyCode == KeyEvent.KEYCODE_BUTTON_START
					|| keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y
					|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BUTTON_L1
					|| keyCode == KeyEvent.KEYCODE_BUTTON_R1) {
				// game pad keys are not forwarded here
			} else {
				if (!initialized || !GameGLSurfaceView.surfaceReady)
					handled = false;
				else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
					handled = false;
				} else {
					if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH) 
					{
						event.startTracking();
					}

					// A first back press (repeat count 0) minimizes the game when native code asks
					// for it; otherwise the key goes to nativeOnKeyDown.
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
							&& nativeWantMinimizeOnBackKey() == 1) {
						moveTaskToBack(true);
					} else {
						nativeOnKeyDown(keyCode);
					}
				}
			}
		}

		return handled;

	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// Every listed code already differs from the volume keys, so this returns true for all keys
		// except the volume keys.
		return keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP
				|| keyCode == KeyEvent.KEYCODE_BUTTON_SELECT || keyCode == KeyEvent.KEYCODE_BUTTON_START
				|| keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_BUTTON_L1
				|| keyCode == KeyEvent.KEYCODE_BUTTON_R1
				|| keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (GameRenderer.IsRendered()) {
			// Game pad keys and the camera and focus keys skip the branch below and return true
			// without reaching native code.
			if(!initialized || GameGLSurfaceView.surfaceReady == false)
				handled = false;
			else if(keyCode != KeyEvent.KEYCODE_CAMERA && keyCode != KeyEvent.KEYCODE_FOCUS
					 && keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT
					 && keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_UP
					 && keyCode != KeyEvent.KEYCODE_BUTTON_SELECT && keyCode != KeyEvent.KEYCODE_BUTTON_START
					 && keyCode != KeyEvent.KEYCODE_BUTTON_X && keyCode != KeyEvent.KEYCODE_BUTTON_Y
					 && keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_BUTTON_L1
					 && keyCode != KeyEvent.KEYCODE_BUTTON_R1)
			{
				if(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
					
					LowProfileListener.makeActivityImmersive(this);
					handled = false;
				} else 
				{
				   if(keyCode == KeyEvent.KEYCODE_BACK){
					   // If the clock went backwards, lastBackPress is reset to 0 so the next
					   // check passes. A release within 500 ms of the last accepted one returns
					   // early without updating lastBackPress. For example, releases 300 ms and
					   // 450 ms after an accepted press are both dropped.
					   if(lastBackPress != 0L) {
						   backPressDelta = System.currentTimeMillis() - lastBackPress;
						   if(backPressDelta < 0L)
							   lastBackPress = 0L;
						   if(System.currentTimeMillis() - lastBackPress < 500L)
							   return handled;
					   }
				   lastBackPress = System.currentTimeMillis();		   
				}
					
					// Back goes to nativeSetAndroidBackKey instead of nativeOnKeyUp. A menu
					// release within 1000 ms of the last accepted one is dropped.
					if(keyCode == KeyEvent.KEYCODE_BACK)
						nativeSetAndroidBackKey();
					else
					{

				    if(keyCode == KeyEvent.KEYCODE_MENU)
				    {
					if(lastMenuPress != 0L && System.currentTimeMillis() - lastMenuPress < 1000L)
						return handled;
					lastMenuPress = System.currentTimeMillis();
				    }
				    nativeOnKeyUp(keyCode);
					}
				}
			}
		}
		return handled;

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// New intents are passed only to the push notification helper; the activity's own intent
		// is not replaced.
		SimplifiedAndroidUtils.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		onPauseGame();
		Kiwi.onPause((this));
	}

	protected void onPauseGame() {
		// Waits for GameRenderer.frameDone, for at most MAX_PAUSE_POLLS polls, before pausing the
		// surface, so a frame in progress can finish. On pendingClose the surface pause is
		// skipped.
		super.onPause();
		disableOrientationListener();
		LowProfileListener.unRegisterListener(this);

		SUtils.setPreference("gameIsRunning", 0, "Game");
		int polls = 0;
		do {
			if (GameRenderer.frameDone || polls >= MAX_PAUSE_POLLS)
				break;
			polls++;
			try {
				Thread.sleep(1L);
			} catch (Exception exception) {
			}
		} while (true);

		if (glSurfaceView != null && !pendingClose) {
			pausing = true;
			glSurfaceView.pause();
			pausing = false;
		}
		if (QCAR.isInitialized())
			QCAR.onPause();
		if (keyboardOpen == 1)
			HideSoftKeyboard();

		System.gc();
		
		if (isHeroWidgetSupported())
			heroWidget.start(getApplicationContext(),false,"","");

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		onResumeGame();
		Kiwi.onResume((this));
	}

	protected void onResumeGame() {
		// The installer runs first. When it starts, the rest of the resume is skipped. After that,
		// the first resume only starts the intro video, and a resume with the video incomplete
		// relaunches it. Only a resume after completion builds the views and runs native init.
		super.onResume();
		LowProfileListener.makeActivityImmersive(this);
		LowProfileListener.registerListener(this);
		//facebook
		com.facebook.Settings.publishInstallAsync(activity, FACEBOOK_APP_ID);
		versionName = getVersionName(activity, getClass());
		SUtils.setPreference("gameIsRunning", 1, "Game");

		SUtils.setContext(this);
		versionName = getVersionName(activity, getClass());

		if (!startInstaller()) {
			displayMetrics = new DisplayMetrics();

			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			screenWidth = displayMetrics.widthPixels;
			// on API level 12 the usable height is reduced by 48 pixels
			if (android.os.Build.VERSION.SDK_INT == 12)
				screenHeight = displayMetrics.heightPixels - 48;
			else
				screenHeight = displayMetrics.heightPixels;

			if (!videoPlayed) {
				videoplayLogo();
			} else {
				if (MyVideoView.isVideoCompleted() == 0)
					ResumeVideoPlay();
				else {
					// Mirrors initViews step for step; a change here must also be made there.
					if (!initialized) {
						versionName = getVersionName(activity, getClass());
						audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
						glSurfaceView = new GameGLSurfaceView(this);
						((GameGLSurfaceView) glSurfaceView).tablet = isTablet();
						glSurfaceView.setKeepScreenOn(true);

						if (GameRenderer.width < 1024 && GameRenderer.height < 580) 
						{
							adServer = new AdServer(this, 3);
						} else {
							adServer = new AdServer(this, 3, 0xfffffffe);
						}
						rootLayout = new RelativeLayout(this);
						RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.MATCH_PARENT);
						layoutparams
								.addRule(RelativeLayout.CENTER_VERTICAL);
						layoutparams
								.addRule(RelativeLayout.CENTER_HORIZONTAL);
						rootLayout.addView(glSurfaceView,
								layoutparams);

						videoWidth = (int) (screenWidth * 0.8);
						videoHeight = (int) (screenHeight * 0.835);
						RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(
								videoWidth, videoHeight);
						layoutparams1
								.addRule(RelativeLayout.CENTER_IN_PARENT);
						FrameLayout framelayout = new FrameLayout(this);
						progressBar = new ProgressBar(this);
						progressBar.setIndeterminate(true);

						FrameLayout.LayoutParams layoutparams2 = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT,
								FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
						progressBar.setVisibility(View.GONE);
						framelayout.addView(progressBar, layoutparams2);
						rootLayout.addView(framelayout, layoutparams1);

						PortingJNIv3.Init(this);
						String s = Locale.getDefault().getCountry();
						telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
						String s1 = telephonyManager.getDeviceId();
						if (s1 == null) {
							s1 = "GL_00";
						}

						nativeGetInfo(s, s1, Build.MODEL,
								Build.VERSION.RELEASE);

						setVolumeControlStream(AudioManager.STREAM_MUSIC);

						InAppBilling.init(this);
						SimplifiedAndroidUtils.Init(this); 
						Device.init();
						SUtils.init();
						DataSharing.init(this);
						DataSharing.doNativeInit();

						SendInfo.setContext(activity);

						inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputHandler = new SoftKeyboardHandler(this);
						inputEditText = new EditText(this);

						if (model.contains("kindle fire")) {
							inputEditText
									.setImeOptions(EditorInfo.IME_ACTION_GO);
						}

						inputEditText
								.setOnEditorActionListener(new EditorActionHandler(
										this));

						inputEditText
								.setOnKeyListener(new FriendCodeKeyListener(
										this));

						inputEditText
								.addTextChangedListener(new FieldTextWatcher(
										this));
						inputEditText
								.setLayoutParams(new RelativeLayout.LayoutParams(
										1, 1));
						inputEditText.setGravity(Gravity.CENTER);
						inputEditText.setVisibility(View.GONE);
						rootLayout.addView(inputEditText);
						setContentView(rootLayout);
						adServer.attachTo(rootLayout);
						refreshInstall = SUtils.getPreferenceBoolean(
								"fressInstall", true, "Game");
						launchCount = SUtils.getPreferenceInt(
								"numberOfLaunchingGame", 0, "Game");
						if (launchCount < 2 && launchCount > 0)
							SUtils.setPreference("numberOfLaunchingGame",
									(launchCount + 1), "Game");
						firstTimeRun = SUtils.getPreferenceBoolean(
								"firstTimeRun", true, "Game");
						lpsVersion = SUtils.getPreferenceString(
								"lps_version", "1.6.3", "Game");

						if (lpsVersion.equals("1.6.3")
								|| !lpsVersion.equals(versionName)) {
							SUtils.setPreference("numberOfLaunchingGame", 1,
									"Game");
							lpsUpdated = true;
						}
						if (lpsUpdated) {
							SUtils.setPreference("lps_version", versionName, "Game");
							ShowDisclaimer();
							File file = new File(
									getOBBFolder() + "/" + "000_and_startup.ark");
							File file2 = new File(
									getOBBFolder() + "/" + "001_and_base_data.ark");
							File file3 = new File(
									getOBBFolder() + "/" + "mfst.cache");
							if (file.exists())
								file.delete();
							if (file2.exists())
								file2.delete();
							if (file3.exists())
								file3.delete();
							SUtils.setPreference("lastPNDate", "0", "Game");
						} else {
							disclaimerShown = false;
							disclaimerDone = true;
						}
						initialized = true;
					}
					// Immersive sticky flags are applied on API 19 and up.
					if (Build.VERSION.SDK_INT > 18) {
						getWindow().getDecorView()
								.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
										| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
										| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
										| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
					}
					if (!nativeInitDone) {
						platform = new PlatformAndroid(this);
						PlatformAndroid.nativeInit();
						facebookLib = new FacebookAndroidGLSocialLib(this, this);
						FacebookAndroidGLSocialLib.nativeInit();
						nativeInitDone = true;
					}
					// The surface resumes before pendingClose is cleared, so a close that was
					// pending skips the pause but not this resume.
					if (glSurfaceView != null)
						glSurfaceView.resume();
					// Back from the screen that set it, later pauses pause the surface again.
					pendingClose = false;

					if (wifiManager == null)
						wifiManager = (WifiManager) getSystemService("wifi");

					if (QCAR.isInitialized())
						QCAR.onResume();

					// While native code reports the in-app shop as open, a rewards check runs with
					// the device ID.
					if (nativeisInShopIAP()) {
						nativeCheckRewards(Device.getDeviceId());
						launchFinished = false;
					}
					
					com.facebook.Settings.publishInstallAsync(activity, FACEBOOK_APP_ID);
					
					Session session = Session.getActiveSession();
					// A session with a loaded cached token that is neither opened nor closed is
					// opened with that token.
					if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED) && !session.isOpened() && !session.isClosed()) 
			        {
			            session.open(AccessToken.createFromExistingAccessToken
			      				   (session.getAccessToken(), session.getExpirationDate(),null, null, session.getPermissions()),sessionCallback);  
			        }
					
					// The first completed resume only counts; ResumeCheckThread starts on the
					// second and every later completed resume.
					if (resumeCount > 0)
						(new ResumeCheckThread()).start();
					resumeCount++;

					if (isHeroWidgetSupported()) {
						HeroWidget.ResetAllGroup();
					}
				}

			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) 
	{
	    // Saves the active Facebook session into the bundle so onCreateGame can restore it.
	    super.onSaveInstanceState(bundle);	   
	    Session session = Session.getActiveSession();
	    Session.saveSession(session, bundle);
	}

	@Override
	public boolean onSearchRequested() {
		// Returning false keeps the system search UI from opening.
		return false;
	}

	@Override
	public void onSensorChanged(int i, float af[]) {
	}

	/**
	 * called when the activity becomes visible
	 */
	@Override
	public void onStart() {
		// Game setup runs before Kiwi.onStart, following the same order as the other lifecycle
		// callbacks.
		onStartGame();
		Kiwi.onStart((this));
	}

	protected void onStartGame() {
		// "gameIsRunning" is set to 1 here as well as in onResumeGame, while onPauseGame,
		// onStopGame and Exit set it to 0.
		super.onStart();
		SUtils.setPreference("gameIsRunning", 1, "Game");

		long freeSpace = getExternalAvailableSpaceInBytes();
		if (freeSpace < 1022L)
			Toast.makeText(
					getApplicationContext(),
					"saving cannot be performed due to lack of space on the device, please delete some data on your device to save your game's state!",
					Toast.LENGTH_LONG).show();

		// With auto-rotate on, orientation follows enableOrient(1); otherwise landscape is
		// requested.
		if (Settings.System.getInt(getContentResolver(),
				"accelerometer_rotation", 0) == 1)
			enableOrient(1);
		else
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// activityStart is called before Init, and onStopGame calls activityStop.
		GoogleAnalyticsTracker.activityStart(this);
		GoogleAnalyticsTracker.Init(getApplicationContext());
	}

	/**
	 * called when the activity is no longer visible
	 */
	@Override
	public void onStop() {
		// Game teardown runs before Kiwi.onStop.
		onStopGame();
		Kiwi.onStop((this));
	}

	protected void onStopGame() {
		super.onStop();
		// Sensor and Wi-Fi teardown match releaseSensors. Tracking gets flag 1 after analytics has
		// stopped.
		SUtils.setPreference("gameIsRunning", 0, "Game");

		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
			sensorManager = null;
		}
		wifiManager = null;

		GoogleAnalyticsTracker.activityStop(this);
		Tracking.setFlag(1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!initialized || !GameGLSurfaceView.surfaceReady)
			return false;

		int action = event.getAction();
		// The low byte of the action is the masked action, and bits 8 to 15 hold the pointer
		// index. For example, action 0x0105 gives ACTION_POINTER_DOWN for pointer index 1.
		int maskedAction = action & MotionEvent.ACTION_MASK;
		int pointerCount = event.getPointerCount();
		int pointerIndex = (MotionEvent.ACTION_POINTER_INDEX_MASK & action)
				>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		int pointerId = event.getPointerId(pointerIndex);

		// nativeOnTouch gets 1 here for ACTION_DOWN or ACTION_POINTER_DOWN. It gets 2 for each
		// pointer on ACTION_MOVE, and 0 for ACTION_POINTER_UP, for ACTION_UP or ACTION_CANCEL, or
		// for any point outside GameRenderer's width and height.
		if (action == MotionEvent.ACTION_DOWN || maskedAction == MotionEvent.ACTION_POINTER_DOWN) {
			int x = (int) event.getX(pointerIndex);
			int y = (int) event.getY(pointerIndex);
			// On an 854 by 480 screen, any touch right of x 800 and above y 45 is moved to (826,
			// 19), so a tap anywhere in that corner lands on one fixed point.
			if (screenWidth == 854 && screenHeight == 480 && x > 800
					&& y < 45) {
				x = 826;
				y = 19;
			}
			// The bound checks use >, so a point exactly at GameRenderer.width or height still
			// counts as inside.
			if (x > GameRenderer.width || y > GameRenderer.height || x < 0
					|| y < 0)
				nativeOnTouch(0, x, y, pointerId);
			else
				nativeOnTouch(1, x, y, pointerId);
		}

		if (action == MotionEvent.ACTION_MOVE) {
			for (int p = 0; p < pointerCount; p++) {
				int x = (int) event.getX(p);
				int y = (int) event.getY(p);
				if (screenWidth == 854 && screenHeight == 480 && x > 800
						&& y < 45) {
					x = 826;
					y = 19;
				}
				if (x > GameRenderer.width || y > GameRenderer.height || x < 0
						|| y < 0)
					nativeOnTouch(0, x, y, event.getPointerId(p));
				else
					nativeOnTouch(2, x, y, event.getPointerId(p));
			}

		}

		if (maskedAction == MotionEvent.ACTION_POINTER_UP) {
			int x = (int) event.getX(pointerIndex);
			int y = (int) event.getY(pointerIndex);
			if (screenWidth == 854 && screenHeight == 480 && x > 800
					&& y < 45) {
				x = 826;
				y = 19;
			}
			nativeOnTouch(0, x, y, pointerId);
		}

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			for (int p = 0; p < pointerCount; p++) {
				int x = (int) event.getX(p);
				int y = (int) event.getY(p);
				if (screenWidth == 854 && screenHeight == 480 && x > 800
						&& y < 45) {
					x = 826;
					y = 19;
				}
				nativeOnTouch(0, x, y, event.getPointerId(p));
			}

		}
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// When focus returns, immersiveRunnable is posted and the immersive sticky flags are set
		// again on API 19 and up.
		if (hasFocus)
		{
			mainHandler.post(immersiveRunnable);
			if (Build.VERSION.SDK_INT > 18)
			{
				getWindow().getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
		}
	}

	/**
	 * Native method that takes the camera initialization result.
	 */
	public native void setInitCameraResult(int result);

	/**
	 * Hands the engine's tracker data load to a background thread.
	 */
	static final class LoadTrackerTask extends android.os.AsyncTask<Void, Void, Integer> {
		/**
		 * The activity that created the task.
		 */
		final Game game;

		LoadTrackerTask(Game game) {
			this.game = game;
		}

		/**
		 * Runs nativeLoadTrackerData on the AsyncTask worker thread and returns its int result
		 * boxed.
		 */
		@Override
		protected Integer doInBackground(Void... params) {
			return nativeLoadTrackerData();
		}
	}
}

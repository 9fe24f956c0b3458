/*
 * Shows the ad server's banner, offers, interstitial and cinema pages for the game. attachTo must
 * run first: it adds a hidden WebView, which showBanner and hideBanner then toggle on the UI
 * thread. The other pages open in a browser through an ACTION_VIEW intent. loadFreeCash checks for
 * an offer on an AsyncTask worker and copies the result into freeCashReady back on the main
 * thread. adType is static and set by every constructor, so the latest AdServer decides the type
 * in every page URL.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * The game's side of the ad server: a banner on the game's root layout, the free-cash offer that
 * AdServerRequestRunnable asks the server for, the interstitial and the cinema. The server's pages
 * show in the banner's WebView or in the browser. The engine calls in from its own thread, so the
 * banner is changed on the UI thread.
 */
public class AdServer
{
  static final String SERVER_URL = "https://ads.example/redir/";
  /**
   * The upper-case words are placeholders, and this class never fills them in itself.
   */
  static final String REQUEST_TEMPLATE = SERVER_URL + "freecash.php?from=GAME_CODE&lg=LANGUAGE&country=COUNTRY"
      + "&androidid=ANDROIDID&udid=UDID&hdidfv=HDIDFV&d=DEVICE_NAME&f=FIRMWARE&game_ver=GAMEVERSION";
  /**
   * Static and overwritten by each constructor; pageUrl and loadFreeCash read its current value.
   */
  public static int adType;
  static boolean pauEnabled = false;
  static int languageIndex = 0;
  static String[] languageCodes = Game.languageCodes;
  static String gameCode = "PEAS";
  static String gameVersion = "2.2.1c";

  private final Game game;
  private final int bannerWidth;
  private WebView banner;
  /**
   * Written by the request on the worker thread and read only after it finishes, in onPostExecute.
   */
  boolean adAvailable = false;
  public boolean freeCashReady = false;
  /**
   * Rebuilt by each loadFreeCash call with the current adType appended.
   */
  String requestTemplate = REQUEST_TEMPLATE;
  String requestUrl = "";

  public AdServer(Game game, int type)
  {
    // MATCH_PARENT makes the banner as wide as the root layout.
    this(game, type, RelativeLayout.LayoutParams.MATCH_PARENT);
  }

  /**
   * width is the banner's layout width: Game passes WRAP_CONTENT (-2) on large screens.
   */
  public AdServer(Game game, int type, int width)
  {
    this.game = game;
    adType = type;
    this.bannerWidth = width;
  }

  public static void setIsPAU(boolean pau)
  {
    pauEnabled = pau;
  }

  /**
   * Adds the banner, hidden, at the top of the root layout.
   */
  public void attachTo(RelativeLayout root)
  {
    // showBanner and hideBanner use this view, so they need attachTo to have run first.
    banner = new WebView(this.game);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.bannerWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // Starts as GONE so it takes no space until showBanner loads a page.
    banner.setVisibility(View.GONE);
    root.addView(banner, params);
  }

  /**
   * Loads the banner that attachTo added with the current adType and shows it.
   */
  public void showBanner(RelativeLayout root)
  {
    // The page is loaded again on each call, using the adType current when the posted task runs.
    this.game.runOnUiThread(() -> {
      banner.loadUrl(pageUrl("banner"));
      banner.setVisibility(View.VISIBLE);
    });
  }

  public void hideBanner()
  {
    this.game.runOnUiThread(() -> banner.setVisibility(View.GONE));
  }

  /**
   * Asks the server, off the UI thread, whether a free-cash offer of the current adType is
   * available; freeCashReady takes the answer.
   */
  public void loadFreeCash()
  {
    // The code table has no entry for every game language.
    languageIndex = Game.GetGameLanguage() < languageCodes.length ? Game.GetGameLanguage() : 0;
    // For example, adType 3 appends "&type=3". The template is rebuilt from REQUEST_TEMPLATE on
    // every call, so type parameters never pile up.
    requestTemplate = REQUEST_TEMPLATE + "&type=" + adType;
    // Each call starts a new task; if two calls overlap, both write freeCashReady and the one that
    // finishes last wins.
    new FreeCashTask().execute();
  }

  /**
   * Opens the offer. Game.showFreeCash waits 3 s from this time before it shows one again.
   */
  public void showFreeCash()
  {
    Game.lastFreeCashTime = System.currentTimeMillis();
    open(pageUrl("freecash"));
  }

  public void showInterstitial()
  {
    open(pageUrl("interstitial"));
  }

  /**
   * The engine's two values go to the cinema page as they are.
   */
  public static void OpenSolsatraCinema(String s, String s1)
  {
    // Each value is URL-encoded so that spaces or & cannot break the query; for example, s = "a b"
    // is sent as s=a%20b.
    open(pageUrl("cinema") + "&s=" + Uri.encode(s) + "&s1=" + Uri.encode(s1));
  }

  static String pageUrl(String page)
  {
    // For example, pageUrl("banner") with adType 2 gives SERVER_URL +
    // "banner.php?from=PEAS&type=2&game_ver=" + gameVersion.
    return SERVER_URL + page + ".php?from=" + gameCode + "&type=" + adType + "&game_ver=" + gameVersion;
  }

  private static void open(String url)
  {
    // Started through Game.activity, so static callers need no AdServer; startActivity throws
    // ActivityNotFoundException when no app handles the URL.
    Game.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  /**
   * The reply's text, or null on any failure: Game's fetch.
   */
  static String getHttpResponse(String url)
  {
    return Game.getHttpResponse(url);
  }

  private class FreeCashTask extends AsyncTask<Void, Void, Void>
  {
    @Override
    protected Void doInBackground(Void... params)
    {
      // The request runs synchronously on the AsyncTask worker, which keeps its blocking network
      // work off the UI thread.
      new AdServerRequestRunnable(AdServer.this).run();
      return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
      // Runs on the UI thread once the request is done; adAvailable carries the result across
      // threads.
      freeCashReady = adAvailable;
    }
  }
}

/*
 * Static facade that the engine calls. init builds one AMZHelper over a fresh ServerInfo and binds
 * it. Every other static call reaches that helper through the lazily made singleton, so calling
 * them before init throws NullPointerException. The public statics hold the current transaction.
 * save writes them under the InAppBilling preferences together with a state, saveLastItem writes
 * only the item and its state, and clear empties both memory and the saved copy.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.util.Log;

import com.solsatra.android.AMAZ.GloftPEAS.Game;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;

/**
 * In-app billing's entry point. The static fields hold the transaction in progress; save and
 * saveLastItem keep it in the preferences with a state, so that it outlives a result that is not
 * delivered.
 */
public class InAppBilling
{
  static final String PREFS = "InAppBilling";
  static final String KEY_STATE = "state";
  static final String KEY_LAST_ITEM = "lastItem";
  static final String KEY_LAST_STATE = "lastItemState";
  public static String itemId = null;
  public static String itemPrice = null;
  public static String currency = null;
  public static String transactionId = null;
  public static String purchaseToken = null;
  /**
   * Starts at 0; requestPurchase sets 1 and restoreTransactions sets 6.
   */
  public static int requestType = 0;
  private static InAppBilling instance = null;
  IABBaseHelper helper = null;

  /**
   * Creates the store's helper with the shop's items and binds it, which registers its observer.
   */
  public static void init(Game paramGame)
  {
    getInstance().helper = new AMZHelper(new ServerInfo());
    // Reads instance directly, because getInstance on the line above has already created it.
    instance.helper.bindService();
  }

  /**
   * The engine's purchase of an item. Under requestType 1 the observer reports an item that is
   * already owned.
   */
  public static boolean requestPurchase(String paramString)
  {
    // itemId is set even if the helper then returns false, so it keeps naming this item until
    // clear.
    itemId = paramString;
    requestType = 1;
    return getInstance().helper.requestPurchase(paramString);
  }

  /** The engine's restore: under requestType 6 the observer reports every receipt. */
  public static boolean restoreTransactions()
  {
    requestType = 6;
    return getInstance().helper.restoreTransactions();
  }

  public static String getUserId()
  {
    return getInstance().helper.getUserId();
  }

  public static void showDialog(int paramInt, String paramString)
  {
    getInstance().helper.showDialog(paramInt, paramString);
  }

  public static InAppBilling getInstance()
  {
    if (instance == null)
      instance = new InAppBilling();
    return instance;
  }

  public void logEvent(int paramInt1, int paramInt2, int paramInt3, String paramString)
  {
    // Only writes the four arguments to logcat under the InAppBilling tag, separated by spaces,
    // for example "1 2 3 x".
    Log.i("InAppBilling", paramInt1 + " " + paramInt2 + " " + paramInt3 + " " + paramString);
  }

  public static void save(int paramInt)
  {
    SUtils.setPreference("itemId", itemId, PREFS);
    SUtils.setPreference("itemPrice", itemPrice, PREFS);
    SUtils.setPreference("currency", currency, PREFS);
    SUtils.setPreference("transactionId", transactionId, PREFS);
    SUtils.setPreference("purchaseToken", purchaseToken, PREFS);
    // The state is stored under KEY_STATE beside the five transaction fields, so a later read
    // pairs the saved transaction with the number its caller gave.
    SUtils.setPreference(KEY_STATE, paramInt, PREFS);
  }

  public static void saveLastItem(int paramInt)
  {
    // Uses keys of its own, apart from the transaction fields, so the clear and save(0) that
    // follow leave this record in place.
    SUtils.setPreference(KEY_LAST_ITEM, itemId, PREFS);
    SUtils.setPreference(KEY_LAST_STATE, paramInt, PREFS);
  }

  /**
   * Forgets the transaction in progress, here and in the preferences.
   */
  public static void clear()
  {
    // requestType and the last-item keys are left as they are.
    itemId = itemPrice = currency = transactionId = purchaseToken = null;
    // Saves state 0 with every transaction field now null.
    save(0);
  }

  /**
   * The code hides its own strings in tables that are not part of this project, so every lookup
   * gives what a missing table gives: an empty string.
   */
  public static String getString(int paramInt1, int paramInt2)
  {
    // Both arguments are ignored.
    return "";
  }
}

/*
 * Runs Amazon in-app purchasing behind the IABBaseHelper interface. bindService registers an
 * IABPurchaseObserver with PurchasingManager. requestPurchase and restoreTransactions start
 * requests whose results arrive on that observer, and getUserId reads the user id the observer has
 * captured. The pending SKU is state shared with the observer: it sets the SKU when an item is
 * already owned and clears it once that item's receipt is reported. Unbind, confirm and consume
 * have empty bodies.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.solsatra.android.AMAZ.GloftPEAS.Game;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;

public class AMZHelper extends IABBaseHelper
{
  public static final int REQUEST_PURCHASE = 1;
  public static final int REQUEST_RESTORE = 2;
  public static final int ERROR_FAILED = -2001;
  public static final int ERROR_INVALID_SKU = -2002;
  public static final int ERROR_UNKNOWN = -2000;
  String purchaseItemId = null;
  private String pendingSku = null;
  private IABPurchaseObserver purchaseObserver;

  public AMZHelper(ServerInfo paramServerInfo)
  {
    super(paramServerInfo);
    // The observer is built once per helper and keeps a reference back to it, so the observer's
    // setPendingSku calls land on this instance.
    this.purchaseObserver = new IABPurchaseObserver(paramServerInfo, this);
  }

  /**
   * Builds a non-cancelable info dialog from title and message resource ids, with a single OK
   * button wired to the given listener.
   */
  private static Dialog createDialog(int paramInt1, int paramInt2, DialogInterface.OnClickListener paramOnClickListener)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(SUtils.getContext());
    localBuilder.setTitle(paramInt1).setIcon(android.R.drawable.ic_dialog_info).setMessage(paramInt2).setCancelable(false)
        .setPositiveButton(android.R.string.ok, paramOnClickListener);
    return localBuilder.create();
  }

  public final String getPendingSku()
  {
    return this.pendingSku;
  }

  @Override
  public final void showDialog(int paramInt, String paramString)
  {
    // The work is posted to the UI thread because Android dialogs must be shown there;
    // DialogRunnable gets this helper, the message and the id.
    Game.getActivityContext().runOnUiThread(new DialogRunnable(this, paramString, paramInt));
  }

  public final void setPendingSku(String paramString)
  {
    this.pendingSku = paramString;
  }

  @Override
  public final boolean bindService()
  {
    // Responses to the requests below reach this helper only through the observer registered here,
    // and the call always reports success.
    PurchasingManager.registerObserver(this.purchaseObserver);
    return true;
  }

  @Override
  public final boolean requestPurchase(String paramString)
  {
    this.purchaseItemId = paramString;
    // The selection is reset first, so getSelectedItemUID reflects only the item just selected.
    this.serverInfo.resetSelection();
    this.serverInfo.selectItem(this.purchaseItemId);
    String str = this.serverInfo.getSelectedItemUID();
    // Fall back to the item id when no SKU is known for it
    PurchasingManager.initiatePurchaseRequest(!TextUtils.isEmpty(str) ? str : paramString);
    return true;
  }

  @Override
  public final void unbindService()
  {
  }

  @Override
  public final void confirmPurchase(String paramString)
  {
  }

  @Override
  public final void consumeItem(String paramString)
  {
  }

  @Override
  public final boolean restoreTransactions()
  {
    // Offset.BEGINNING asks for receipts from the start of the history; the results arrive in the
    // observer's onPurchaseUpdatesResponse.
    PurchasingManager.initiatePurchaseUpdatesRequest(Offset.BEGINNING);
    return true;
  }

  @Override
  public final String getUserId()
  {
    // Returns an empty string until the observer has received a user id.
    return this.purchaseObserver.getUserId();
  }
}

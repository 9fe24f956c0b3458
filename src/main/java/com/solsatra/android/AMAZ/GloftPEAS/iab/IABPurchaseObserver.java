/*
 * Receives Amazon purchasing callbacks and turns each outcome into a Bundle passed to a static
 * method found by reflection from InAppBilling string lookups; any exception from that call is
 * swallowed. onSdkAvailable asks for the user id, which onGetUserIdResponse stores on success, and
 * successful purchases and restored receipts also overwrite it. A successful purchase saves state
 * and reports the token plus a JSON of user id and token. An already-owned item sets the helper's
 * pending SKU and asks for the receipt history, and the matching receipt is then reported from
 * onPurchaseUpdatesResponse. Other failures clear state and report an error code.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.os.Bundle;
import android.text.TextUtils;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;
import com.solsatra.android.AMAZ.GloftPEAS.Game;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class IABPurchaseObserver extends BasePurchasingObserver
{
  private AMZHelper helper = null;
  /**
   * Rebuilt by storePurchase for each reported purchase or receipt; if building fails, the earlier
   * value, or null, is kept.
   */
  private String purchaseJson = null;
  private ServerInfo serverInfo = null;
  /**
   * Set from user id responses, successful purchases and restored receipts; getUserId maps null or
   * empty to "".
   */
  private String userId = null;

  public IABPurchaseObserver(ServerInfo paramServerInfo, AMZHelper paramAMZHelper)
  {
    // The activity context is read here, so Game must already have its activity when the helper is
    // built.
    super(Game.getActivityContext());
    this.serverInfo = paramServerInfo;
    this.helper = paramAMZHelper;
  }

  private String getPurchaseJson()
  {
    return this.purchaseJson;
  }

  private static String getResponseDesc()
  {
    return "";
  }

  /**
   * Puts the user id (second argument) and the token (first argument) under two keys from
   * InAppBilling's string lookup; on JSONException purchaseJson is not touched.
   */
  private void storePurchase(String paramString1, String paramString2)
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put(InAppBilling.getString(0, 115), paramString2);
      localJSONObject.put(InAppBilling.getString(0, 116), paramString1);
      this.purchaseJson = localJSONObject.toString();
      return;
    }
    catch (JSONException localJSONException)
    {
    }
  }

  public final String getUserId()
  {
    // Both null and empty come back as an empty string, so callers never get null.
    if (TextUtils.isEmpty(this.userId))
      return "";
    return this.userId;
  }

  @Override
  public final void onGetUserIdResponse(GetUserIdResponse paramGetUserIdResponse)
  {
    // A failed request leaves any earlier user id in place.
    if (paramGetUserIdResponse.getUserIdRequestStatus() == GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL)
      this.userId = paramGetUserIdResponse.getUserId();
  }

  @Override
  public final void onPurchaseResponse(PurchaseResponse paramPurchaseResponse)
  {
    Receipt localReceipt = paramPurchaseResponse.getReceipt();
    // Both a receipt and SUCCESSFUL status are needed; a SUCCESSFUL response with a null receipt
    // falls to the final else and is reported as a failure.
    if ((localReceipt != null) && (paramPurchaseResponse.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL))
    {
      // The token is set on InAppBilling before the bundle is built, so the token entry below
      // reads this value.
      InAppBilling.purchaseToken = localReceipt.getPurchaseToken();
      this.userId = paramPurchaseResponse.getUserId();
      storePurchase(InAppBilling.purchaseToken, this.userId);
      InAppBilling.getInstance();
      InAppBilling.save(4);
      InAppBilling.getInstance();
      InAppBilling.saveLastItem(4);
      Bundle localBundle = new Bundle();
      localBundle.putInt(InAppBilling.getString(0, 34), 2);
      // On success an empty byte array replaces each null field, whereas the failure branch stores
      // null.
      byte[] arrayOfByte = new String().getBytes();
      localBundle.putByteArray(InAppBilling.getString(0, 39), InAppBilling.itemId != null ? InAppBilling.itemId.getBytes() : arrayOfByte);
      localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.itemPrice != null ? InAppBilling.itemPrice.getBytes() : arrayOfByte);
      localBundle.putByteArray(InAppBilling.getString(0, 47), InAppBilling.currency != null ? InAppBilling.currency.getBytes() : arrayOfByte);
      localBundle.putByteArray(InAppBilling.getString(0, 41), InAppBilling.transactionId != null ? InAppBilling.transactionId.getBytes() : arrayOfByte);
      localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.purchaseToken != null ? InAppBilling.purchaseToken.getBytes() : arrayOfByte);
      localBundle.putByteArray(InAppBilling.getString(0, 43), this.userId != null ? this.userId.getBytes() : arrayOfByte);
      localBundle.putByteArray(InAppBilling.getString(0, 84), this.purchaseJson != null ? this.purchaseJson.getBytes() : arrayOfByte);
      // These two ints are 0 and 1 here; the failure branch sends 0 and -3, and restored receipts
      // send 2 and 2.
      localBundle.putInt(InAppBilling.getString(0, 36), 0);
      localBundle.putInt(InAppBilling.getString(0, 35), 1);
      // Deliver the result bundle through the reflected callback
      try
      {
        // If the class or method cannot be found or the call throws, nothing is reported.
        Class.forName(InAppBilling.getString(5, 141)).getMethod(InAppBilling.getString(0, 152), new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle });
      }
      catch (Exception localException1)
      {
      }
    }
    else if (paramPurchaseResponse.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.ALREADY_ENTITLED)
    {
      // Records the current item id so the restore that follows can pick out its receipt.
      this.helper.setPendingSku(InAppBilling.itemId);
      PurchasingManager.initiatePurchaseUpdatesRequest(Offset.BEGINNING);
    }
    else
    {
      InAppBilling.getInstance();
      // saveLastItem(8) and clear run before the bundle is built, so the item fields read next
      // reflect whatever clear leaves.
      InAppBilling.saveLastItem(8);
      InAppBilling.getInstance();
      InAppBilling.clear();
      Bundle localBundle = new Bundle();
      localBundle.putInt(InAppBilling.getString(0, 34), 2);
      localBundle.putByteArray(InAppBilling.getString(0, 39), InAppBilling.itemId != null ? InAppBilling.itemId.getBytes() : null);
      localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.itemPrice != null ? InAppBilling.itemPrice.getBytes() : null);
      localBundle.putByteArray(InAppBilling.getString(0, 47), InAppBilling.currency != null ? InAppBilling.currency.getBytes() : null);
      localBundle.putByteArray(InAppBilling.getString(0, 41), InAppBilling.transactionId != null ? InAppBilling.transactionId.getBytes() : null);
      // INVALID_SKU maps to -2002 (AMZHelper.ERROR_INVALID_SKU); every other status here,
      // including SUCCESSFUL with no receipt, maps to -2001 (ERROR_FAILED).
      int i = paramPurchaseResponse.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.INVALID_SKU ? -2002 : -2001;
      // The message entry is always an empty byte array.
      localBundle.putByteArray(InAppBilling.getString(0, 83), "".getBytes());
      localBundle.putInt(InAppBilling.getString(0, 82), i);
      localBundle.putInt(InAppBilling.getString(0, 36), 0);
      localBundle.putInt(InAppBilling.getString(0, 35), -3);
      try
      {
        Class.forName(InAppBilling.getString(5, 141)).getMethod(InAppBilling.getString(0, 152), new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle });
      }
      catch (Exception localException2)
      {
      }
    }
  }

  @Override
  public final void onPurchaseUpdatesResponse(PurchaseUpdatesResponse paramPurchaseUpdatesResponse)
  {
    // Each receipt is handled on its own, so a history with several receipts can send several
    // bundles when requestType is 6.
    Iterator localIterator = paramPurchaseUpdatesResponse.getReceipts().iterator();
    while (localIterator.hasNext())
    {
      Receipt localReceipt = (Receipt)localIterator.next();
      // A requestType of 6 reports every receipt, 1 reports only the receipt for the pending SKU,
      // and any other value sends nothing.
      if (InAppBilling.requestType == 6)
      {
        // The user id and purchaseJson are refreshed for each receipt, so each bundle carries its
        // own receipt's token.
        this.userId = paramPurchaseUpdatesResponse.getUserId();
        String str5 = localReceipt.getPurchaseToken();
        storePurchase(str5, this.userId);
        Bundle localBundle4 = new Bundle();
        localBundle4.putInt(InAppBilling.getString(0, 34), 7);
        byte[] arrayOfByte3 = new String().getBytes();
        localBundle4.putByteArray(InAppBilling.getString(0, 42), str5 != null ? str5.getBytes() : arrayOfByte3);
        String str7 = InAppBilling.getString(0, 39);
        byte[] arrayOfByte2;
        // The receipt SKU is mapped back to an item id through ServerInfo; an unknown SKU puts
        // null, not an empty array, under the item key.
        if (this.serverInfo.getItemIdByUID(localReceipt.getSku()) != null)
          arrayOfByte2 = this.serverInfo.getItemIdByUID(localReceipt.getSku()).getBytes();
        else
          arrayOfByte2 = null;
        localBundle4.putByteArray(str7, arrayOfByte2);
        // Price, currency and transaction id come from InAppBilling's current static fields, not
        // from the receipt, so every restored bundle carries the same values.
        localBundle4.putByteArray(InAppBilling.getString(0, 40), InAppBilling.itemPrice != null ? InAppBilling.itemPrice.getBytes() : null);
        localBundle4.putByteArray(InAppBilling.getString(0, 47), InAppBilling.currency != null ? InAppBilling.currency.getBytes() : null);
        localBundle4.putByteArray(InAppBilling.getString(0, 41), InAppBilling.transactionId != null ? InAppBilling.transactionId.getBytes() : null);
        localBundle4.putByteArray(InAppBilling.getString(0, 43), this.userId != null ? this.userId.getBytes() : arrayOfByte3);
        String str9 = InAppBilling.getString(0, 84);
        if (this.purchaseJson != null)
          arrayOfByte3 = this.purchaseJson.getBytes();
        localBundle4.putByteArray(str9, arrayOfByte3);
        localBundle4.putInt(InAppBilling.getString(0, 36), 2);
        localBundle4.putInt(InAppBilling.getString(0, 35), 2);
        try
        {
          Class.forName(InAppBilling.getString(5, 141)).getMethod(InAppBilling.getString(0, 152), new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle4 });
        }
        catch (Exception localException2)
        {
        }
      }
      else if (InAppBilling.requestType == 1)
      {
        // The SKU is mapped to an item id before the match, so the pending SKU must hold an item
        // id, as set from InAppBilling.itemId, and not a store SKU.
        String str3 = this.serverInfo.getItemIdByUID(localReceipt.getSku());
        // Only the receipt of the item that was already owned is reported
        if ((!TextUtils.isEmpty(this.helper.getPendingSku())) && (this.helper.getPendingSku().equals(str3)))
        {
          // Clearing the pending SKU first means later receipts in this loop, and later responses,
          // are not reported again for it.
          this.helper.setPendingSku(null);
          this.userId = paramPurchaseUpdatesResponse.getUserId();
          String str4 = localReceipt.getPurchaseToken();
          storePurchase(str4, this.userId);
          Bundle localBundle1 = new Bundle();
          localBundle1.putInt(InAppBilling.getString(0, 34), 2);
          byte[] arrayOfByte = new String().getBytes();
          localBundle1.putByteArray(InAppBilling.getString(0, 42), str4 != null ? str4.getBytes() : arrayOfByte);
          String str1 = InAppBilling.getString(0, 39);
          byte[] arrayOfByte1;
          if (this.serverInfo.getItemIdByUID(localReceipt.getSku()) != null)
            arrayOfByte1 = this.serverInfo.getItemIdByUID(localReceipt.getSku()).getBytes();
          else
            arrayOfByte1 = null;
          localBundle1.putByteArray(str1, arrayOfByte1);
          localBundle1.putByteArray(InAppBilling.getString(0, 40), InAppBilling.itemPrice != null ? InAppBilling.itemPrice.getBytes() : null);
          localBundle1.putByteArray(InAppBilling.getString(0, 47), InAppBilling.currency != null ? InAppBilling.currency.getBytes() : null);
          localBundle1.putByteArray(InAppBilling.getString(0, 41), InAppBilling.transactionId != null ? InAppBilling.transactionId.getBytes() : null);
          localBundle1.putByteArray(InAppBilling.getString(0, 43), this.userId != null ? this.userId.getBytes() : arrayOfByte);
          String str10 = InAppBilling.getString(0, 84);
          if (this.purchaseJson != null)
            arrayOfByte = this.purchaseJson.getBytes();
          localBundle1.putByteArray(str10, arrayOfByte);
          localBundle1.putInt(InAppBilling.getString(0, 36), 2);
          localBundle1.putInt(InAppBilling.getString(0, 35), 2);
          try
          {
            Class.forName(InAppBilling.getString(5, 141)).getMethod(InAppBilling.getString(0, 152), new Class[] { Bundle.class }).invoke(null, new Object[] { localBundle1 });
          }
          catch (Exception localException1)
          {
          }
        }
      }
    }
  }

  @Override
  public final void onSdkAvailable(boolean paramBoolean)
  {
    // The user id request is made whatever the availability flag says.
    PurchasingManager.initiateGetUserIdRequest();
  }
}

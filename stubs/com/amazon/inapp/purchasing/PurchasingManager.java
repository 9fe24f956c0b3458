// Stand-in for the app store's in-app purchasing SDK (com.amazon.inapp.purchasing): the store
// itself. There is no store here: no user is signed in, every purchase answers FAILED with no
// receipt and the receipt history is empty. Only a test's own call to setAnswer makes it answer
// otherwise. Answers reach the registered observer later, on the main looper, as the SDK's do.
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class PurchasingManager
{
  /** Every request that reached the store, in order, as "purchase SKU", "updates" or "userId". */
  public static final List<String> requests = new ArrayList<String>();
  private static final List<Receipt> receipts = new ArrayList<Receipt>();
  private static PurchaseResponse.PurchaseRequestStatus answer = PurchaseResponse.PurchaseRequestStatus.FAILED;
  private static String userId = null;
  private static BasePurchasingObserver observer = null;

  private PurchasingManager()
  {
  }

  /**
   * Test hook: an empty store whose purchases answer status for the signed-in userId (null: no
   * user). A SUCCESSFUL purchase adds a receipt; buying an SKU that has one answers
   * ALREADY_ENTITLED.
   */
  public static void setAnswer(PurchaseResponse.PurchaseRequestStatus status, String user)
  {
    answer = status;
    userId = user;
    receipts.clear();
    requests.clear();
  }

  private static void post(Runnable runnable)
  {
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  public static void registerObserver(final BasePurchasingObserver newObserver)
  {
    observer = newObserver;
    post(new Runnable() {
      public void run()
      {
        newObserver.onSdkAvailable(false);
      }
    });
  }

  /**
   * Returns nothing in this stub, unlike the SDK, whose initiate methods return the request id
   * that the matching response carries.
   */
  public static void initiatePurchaseRequest(String sku)
  {
    requests.add("purchase " + sku);
    Receipt receipt = null;
    PurchaseResponse.PurchaseRequestStatus status = answer;
    if (status == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL)
    {
      for (Receipt owned : receipts)
        if (owned.getSku().equals(sku))
          status = PurchaseResponse.PurchaseRequestStatus.ALREADY_ENTITLED;
      if (status == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL)
      {
        receipt = new Receipt(sku, UUID.randomUUID().toString());
        receipts.add(receipt);
      }
    }
    final PurchaseResponse response = new PurchaseResponse(userId, receipt, status);
    post(new Runnable() {
      public void run()
      {
        if (observer != null)
          observer.onPurchaseResponse(response);
      }
    });
  }

  /** The only offset is BEGINNING, so the whole history is answered. */
  public static void initiatePurchaseUpdatesRequest(Offset offset)
  {
    requests.add("updates");
    final PurchaseUpdatesResponse response = new PurchaseUpdatesResponse(userId, new ArrayList<Receipt>(receipts));
    post(new Runnable() {
      public void run()
      {
        if (observer != null)
          observer.onPurchaseUpdatesResponse(response);
      }
    });
  }

  public static void initiateGetUserIdRequest()
  {
    requests.add("userId");
    final GetUserIdResponse response = new GetUserIdResponse(userId);
    post(new Runnable() {
      public void run()
      {
        if (observer != null)
          observer.onGetUserIdResponse(response);
      }
    });
  }
}

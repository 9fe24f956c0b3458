// Stand-in for the app store's in-app purchasing SDK (com.amazon.inapp.purchasing): the observer
// that PurchasingManager hands its answers to. Each answer is ignored unless overridden.
package com.amazon.inapp.purchasing;

import android.content.Context;

public abstract class BasePurchasingObserver
{
  public BasePurchasingObserver(Context context)
  {
  }

  public void onSdkAvailable(boolean isSandboxMode)
  {
  }

  public void onGetUserIdResponse(GetUserIdResponse response)
  {
  }

  public void onPurchaseResponse(PurchaseResponse response)
  {
  }

  public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response)
  {
  }
}

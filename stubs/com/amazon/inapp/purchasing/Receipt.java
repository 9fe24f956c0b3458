// Stand-in for the app store's in-app purchasing SDK (com.amazon.inapp.purchasing): the record of
// one bought item.
package com.amazon.inapp.purchasing;

public final class Receipt
{
  private final String sku;
  private final String purchaseToken;

  Receipt(String sku, String purchaseToken)
  {
    this.sku = sku;
    this.purchaseToken = purchaseToken;
  }

  public String getSku()
  {
    return this.sku;
  }

  public String getPurchaseToken()
  {
    return this.purchaseToken;
  }
}

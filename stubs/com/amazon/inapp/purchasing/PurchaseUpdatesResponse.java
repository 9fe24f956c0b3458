// Stand-in for the app store's in-app purchasing SDK (com.amazon.inapp.purchasing): the store's
// answer to a purchase-updates request, the user's receipts.
package com.amazon.inapp.purchasing;

import java.util.List;

public final class PurchaseUpdatesResponse
{
  private final String userId;
  private final List<Receipt> receipts;

  PurchaseUpdatesResponse(String userId, List<Receipt> receipts)
  {
    this.userId = userId;
    this.receipts = receipts;
  }

  public String getUserId()
  {
    return this.userId;
  }

  public List<Receipt> getReceipts()
  {
    return this.receipts;
  }
}

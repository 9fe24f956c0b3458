// Stand-in for the app store's in-app purchasing SDK (com.amazon.inapp.purchasing): the store's
// answer to a purchase request.
package com.amazon.inapp.purchasing;

public final class PurchaseResponse
{
  public enum PurchaseRequestStatus
  {
    SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_ENTITLED
  }

  private final String userId;
  private final Receipt receipt;
  private final PurchaseRequestStatus status;

  PurchaseResponse(String userId, Receipt receipt, PurchaseRequestStatus status)
  {
    this.userId = userId;
    this.receipt = receipt;
    this.status = status;
  }

  public String getUserId()
  {
    return this.userId;
  }

  /** Null unless the purchase succeeded. */
  public Receipt getReceipt()
  {
    return this.receipt;
  }

  public PurchaseRequestStatus getPurchaseRequestStatus()
  {
    return this.status;
  }
}

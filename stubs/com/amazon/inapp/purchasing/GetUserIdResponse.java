// Stand-in for the app store's in-app purchasing SDK (com.amazon.inapp.purchasing): the store's
// answer to a user id request.
package com.amazon.inapp.purchasing;

public final class GetUserIdResponse
{
  public enum GetUserIdRequestStatus
  {
    SUCCESSFUL, FAILED
  }

  private final String userId;

  GetUserIdResponse(String userId)
  {
    this.userId = userId;
  }

  /** FAILED when no user is signed in to the store. */
  public GetUserIdRequestStatus getUserIdRequestStatus()
  {
    return this.userId != null ? GetUserIdRequestStatus.SUCCESSFUL : GetUserIdRequestStatus.FAILED;
  }

  public String getUserId()
  {
    return this.userId;
  }
}

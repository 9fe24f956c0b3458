/*
 * Abstract base that every store helper extends. It keeps the ServerInfo it is built with in a
 * protected field for subclasses and declares the binding, purchase and restore calls that
 * InAppBilling forwards to. The boolean results say only whether a request could be started.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

/**
 * What in-app billing asks of a store's helper. Requests only start the work; the store answers
 * later.
 */
public abstract class IABBaseHelper
{
  protected ServerInfo serverInfo = null;

  public IABBaseHelper(ServerInfo paramServerInfo)
  {
    this.serverInfo = paramServerInfo;
  }

  public abstract void showDialog(int paramInt, String paramString);

  public abstract boolean bindService();

  public abstract boolean requestPurchase(String paramString);

  public abstract void unbindService();

  public abstract void confirmPurchase(String paramString);

  public abstract void consumeItem(String paramString);

  public abstract boolean restoreTransactions();

  public abstract String getUserId();
}

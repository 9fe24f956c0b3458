/*
 * Builds the ad-server request URL from adServer.requestTemplate, sends it, and records in
 * adServer.adAvailable whether an ad came back. Each placeholder token in the template is replaced
 * with a locale, game or device value read from static AdServer fields and Device. The result is
 * stored in adServer.requestUrl. The HTTP call runs inline on whatever thread executes run().
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.os.Build;

import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.Device;

import java.util.Locale;

final class AdServerRequestRunnable
  implements Runnable
{
  final AdServer adServer;

  AdServerRequestRunnable(AdServer server)
  {
    this.adServer = server;
  }

  public final void run()
  {
    String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
    String firmware = Build.VERSION.RELEASE;
    String[] languageCodes = AdServer.languageCodes;
    int languageIndex = AdServer.languageIndex;
    // AdServer.languageIndex must be a valid index into languageCodes, or this line throws.
    this.adServer.requestUrl = this.adServer.requestTemplate.replace("LANGUAGE", languageCodes[languageIndex]);
    this.adServer.requestUrl = this.adServer.requestUrl.replace("COUNTRY", Locale.getDefault().getCountry());
    this.adServer.requestUrl = this.adServer.requestUrl.replace("GAME_CODE", AdServer.gameCode);
    this.adServer.requestUrl = this.adServer.requestUrl.replace("ANDROIDID", Device.getAndroidId());
    this.adServer.requestUrl = this.adServer.requestUrl.replace("UDID", Device.getDeviceId());
    this.adServer.requestUrl = this.adServer.requestUrl.replace("HDIDFV", Device.getHDIDFV());
    this.adServer.requestUrl = this.adServer.requestUrl.replace("DEVICE_NAME", deviceName);
    this.adServer.requestUrl = this.adServer.requestUrl.replace("FIRMWARE", firmware);
    this.adServer.requestUrl = this.adServer.requestUrl.replace("GAMEVERSION", AdServer.gameVersion);
    // Strips every space, including any inside the substituted values.
    this.adServer.requestUrl = this.adServer.requestUrl.replaceAll(" ", "");
    // Appended after the spaces are stripped, so this suffix is never altered.
    this.adServer.requestUrl += AdServer.pauEnabled ? "&is_pau=1" : "&is_pau=0";
    String response = AdServer.getHttpResponse(this.adServer.requestUrl);
    // A null, empty or "0" response all mean no ad is available.
    if ((response == null) || (response.equals("")) || (response.equals("0")))
      this.adServer.adAvailable = false;
    else
      this.adServer.adAvailable = true;
  }
}

package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.text.TextUtils;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * Process-wide table of log events keyed by a caller-chosen string. Every accessor ignores empty
 * keys and keys it does not hold.
 */
public class IABLogging
{
  private static IABLogging instance = null;
  /**
   * Ids start at 100001 because the counter is raised before each use.
   */
  private int eventCounter = 100000;
  private Hashtable<String, IABLogEvent> events = new Hashtable();

  private static void LogInfo(int paramInt1, int paramInt2, String paramString)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject();
      // Only non-empty text is forwarded. Any exception from logging is swallowed.
      if (!TextUtils.isEmpty(paramString))
        InAppBilling.getInstance().logEvent(16, paramInt1, paramInt2, paramString);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  private void updateEvent(String paramString)
  {
    if ((!TextUtils.isEmpty(paramString)) && (this.events.containsKey(paramString)))
      ((IABLogEvent)this.events.get(paramString)).updateDuration();
  }

  private void addEvent(String paramString1, String paramString2, String paramString3)
  {
    // Empty keys are not stored. Reusing a key replaces the earlier event and still uses up an id.
    if (!TextUtils.isEmpty(paramString3))
    {
      this.eventCounter += 1;
      this.events.put(paramString3, new IABLogEvent(this, this.eventCounter, paramString3, paramString1, paramString2));
    }
  }

  private double getEventDuration(String paramString)
  {
    // The duration is refreshed before it is read. A missing event gives 0.
    if ((!TextUtils.isEmpty(paramString)) && (this.events.containsKey(paramString)))
    {
      IABLogEvent localIABLogEvent = (IABLogEvent)this.events.get(paramString);
      localIABLogEvent.updateDuration();
      return localIABLogEvent.duration;
    }
    return 0.0D;
  }

  private void appendEventInfo(String paramString1, String paramString2)
  {
    if ((!TextUtils.isEmpty(paramString2)) && (this.events.containsKey(paramString2)))
    {
      IABLogEvent localIABLogEvent = (IABLogEvent)this.events.get(paramString2);
      localIABLogEvent.append(localIABLogEvent.infoData, paramString1);
    }
  }

  private void putEventValue(String paramString1, String paramString2, String paramString3)
  {
    if ((!TextUtils.isEmpty(paramString3)) && (this.events.containsKey(paramString3)))
      ((IABLogEvent)this.events.get(paramString3)).putValue(paramString1, paramString2);
  }

  private long getEventTimestamp(String paramString)
  {
    if ((!TextUtils.isEmpty(paramString)) && (this.events.containsKey(paramString)))
      return ((IABLogEvent)this.events.get(paramString)).getTimestamp();
    // -1 means there is no such event.
    return -1L;
  }

  private void appendEventResult(String paramString1, String paramString2)
  {
    if ((!TextUtils.isEmpty(paramString2)) && (this.events.containsKey(paramString2)))
    {
      IABLogEvent localIABLogEvent = (IABLogEvent)this.events.get(paramString2);
      localIABLogEvent.append(localIABLogEvent.resultData, paramString1);
    }
  }

  private void putEventInfo(String paramString1, String paramString2, String paramString3)
  {
    if ((!TextUtils.isEmpty(paramString3)) && (this.events.containsKey(paramString3)))
      ((IABLogEvent)this.events.get(paramString3)).putInfo(paramString1, paramString2);
  }

  private void putEventResult(String paramString1, String paramString2, String paramString3)
  {
    if ((!TextUtils.isEmpty(paramString3)) && (this.events.containsKey(paramString3)))
      ((IABLogEvent)this.events.get(paramString3)).putResult(paramString1, paramString2);
  }

  private String getEventLog(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
      return "";
    if (this.events.containsKey(paramString))
    {
      IABLogEvent localIABLogEvent = (IABLogEvent)this.events.get(paramString);
      // Reading the log finishes the event but leaves it in the table.
      localIABLogEvent.finish();
      return localIABLogEvent.getLog();
    }
    return "";
  }

  private String getEventName(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
      return "";
    if (this.events.containsKey(paramString))
      return ((IABLogEvent)this.events.get(paramString)).getName();
    return "";
  }

  public static IABLogging getInstance()
  {
    if (instance == null)
      instance = new IABLogging();
    return instance;
  }

  private void removeEvent(String paramString)
  {
    if ((!TextUtils.isEmpty(paramString)) && (this.events.containsKey(paramString)))
      this.events.remove(paramString);
  }

  private void setEventData(String paramString1, String paramString2)
  {
    if ((!TextUtils.isEmpty(paramString2)) && (this.events.containsKey(paramString2)))
    {
      IABLogEvent localIABLogEvent = (IABLogEvent)this.events.get(paramString2);
      localIABLogEvent.setData(paramString1);
    }
  }
}

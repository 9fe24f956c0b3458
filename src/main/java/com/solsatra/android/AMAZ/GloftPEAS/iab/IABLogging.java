/*
 * Keeps a lazily created singleton table of IABLogEvent objects keyed by string, each given a
 * sequence number from a shared counter. Every accessor first checks that the key is non-empty and
 * present, so unknown keys are ignored and getters fall back to defaults: 0.0 for duration, -1 for
 * timestamp and an empty string for log and name. Reading a log finishes the event first, and
 * reading a duration updates it first. LogInfo forwards only non-empty messages to
 * InAppBilling.logEvent and swallows any exception that call throws.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import android.text.TextUtils;

import java.util.Hashtable;

public class IABLogging
{
  private static IABLogging instance = null;
  /**
   * addEvent increments before use, so the first event gets 100001.
   */
  private int eventCounter = 100000;
  /**
   * Entries stay in the table until removeEvent is called for their key.
   */
  private Hashtable<String, IABLogEvent> events = new Hashtable<String, IABLogEvent>();

  private static void LogInfo(int paramInt1, int paramInt2, String message)
  {
    try
    {
      if (!TextUtils.isEmpty(message))
        InAppBilling.getInstance().logEvent(16, paramInt1, paramInt2, message);
      return;
    }
    catch (Exception localException)
    {
    }
  }

  private void updateEvent(String key)
  {
    if ((!TextUtils.isEmpty(key)) && (this.events.containsKey(key)))
      this.events.get(key).updateDuration();
  }

  private void addEvent(String name, String data, String key)
  {
    if (!TextUtils.isEmpty(key))
    {
      this.eventCounter += 1;
      // A repeated key replaces the earlier event, and the counter still advances.
      this.events.put(key, new IABLogEvent(this, this.eventCounter, key, name, data));
    }
  }

  private double getEventDuration(String key)
  {
    if ((!TextUtils.isEmpty(key)) && (this.events.containsKey(key)))
    {
      IABLogEvent event = this.events.get(key);
      event.updateDuration();
      // updateDuration runs before the field is read, so the value is current as of this call.
      return event.duration;
    }
    return 0.0D;
  }

  private void appendEventInfo(String text, String key)
  {
    if ((!TextUtils.isEmpty(key)) && (this.events.containsKey(key)))
    {
      IABLogEvent event = this.events.get(key);
      event.append(event.infoData, text);
    }
  }

  private void putEventValue(String name, String value, String key)
  {
    if ((!TextUtils.isEmpty(key)) && (this.events.containsKey(key)))
      this.events.get(key).putValue(name, value);
  }

  private long getEventTimestamp(String key)
  {
    if ((!TextUtils.isEmpty(key)) && (this.events.containsKey(key)))
      return this.events.get(key).getTimestamp();
    return -1L;
  }

  private void appendEventResult(String text, String key)
  {
    if ((!TextUtils.isEmpty(key)) && (this.events.containsKey(key)))
    {
      IABLogEvent event = this.events.get(key);
      event.append(event.resultData, text);
    }
  }

  private void putEventInfo(String name, String value, String key)
  {
    if ((!TextUtils.isEmpty(key)) && (this.events.containsKey(key)))
      this.events.get(key).putInfo(name, value);
  }

  private void putEventResult(String name, String value, String key)
  {
    if ((!TextUtils.isEmpty(key)) && (this.events.containsKey(key)))
      this.events.get(key).putResult(name, value);
  }

  private String getEventLog(String key)
  {
    if (TextUtils.isEmpty(key))
      return "";
    if (this.events.containsKey(key))
    {
      IABLogEvent event = this.events.get(key);
      // The event is finished before its log is built, and it stays in the table afterwards.
      event.finish();
      return event.getLog();
    }
    return "";
  }

  private String getEventName(String key)
  {
    if (TextUtils.isEmpty(key))
      return "";
    if (this.events.containsKey(key))
      return this.events.get(key).getName();
    return "";
  }

  public static IABLogging getInstance()
  {
    // Created on the first call; later calls return the same object.
    if (instance == null)
      instance = new IABLogging();
    return instance;
  }

  private void removeEvent(String key)
  {
    if ((!TextUtils.isEmpty(key)) && (this.events.containsKey(key)))
      this.events.remove(key);
  }

  private void setEventData(String data, String key)
  {
    if ((!TextUtils.isEmpty(key)) && (this.events.containsKey(key)))
    {
      IABLogEvent event = this.events.get(key);
      event.setData(data);
    }
  }
}

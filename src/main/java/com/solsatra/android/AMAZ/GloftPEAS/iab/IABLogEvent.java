/*
 * Collects one logged step as three JSON maps (values, info and result) plus an id, a name and
 * data, and getLog serialises it all into one JSON text. The creation time is fixed at
 * construction. updateDuration may run any number of times until finish freezes the duration.
 * Every write goes through put, which swallows JSONException, so a pair that JSONObject rejects is
 * simply left out.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One event of IABLogging: its id, name and data, values, info and result, and its duration in
 * seconds since it was made, which stops at finish.
 */
final class IABLogEvent
{
  final JSONObject infoData = new JSONObject();
  final JSONObject resultData = new JSONObject();
  private final JSONObject values = new JSONObject();
  private final int id;
  private final String name;
  private String data;
  /**
   * Wall-clock milliseconds at creation; it is also written as "time" in the log.
   */
  private final long timestamp = System.currentTimeMillis();
  double duration = 0.0D;
  private boolean finished = false;

  IABLogEvent(IABLogging logging, int id, String key, String name, String data)
  {
    this.id = id;
    this.name = name;
    this.data = data;
  }

  final void updateDuration()
  {
    // Example: created at 10 000 ms and updated at 12 500 ms gives 2.5 s. Once finished, later
    // calls leave that value as it is.
    if (!this.finished)
      this.duration = (System.currentTimeMillis() - this.timestamp) / 1000.0D;
  }

  final void finish()
  {
    // Takes one last reading before freezing, so the duration ends at finish time rather than at
    // the last update.
    updateDuration();
    this.finished = true;
  }

  final long getTimestamp()
  {
    return this.timestamp;
  }

  final String getName()
  {
    return this.name;
  }

  final void setData(String data)
  {
    this.data = data;
  }

  private static void put(JSONObject json, String key, Object value)
  {
    try
    {
      json.put(key, value);
    }
    catch (JSONException e)
    {
    }
  }

  /**
   * Adds the entries of a JSON object text to the given data; other text is ignored.
   */
  final void append(JSONObject target, String text)
  {
    try
    {
      // Text that is not a JSON object throws here, and nothing is appended. Keys already present
      // in target are overwritten by the source's values.
      JSONObject source = new JSONObject(text);
      Iterator<String> keys = source.keys();
      while (keys.hasNext())
      {
        String key = keys.next();
        put(target, key, source.get(key));
      }
    }
    catch (JSONException e)
    {
    }
  }

  final void putValue(String name, String value)
  {
    put(this.values, name, value);
  }

  final void putInfo(String name, String value)
  {
    put(this.infoData, name, value);
  }

  final void putResult(String name, String value)
  {
    put(this.resultData, name, value);
  }

  final String getLog()
  {
    JSONObject log = new JSONObject();
    // The nested maps are embedded as objects, not as strings. A null data removes the "data" key
    // instead of writing null.
    put(log, "id", this.id);
    put(log, "name", this.name);
    put(log, "data", this.data);
    put(log, "time", this.timestamp);
    put(log, "duration", this.duration);
    put(log, "values", this.values);
    put(log, "info", this.infoData);
    put(log, "result", this.resultData);
    return log.toString();
  }
}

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
  private final long timestamp = System.currentTimeMillis();
  double duration = 0.0D;
  private boolean finished = false;

  IABLogEvent(IABLogging paramIABLogging, int paramInt, String paramString1, String paramString2, String paramString3)
  {
    this.id = paramInt;
    this.name = paramString2;
    this.data = paramString3;
  }

  final void updateDuration()
  {
    if (!this.finished)
      this.duration = (System.currentTimeMillis() - this.timestamp) / 1000.0D;
  }

  final void finish()
  {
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

  final void setData(String paramString)
  {
    this.data = paramString;
  }

  private static void put(JSONObject paramJSONObject, String paramString, Object paramObject)
  {
    try
    {
      paramJSONObject.put(paramString, paramObject);
    }
    catch (JSONException localJSONException)
    {
    }
  }

  /**
   * Adds the entries of a JSON object text to the given data; other text is ignored.
   */
  final void append(JSONObject paramJSONObject, String paramString)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      Iterator<String> localIterator = localJSONObject.keys();
      while (localIterator.hasNext())
      {
        String str = localIterator.next();
        put(paramJSONObject, str, localJSONObject.get(str));
      }
    }
    catch (JSONException localJSONException)
    {
    }
  }

  final void putValue(String paramString1, String paramString2)
  {
    put(this.values, paramString1, paramString2);
  }

  final void putInfo(String paramString1, String paramString2)
  {
    put(this.infoData, paramString1, paramString2);
  }

  final void putResult(String paramString1, String paramString2)
  {
    put(this.resultData, paramString1, paramString2);
  }

  final String getLog()
  {
    JSONObject localJSONObject = new JSONObject();
    put(localJSONObject, "id", this.id);
    put(localJSONObject, "name", this.name);
    put(localJSONObject, "data", this.data);
    put(localJSONObject, "time", this.timestamp);
    put(localJSONObject, "duration", this.duration);
    put(localJSONObject, "values", this.values);
    put(localJSONObject, "info", this.infoData);
    put(localJSONObject, "result", this.resultData);
    return localJSONObject.toString();
  }
}

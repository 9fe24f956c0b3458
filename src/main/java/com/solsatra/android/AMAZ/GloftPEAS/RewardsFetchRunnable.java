/*
 * Fetches pending reward items for a game from the rewards endpoint, passing each item's type and
 * amount to the RewardListener. If any items arrived, it then shows the response's title and
 * content message. The HTTP call runs inline on the calling thread. Any exception stops
 * processing, so items before a failing one are already granted and no message is shown.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.Device;

import org.json.JSONArray;
import org.json.JSONObject;

final class RewardsFetchRunnable
  implements Runnable
{
  final String gameCode;
  final int langIndex;
  final RewardListener callback;

  RewardsFetchRunnable(String gameCode, int langIndex, RewardListener callback)
  {
    this.gameCode = gameCode;
    this.langIndex = langIndex;
    this.callback = callback;
  }

  public final void run()
  {
    try
    {
      // The game version is fixed in the URL, while the language comes from languageCodes by
      // langIndex. An out-of-range index throws into the catch below.
      String response = IGPFreemiumActivity.getHttpResponse("https://ads.example/redir/rewards.php?action=retrieveItems&game_code=" + this.gameCode + "&game_ver=2.2.1c&lang=" + IGPFreemiumActivity.languageCodes[this.langIndex] + "&androidid=" + Device.getAndroidId() + "&user=" + Device.getDeviceId() + "&hdidfv=" + Device.getHDIDFV());
      if (response != null)
      {
        JSONObject result = new JSONObject(response);
        // Only status 0 is handled as success.
        if (result.getInt("status") == 0)
        {
          JSONArray items = result.getJSONArray("items");
          for (int index = 0; index < items.length(); index++)
          {
            JSONObject item = items.getJSONObject(index);
            // Fields read without use still fail on a malformed item
            item.getInt("id");
            String type = item.getString("type");
            int amount = item.getInt("amount");
            item.getInt("isInstall");
            item.getString("destGameCode");
            item.getString("creation");
            this.callback.addReward(type, amount);
          }
          // With zero items no message is shown, and the message object is not required.
          if (items.length() != 0)
          {
            JSONObject message = result.getJSONObject("message");
            String title = message.getString("title");
            String content = message.getString("content");
            this.callback.showRewardMessage(title, content);
          }
        }
        else
        {
          // The error message is read and discarded, but a missing key still throws into the
          // catch.
          result.getString("message");
        }
      }
    }
    catch (Exception e)
    {
      // The built text is neither logged nor kept, so errors pass silently.
      new StringBuilder("Exception occured: ").append(e.getMessage());
    }
    // Reached on both the success and the failure path.
    System.gc();
  }
}

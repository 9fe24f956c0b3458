/*
 * Calls QCAR.init on a background thread until it reports completion or an error, then reports to
 * Game on the UI thread.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.os.AsyncTask;

import com.qualcomm.QCAR.QCAR;

final class InitQCARTask
  extends AsyncTask<Void, Void, Integer>
{
  protected final Integer doInBackground(Void... params)
  {
    // QCAR.init reports its progress up to 100; a negative value is an error.
    int progress;
    // E.g. 30, 70, 100 ends on 100 and reports 1, while -1 ends at once and reports 0; after a
    // cancel, onPostExecute is not called.
    do
      progress = QCAR.init();
    while ((progress >= 0) && (progress < 100) && (!isCancelled()));
    return progress;
  }

  protected final void onPostExecute(Integer progress)
  {
    // setInitCameraResult gets 1 when the camera is ready, 0 when it is not; a ready camera also
    // turns the orientation listener on, which deinitQCAR turns off.
    if (progress >= 100)
    {
      Game.enableOrientationListener();
      Game.activity.setInitCameraResult(1);
      return;
    }
    Game.activity.setInitCameraResult(0);
  }
}

/*
 * Loads one hero widget group in the background, then appends it to the widget's list and
 * refreshes the widget with the whole list. A fetch that throws becomes null. On a null result the
 * list is left unchanged but the refresh still happens.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.os.AsyncTask;

import com.amazon.device.home.GroupedListHeroWidget;

final class HeroWidgetGroupTask extends AsyncTask
{
  final HeroWidget widget;

  HeroWidgetGroupTask(HeroWidget widget)
  {
    this.widget = widget;
  }

  private void addGroup(GroupedListHeroWidget.Group group)
  {
    if (group != null)
      this.widget.groups.add(group);
    this.widget.refreshGroups(this.widget.groups);
  }

  private GroupedListHeroWidget.Group fetchGroup()
  {
    try
    {
      // Runs on the AsyncTask worker thread, and every exception is turned into a null return
      // below.
      return this.widget.fetchWidgetGroups();
    }
    catch (Exception e)
    {
    }
    return null;
  }

  protected final Object doInBackground(Object[] params)
  {
    return fetchGroup();
  }

  /**
   * Runs on the UI thread, so widget.groups changes only there.
   */
  protected final void onPostExecute(Object result)
  {
    GroupedListHeroWidget.Group group = (GroupedListHeroWidget.Group)result;
    if (group != null)
      this.widget.groups.add(group);
    this.widget.refreshGroups(this.widget.groups);
  }

  protected final void onPreExecute()
  {
  }
}

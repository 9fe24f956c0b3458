package com.solsatra.android.AMAZ.GloftPEAS;

import android.os.AsyncTask;

import com.amazon.device.home.GroupedListHeroWidget;

final class HeroWidgetGroupTask extends AsyncTask
{
  final HeroWidget widget;

  private HeroWidgetGroupTask(HeroWidget widget)
  {
    this.widget = widget;
  }

  HeroWidgetGroupTask(HeroWidget widget, byte ignored)
  {
    this(widget);
  }

  /**
   * Same steps as onPostExecute.
   */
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
      GroupedListHeroWidget.Group group = this.widget.fetchWidgetGroups();
      return group;
    }
    catch (Exception e)
    {
    }
    return null;
  }

  /**
   * Runs off the UI thread; any fetch failure yields null.
   */
  protected final Object doInBackground(Object[] params)
  {
    return fetchGroup();
  }

  /**
   * Adds the group only if one was fetched, but refreshes the widget either way.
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

// Stand-in for the home-screen widget host SDK's HomeManager (com.amazon.device.home): there is no
// home screen here, so it keeps the last widget and badge it was given.
package com.amazon.device.home;

import android.content.Context;

public class HomeManager {
    private static HomeManager instance;
    private GroupedListHeroWidget widget;
    private int badge;

    public static synchronized HomeManager getInstance(Context context) {
        if (instance == null)
            instance = new HomeManager();
        return instance;
    }

    public void updateWidget(GroupedListHeroWidget widget) {
        this.widget = widget;
    }

    public void removeWidget() {
        widget = null;
    }

    public void updateNumericBadge(int number) {
        badge = number;
    }

    /** The widget last given to updateWidget, or null after removeWidget. */
    public GroupedListHeroWidget getWidget() {
        return widget;
    }
}

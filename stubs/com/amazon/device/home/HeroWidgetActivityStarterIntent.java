// Stand-in for the home-screen widget host SDK's HeroWidgetActivityStarterIntent
// (com.amazon.device.home): a HeroWidgetIntent whose class is an activity to start.
package com.amazon.device.home;

public class HeroWidgetActivityStarterIntent extends HeroWidgetIntent {
    public HeroWidgetActivityStarterIntent(String className) {
        super(className);
    }
}

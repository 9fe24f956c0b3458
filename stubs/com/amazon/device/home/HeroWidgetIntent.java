// Stand-in for the home-screen widget host SDK's HeroWidgetIntent (com.amazon.device.home): the
// class a tapped entry goes to (a broadcast receiver) and the data it carries.
package com.amazon.device.home;

public class HeroWidgetIntent {
    private final String className;
    private String data;

    public HeroWidgetIntent(String className) {
        this.className = className;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getClassName() {
        return className;
    }

    public String getData() {
        return data;
    }
}

// Stand-in for the home-screen widget host SDK's GroupedListHeroWidget (com.amazon.device.home) and
// its nested types: plain data holders for a widget made of named groups of list entries.
package com.amazon.device.home;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class GroupedListHeroWidget {
    public enum VisualStyle { DEFAULT, SHOPPING }

    public interface GroupItemClickDelegate {
        void onClick(HeroWidgetIntent item, HeroWidgetIntent dismissButtonAction);
    }

    /** A label shown when the list is empty, above it (header) or below it (footer). */
    public static class Label<T extends Label<T>> {
        private String label;

        @SuppressWarnings("unchecked")
        public T setLabel(String label) {
            this.label = label;
            return (T) this;
        }

        public String getLabel() {
            return label;
        }
    }

    public static class EmptyListProperty extends Label<EmptyListProperty> {}

    public static class HeaderProperty extends Label<HeaderProperty> {}

    public static class FooterProperty extends Label<FooterProperty> {}

    public static class ListEntry {
        private HeroWidgetIntent contentIntent;
        private VisualStyle visualStyle;
        private String primaryText;
        private String secondaryText;
        private Uri primaryIcon;

        public ListEntry(Context context) {}

        public ListEntry setContentIntent(HeroWidgetIntent intent) {
            contentIntent = intent;
            return this;
        }

        public ListEntry setVisualStyle(VisualStyle style) {
            visualStyle = style;
            return this;
        }

        public ListEntry setPrimaryText(String text) {
            primaryText = text;
            return this;
        }

        public ListEntry setSecondaryText(String text) {
            secondaryText = text;
            return this;
        }

        public ListEntry setPrimaryIcon(Uri icon) {
            primaryIcon = icon;
            return this;
        }

        public HeroWidgetIntent getContentIntent() {
            return contentIntent;
        }

        public String getPrimaryText() {
            return primaryText;
        }

        public String getSecondaryText() {
            return secondaryText;
        }
    }

    public static class Group {
        private String groupName;
        private List<ListEntry> listEntries = new ArrayList<ListEntry>();

        public void setGroupName(String name) {
            groupName = name;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setListEntries(List<ListEntry> entries) {
            listEntries = entries;
        }

        public List<ListEntry> getListEntries() {
            return listEntries;
        }
    }

    private List<Group> groups = new ArrayList<Group>();
    private GroupItemClickDelegate clickDelegate;
    private HeaderProperty header;
    private FooterProperty footer;
    private EmptyListProperty emptyList;

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public List<Group> getGroups() {
        return groups;
    }

    /** Throws IllegalArgumentException when the group or the place in it does not exist. */
    public void addListEntry(int groupIndex, int entryIndex, ListEntry entry) {
        entries(groupIndex, entryIndex, true).add(entryIndex, entry);
    }

    /** Throws IllegalArgumentException when the group or the entry does not exist. */
    public void removeListEntry(int groupIndex, int entryIndex) {
        entries(groupIndex, entryIndex, false).remove(entryIndex);
    }

    private List<ListEntry> entries(int groupIndex, int entryIndex, boolean adding) {
        if (groupIndex < 0 || groupIndex >= groups.size())
            throw new IllegalArgumentException("No group " + groupIndex);
        List<ListEntry> entries = groups.get(groupIndex).getListEntries();
        if (entryIndex < 0 || entryIndex > entries.size() || (!adding && entryIndex == entries.size()))
            throw new IllegalArgumentException("No entry " + entryIndex);
        return entries;
    }

    public void setOnGroupItemClickDelegate(GroupItemClickDelegate delegate) {
        clickDelegate = delegate;
    }

    public void setHeaderProperty(HeaderProperty header) {
        this.header = header;
    }

    public HeaderProperty getHeaderProperty() {
        return header;
    }

    public void setFooterProperty(FooterProperty footer) {
        this.footer = footer;
    }

    public FooterProperty getFooterProperty() {
        return footer;
    }

    public void setEmptyListProperty(EmptyListProperty emptyList) {
        this.emptyList = emptyList;
    }
}

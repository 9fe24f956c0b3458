/*
 * Maps game item ids to store UIDs in a Hashtable, which rejects null keys and values. It keeps at
 * most one selected id, and that id must be a key of the table when it is chosen. Lookups run both
 * ways: forward from the selection, and backward by scanning every entry for a matching UID.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import java.util.Hashtable;
import java.util.Map;

/**
 * The shop's items, each game item id with the store's UID (its SKU), and the item selected for
 * the next request.
 */
public class ServerInfo
{
  final Hashtable<String, String> items = new Hashtable<String, String>();
  private String selectedItem = null;

  public void resetSelection()
  {
    this.selectedItem = null;
  }

  /**
   * An unknown item id leaves the selection as it was.
   */
  public void selectItem(String paramString)
  {
    if ((paramString != null) && (this.items.containsKey(paramString)))
      this.selectedItem = paramString;
  }

  public String getSelectedItemUID()
  {
    if (this.selectedItem == null)
      return null;
    // If the selected item was removed from items after it was chosen, this returns null.
    return this.items.get(this.selectedItem);
  }

  /**
   * Null when no item has this UID.
   */
  public String getItemIdByUID(String paramString)
  {
    for (Map.Entry<String, String> localEntry : this.items.entrySet())
      if (localEntry.getValue().equals(paramString))
        return localEntry.getKey();
    return null;
  }
}

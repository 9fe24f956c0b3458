/*
 * Holds eighteen int constants and no logic. Their values are distinct and run without a gap from
 * 2130771968 (attrId14) to 2130771985 (attrId06), so the order of the names does not follow the
 * order of the values.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

public final class AttrIds
{
  /**
   * The current set has no duplicate values, so a new constant here should not reuse one already
   * listed.
   */
  public static final int attrId01 = 2130771980;
  public static final int attrId02 = 2130771974;
  public static final int attrId03 = 2130771972;
  public static final int attrId04 = 2130771969;
  public static final int attrId05 = 2130771981;
  public static final int attrId06 = 2130771985;
  public static final int attrId07 = 2130771982;
  public static final int attrId08 = 2130771983;
  public static final int attrId09 = 2130771975;
  public static final int attrId10 = 2130771984;
  public static final int attrId11 = 2130771976;
  public static final int attrId12 = 2130771977;
  public static final int attrId13 = 2130771978;
  public static final int attrId14 = 2130771968;
  public static final int attrId15 = 2130771979;
  public static final int attrId16 = 2130771970;
  public static final int attrId17 = 2130771973;
  public static final int attrId18 = 2130771971;
}

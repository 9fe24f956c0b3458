/*
 * Holds 85 int constants and no logic. Their values are distinct and fill the run from 2131296256
 * to 2131296340 with no gap, so a new constant must take a value outside that run or one already
 * in use would repeat. The order of the names does not follow the order of the values: itemId06
 * holds the lowest value and itemId67 the highest.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

public final class ItemIds
{
  /**
   * itemId27 comes first although its number belongs with the 20s, and there is no itemId01;
   * itemId27a further down is a separate constant with a different value (2131296305 against
   * 2131296271).
   */
  public static final int itemId27 = 2131296271;
  public static final int itemId02 = 2131296275;
  public static final int itemId03 = 2131296277;
  public static final int itemId04 = 2131296278;
  public static final int itemId05 = 2131296276;
  /**
   * itemId06 to itemId11 hold the six lowest values, 2131296256 to 2131296261, in mixed order.
   */
  public static final int itemId06 = 2131296256;
  public static final int itemId07 = 2131296259;
  public static final int itemId08 = 2131296260;
  public static final int itemId09 = 2131296261;
  public static final int itemId10 = 2131296258;
  public static final int itemId11 = 2131296257;
  public static final int itemId12 = 2131296287;
  public static final int itemId13 = 2131296294;
  public static final int itemId14 = 2131296295;
  public static final int itemId15 = 2131296296;
  public static final int itemId16 = 2131296291;
  public static final int itemId17 = 2131296304;
  public static final int itemId18 = 2131296285;
  public static final int itemId19 = 2131296293;
  public static final int itemId20 = 2131296283;
  public static final int itemId21 = 2131296282;
  public static final int itemId22 = 2131296286;
  public static final int itemId23 = 2131296284;
  public static final int itemId24 = 2131296281;
  public static final int itemId25 = 2131296306;
  public static final int itemId26 = 2131296307;
  /**
   * itemId60 appears ahead of itemId52 to itemId59 and there is no itemId53, so refer to these by
   * name, not by their place in the list.
   */
  public static final int itemId60 = 2131296336;
  public static final int itemId52 = 2131296312;
  public static final int itemId54 = 2131296323;
  public static final int itemId55 = 2131296317;
  public static final int itemId56 = 2131296313;
  public static final int itemId57 = 2131296327;
  public static final int itemId58 = 2131296328;
  public static final int itemId59 = 2131296298;
  public static final int itemId27a = 2131296305;
  public static final int itemId28 = 2131296308;
  public static final int itemId29 = 2131296310;
  public static final int itemId30 = 2131296309;
  public static final int itemId31 = 2131296311;
  public static final int itemId32 = 2131296297;
  public static final int itemId33 = 2131296289;
  public static final int itemId34 = 2131296288;
  public static final int itemId35 = 2131296292;
  public static final int itemId36 = 2131296301;
  public static final int itemId37 = 2131296299;
  public static final int itemId38 = 2131296300;
  public static final int itemId39 = 2131296290;
  public static final int itemId40 = 2131296303;
  public static final int itemId41 = 2131296302;
  public static final int itemId42 = 2131296314;
  public static final int itemId43 = 2131296321;
  public static final int itemId44 = 2131296319;
  public static final int itemId45 = 2131296318;
  public static final int itemId46 = 2131296324;
  public static final int itemId47 = 2131296320;
  public static final int itemId48 = 2131296316;
  public static final int itemId49 = 2131296315;
  public static final int itemId50 = 2131296325;
  public static final int itemId51 = 2131296322;
  /**
   * itemId52a and itemId52 share a number but hold different values, 2131296326 and 2131296312.
   */
  public static final int itemId52a = 2131296326;
  /**
   * From itemId61 on the names run without a gap to itemId85, while the values stay between
   * 2131296329 and 2131296340 up to itemId71 and then drop to 2131296262.
   */
  public static final int itemId61 = 2131296334;
  public static final int itemId62 = 2131296331;
  public static final int itemId63 = 2131296332;
  public static final int itemId64 = 2131296333;
  public static final int itemId65 = 2131296337;
  public static final int itemId66 = 2131296335;
  public static final int itemId67 = 2131296340;
  public static final int itemId68 = 2131296339;
  public static final int itemId69 = 2131296338;
  public static final int itemId70 = 2131296330;
  public static final int itemId71 = 2131296329;
  /**
   * itemId72 to itemId85 hold 14 of the 19 values from 2131296262 to 2131296280; the other five
   * belong to itemId27 and itemId02 to itemId05.
   */
  public static final int itemId72 = 2131296262;
  public static final int itemId73 = 2131296268;
  public static final int itemId74 = 2131296265;
  public static final int itemId75 = 2131296266;
  public static final int itemId76 = 2131296267;
  public static final int itemId77 = 2131296264;
  public static final int itemId78 = 2131296263;
  public static final int itemId79 = 2131296280;
  public static final int itemId80 = 2131296279;
  public static final int itemId81 = 2131296269;
  public static final int itemId82 = 2131296270;
  public static final int itemId83 = 2131296272;
  public static final int itemId84 = 2131296273;
  public static final int itemId85 = 2131296274;
}

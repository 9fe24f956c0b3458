/*
 * Holds attribute-id arrays for five styleable groups and, for each named attribute, the index of
 * its slot in its group's array. The index constants are positions, not ids: for example,
 * SeptCirclePageIndicator_cpv_outAnimation is 6, the last of that array's seven entries, and each
 * group's indices run from 0 to its array length minus one.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

public final class R$styleable {
	public static final int[] QuadAltCirclePageIndicator = { 0x7f01000c,
			0x7f01000d, 0x7f01000e, 0x7f01000f };
	public static final int[] QuadCirclePageIndicator = { 0x7f010008,
			0x7f010009, 0x7f01000a, 0x7f01000b };
	public static final int[] PairCirclePageIndicator = { 0x7f010010,
			0x7f010011 };
	public static final int[] SeptCirclePageIndicator = { 0x7f010000,
			0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
			0x7f010006 };
	public static final int PairCirclePageIndicator_license_key = 0;
	public static final int PairCirclePageIndicator_password = 1;
	public static final int SeptCirclePageIndicator_cpv_rimColor = 0;
	public static final int SeptCirclePageIndicator_cpv_color = 1;
	public static final int SeptCirclePageIndicator_cpv_animAutostart = 2;
	public static final int SeptCirclePageIndicator_cpv_dashWidth = 3;
	public static final int SeptCirclePageIndicator_cpv_dashGap = 4;
	public static final int SeptCirclePageIndicator_cpv_inAnimation = 5;
	public static final int SeptCirclePageIndicator_cpv_outAnimation = 6;
	/**
	 * The same attribute names map to other indices here than in the Sept group, e.g. cpv_dashGap
	 * is 0 here but 4 there, so each index only works with its own array.
	 */
	public static final int QuadCirclePageIndicator_cpv_dashGap = 0;
	public static final int QuadCirclePageIndicator_cpv_dashWidth = 1;
	public static final int QuadCirclePageIndicator_cpv_animAutostart = 2;
	public static final int QuadCirclePageIndicator_cpv_color = 3;
	public static final int[] SingleCirclePageIndicator = { 0x7f010007 };
	public static final int SingleCirclePageIndicator_non_hovered_src = 0;
	public static final int QuadAltCirclePageIndicator_non_hovered_src = 0;
	public static final int QuadAltCirclePageIndicator_progress = 1;
	public static final int QuadAltCirclePageIndicator_pressed_non_hovered_src = 2;
	public static final int QuadAltCirclePageIndicator_pressed_hovered_src = 3;

}

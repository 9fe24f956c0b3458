/*
 * Declares an empty package-private final class with no members.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

final class UnusedPlaceholder
{
}

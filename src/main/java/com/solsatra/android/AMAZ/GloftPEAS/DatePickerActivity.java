/*
 * Runs a date dialog as its own activity, bridging Game's static picker fields to the platform
 * DatePickerDialog.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

/**
 * The date picker that showDatePickerDialog starts: opens at Game.pickerYear/Month/Day, puts the
 * chosen date back there, and clears Game.datePickerOpen when it closes, chosen or not.
 */
public class DatePickerActivity extends Activity implements DatePickerDialog.OnDateSetListener,
		DialogInterface.OnDismissListener {

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		DatePickerDialog dialog = new DatePickerDialog(this, this, Game.pickerYear,
				Game.pickerMonth, Game.pickerDay);
		dialog.setOnDismissListener(this);
		dialog.show();
	}

	/**
	 * Month is zero-based, as DatePickerDialog gives it, and goes into Game.pickerMonth unchanged.
	 */
	public void onDateSet(DatePicker view, int year, int month, int day) {
		Game.pickerYear = year;
		Game.pickerMonth = month;
		Game.pickerDay = day;
	}

	/**
	 * Runs after onDateSet when a date is chosen, and on its own when the dialog is cancelled, so
	 * the flag is cleared either way.
	 */
	public void onDismiss(DialogInterface dialog) {
		Game.datePickerOpen = false;
		finish();
	}
}

// Stand-in for TimePickerDialog (com.jzxiang.pickerview), not served by any registry: only the members this app calls.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/** Receives the time picked when the user confirms the dialog. */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}

/*
 * Shows a date picker that opens on today and blocks earlier days, then hands the chosen date to
 * the activity's task detail view. onCreateDialog registers this fragment as the listener, and
 * onDateSet turns the month from zero-based to one-based before populateSetDate passes it on.
 */
package net.torlania.mobility.views.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

import net.torlania.mobility.R;
import net.torlania.mobility.views.TaskDetailView;

public class SelectDateFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
        // The minimum is the current instant, so no day before today can be picked.
        dialog.getDatePicker().setMinDate(cal.getTimeInMillis());

        return dialog;

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months count from zero, so March arrives as 2 and is passed on as 3.
        populateSetDate(year, month+1, day);

    }

    private void populateSetDate(int year, int month, int day) {
        // The hosting activity's layout must contain task_detail_view, or tdv is null here.
        TaskDetailView tdv = getActivity().findViewById(R.id.task_detail_view);
        // The arguments go in month, day, year order, unlike this method's own parameters.
        tdv.setTaskCompletion(month, day, year);
    }
}

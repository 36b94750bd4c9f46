package net.torlania.mobility.services;

import android.widget.DatePicker;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.views.fragments.SelectDateFragment;

import org.joda.time.DateTime;

/**
 * Lets the user pick a date in the date dialog of SelectDateFragment, shown on the current
 * activity, and hands the picked day to a listener. Nothing is reported when the dialog is
 * dismissed without a date.
 */
@Singleton
public class DatePickerService {

    private final ActivityHolder activityHolder;
    private final UiExecutor uiExecutor;

    @Inject
    public DatePickerService(ActivityHolder activityHolder, UiExecutor uiExecutor) {
        this.activityHolder = activityHolder;
        this.uiExecutor = uiExecutor;
    }

    /**
     * May be called from any thread; the dialog is shown on the UI thread. The options text from
     * the routine is not read: the dialog always opens on today.
     */
    public void pickDate(String options, final DatePickedListener listener) {
        uiExecutor.execute(() -> {
            PickDateFragment fragment = new PickDateFragment();
            fragment.listener = listener;
            fragment.show(activityHolder.getCurrentActivity().getFragmentManager(), "DatePicker");
        });
    }

    public interface DatePickedListener {
        /**
         * Called on the UI thread with the picked day at midnight in the default time zone.
         */
        void onDatePicked(DateTime date);
    }

    /**
     * SelectDateFragment's dialog, with the picked date going to the listener instead of the task
     * detail view.
     */
    public static class PickDateFragment extends SelectDateFragment {
        private DatePickedListener listener;

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based, joda months one-based.
            if (listener != null) {
                listener.onDatePicked(new DateTime(year, month + 1, day, 0, 0));
            }
        }
    }
}

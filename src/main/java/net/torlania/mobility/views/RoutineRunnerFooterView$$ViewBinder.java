/*
 * Connects a RoutineRunnerFooterView to its layout. Three buttons are stored in fields. They and
 * the scan button each get a click listener that calls the view's handler. The click listeners are
 * debouncing ones, so a rapid repeat click is dropped. Scan also gets a long-click listener.
 * unbind clears the three fields but leaves the listeners in place.
 */
package net.torlania.mobility.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.torlania.mobility.R;

public class RoutineRunnerFooterView$$ViewBinder<T extends RoutineRunnerFooterView> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.previous, "field 'previous' and method 'onPreviousFieldClicked'");
        target.previous = finder.<ImageButton>castView(view, R.id.previous, "field 'previous'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onPreviousFieldClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onNextFieldClicked'");
        target.next = finder.<ImageButton>castView(view, R.id.next, "field 'next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onNextFieldClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.routine_footer, "field 'routineFooter' and method 'routineFooterClicked'");
        target.routineFooter = finder.<RelativeLayout>castView(view, R.id.routine_footer, "field 'routineFooter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.routineFooterClicked();
            }
        });
        // The scan button is looked up only for its listeners and is not kept in a field.
        view = finder.findRequiredView(source, R.id.scan, "method 'onScanClicked' and method 'onScanLongClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onScanClicked();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p1) {
                // The target's return value decides whether the long press is consumed; true stops
                // a normal click from also firing.
                return target.onScanLongClick();
            }
        });
    }

    public void unbind(T target) {
        target.previous = null;
        target.next = null;
        target.routineFooter = null;
    }
}

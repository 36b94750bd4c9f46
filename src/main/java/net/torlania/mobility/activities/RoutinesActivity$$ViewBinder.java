/*
 * Binds RoutinesActivity's routine list and runner view fields to the views with the matching
 * layout ids, and clears both fields again on unbind.
 */
package net.torlania.mobility.activities;

import android.view.View;

import butterknife.ButterKnife;

import net.torlania.mobility.R;
import net.torlania.mobility.views.NestedList;
import net.torlania.mobility.views.RoutineRunnerView;

/**
 * A view injector that does not use reflection.
 */
public class RoutinesActivity$$ViewBinder<T extends RoutinesActivity> implements ButterKnife.ViewBinder<T> {

  public RoutinesActivity$$ViewBinder() { }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so both views must exist in the layout.
    view = finder.findRequiredView(source, R.id.routines_list, "field 'routinesList'");
    target.routinesList = finder.castView(view, R.id.routines_list, "field 'routinesList'");

    view = finder.findRequiredView(source, R.id.routine_runner, "field 'routineRunnerView'");
    target.routineRunnerView = finder.castView(view, R.id.routine_runner, "field 'routineRunnerView'");


  }

  @Override
  public void unbind(final T target) {
    // Nulling the fields drops the activity's references to the bound views.
    target.routinesList = null;
    target.routineRunnerView = null;
  }
}

/*
 * Fills FailedTransactionDetailView's one injected field, activityHolder, then passes the same
 * object on to ConstraintLayout's members binding. attach must run first, since it resolves both
 * bindings that getDependencies reports and injectMembers reads.
 */
package net.torlania.mobility.views;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import net.torlania.mobility.services.ActivityHolder;

/**
 * Dagger members injector for {@code FailedTransactionDetailView}.
 */
public final class FailedTransactionDetailView$$InjectAdapter extends Binding<FailedTransactionDetailView>
    implements MembersInjector<FailedTransactionDetailView> {
  private Binding<ActivityHolder> activityHolder;
  /**
   * Binding for the superclass, requested by its members key so that injection reaches members
   * declared above this view.
   */
  private Binding<ConstraintLayout> supertype;

  public FailedTransactionDetailView$$InjectAdapter() {
    // Members-only binding: it injects into a view that already exists and never builds one.
    super(null, "members/net.torlania.mobility.views.FailedTransactionDetailView", false,
        FailedTransactionDetailView.class);
  }

  @Override public void attach(Linker linker) {
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", FailedTransactionDetailView.class, getClass().getClassLoader());
    supertype = (Binding<ConstraintLayout>) linker.requestBinding("members/androidx.constraintlayout.widget.ConstraintLayout", FailedTransactionDetailView.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   *
   * @param getBindings          a {@link Set} to which injectable bindings can be added.
   * @param injectMembersBindings a {@link Set} to which members injectors can be added.
   */
  @Override public void getDependencies(
          Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are reported as members-injection dependencies, and getBindings is left
    // untouched.
    injectMembersBindings.add(activityHolder);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(FailedTransactionDetailView object) {
    object.activityHolder = activityHolder.get();
    // The view's own field is set before the superclass members are injected.
    supertype.injectMembers(object);
  }
}

package net.torlania.mobility.views;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import net.torlania.mobility.services.ActivityHolder;

/**
 * A binding representing an object's deferred members injection.
 */
public final class FilePickerManagerView$$InjectAdapter extends Binding<FilePickerManagerView> implements MembersInjector<FilePickerManagerView> {
  /**
   * The only injected field, linked in attach().
   */
  private Binding<ActivityHolder> activityHolder;

  public FilePickerManagerView$$InjectAdapter() {
    // A members-only, non-singleton binding that fills fields of a view the inflater has already
    // created.
    super(null, "members/net.torlania.mobility.views.FilePickerManagerView", false, FilePickerManagerView.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", FilePickerManagerView.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reported as a members-injection dependency, so the graph links it together with this view.
    injectMembersBindings.add(activityHolder);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(FilePickerManagerView object) {
    // attach() must have linked the binding before this runs.
    object.activityHolder = activityHolder.get();
  }

}

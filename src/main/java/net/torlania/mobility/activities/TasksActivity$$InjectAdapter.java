package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.halfbit.tinybus.Bus;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.reactors.TasksReactor;
import net.torlania.mobility.services.BatchModeService;

/**
 * A {@code dagger.internal.Binding} implementation. This class injects the
 * members of target class for you - avoids reflection at injection time.
 * <p/>
 * This implementation is effectivly a Factory, see {@code Binding} class
 * documentation for details.
 */
public final class TasksActivity$$InjectAdapter extends Binding<TasksActivity>
        implements javax.inject.Provider<TasksActivity>, MembersInjector<TasksActivity> {
    private Binding<TasksReactor> taskReactor;
    private Binding<BatchModeService> batchModeService;
    private Binding<Bus> bus;
    private Binding<BaseActivity> supertype;

    public TasksActivity$$InjectAdapter() {
        // The first key provides new instances and the "members/" key injects fields into existing
        // ones. NOT_SINGLETON means each get() builds a new activity.
        super("net.torlania.mobility.activities.TasksActivity", "members/net.torlania.mobility.activities.TasksActivity", NOT_SINGLETON, TasksActivity.class);
    }

    /**
     * Used internally by dagger to link all bidings 
     * together in an object graph.
     */
    @Override
    public void attach(Linker linker) {
        taskReactor = (Binding<TasksReactor>) linker.requestBinding("net.torlania.mobility.reactors.TasksReactor", TasksActivity.class, getClass().getClassLoader());
        batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", TasksActivity.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("de.halfbit.tinybus.Bus", TasksActivity.class, getClass().getClassLoader());
        // The superclass is requested as a members binding, so BaseActivity's own injected fields
        // are filled as well.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", TasksActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Bind a reference to all transitive dependencies of this class.
     * This method is called after the calling {@code #attach} on 
     * this binding and it's dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four are member dependencies only. Construction needs none, because the constructor
        // takes no arguments.
        injectMembersBindings.add(taskReactor);
        injectMembersBindings.add(batchModeService);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(supertype);
    }

    /**
     * This is called by classes that deoends on the target class and don't want
     * to know or care about it's dependencies - making it really 
     * easy to inject other classes via the depending class.
     */
    @Override
    public TasksActivity get() {
        // Builds the activity with the no-argument constructor, then fills its fields exactly as
        // injectMembers does for an existing instance.
        TasksActivity result = new TasksActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance.
     */
    @Override
    public void injectMembers(TasksActivity object) {
        // These names must match the @Inject fields of TasksActivity, which are package-private so
        // this class can assign them.
        object.taskReactor = taskReactor.get();
        object.batchModeService = batchModeService.get();
        object.bus = bus.get();
        // The superclass members are injected after this class's own fields.
        supertype.injectMembers(object);
    }

}

/*
 * Builds and field-injects BatchRecordsActivity for Dagger's object graph. attach looks up one
 * binding for each injected field of the activity, plus a members-only binding for BaseActivity.
 * getDependencies reports all of them so the linker can resolve them. injectMembers then takes a
 * value from each binding, puts it in the matching activity field and passes the same object to
 * the BaseActivity binding. attach must run before get or injectMembers, because until then every
 * binding field is null.
 */
package net.torlania.mobility.activities;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.reactors.Reactor;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.NotificationService;
import net.torlania.mobility.services.RoutineTransactionService;

public final class BatchRecordsActivity$$InjectAdapter extends Binding<BatchRecordsActivity> implements Provider<BatchRecordsActivity>, MembersInjector<BatchRecordsActivity> {
    private Binding<RoutineTransactionService> routineTransactionService;
    private Binding<Reactor> reactor;
    private Binding<BatchModeService> batchModeService;
    private Binding<ApiService> apiService;
    private Binding<NotificationService> notificationService;
    private Binding<BaseActivity> supertype;

    public BatchRecordsActivity$$InjectAdapter() {
        // The first key lets the activity be supplied as an instance and the second lets an
        // existing instance have its fields filled; false marks it as not a singleton, so each get
        // call builds a new activity.
        super("net.torlania.mobility.activities.BatchRecordsActivity", "members/net.torlania.mobility.activities.BatchRecordsActivity", false, BatchRecordsActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        this.routineTransactionService = (Binding<RoutineTransactionService>) linker.requestBinding("net.torlania.mobility.services.RoutineTransactionService", BatchRecordsActivity.class, getClass().getClassLoader());
        this.reactor = (Binding<Reactor>) linker.requestBinding("net.torlania.mobility.reactors.Reactor", BatchRecordsActivity.class, getClass().getClassLoader());
        this.batchModeService = (Binding<BatchModeService>) linker.requestBinding("net.torlania.mobility.services.BatchModeService", BatchRecordsActivity.class, getClass().getClassLoader());
        this.apiService = (Binding<ApiService>) linker.requestBinding("net.torlania.mobility.api.ApiService", BatchRecordsActivity.class, getClass().getClassLoader());
        this.notificationService = (Binding<NotificationService>) linker.requestBinding("net.torlania.mobility.services.NotificationService", BatchRecordsActivity.class, getClass().getClassLoader());
        // The members/ key asks only for BaseActivity's field injection, not for a BaseActivity
        // instance, so the inherited fields are filled on the same object.
        this.supertype = (Binding<BaseActivity>) linker.requestBinding("members/net.torlania.mobility.activities.BaseActivity", BatchRecordsActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding is a field-injection dependency and none is a constructor argument, since
        // get builds the activity with its no-argument constructor.
        injectMembersBindings.add(this.routineTransactionService);
        injectMembersBindings.add(this.reactor);
        injectMembersBindings.add(this.batchModeService);
        injectMembersBindings.add(this.apiService);
        injectMembersBindings.add(this.notificationService);
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public BatchRecordsActivity get() {
        BatchRecordsActivity result = new BatchRecordsActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(BatchRecordsActivity object) {
        object.routineTransactionService = this.routineTransactionService.get();
        object.reactor = this.reactor.get();
        object.batchModeService = this.batchModeService.get();
        object.apiService = this.apiService.get();
        object.notificationService = this.notificationService.get();
        // Runs after the subclass fields are set and fills the fields declared in BaseActivity on
        // the same object.
        this.supertype.injectMembers(object);
    }
}

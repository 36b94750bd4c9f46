/*
 * Dagger binding that builds EmdkScannerLoader by constructor injection. attach() asks the linker
 * for the ActivityHolder and ExecutorService bindings by key, and getDependencies() reports both
 * so the graph can check them. get() then builds a loader from their values. attach must run
 * before get, because both binding fields are null until then.
 */
package net.torlania.mobility.scanner.devices.emdk;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import net.torlania.mobility.services.ActivityHolder;

/**
 * Injector binding that provides the EmdkScannerLoader.
 */
public final class EmdkScannerLoader$$InjectAdapter extends Binding<EmdkScannerLoader> implements Provider<EmdkScannerLoader> {
    private Binding<ActivityHolder> activityHolder;
    private Binding<ExecutorService> executorService;

    public EmdkScannerLoader$$InjectAdapter() {
        // Provide key, members key, the singleton flag set true to match @Singleton on the loader,
        // and the class that needs the binding.
        super("net.torlania.mobility.scanner.devices.emdk.EmdkScannerLoader", "members/net.torlania.mobility.scanner.devices.emdk.EmdkScannerLoader", true, EmdkScannerLoader.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified type names. The loader class is named as the one requiring the
        // binding.
        this.activityHolder = (Binding<ActivityHolder>) linker.requestBinding("net.torlania.mobility.services.ActivityHolder", EmdkScannerLoader.class, getClass().getClassLoader());
        this.executorService = (Binding<ExecutorService>) linker.requestBinding("java.util.concurrent.ExecutorService", EmdkScannerLoader.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(this.activityHolder);
        getBindings.add(this.executorService);
    }

    @Override
    public EmdkScannerLoader get() {
        // Builds a new loader on each call from the values the two bindings supply.
        return new EmdkScannerLoader(this.activityHolder.get(), this.executorService.get());
    }
}

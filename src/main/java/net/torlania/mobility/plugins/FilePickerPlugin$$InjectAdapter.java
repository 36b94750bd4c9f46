package net.torlania.mobility.plugins;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.services.FilePickerService;

/**
 * This object provides Dagger with the knowledge for how to construct FilePickerPlugin objects and provide
 * dependencies as necessary due to the @Inject contructor annotation provided on the real class
 */
public final class FilePickerPlugin$$InjectAdapter extends Binding<FilePickerPlugin> implements Provider<FilePickerPlugin> {
	private Binding<JsExecutor> jsExecutor;
	private Binding<FilePickerService> filePickerService;

	/**
	 * The first key names the type for constructor injection and the second its members binding.
	 * True marks the binding as a singleton, matching the class annotation.
	 */
	public FilePickerPlugin$$InjectAdapter() {
		super("net.torlania.mobility.plugins.FilePickerPlugin", "members/net.torlania.mobility.plugins.FilePickerPlugin", true, FilePickerPlugin.class);
	}

	@SuppressWarnings("unchecked") @Override
	public void attach(Linker linker) {
		// Each key is the fully qualified name of a constructor parameter type. It is resolved
		// with this adapter's class loader.
		jsExecutor = (Binding<JsExecutor>)linker.requestBinding("net.torlania.mobility.jsi.JsExecutor", FilePickerPlugin.class, getClass().getClassLoader());
		filePickerService = (Binding<FilePickerService>)linker.requestBinding("net.torlania.mobility.services.FilePickerService", FilePickerPlugin.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(jsExecutor);
		getBindings.add(filePickerService);
	}

	@Override
	public FilePickerPlugin get() {
		// Argument order must match the constructor: executor first, then the file picker service.
		return new FilePickerPlugin(jsExecutor.get(), filePickerService.get());
	}
}

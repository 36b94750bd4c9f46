/*
 * Builds the EMDK scanner device by class name through reflection and passes this loader's
 * injected ActivityHolder and ExecutorService to its two-argument constructor. Any Exception along
 * that chain makes load() return null, so callers must check for null before use. Two static
 * helpers test the device name for model strings.
 */
package net.torlania.mobility.scanner.devices.emdk;

import android.os.Build;

import java.lang.reflect.Constructor;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.scanner.Device;
import net.torlania.mobility.services.ActivityHolder;

/**
 * Load the emdk scanner implementation. It may not be available on all platforms.
 */
@Singleton
public class EmdkScannerLoader {
    /**
     * Simple name joined to this class's own package name to form the class that is loaded.
     */
    private final static String EMDK_SCANNER_CLASS = "EmdkScanner";
    private final ActivityHolder activityHolder;
    private final ExecutorService executorService;

    @Inject
    public EmdkScannerLoader(ActivityHolder activityHolder, ExecutorService executorService) {
        this.activityHolder = activityHolder;
        this.executorService = executorService;
    }

    public static boolean isTC70() {
        // Substring test, so any Build.DEVICE containing "TC70" counts.
        return Build.DEVICE.contains("TC70");
    }

    public static boolean isTC55() {
        return Build.DEVICE.contains("TC55");
    }


    /**
     * Returns null on any Exception: class not found, constructor missing, or the constructor
     * throwing.
     */
    public Device load() {
        try {
            String className = getClass().getPackage().getName() + "." + EMDK_SCANNER_CLASS;
            ClassLoader classLoader = this.getClass().getClassLoader();
            Class<?> loadedClass = classLoader.loadClass(className);
            Constructor<?> constructor = loadedClass.getConstructor(ActivityHolder.class, ExecutorService.class);

            return (Device) constructor.newInstance(activityHolder, executorService);
        } catch (Exception e) {
            // EMDK is not available on this platform
        }

        return null;
    }
}

/*
 * Exposes notification calls to JavaScript under the name NotificationPlugin and forwards each one
 * to NotificationService in background mode. The constructor registers the instance with
 * JsExecutor but keeps no reference to it. Every method is a one-line delegation.
 */
package net.torlania.mobility.plugins;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.jsi.Deferred;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;
import net.torlania.mobility.services.NotificationService;

@Singleton
public class NotificationPlugin {
    private final NotificationService notificationService;

    @Inject
    public NotificationPlugin(JsExecutor jsExecutor, NotificationService notificationService) {
        this.notificationService = notificationService;
        jsExecutor.addInterface("NotificationPlugin", this);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public void notify(String title, String message, Deferred deferred) {
        // The Deferred is passed on unchanged, so settling it is left to NotificationService.
        notificationService.notify(title, message, deferred);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public void info(String title, String message) {
        notificationService.info(title, message);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public void error(String title, String message, Deferred deferred) {
        notificationService.error(message, deferred);
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.BACKGROUND)
    public void success(String title, String message) {
        notificationService.info(title, message);
    }

}

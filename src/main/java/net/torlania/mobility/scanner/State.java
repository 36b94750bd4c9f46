/*
 * Lifecycle states that a Device reports to its OnDeviceStateChange callback.
 */
package net.torlania.mobility.scanner;

public enum State
{
    INITIALIZING,
    UNAVAILABLE,
    DISCONNECTED,
    CONNECTING,
    ERRORED,
    CONNECTED,
    SCANNING,
    DISCONNECTING
}

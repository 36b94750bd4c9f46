/*
 * Wraps one UnableToAccessDataException in a private field assigned by the constructor.
 */
package net.torlania.mobility.events.lookup;

import net.torlania.mobility.api.exceptions.UnableToAccessDataException;

public class LookupsFailure {
    private UnableToAccessDataException e;

    public LookupsFailure(UnableToAccessDataException e) {
        this.e = e;
    }
}

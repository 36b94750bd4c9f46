package net.torlania.mobility.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so the versions can be read by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiSupportsVersion {
	//The version identifiers to which this applies.
	String[] value();
}

/*
 * Serializable wrapper around a list of parts; Java serialization also needs each Part element to
 * be serializable.
 */
package net.torlania.mobility.api.models;

import java.io.Serializable;
import java.util.List;

import net.torlania.mobility.models.Part;

public class PartIndex implements Serializable {

    private List<Part> parts;

    public List<Part> getParts() {
        return parts;
    }
}

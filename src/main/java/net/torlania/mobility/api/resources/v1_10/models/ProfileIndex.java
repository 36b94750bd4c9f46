/*
 * A serializable data holder that bundles profiles, a contact, offline SQL statements, routines
 * and routine change fields into one object. Adapters and Retrofit interfaces return it from their
 * index calls. Values are set once through the constructor and read back through getters, and no
 * setters exist.
 */
package net.torlania.mobility.api.resources.v1_10.models;

import java.io.Serializable;
import java.util.List;

import net.torlania.mobility.api.models.Contact;
import net.torlania.mobility.api.models.OfflineSqlStatement;
import net.torlania.mobility.api.models.Profile;
import net.torlania.mobility.api.models.Routine;
import net.torlania.mobility.api.models.RoutineField;

public class ProfileIndex implements Serializable {

    private List<Profile> profiles;
    private Contact contact;
    private List<OfflineSqlStatement> offlineSqlStatements;
    private List<Routine> routines;
    private List<RoutineField> changeFields;

    /**
     * With no arguments, all five fields stay null. This gives a way to create the object empty
     * and fill it from outside the constructor.
     */
    public ProfileIndex() {}

    public ProfileIndex(
            List<Profile> profiles,
            Contact contact,
            List<OfflineSqlStatement> offlineSqlStatements,
            List<Routine> routines,
            List<RoutineField> changeFields
    ) {
        // The lists are kept by reference and not copied, so a later change to a list the caller
        // passed in also shows through the getters.
        this.profiles = profiles;
        this.contact = contact;
        this.offlineSqlStatements = offlineSqlStatements;
        this.routines = routines;
        this.changeFields = changeFields;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    public List<Routine> getRoutines() {
        return routines;
    }

    public Contact getContact() {
        return contact;
    }

    public List<OfflineSqlStatement> getOfflineSqlStatements() {
        return offlineSqlStatements;
    }

    public List<RoutineField> getChangeFields() { return changeFields; }
}

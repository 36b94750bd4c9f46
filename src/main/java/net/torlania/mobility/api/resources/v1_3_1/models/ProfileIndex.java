/*
 * Serializable result of a contact index call that groups one contact with lists of offline SQL
 * statements, profiles and routines.
 */
package net.torlania.mobility.api.resources.v1_3_1.models;

import java.io.Serializable;
import java.util.List;

import net.torlania.mobility.api.models.Contact;
import net.torlania.mobility.api.models.OfflineSqlStatement;
import net.torlania.mobility.api.models.Profile;
import net.torlania.mobility.api.models.Routine;

/**
 * Only getters exist, so each field stays null until something outside this class assigns it.
 */
public class ProfileIndex implements Serializable {
    private Contact contact;
    private List<OfflineSqlStatement> offlineSqlStatements;
    private List<Profile> profiles;
    private List<Routine> routines;

    public List<Profile> getProfiles() {
        return this.profiles;
    }

    public List<Routine> getRoutines() {
        return this.routines;
    }

    public Contact getContact() {
        return this.contact;
    }

    public List<OfflineSqlStatement> getOfflineSqlStatements() {
        return this.offlineSqlStatements;
    }
}

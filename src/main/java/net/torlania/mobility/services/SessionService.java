/*
 * Holds the current login's state in one singleton: contact, profile, connection, token, GPS
 * position and profile index, each set and read through plain accessors. The username lives on the
 * Connection object, so setLoginInfo or setConnection must run before getUsername.
 * invalidateCaches notifies the listeners registered with addLoginListener until
 * removeLoginListener drops them.
 */
package net.torlania.mobility.services;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.models.Contact;
import net.torlania.mobility.api.models.Profile;
import net.torlania.mobility.api.models.Token;
import net.torlania.mobility.api.resources.v1_10.models.ProfileIndex;
import net.torlania.mobility.models.Connection;
import net.torlania.mobility.models.GPSCoordinates;

@Singleton
public class SessionService {
    private Contact contact;
    private Profile profile;
    private Connection connection;
    private Token token;

    /**
     * Registration order is notification order; duplicates are kept, so a listener added twice is
     * called twice.
     */
    private List<LoginListener> loginListeners = new ArrayList<>();
    private GPSCoordinates gpsCoordinates;
    private ProfileIndex profileIndex;

    @Inject
    public SessionService() { }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }


    /**
     * Reads through the connection, so a null connection throws NullPointerException.
     */
    public String getUsername() {
        return connection.getLastContactCode();
    }

    /**
     * Writes the username into the given Connection itself, changing that object for everyone
     * holding it.
     */
    public void setLoginInfo(Connection connection, String username) {
        this.connection = connection;
        connection.setLastContactCode(username);
    }

    public void invalidateCaches() {
        // Listeners must not add or remove listeners from onLogin, or the ArrayList iterator
        // throws ConcurrentModificationException.
        for (LoginListener loginListener : loginListeners) {
            loginListener.onLogin();
        }
    }

    public Token getToken() {
        return token;
    }

    public void addLoginListener(LoginListener loginListener) {
        loginListeners.add(loginListener);
    }

    public GPSCoordinates getGpsCoordinates() {
        return gpsCoordinates;
    }

    public void setGpsCoordinates(GPSCoordinates gpsCoordinates) {
        this.gpsCoordinates = gpsCoordinates;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    /**
     * Removes only the first matching registration.
     */
    public void removeLoginListener(LoginListener loginListener) {
        this.loginListeners.remove(loginListener);
    }

    public ProfileIndex getProfileIndex() {
        return profileIndex;
    }

    public void setProfileIndex(ProfileIndex profileIndex) {
        this.profileIndex = profileIndex;
    }

    public interface LoginListener {
        void onLogin();
    }
}

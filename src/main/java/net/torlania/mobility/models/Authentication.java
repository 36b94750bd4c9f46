package net.torlania.mobility.models;

/**
 * A stored login for one connection: the username and the hash of its password, kept for the
 * offline (batch) login.
 */
public class Authentication {
    private Integer connectionId;
    private String username;
    private String passwordHash;

    public Integer getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(Integer connectionId) {
        this.connectionId = connectionId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPasswordHash() {
        return passwordHash;
    }

    public void setPasswordHash(String passwordHash) {
        this.passwordHash = passwordHash;
    }
}

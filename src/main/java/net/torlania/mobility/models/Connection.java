/*
 * Holds the settings for one server connection: host, port, endpoint path, SSL flags,
 * authentication method, reported versions and the server's configuration. getUrl assembles a URL
 * from these, leaving out a port that equals the scheme's default. Equality and hashing rest on id
 * alone, and copy transfers the address and login settings from another instance.
 */
package net.torlania.mobility.models;

import net.torlania.mobility.api.resources.v2_3_1.models.ServerConfiguration;

public class Connection {
    /**
     * Value of authenticationMethod under which requiresCredentials returns false.
     */
    public static final String SSO_PRINCIPAL_HEADER = "SSO_PRINCIPAL_HEADER";

    private Integer id;
    private String name;
    private String host;
    private Integer port;
    /**
     * Default path appended after host and port when getUrl builds the URL.
     */
    private String endpoint = "/catsmob/rest/api/1.0/";
    private Boolean ssl = false;
    private Boolean ignoreSsl = false;
    private Boolean rememberMe = false;
    private String lastContactCode;
    private String serverVersion;
    private String catsVersion;
    private String authenticationMethod;
    /**
     * New connections start editable unless setEditable(false) is called.
     */
    private boolean editable = true;

    private ServerConfiguration serverConfiguration;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Boolean getSsl() {
        return ssl;
    }

    public void setSsl(Boolean ssl) {
        this.ssl = ssl;
    }

    public Boolean getRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(Boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public String getLastContactCode() {
        return lastContactCode;
    }

    public void setLastContactCode(String lastContactCode) {
        this.lastContactCode = lastContactCode;
    }

    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    public void setAuthenticationMethod(String authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public String getCatsVersion() {
        return catsVersion;
    }

    public void setCatsVersion(String catsVersion) {
        this.catsVersion = catsVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Connection that = (Connection) o;
        // Two connections with the same id are equal even if every other field differs; two with
        // null ids are also equal.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    public boolean requiresCredentials() {
        // True for any other method, including a null authenticationMethod.
        return !SSO_PRINCIPAL_HEADER.equals(authenticationMethod);
    }

    /**
     * Return the connection URL.
     * <p>
     * This contains the scheme, host, port, and endpoint; the default port of the scheme is left out.
     * <p>
     * Examples:
     * <p>
     * https://server.example:443/catsmob/rest/api/1.0/ -> https://server.example/catsmob/rest/api/1.0/
     * <p>
     * https://server.example:60420/catsmob/rest/api/1.0/ -> https://server.example:60420/catsmob/rest/api/1.0/
     */
    public String getUrl() {
        // Both ssl and port must be non-null here, because getSsl and getPort are unboxed; a null
        // in either throws NullPointerException.
        return (getSsl() ? "https://" : "http://") + getHost() + getPortString() + getEndpoint();
    }

    /**
     * Returns an empty string for the scheme's default port, else a colon and the port. For
     * example, ssl true with port 443 gives an empty string, ssl false with port 80 gives an empty
     * string, and ssl true with port 80 gives ":80".
     */
    private String getPortString() {
        if (this.getSsl()) {
            if (this.getPort() == 443) {
                return "";
            }
        } else if (this.getPort() == 80) {
            return "";
        }

        return ":" + this.getPort();
    }

    public ServerConfiguration getServerConfiguration() {
        return serverConfiguration;
    }

    public void setServerConfiguration(ServerConfiguration serverConfiguration) {
        this.serverConfiguration = serverConfiguration;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }


    public Boolean getIgnoreSsl() {
        return ignoreSsl;
    }

    public void setIgnoreSsl(Boolean ignoreSsl) {
        this.ignoreSsl = ignoreSsl;
    }


    /**
     * Copies authentication method, endpoint, host, name, port and ssl; id, ignoreSsl, rememberMe,
     * versions, contact code, editable and server configuration stay as they were, so equality
     * with other instances is unchanged.
     */
    public void copy(Connection copy) {
        setAuthenticationMethod(copy.getAuthenticationMethod());
        setEndpoint(copy.getEndpoint());
        setHost(copy.getHost());
        setName(copy.getName());
        setPort(copy.getPort());
        setSsl(copy.getSsl());
    }
}

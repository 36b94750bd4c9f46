/*
 * Manages server connections from two sources: connections fixed in the mobility configuration,
 * and rows stored through ConnectionDAO. It also tracks which connection is current. The current
 * connection is cached in memory and its name is persisted in shared preferences, so a fresh
 * instance resolves it again from that name. Updating and deleting keep the name-keyed cache
 * directory and the current selection in step with the rows. parseString builds an unsaved
 * Connection from a colon-separated string.
 */
package net.torlania.mobility.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.common.base.Splitter;
import com.jalvorio.fn.Fn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.conf.MobilityConfiguration;
import net.torlania.mobility.db.daos.AuthenticationDAO;
import net.torlania.mobility.db.daos.ConnectionDAO;
import net.torlania.mobility.db.daos.ProfileDao;
import net.torlania.mobility.exceptions.InvalidConnectionStringException;
import net.torlania.mobility.models.Connection;
import net.torlania.mobility.util.Io;

@Singleton
public class ConnectionService {
  private static final String TAG = ConnectionService.class.getName();

  private static final String CURRENT_CONNECTION_NAME = "CURRENT_CONNECTION_NAME";
  private final SharedPreferences sharedPreferences;
  private final ConnectionDAO connectionDAO;
  private final ProfileDao profileDao;
  private final AuthenticationDAO authenticationDAO;
  private final Context context;
  private final MobilityConfiguration mobilityConfiguration;
  private Connection currentConnection;

  @Inject
  public ConnectionService(SharedPreferences sharedPreferences,
      ConnectionDAO connectionDAO,
      ProfileDao profileDao,
      Context context,
      AuthenticationDAO authenticationDAO,
      MobilityConfiguration mobilityConfiguration) {
    this.sharedPreferences = sharedPreferences;
    this.connectionDAO = connectionDAO;
    this.profileDao = profileDao;
    this.context = context;
    this.authenticationDAO = authenticationDAO;
    this.mobilityConfiguration = mobilityConfiguration;
  }

  public Connection getCurrentConnection() {
    // A null result is not cached, so resolution runs again on each call until a connection is
    // found or set.
    if (currentConnection == null) {
      currentConnection = initCurrentConnection();
    }
    return currentConnection;
  }

  public void setCurrentConnection(Connection currentConnection) {
    this.currentConnection = currentConnection;
    // Passing null to putString removes the saved name. profileDao.reset runs on every change,
    // including clearing.
    String name = currentConnection != null ? currentConnection.getName() : null;
    profileDao.reset();
    this.sharedPreferences.edit().putString(CURRENT_CONNECTION_NAME, name).apply();
  }

  /**
   * Resolution order: the name saved in preferences (looked up in the DAO, then in the configured
   * connections), then the first configured connection, then the first stored row, else null.
   */
  private Connection initCurrentConnection() {
    String currentConnectionName = sharedPreferences.getString(CURRENT_CONNECTION_NAME, null);

    if (currentConnectionName != null) {
      // A stored row wins over a configured connection with the same name.
      List<Connection> connections = connectionDAO.query("name = ?", currentConnectionName);
      if (!connections.isEmpty()) {
        Log.i(TAG, "Using connection from preferences");
        return connections.get(0);
      }
      for (Connection connection : mobilityConfiguration.getConnections()) {
        if (currentConnectionName.equals(connection.getName())) {
          Log.i(TAG, "Using connection from preferences");
          return connection;
        }
      }
    }

    // Reached when no name is saved or the saved name matches nothing. Configured connections take
    // priority over stored rows here.
    List<Connection> connectionFromConfig = mobilityConfiguration.getConnections();
    if (!connectionFromConfig.isEmpty()) {
      return connectionFromConfig.get(0);
    }

    List<Connection> connections = connectionDAO.query();
    if (!connections.isEmpty()) {
      Log.i(TAG, "Using only available connection");
      return connections.get(0);
    }

    return null;
  }

  public List<Connection> getConnections() {
    List<Connection> connections = new ArrayList<>();
    // Configured connections come first, then stored rows; duplicates are not removed.
    connections.addAll(mobilityConfiguration.getConnections());
    connections.addAll(connectionDAO.query());
    return connections;
  }

  public Connection getConnectionById(Integer connectionId) {
    // Configured connections are searched first. An id that matches neither source leaves an empty
    // list, on which get(0) throws.
    for (Connection connection : mobilityConfiguration.getConnections()) {
      if (connection.getId().equals(connectionId)) {
        return connection;
      }
    }
    List<Connection> connections = connectionDAO.query("id = ?", connectionId.toString());
    return connections.get(0);
  }

  public void save(Connection connection) throws ConnectionDAO.DuplicateConnectionNameException {
    // update returns the number of rows the DAO changed. When that is zero, the connection is
    // inserted as a new row, so save acts as an upsert.
    if (update(connection) == 0) {
      create(connection);
    }
  }

  public long create(Connection connection) throws ConnectionDAO.DuplicateConnectionNameException {
    return connectionDAO.create(connection);
  }

  public int update(Connection connection) throws ConnectionDAO.DuplicateConnectionNameException {
    if (connection.getId() != null) {
      List<Connection> existingConnections = connectionDAO.query("id = ?", connection.getId().toString());
      if (existingConnections.size() == 1) {
        Connection existingConnection = existingConnections.get(0);
        // Only a single matching row counts, and the old name is taken from the stored row, not
        // from the argument.
        if (!existingConnection.getName().equals(connection.getName())) {
          // move local cache directory if name has changed
          File oldCacheDir = new File(context.getCacheDir(), existingConnection.getName());
          File newCacheDir = new File(context.getCacheDir(), connection.getName());
          oldCacheDir.renameTo(newCacheDir);
        }
      }
    }
    // Resolved before the row changes, as the preference may still hold the old name.
    Connection current = getCurrentConnection();
    int updated = connectionDAO.update(connection);
    // Re-selecting the updated object rewrites the saved name, so a renamed current connection can
    // still be found by name later. Equality here relies on Connection.equals.
    if (updated > 0 && connection.getId() != null && connection.equals(current)) {
      setCurrentConnection(connection);
    }
    return updated;
  }

  public void delete(Connection connection) {
    // The selection is cleared before deleting, so neither the cached field nor the saved name
    // still points at this connection.
    if (connection.equals(getCurrentConnection())) {
      setCurrentConnection(null);
    }
    connectionDAO.delete(connection);
    authenticationDAO.delete(connection);
    // The cache directory is keyed by connection name, matching the rename in update.
    Io.deleteDirectory(new File(context.getCacheDir(), connection.getName()));
  }

  public Connection parseString(String connectionString) throws InvalidConnectionStringException {
    if (connectionString == null) {
      throw new InvalidConnectionStringException();
    }
    // Example: "host:443:1::Main" splits into five tokens, because empty tokens are kept. That
    // gives host "host", port 443, SSL on, no endpoint and name "Main". A sixth token would set
    // the authentication method.
    List<String> connectionTokens = Splitter.on(':').splitToList(connectionString);
    if (connectionTokens.size() < 5 || connectionTokens.size() > 6) {
      throw new InvalidConnectionStringException();
    }
    Connection connection = new Connection();
    connection.setHost(connectionTokens.get(0));
    // A non-numeric port throws NumberFormatException, which is not converted to
    // InvalidConnectionStringException.
    connection.setPort(Integer.parseInt(connectionTokens.get(1)));
    // Only the exact token "1" enables SSL; any other value, including "true", leaves it off.
    connection.setSsl(connectionTokens.get(2).equals("1") ? true : false);
    if (!Fn.isBlank(connectionTokens.get(3))) {
      connection.setEndpoint(connectionTokens.get(3));
    }
    connection.setName(connectionTokens.get(4));
    if (connectionTokens.size() == 6) {
      connection.setAuthenticationMethod(connectionTokens.get(5));
    }
    return connection;
  }

  public boolean canEditConnections() {
    // Editing is allowed when the configuration defines no connections, or when it explicitly
    // allows managing them.
    return mobilityConfiguration.getConnections().isEmpty() || mobilityConfiguration.getAllowManageConnections();
  }

  public boolean canSelectConnections() {
    // Selection is also allowed when two or more connections are configured, even if they cannot
    // be edited.
    return canEditConnections() || mobilityConfiguration.getConnections().size() > 1;
  }
}

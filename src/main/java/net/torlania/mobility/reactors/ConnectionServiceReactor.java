/*
 * Turns connection-management requests carried on the bus into calls on ConnectionService and
 * ApiService, and posts the results back as response events. The public methods at the bottom only
 * post request events. The subscribed handlers do the actual work, so callers get results by
 * subscribing to response events rather than from return values. A save first checks the
 * connection against the server through ApiService, wraps that check in start, success and failure
 * events, and then announces ConnectionsUpdated so that listeners reload.
 */
package net.torlania.mobility.reactors;

import de.halfbit.tinybus.Bus;
import de.halfbit.tinybus.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.ApiService;
import net.torlania.mobility.db.daos.ConnectionDAO;
import net.torlania.mobility.events.connection.ConnectionByIdRequest;
import net.torlania.mobility.events.connection.ConnectionByIdResponse;
import net.torlania.mobility.events.connection.ConnectionDeleteRequest;
import net.torlania.mobility.events.connection.ConnectionSaveRequest;
import net.torlania.mobility.events.connection.ConnectionSaveResponse;
import net.torlania.mobility.events.connection.ConnectionUpdateRequest;
import net.torlania.mobility.events.connection.ConnectionValidateFailure;
import net.torlania.mobility.events.connection.ConnectionValidateStart;
import net.torlania.mobility.events.connection.ConnectionValidateSuccess;
import net.torlania.mobility.events.connection.ConnectionsGetRequest;
import net.torlania.mobility.events.connection.ConnectionsGetResponse;
import net.torlania.mobility.events.connection.ConnectionsUpdated;
import net.torlania.mobility.events.connection.CurrentConnectionResponse;
import net.torlania.mobility.events.connection.SetCurrentConnectionRequest;
import net.torlania.mobility.models.Connection;
import net.torlania.mobility.services.ConnectionService;

@Singleton
public class ConnectionServiceReactor {
    private final ConnectionService connectionService;
    private final Bus bus;
    private final ApiService apiService;

    @Inject
    public ConnectionServiceReactor(ConnectionService connectionService, Bus bus, ApiService apiService) {
        this.connectionService = connectionService;
        this.bus = bus;
        this.apiService = apiService;

        // Registering in the constructor lets the handlers below receive requests, including those
        // posted by this class's own public methods.
        bus.register(this);
    }

    @Subscribe(mode = 1)
    public void onConnectionSaveRequest(ConnectionSaveRequest connectionSaveRequest) {
        // We pass the connection here so we can validate the information supplied.
        // If it passes, we save it to the db.
        bus.post(new ConnectionValidateStart());
        try {
            Connection connection = connectionSaveRequest.connection;
            // set the versions, which means the connection is valid
            connection.setServerVersion(apiService.setConnection(connectionSaveRequest.connection).getVersion());
            connection.setCatsVersion(apiService.setConnection(connectionSaveRequest.connection).getCatsVersion());

            // Posted before storing. An exception from update or create below is still caught and
            // reported as ConnectionValidateFailure.
            bus.post(new ConnectionValidateSuccess());

            // A null id marks a connection that has never been stored, so it is created. Any other
            // id updates the existing record.
            if (connection.getId() != null) {
                connectionService.update(connection);
            } else {
                connectionService.create(connection);
            }
            bus.post(new ConnectionSaveResponse());

            // we do a broadcast of "something changed" so other people know to update views
            bus.post(new ConnectionsUpdated());
        } catch (Throwable e) {
            // Catching Throwable means any error from validation or storage becomes a failure
            // event carrying that error's message, which may be null.
            bus.post(new ConnectionValidateFailure(e.getMessage()));
        }
    }

    @Subscribe(mode = 1)
    public void onConnectionUpdateRequest(ConnectionUpdateRequest connectionUpdateRequest) {
        try {
            connectionService.update(connectionUpdateRequest.connection);
        } catch (ConnectionDAO.DuplicateConnectionNameException e) {
            bus.post(new ConnectionValidateFailure(e.getMessage()));
        }
    }

    @Subscribe(mode = 1)
    public void onConnectionsGetRequest(ConnectionsGetRequest connectionsGetRequest) {
        bus.post(new ConnectionsGetResponse(
                connectionService.getConnections()
        ));
    }

    @Subscribe(mode = 1)
    public void onSetCurrentConnectionRequest(SetCurrentConnectionRequest setCurrentConnectionRequest) {
        Connection connection = setCurrentConnectionRequest.connection;
        connectionService.setCurrentConnection(connection);

        // The count is read after the current connection has been set, and it travels with that
        // connection in the response.
        int availableConnectionCount = connectionService.getConnections().size();
        bus.post(new CurrentConnectionResponse(connection, availableConnectionCount));
    }

    @Subscribe(mode = 1)
    public void onConnectionByIdRequest(ConnectionByIdRequest connectionByIdRequest) {
        Connection connection = connectionService.getConnectionById(connectionByIdRequest.connectionId);
        bus.post(new ConnectionByIdResponse(connection));
    }

    @Subscribe(mode = 1)
    public void onConnectionDeleteRequest(ConnectionDeleteRequest connectionDeleteRequest) {
        // The delete request carries only an id, so the connection is loaded again here before it
        // is deleted.
        Connection connection = connectionService.getConnectionById(connectionDeleteRequest.connectionId);
        connectionService.delete(
                connection
        );
        bus.post(new ConnectionsUpdated());
    }

    public void update(Connection connection) {
        // Like the other public methods, this only posts a request. The work happens in the
        // matching subscribed handler.
        bus.post(new ConnectionUpdateRequest(connection));
    }

    public void save(Connection connection) {
        bus.post(new ConnectionSaveRequest(connection));
    }

    public void delete(Connection connection) {
        // Only the id is sent. onConnectionDeleteRequest looks the connection up again by that id.
        bus.post(new ConnectionDeleteRequest(connection.getId()));
    }

    public void getConnections() {
        bus.post(new ConnectionsGetRequest());
    }

    public void setCurrentConnection(Connection connection) {
        bus.post(new SetCurrentConnectionRequest(connection));
    }
}

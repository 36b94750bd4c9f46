/*
 * Builds and owns the Retrofit REST adapter through which the app talks to the server, and turns
 * failed calls into the app's own exception types. setConnection creates a fresh OkHttp client and
 * adapter for a Connection, fetches the server version, and stores an ApiAdapter. getResource then
 * uses that ApiAdapter to hand out versioned resource interfaces. Every request passes through a
 * request interceptor that adds auth, GPS, version and device headers, and through a client
 * wrapper that records the in-flight call per thread so cancelOutstandingRequests can abort it.
 * Failures run through checkError, and the adapter's error handler posts the mapped exception on
 * the bus.
 */
package net.torlania.mobility.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.internal.http.AuthenticatorAdapter;

import de.halfbit.tinybus.Bus;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.CookieHandler;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.duo.client.DuoAuthApi;
import net.torlania.mobility.api.exceptions.AuthorizationRedirectException;
import net.torlania.mobility.api.exceptions.NoInternetConnectionException;
import net.torlania.mobility.api.exceptions.ServerCommunicationException;
import net.torlania.mobility.api.exceptions.ServerErrorException;
import net.torlania.mobility.api.exceptions.ServerUnavailableException;
import net.torlania.mobility.api.exceptions.UnauthorizedException;
import net.torlania.mobility.api.exceptions.UserException;
import net.torlania.mobility.api.models.RemoteUserException;
import net.torlania.mobility.api.models.Token;
import net.torlania.mobility.api.resources.v1_12.ProfileResource;
import net.torlania.mobility.api.resources.v1_12_1.LookupResource;
import net.torlania.mobility.api.resources.v1_12_1.QueryInfoResource;
import net.torlania.mobility.api.resources.v1_12_1.SqlResultsResource;
import net.torlania.mobility.api.resources.v1_3.RoutineResource;
import net.torlania.mobility.api.resources.v1_4.VersionResource;
import net.torlania.mobility.api.resources.v2_1_0.TaskResource;
import net.torlania.mobility.api.resources.v2_2_0.DocumentResource;
import net.torlania.mobility.api.resources.v2_3_1.ServerConfigurationResource;
import net.torlania.mobility.api.resources.v2_3_1.TokenResource;
import net.torlania.mobility.api.resources.v3_0_0.PasswordResource;
import net.torlania.mobility.api.resources.v3_0_0.RoutineTransactionResource;
import net.torlania.mobility.api.resources.v3_0_0.SessionLogResource;
import net.torlania.mobility.exceptions.UserCancelledException;
import net.torlania.mobility.http.ssl.verifier.LenientSSL;
import net.torlania.mobility.models.Connection;
import net.torlania.mobility.services.BatchModeService;
import net.torlania.mobility.services.GpsService;
import net.torlania.mobility.services.SessionService;
import net.torlania.mobility.services.VersionService;

import okio.BufferedSink;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.ConversionException;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

@Singleton
public class ApiService {

    private static final String TAG = ApiService.class.getName();

    private final Context context;
    private final SessionService sessionService;
    private final Gson gson;
    private final Bus bus;
    private BatchModeService batchModeService;
    private final VersionService versionService;
    private final GpsService gpsService;
    /**
     * Maps each calling thread to its current in-flight OkHttp call. A thread has at most one
     * entry, so a nested call on the same thread would replace the earlier one. Access is guarded
     * by synchronizing on the map itself.
     */
    private final Map<Thread, Call> activeRequests = new HashMap<>();
    /**
     * Null until setConnection succeeds; getResource dereferences it, so no resource can be
     * obtained before a connection is set.
     */
    private ApiAdapter apiAdapter = null;
    /**
     * Replaced on every createRestAdapter call; cancelOutstandingRequests does nothing while it is
     * still null.
     */
    private OkHttpClient okHttpClient;

    @Inject
    public ApiService(Context context, final SessionService sessionService, Gson gson, Bus bus,
                      final BatchModeService batchModeService, VersionService versionService, GpsService gpsService) {
        this.context = context;
        this.sessionService = sessionService;
        this.gson = gson;
        this.bus = bus;
        this.batchModeService = batchModeService;
        this.versionService = versionService;
        this.gpsService = gpsService;
        // Registers this instance with the batch mode service so the two can reach each other;
        // this runs before the constructor returns.
        batchModeService.setApiService(this);
    }

    /**
     * Maps a RetrofitError to a domain exception and always throws: every branch of the switch,
     * including the default, ends in a throw, so callers never see a normal return. responseCode
     * stays 0 when there is no HTTP response, such as on a network failure, which sends the error
     * to the default branch.
     */
    public void checkError(RetrofitError error)
            throws UnauthorizedException, ServerUnavailableException, AuthorizationRedirectException, UserException, UserCancelledException {

        retrofit.client.Response response = error.getResponse();
        int responseCode = 0;
        if (response != null)
            responseCode = response.getStatus();

        Log.e(TAG, "Error thrown by ApiService: ", error);

        switch (responseCode) {
            case 401:
                // If the body parses as a RemoteUserException, it is rethrown as a UserException
                // carrying it. If conversion fails with a runtime exception, the plain 401 becomes
                // UnauthorizedException.
                try {
                    throw new UserException((RemoteUserException) error.getBodyAs(RemoteUserException.class));
                }
                catch (RuntimeException e) {
                    throw new UnauthorizedException(error);
                }
            // 422 and 500 follow the same pattern but fall back to ServerErrorException.
            case 422:
                try {
                    throw new UserException((RemoteUserException) error.getBodyAs(RemoteUserException.class));
                }
                catch (RuntimeException e) {
                    throw new ServerErrorException(error);
                }
            case 500:
                try {
                    throw new UserException((RemoteUserException) error.getBodyAs(RemoteUserException.class));
                }
                catch (RuntimeException e) {
                    throw new ServerErrorException(error);
                }
            // The client does not follow redirects, so they land here. A Location header marks an
            // authorization redirect, reported with the request URL; a redirect without one is
            // treated as a server error.
            case 302:
            case 301:
                for (Header header : error.getResponse().getHeaders()) {
                    if("Location".equalsIgnoreCase(header.getName()))
                        throw new AuthorizationRedirectException(error.getUrl());
                }

                throw new ServerErrorException(error);
            default:
                // An HTML body that fails conversion is treated as an authentication redirect
                Throwable cause = error.getCause();
                if(cause instanceof ConversionException) {
                    for(Header header : response.getHeaders()) {
                        if("Content-Type".equalsIgnoreCase(header.getName()) && header.getValue() != null && header.getValue().startsWith("text/html"))
                            throw new AuthorizationRedirectException(error.getUrl());
                    }
                }

                // Check if the exception is something to do with the connection and throw it up if it is
                if(cause instanceof InterruptedIOException) {
                    // A read timeout is a communication failure; any other interruption, such as a
                    // thread interrupt, is reported as a user cancellation.
                    if(cause instanceof SocketTimeoutException)
                        throw new ServerCommunicationException(cause);
                    else
                        throw new UserCancelledException("Interrupted", cause);
                }
                else if(cause instanceof IOException && "Canceled".equals(cause.getMessage())) {
                    // An IOException whose message is exactly "Canceled", or a SocketException
                    // whose message is exactly "Socket closed", is treated as a cancelled call.
                    throw new UserCancelledException("Cancelled", cause);
                }
                else if(cause instanceof SocketException && "Socket closed".equals(cause.getMessage())) {
                    throw new UserCancelledException("Cancelled", cause);
                }
                else if(cause instanceof IOException && cause.getMessage() != null && cause.getMessage().startsWith("unexpected end of stream")) {
                    throw new ServerCommunicationException(cause);
                }
                else if(sessionService.getConnection() != null &&
                        (!sessionService.getConnection().getSsl() && cause instanceof ConnectException ||
                                sessionService.getConnection().getSsl() && cause instanceof UnknownHostException)) {
                    // For a plain-HTTP connection, a refused connection is checked against the
                    // device's network state; for an SSL connection, an unresolved host is. With
                    // an active network it is a server communication problem; without one,
                    // NoInternetConnectionException is thrown. Example: an SSL connection in
                    // airplane mode gets an UnknownHostException, getActiveNetworkInfo returns
                    // null, isConnected is false, and the offline exception follows.
                    ConnectivityManager cm =
                            (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null &&
                            activeNetwork.isConnected();

                    if(isConnected)
                        throw new ServerCommunicationException(cause);
                    else
                        throw new NoInternetConnectionException("The internet connection appears to be offline.");
                }
                else if(cause instanceof SocketException && cause.getMessage() != null && cause.getMessage().startsWith("Socket closed")) {
                    // Only messages that start with "Socket closed" and carry more text reach this
                    // point, since the exact text was already mapped to cancellation above.
                    throw new ServerCommunicationException(cause);
                }

                // Try and handle some other known cases
                try {
                    // As a last resort, a body that parses as a RemoteUserException still becomes
                    // a UserException. Otherwise the failure is reported as
                    // ServerUnavailableException wrapping the original cause, which may be null.
                    throw new UserException((RemoteUserException) error.getBodyAs(RemoteUserException.class));
                } catch (RuntimeException e) {
                    throw new ServerUnavailableException(cause);
                }
        }
    }

    /**
     * Builds a new OkHttpClient for this connection and installs it, the Gson converter and the
     * error handler on the builder. The client is stored in the okHttpClient field, which the
     * custom OkClient below reads at call time, so after a later setConnection every adapter
     * issues its calls through the newest client.
     */
    private void injectClient(RestAdapter.Builder restAdapterBuilder, Connection connection) {
        okHttpClient = new OkHttpClient();
        if(connection.getIgnoreSsl()) {
            okHttpClient.setHostnameVerifier(LenientSSL.HOSTNAME_VERIFIER);
            okHttpClient.setSslSocketFactory(LenientSSL.SOCKET_FACTORY);
        }

        // OkHttp's adapter answers authentication challenges through the standard
        // java.net.Authenticator.
        okHttpClient.setAuthenticator(new AuthenticatorAdapter());

        final CookieManager cookieManager = CookieManager.getInstance();
        // Shares cookies with the WebView CookieManager, so cookies set by API responses are
        // visible to web content and cookies from web content are sent with API calls.
        okHttpClient.setCookieHandler(new CookieHandler() {
            @Override
            public void put(URI uri, Map<String, List<String>> stringListMap) {
                if (uri == null || stringListMap == null) {
                    Log.i(TAG, "Uri is null or headers are empty, aborting cookie set.");
                    return;
                }

                String url = uri.toString();

                // Only Set-Cookie and Set-Cookie2 headers are stored, matched case-insensitively;
                // each value is stored separately against the full request URL.
                for (String headerName : stringListMap.keySet()) {
                    if (headerName != null && (headerName.equalsIgnoreCase("Set-Cookie2") || headerName.equalsIgnoreCase("Set-Cookie"))) {
                        for (String headerValue : stringListMap.get(headerName)) {
                            cookieManager.setCookie(url, headerValue);
                        }
                    }
                }

                // Persists the cookies right away: flush on Lollipop and later, CookieSyncManager
                // on older releases.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    Log.i(TAG, "Flushing cookies...");
                    cookieManager.flush();
                }
                else {
                    Log.i(TAG, "Syncing cookies...");
                    CookieSyncManager.getInstance().sync();
                }
            }

            @Override
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> stringListMap) {
                // Unlike put, null arguments here are rejected with an exception rather than
                // ignored.
                if (uri == null || stringListMap == null) {
                    throw new IllegalArgumentException("Argument is null");
                }

                String url = uri.toString();

                Map<String, List<String>> result = new HashMap<String, List<String>>();
                // CookieManager returns all cookies for the URL as one string, so at most one
                // Cookie header is returned; an empty map means no cookie is sent.
                String cookie = cookieManager.getCookie(url);
                if (cookie != null) {
                    result.put("Cookie", Collections.singletonList(cookie));
                }
                return result;
            }
        });

        // Logs every request and response line at info level without changing them.
        okHttpClient.interceptors().add(chain -> {
            Request request = chain.request();
            Log.i(TAG, ">>>" + request.toString());
            com.squareup.okhttp.Response response = chain.proceed(request);
            Log.i(TAG, "<<<" + response.toString());
            return response;
        });

        // Reads may wait up to 300 seconds, while connecting and writing give up after 30.
        okHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(300, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(30, TimeUnit.SECONDS);

        // Redirects are left to checkError, which turns a 301 or 302 that has a Location header
        // into AuthorizationRedirectException.
        okHttpClient.setFollowRedirects(false);
        okHttpClient.setFollowSslRedirects(false);

        // Overrides OkClient's execution so each call is created here and can be tracked per
        // thread. The helper methods below convert between Retrofit and OkHttp request and
        // response types.
        restAdapterBuilder.setClient(new OkClient(okHttpClient) {
            @Override public retrofit.client.Response execute(retrofit.client.Request req) throws IOException {
                Call call = okHttpClient.newCall(createRequest(req));
                Thread thread = Thread.currentThread();
                // Track the call so cancelOutstandingRequests can cancel it for this thread
                synchronized (activeRequests) {
                    activeRequests.put(thread, call);
                }

                // The finally block removes the entry whether the call succeeds, fails or is
                // cancelled, so the map never keeps a finished call.
                try {
                    return clientParseResponse(call.execute());
                } finally {
                    synchronized (activeRequests) {
                        activeRequests.remove(thread);
                    }
                }
            }

            Response clientParseResponse(com.squareup.okhttp.Response response) throws IOException {
                return new Response(response.request().urlString(), response.code(), response.message(),
                        createHeaders(response.headers()), createResponseBody(response.body()));
            }

            List<Header> createHeaders(Headers headers) {
                int size = headers.size();
                List<Header> headerList = new ArrayList<Header>(size);
                for (int i = 0; i < size; i++) {
                    headerList.add(new Header(headers.name(i), headers.value(i)));
                }
                return headerList;
            }

            TypedInput createResponseBody(final ResponseBody body) throws IOException {
                // A zero-length body yields null, so Retrofit sees no body; an unknown length (-1)
                // still produces a stream.
                if (body.contentLength() == 0) return null;

                return new TypedInput() {
                    @Override public String mimeType() {
                        MediaType mediaType = body.contentType();
                        return mediaType == null ? null : mediaType.toString();
                    }

                    @Override public long length() {
                        try {
                            return body.contentLength();
                        } catch (IOException e) {
                            // TypedInput.length cannot throw checked exceptions, so the
                            // IOException is rethrown unchecked.
                            throw new RuntimeException(e);
                        }
                    }

                    @Override public InputStream in() throws IOException {
                        return body.byteStream();
                    }
                };
            }

            private RequestBody createRequestBody(final TypedOutput body) {
                // Requests without a body, such as GET, get a null OkHttp body.
                if (body == null) return null;
                final MediaType mediaType = MediaType.parse(body.mimeType());

                return new RequestBody() {
                    @Override public MediaType contentType() {
                        return mediaType;
                    }

                    @Override public void writeTo(BufferedSink sink) throws IOException {
                        body.writeTo(sink.outputStream());
                    }

                    @Override public long contentLength() {
                        return body.length();
                    }
                };
            }

            Request createRequest(retrofit.client.Request request) {
                Request.Builder builder = new Request.Builder()
                        .url(request.getUrl())
                        .method(request.getMethod(), createRequestBody(request.getBody()));

                List<Header> headers = request.getHeaders();
                for (int i = 0, size = headers.size(); i < size; i++) {
                    Header header = headers.get(i);
                    String value = header.getValue();
                    // OkHttp rejects null header values, so a missing value is sent as an empty
                    // string.
                    if (value == null) value = "";
                    builder.addHeader(header.getName(), value);
                }
                return builder.build();
            }
        });

        restAdapterBuilder.setConverter(new GsonConverter(gson));

        // Retrofit throws whatever this handler returns, so the caller still receives the original
        // RetrofitError; the mapped exception is only posted on the bus for listeners. Any
        // exception from checkError that none of these catch clauses matches propagates out of the
        // handler instead.
        restAdapterBuilder.setErrorHandler(cause -> {
            try {
                checkError(cause);
            }
            catch (UnauthorizedException e) {
                bus.post(e);
            }
            catch (NoInternetConnectionException e) {
                bus.post(e);
            }
            catch (ServerUnavailableException e) {
                bus.post(e);
            }
            catch (AuthorizationRedirectException e) {
                bus.post(e);
            }
            catch (UserException e) {
                bus.post(e);
            }
            catch (UserCancelledException e) {
                bus.post(e);
            }

            return cause;
        });
    }

    private void injectRequestHandler(RestAdapter.Builder restAdapterBuilder) {
        // Runs for every request the adapter builds, before the request is sent.
        restAdapterBuilder.setRequestInterceptor(request -> {
            // Network calls on the main looper's thread are refused with a RuntimeException, so
            // every resource call must run on a background thread.
            if (Thread.currentThread() == context.getMainLooper().getThread()) {
                throw new RuntimeException("Tried to make a network request on the UI thread...");
            }

            Token currentToken = sessionService.getToken();
            // Without a token, the request goes out with no Authorization header.
            if(currentToken != null)
                request.addHeader("Authorization", "Bearer " + currentToken.token);

            //get gps
            GpsService.GPSLocation location = gpsService.getLastCachedGps();
            if (location != null) {
                // Sent as latitude:longitude:accuracy, for example 51.5:-0.12:20.0, and omitted
                // when no fix is cached.
                request.addHeader("X-Client-Gps", "" + location.getLatitude() + ":" + location.getLongitude() + ":" + location.getAccuracy());
            }

            //get version
            request.addHeader("X-Client-Version", versionService.getClientVersion());

            //get device id
            request.addHeader("X-Device-Id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        });
    }

    /**
     * Each accessor below goes through getResource, so all of them fail the same way in batch mode
     * or before a connection is set.
     */
    public TokenResource tokenService() throws ApiAdapter.ApiResourceUnavailableException {
        return getResource(TokenResource.class);
    }

    public ProfileResource profileResource() throws ApiAdapter.ApiResourceUnavailableException {
        return getResource(ProfileResource.class);
    }

    public RoutineResource routineResource() throws ApiAdapter.ApiResourceUnavailableException {
        return getResource(RoutineResource.class);
    }

    public LookupResource lookupResource() throws ApiAdapter.ApiResourceUnavailableException {
        return getResource(LookupResource.class);
    }

    public SqlResultsResource getSqlResultsResource() throws ApiAdapter.ApiResourceUnavailableException {
        return getResource(SqlResultsResource.class);
    }

    public DocumentResource documentResource() throws ApiAdapter.ApiResourceUnavailableException {
        return getResource(DocumentResource.class);
    }

    public RoutineTransactionResource routineTransactionResouce() throws ApiAdapter.ApiResourceUnavailableException {
        return getResource(RoutineTransactionResource.class);
    }

    public QueryInfoResource queryInfoResource() throws ApiAdapter.ApiResourceUnavailableException {
        return getResource(QueryInfoResource.class);
    }

    public TaskResource taskResource() throws ApiAdapter.ApiResourceUnavailableException {
        return getResource(TaskResource.class);
    }

    public SessionLogResource sessionLogResource() throws ApiAdapter.ApiResourceUnavailableException {
       return getResource(SessionLogResource.class);
    }

    public PasswordResource passwordResource() throws ApiAdapter.ApiResourceUnavailableException {
        return getResource(PasswordResource.class);
    }

    public ServerConfigurationResource serverConfigurationResource() throws ApiAdapter.ApiResourceUnavailableException {
        return getResource(ServerConfigurationResource.class);
    }

    public DuoAuthApi duoAuthApi() throws ApiAdapter.ApiResourceUnavailableException {
        return getResource(DuoAuthApi.class);
    }

    /**
     * Each connection gets a fresh builder with its own interceptor and client; the only thing
     * shared with an earlier adapter is the okHttpClient field, which is overwritten.
     */
    private RestAdapter createRestAdapter(Connection connection) {
        RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();
        restAdapterBuilder.setEndpoint(connection.getUrl());
        injectRequestHandler(restAdapterBuilder);
        injectClient(restAdapterBuilder, connection);

        return restAdapterBuilder.build();
    }

    /**
     * Connects to a server by fetching its version through a new adapter. apiAdapter is replaced
     * only after that call succeeds, so a failed attempt leaves the previous adapter in place. On
     * failure, the adapter's error handler has already run checkError and posted the result on the
     * bus; the catch here runs it again to throw it to the caller.
     */
    public VersionResource.Version setConnection(Connection connection) throws ApiAdapter.UnsupportedApiException, ServerUnavailableException, UnauthorizedException, AuthorizationRedirectException, UserException, UserCancelledException {
        // Get the version of the server
        RestAdapter adapter = null;
        try {
            adapter = createRestAdapter(connection);
            VersionResource.Version version = adapter.create(VersionResource.class).getVersion();

            Log.i(TAG, "Retrieved server version info:\n\tBuild: " + version.getBuild() + "\n\tVersion: " + version.getVersion() + "\n\tCATS: " + version.getCatsVersion());
            this.apiAdapter = new ApiAdapter(version, adapter);
            return version;
        }
        catch (RetrofitError e) {
            checkError(e);
            // Not reached in practice, because checkError throws on every path.
            throw new IllegalStateException("How could this happen?");
        }
    }

    /**
     * Probes for a resource by fetching it; returns false only on ApiResourceUnavailableException,
     * and any other exception propagates.
     */
    public boolean hasResource(Class clazz) {
        try {
            getResource(clazz);
        }
        catch (ApiAdapter.ApiResourceUnavailableException e) {
            return false;
        }

        return true;
    }

    public <T> T getResource(Class<T> clazz) throws ApiAdapter.ApiResourceUnavailableException {
        // While batch mode is on, every resource request fails with ApiBatchModeException before
        // apiAdapter is consulted.
        if(batchModeService.isBatchMode())
            throw new ApiAdapter.ApiBatchModeException("Batch Mode enabled - Error getting API resource");

        return apiAdapter.getResource(clazz);
    }

    /**
     * Cancels the call that the given thread is currently running, if any. When the failure
     * carries OkHttp's "Canceled" message, checkError maps it to UserCancelledException.
     */
    public void cancelOutstandingRequests(Thread thread) {
        if (okHttpClient != null) {
            synchronized (activeRequests) {
                for (Map.Entry<Thread, Call> entry : activeRequests.entrySet()) {
                    // Threads are compared by identity, and the map holds at most one entry per
                    // thread, so at most one call is cancelled.
                    if (thread == entry.getKey())
                        try {
                            // Any exception from cancel is logged and swallowed, so the loop keeps
                            // visiting the remaining entries.
                            entry.getValue().cancel();
                        }
                        catch (Exception e) {
                            Log.e(TAG, "Error cancelling outstanding request", e);
                        }
                }
            }
        }
    }
}

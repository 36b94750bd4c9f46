package net.torlania.mobility.api.duo.client.http;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import net.torlania.mobility.util.Io;

import org.json.JSONObject;

/**
 * One request to the Duo Auth API v2. Add every parameter, sign, then execute; the signature
 * covers the parameters, so a parameter added after signRequest makes the server refuse it.
 * <p>
 * The request goes over HTTPS to the host as given, which may carry a port ("host:8443").
 */
public class DuoHttpClient {

    private final String method;
    private final String host;
    private final String path;
    /**
     * Sorted by name, as the canonical form wants them.
     */
    private final Map<String, String> params = new TreeMap<>();
    /**
     * Date and Authorization, set by signRequest.
     */
    final Map<String, String> headers = new HashMap<>();

    public DuoHttpClient(String method, String host, String path) {
        this.method = method;
        this.host = host;
        this.path = path;
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    /**
     * Signs the canonical request (date, method, lowercased host, path and the sorted, encoded
     * parameters, one per line) with HMAC-SHA1 under the secret key. The hex signature goes out
     * as the password of Basic authentication, with the integration key as the user name.
     */
    public void signRequest(String integrationKey, String secretKey)
            throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException {
        SimpleDateFormat rfc2822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        rfc2822.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = rfc2822.format(new Date());

        String canonical = date + "\n"
                + method.toUpperCase(Locale.US) + "\n"
                + host.toLowerCase(Locale.US) + "\n"
                + path + "\n"
                + canonicalParams();

        String signature = Util.bytes_to_hex(Util.hmac("HmacSHA1",
                secretKey.getBytes(StandardCharsets.UTF_8),
                canonical.getBytes(StandardCharsets.UTF_8)));
        String credentials = integrationKey + ":" + signature;

        headers.put("Date", date);
        headers.put("Authorization", "Basic " + Base64.encodeToString(
                credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }

    /**
     * Sends the request: parameters go in the query string for GET and in a form body otherwise.
     * Returns the "response" member of the reply (a JSONObject for every call the client makes).
     * A reply whose stat is not "OK" throws with Duo's code and message.
     */
    public Object executeRequest() throws Exception {
        String query = canonicalParams();
        boolean inBody = !"GET".equalsIgnoreCase(method);
        String url = "https://" + host + path + (!inBody && !query.isEmpty() ? "?" + query : "");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method.toUpperCase(Locale.US));
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (inBody) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.getBytes(StandardCharsets.UTF_8));
                out.close();
            }

            // Duo answers errors with a JSON body too, under a 4xx or 5xx status.
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream()
                    : connection.getErrorStream();
            if (in == null) {
                throw new IOException("Duo returned HTTP " + connection.getResponseCode() + " with no body");
            }
            JSONObject json = new JSONObject(Io.toString(in));

            if (!"OK".equals(json.optString("stat"))) {
                String detail = json.optString("message_detail", null);
                throw new Exception("Duo error " + json.optString("code") + ": "
                        + json.optString("message") + (detail != null ? " (" + detail + ")" : ""));
            }
            return json.get("response");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * name=value pairs sorted by name, each side URL-encoded per RFC 3986 (space as %20, "~"
     * kept), joined with "&"; "" when there are none.
     */
    private String canonicalParams() throws UnsupportedEncodingException {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            pairs.add(encode(param.getKey()) + "=" + encode(param.getValue()));
        }
        return Util.join(pairs.toArray(), "&");
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8")
                .replace("+", "%20")
                .replace("*", "%2A")
                .replace("%7E", "~");
    }
}

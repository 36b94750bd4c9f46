package net.torlania.mobility.activities;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * Another client of the stand-in server beside the app: the same user, logged in with a session
 * of its own, calling the API directly (to change what the server holds while the app shows it).
 */
class SecondClient {

    private final String base;
    private final String token;

    SecondClient(StubServer server, String username, String password) throws IOException {
        base = "http://127.0.0.1:" + server.port() + "/catsmob/rest/api/1.0/";
        token = new JsonParser().parse(call("POST", "tokens", "application/x-www-form-urlencoded",
                "username=" + username + "&password=" + password, null)).getAsJsonObject().get("token").getAsString();
    }

    /** Sends the JSON body, as the app's REST client does, and gives the answer. */
    JsonElement post(String path, String json) throws IOException {
        return new JsonParser().parse(call("POST", path, "application/json", json, token));
    }

    private String call(String method, String path, String type, String body, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

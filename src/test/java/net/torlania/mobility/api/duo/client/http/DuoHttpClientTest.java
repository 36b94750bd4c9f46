package net.torlania.mobility.api.duo.client.http;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * The signature must be the one the Duo Auth API v2 documents: HMAC-SHA1 (hex) over
 * date, method, lowercased host, path and sorted RFC 3986-encoded params, one per line, sent as
 * Basic ikey:signature, with the same date in the Date header (RFC 2822).
 */
public class DuoHttpClientTest {

    @Test
    public void signsTheDocumentedCanonicalRequest() throws Exception {
        DuoHttpClient post = new DuoHttpClient("POST", "API-Test.Example.COM:8443", "/auth/v2/auth");
        post.addParam("username", "jane doe");
        post.addParam("factor", "push");
        post.addParam("device", "auto~1*");
        post.signRequest("DIKEY", "secret");
        assertEquals(expected(post, "POST\napi-test.example.com:8443\n/auth/v2/auth\n"
                + "device=auto~1%2A&factor=push&username=jane%20doe"), post.headers.get("Authorization"));

        // no parameters: the last line of the canonical form is empty
        DuoHttpClient get = new DuoHttpClient("GET", "api-test.example.com", "/auth/v2/check");
        get.signRequest("DIKEY", "secret");
        assertEquals(expected(get, "GET\napi-test.example.com\n/auth/v2/check\n"), get.headers.get("Authorization"));
    }

    private static String expected(DuoHttpClient client, String canonicalAfterDate) throws Exception {
        String date = client.headers.get("Date");
        ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME); // throws unless RFC 2822

        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("secret".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] digest = mac.doFinal((date + "\n" + canonicalAfterDate).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b));

        return "Basic " + Base64.getEncoder().encodeToString(("DIKEY:" + hex).getBytes(StandardCharsets.UTF_8));
    }
}

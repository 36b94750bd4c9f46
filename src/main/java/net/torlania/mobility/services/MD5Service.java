package net.torlania.mobility.services;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.torlania.mobility.api.duo.client.http.Util;

/**
 * Hashes text with MD5. Lookup files are named by the hash of their query, so the same query always
 * gives the same name.
 */
@Singleton
public class MD5Service {

    @Inject
    public MD5Service() {
    }

    /**
     * The MD5 of the UTF-8 bytes of text as 32 lower-case hex digits.
     */
    public String getMd5(String text) {
        try {
            return Util.bytes_to_hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }
}

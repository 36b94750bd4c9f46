/*
 * An instance retries a network call while the device reports connectivity and the failure stems
 * from a socket error. Static helpers read streams or files into UTF-8 strings, copy streams,
 * empty directories and render stack traces as text.
 */
package net.torlania.mobility.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;

import net.torlania.mobility.exceptions.UserCancelledException;

/**
 * Network and stream helpers
 */
public class Io {
    private static final String TAG = "Ful-IO";

    /**
     * Allows us to detect if we're having network issues
     */
    private final ConnectivityManager connectivityManager;

    public Io(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Retries up to 5 times on socket timeouts and socket errors while a network is available
     */
    public <T> T loopNetworkIssues(Callable<T> callable) throws Exception {
        Exception lastException = null;

        // Counts calls, not retries: at most five calls, with no pause between them, before the
        // last exception is thrown.
        int timeoutRetry = 0;
        while (timeoutRetry < 5) {
            try {
                return callable.call();
            } catch (Exception e) {
                lastException = e;

                // A user cancellation is never retried.
                if (lastException instanceof UserCancelledException) {
                    throw lastException;
                }

                // With no active network connected or connecting, retrying can't help, so the
                // failure is thrown at once.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                    throw e;
                }

                // Only failures caused somewhere in their chain by SocketTimeoutException or
                // SocketException are retried; anything else is thrown as is.
                if (!Exceptions.isCause(e, SocketTimeoutException.class, SocketException.class)) {
                    throw e;
                }

                Log.i(TAG, "Network issue... retrying " + timeoutRetry, e);
                timeoutRetry++;
            }
        }

        throw lastException;
    }

    public static String toString(File file) throws IOException {
        // The stream is closed by the InputStream overload, also when reading fails.
        return toString(new FileInputStream(file));
    }

    public static String toString(InputStream inputStream) throws IOException {
        // Decodes as UTF-8, reading 4096 chars at a time, and closes the stream, also when
        // reading fails.
        final char[] buffer = new char[0x1000];
        final InputStreamReader reader = new InputStreamReader(inputStream, "UTF8");
        final StringWriter out = new StringWriter();
        int read;
        try {
            do {
                read = reader.read(buffer);
                if (-1 == read) {
                    break;
                }
                out.write(buffer, 0, read);
            } while (true);
        } finally {
            inputStream.close();
        }
        return out.toString();
    }


    /**
     * Copies in 4096-byte chunks until end of stream and flushes the output, but closes neither
     * stream, so the caller owns both.
     */
    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        final byte[] buffer = new byte[0x1000];
        do {
            int read = inputStream.read(buffer);
            if (-1 == read) {
                break;
            }
            outputStream.write(buffer, 0, read);
        } while (true);

        outputStream.flush();
    }

    /**
     * Deletes everything inside the directory, depth first, but not the directory itself. It
     * returns false if any deletion failed, while still trying the rest. Example: a plain file or
     * a missing path has no listing, so nothing is deleted and true is returned.
     */
    public static boolean deleteDirectory(File file) {
        boolean result = true;

        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    result &= deleteDirectory(child);
                }

                if (!child.delete()) {
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * Renders the full stack trace, causes included, as text for logging.
     */
    public static String toString(Exception e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}

/*
 * Wraps the Duo /auth/v2 endpoints in blocking calls. Each method builds a new DuoHttpClient for
 * one HTTP method and path, adds its parameters, signs the request with the stored integration and
 * secret keys and executes it. Ping and check only test the JSON for a time value. Preauth, auth,
 * auth status and enroll map the response text onto result models with Gson, async auth returns
 * the transaction id, and enroll status returns the raw text. The three final credentials are the
 * only shared state, so an instance keeps nothing between calls, and every failure becomes the
 * method's own checked exception.
 */
package net.torlania.mobility.api.duo.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import net.torlania.mobility.api.duo.client.exceptions.DuoAuthException;
import net.torlania.mobility.api.duo.client.exceptions.DuoCheckException;
import net.torlania.mobility.api.duo.client.exceptions.DuoEnrollException;
import net.torlania.mobility.api.duo.client.exceptions.DuoPingException;
import net.torlania.mobility.api.duo.client.exceptions.DuoPreAuthException;
import net.torlania.mobility.api.duo.client.http.DuoHttpClient;
import net.torlania.mobility.api.duo.client.models.DuoAuthResult;
import net.torlania.mobility.api.duo.client.models.DuoEnrollResult;
import net.torlania.mobility.api.duo.client.models.DuoPreAuthResult;

import org.json.JSONObject;

public class DuoAuthApi {

    /**
     * Set once in the constructor and read by every method to sign its request; no method changes
     * them.
     */
    private final String duoSecretKey;
    private final String duoIntegrationKey;
    private final String duoHostName;

    /**
     * Arguments come in integration key, secret key, host order, which differs from the field
     * order above; swapping the first two would pass the keys to signRequest reversed.
     */
    public DuoAuthApi(String duoIntegrationKey, String duoSecretKey, String duoHostName) {
        this.duoSecretKey = duoSecretKey;
        this.duoIntegrationKey = duoIntegrationKey;
        this.duoHostName = duoHostName;
    }

    /****
     * ping
     * @return true if the response contains a time
     * @throws DuoPingException
     */
    public boolean ping() throws DuoPingException {

        DuoHttpClient duoRequest = new DuoHttpClient("GET", duoHostName, "/auth/v2/ping");

        try {
            // No parameters are added here; in the other methods every addParam comes before
            // signRequest, and new parameters should keep that order.
            duoRequest.signRequest(duoIntegrationKey, duoSecretKey);
            // The cast assumes the response is a JSON object; if it is not, the ClassCastException
            // is caught below and rethrown as DuoPingException.
            JSONObject json = (JSONObject) duoRequest.executeRequest();

            if (json.get("time") != null)
                return true;
            else
                return false;

        } catch (Exception ex) {
            // Only the message is passed on, so the original exception and its stack trace are not
            // kept.
            throw new DuoPingException(ex.getMessage());
        }

    }

    /***
     * API Check
     * @return true if the response contains a time
     * @throws DuoCheckException
     */
    public boolean check() throws DuoCheckException {

        // Same flow as ping against the check path: a present time value means success, and any
        // failure becomes DuoCheckException.
        DuoHttpClient duoRequest = new DuoHttpClient("GET", duoHostName, "/auth/v2/check");

        try {
            duoRequest.signRequest(duoIntegrationKey, duoSecretKey);
            JSONObject json = (JSONObject) duoRequest.executeRequest();

            if (json.get("time") != null)
                return true;
            else
                return false;

        } catch (Exception ex) {
            throw new DuoCheckException(ex.getMessage());
        }
    }

    /***
     * pre_auth
     * @param username
     * @return the parsed preauth response
     * @throws DuoPreAuthException
     */
    public DuoPreAuthResult preAuth(String username) throws DuoPreAuthException {

        DuoHttpClient duoRequest = new DuoHttpClient("POST", duoHostName, "/auth/v2/preauth");
        String json;

        try {
            // The username is the only parameter; the whole response text, not a single field, is
            // then mapped onto DuoPreAuthResult.
            duoRequest.addParam("username", username);
            duoRequest.signRequest(duoIntegrationKey, duoSecretKey);
            json = duoRequest.executeRequest().toString();

            Type duoPreAuthResultType = new TypeToken<DuoPreAuthResult>() {
            }.getType();
            // Gson fills the DuoPreAuthResult fields from matching JSON names; a malformed body
            // throws and is rewrapped as DuoPreAuthException.
            return new Gson().fromJson(json, duoPreAuthResultType);

        } catch (Exception ex) {
            throw new DuoPreAuthException(ex.getMessage());
        }

    }

    /***
     * auth
     * @param username
     * @param factor
     * @param device
     * @param passcode
     * @return the parsed auth response
     */
    public DuoAuthResult auth(String username, String factor, String device, String passcode) throws DuoAuthException {

        DuoHttpClient duoRequest = new DuoHttpClient("POST", duoHostName, "/auth/v2/auth");
        String json;

        try {
            // All four parameters are added whatever the factor, unlike autoAuthAsync, which sends
            // either the passcode or the device.
            duoRequest.addParam("username", username);
            duoRequest.addParam("device", device);
            duoRequest.addParam("factor", factor);
            duoRequest.addParam("passcode", passcode);
            duoRequest.signRequest(duoIntegrationKey, duoSecretKey);
            json = duoRequest.executeRequest().toString();

            Type duoAuthResultType = new TypeToken<DuoAuthResult>() {
            }.getType();
            return new Gson().fromJson(json, duoAuthResultType);

        } catch (Exception ex) {
            throw new DuoAuthException(ex.getMessage());
        }

    }

    /****
     * Auto_auth (Async) method
     * @param username
     * @param factor
     * @param device
     * @param passcode
     * @return the transaction id
     * @throws DuoAuthException
     */
    public String autoAuthAsync(String username, String factor, String device, String passcode) throws DuoAuthException {

        // Same endpoint as auth, but with the async flag set below; the txid read from the
        // response is what authStatus takes.
        DuoHttpClient duoRequest = new DuoHttpClient("POST", duoHostName, "/auth/v2/auth");
        String json;

        try {
            duoRequest.addParam("username", username);

            // A null factor makes the equals check below throw NullPointerException, which ends up
            // as DuoAuthException.
            duoRequest.addParam("factor", factor);

            // the passcode factor sends the passcode, every other factor sends the device
            if (factor.equals("passcode"))
                duoRequest.addParam("passcode", passcode);
            else
                duoRequest.addParam("device", device);

            duoRequest.addParam("async", "1");
            duoRequest.signRequest(duoIntegrationKey, duoSecretKey);
            JSONObject duoJson = (JSONObject) duoRequest.executeRequest();

            // org.json's get throws when txid is absent, so a response without it surfaces as
            // DuoAuthException rather than as a null.
            return duoJson.get("txid").toString();

        } catch (Exception ex) {
            throw new DuoAuthException(ex.getMessage());
        }

    }

    /***
     * Auto_auth_status method
     * @param txid
     * @return the parsed auth status response
     * @throws DuoAuthException
     */
    public DuoAuthResult authStatus(String txid) throws DuoAuthException {

        DuoHttpClient duoRequest = new DuoHttpClient("GET", duoHostName, "/auth/v2/auth_status");
        String json;

        try {
            // Takes the txid returned by autoAuthAsync; the response is parsed into the same
            // DuoAuthResult type that auth returns.
            duoRequest.addParam("txid", txid);
            duoRequest.signRequest(duoIntegrationKey, duoSecretKey);
            json = duoRequest.executeRequest().toString();

            Type duoAuthResultType = new TypeToken<DuoAuthResult>() {
            }.getType();
            return new Gson().fromJson(json, duoAuthResultType);

        } catch (Exception ex) {
            throw new DuoAuthException(ex.getMessage());
        }

    }


    /**
     * Enroll method
     * @param username
     * @return the parsed enroll response
     * @throws DuoEnrollException
     */
    public DuoEnrollResult enroll(String username) throws DuoEnrollException {

        DuoHttpClient duoRequest = new DuoHttpClient("POST", duoHostName, "/auth/v2/enroll");
        String json;

        try {

            // Only the username is sent, and the response is parsed into DuoEnrollResult.
            duoRequest.addParam("username", username);
            duoRequest.signRequest(duoIntegrationKey, duoSecretKey);
            json = duoRequest.executeRequest().toString();

            Type duoEnrollResultType = new TypeToken<DuoEnrollResult>() {
            }.getType();
            return new Gson().fromJson(json, duoEnrollResultType);

        } catch (Exception ex) {
            throw new DuoEnrollException(ex.getMessage());
        }

    }

    /**
     * enroll_status method
     * @param userId
     * @param activationCode
     * @return the raw response
     * @throws DuoEnrollException
     */
    public String enrollStatus(String userId, String activationCode) throws DuoEnrollException {

        DuoHttpClient duoRequest = new DuoHttpClient("POST", duoHostName, "/auth/v2/enroll_status");
        String json;

        try {

            // Unlike the other methods, the response body is returned as raw text with no model
            // mapping.
            duoRequest.addParam("user_id", userId);
            duoRequest.addParam("activation_code", activationCode);
            duoRequest.signRequest(duoIntegrationKey, duoSecretKey);
            json = duoRequest.executeRequest().toString();
            return json;

        } catch (Exception ex) {
            throw new DuoEnrollException(ex.getMessage());
        }

    }

}

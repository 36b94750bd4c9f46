package net.torlania.mobility.api;

/**
 * Error codes that the Torlania API may return in a server response.
 */
public class ErrorCodes {
    public static final long ACCOUNT_LOCKED = 423;
    public static final long ACCOUNT_INACTIVE = 4031;
    public static final long PASSWORD_EXPIRED = 4101;
    public static final long TWO_FACTOR_AUTH_FAILED = 4102;
    public static final long TWO_FACTOR_CONNECT_FAILED = 4103;
}

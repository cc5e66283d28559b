package com.quasaza.wasabi;

/**
 * A failed result code of the Wasabi native calls. Results below zero are errors; zero and above
 * are success.
 */
public class ErrorCodeException extends Exception {

    private final int errorCode;

    public ErrorCodeException(int errorCode) {
        super("Wasabi error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static void checkResult(int result) throws ErrorCodeException {
        if (result < 0) {
            throw new ErrorCodeException(result);
        }
    }
}

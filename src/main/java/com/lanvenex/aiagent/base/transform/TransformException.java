package com.lanvenex.aiagent.base.transform;

/**
 * Thrown when a {@link Transform} step fails.
 */
public class TransformException extends RuntimeException {
    public TransformException(String message) {
        super(message);
    }

    public TransformException(Throwable cause) {
        super(cause);
    }
}

package com.lanvenex.transmissionsdk.connect.http.handler;

/**
 * Receives what a handler read from a request.
 */
public interface MessageCallback<T> {
    void callback(T data);
}

/*
 * Hands the app's Apache HttpClient requests to client.execute unchanged, returning its response
 * and letting its IOException through.
 */
package com.tencent.qmethod.pandoraex.monitor;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;

/**
 * The app's Apache HttpClient requests.
 */
public class NetHttpClientMonitor {
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}

package com.tencent.ai.speech.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.ai.speech.sdk.AISpeechError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Helpers of the speech SDK's components: error maps, audio levels and network state.
 */
public class Utility {
    /**
     * The error map (code and description) that a component's error event carries.
     */
    public static HashMap errorInfoToMap(int code) {
        return AISpeechError.getErrorMap(code);
    }

    /**
     * A shallow copy, so the receiver may change it; null stays null.
     */
    public static HashMap mapCopy(HashMap params) {
        return params == null ? null : new HashMap(params);
    }

    /**
     * 16-bit little-endian PCM as samples; an odd last byte is dropped.
     */
    public static short[] byteToShortArray(byte[] data) {
        short[] samples = new short[data.length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
        }
        return samples;
    }

    /**
     * The level of 16-bit PCM in decibels (10 * log10 of the mean square), 0 for silence or no data.
     */
    public static int computeVoicePower(byte[] data) {
        if (data == null || data.length < 2) {
            return 0;
        }
        short[] samples = byteToShortArray(data);
        double sum = 0;
        for (short sample : samples) {
            sum += (double) sample * sample;
        }
        double mean = sum / samples.length;
        return mean < 1 ? 0 : (int) (10 * Math.log10(mean));
    }

    public static String convertStreamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

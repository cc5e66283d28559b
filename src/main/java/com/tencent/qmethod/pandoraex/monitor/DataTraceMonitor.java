/*
 * Passes the app's Cipher.doFinal calls straight to the cipher, returning its output and letting
 * its block size and padding exceptions through.
 */
package com.tencent.qmethod.pandoraex.monitor;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * The app's encryption calls.
 */
public class DataTraceMonitor {
    public static byte[] cipherDoFinal(Cipher cipher, byte[] input) throws IllegalBlockSizeException, BadPaddingException {
        return cipher.doFinal(input);
    }
}

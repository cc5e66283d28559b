// Replacement for the JCE runtime's encode error, written from its callers (the library is the app
// maker's and is not available): thrown unchecked when a value can't be written.
package com.qq.taf.jce;

public class JceEncodeException extends RuntimeException {
    public JceEncodeException(String message) {
        super(message);
    }
}

// Replacement for the JCE runtime's decode error, written from its callers (the library is the app
// maker's and is not available): thrown unchecked when a byte stream does not hold what a struct reads.
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}

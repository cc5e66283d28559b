// Replacement for a string helper of the QQ Connect SDK (not to be had): the UTF-8 bytes of a string.
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public class k {
    public static byte[] j(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }
}

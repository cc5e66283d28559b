// Stand-in for the QQ Connect SDK (sign-in service, not rebuilt): QQ is not installed here, so a
// sign-in ends with an error and no account.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_APPBAR = 10100;
}

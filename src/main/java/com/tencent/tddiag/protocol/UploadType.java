package com.tencent.tddiag.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * An upload the server asked for (pull) or one the app started (auto).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UploadType {
    int PULL = 1;
    int AUTO = 3;
}

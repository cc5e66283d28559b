package com.tencent.tddiag.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Why an upload failed; network and server failures are retried.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UploadLogFailReasonType {
    int NETWORK = 1;
    int NO_LOG = 2;
    int OVER_LIMIT = 3;
    int SERVER = 4;
}

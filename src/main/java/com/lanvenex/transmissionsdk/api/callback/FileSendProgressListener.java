package com.lanvenex.transmissionsdk.api.callback;

/**
 * Listener handed along with a file upload (projection_upload, screensaver_set).
 */
public interface FileSendProgressListener {
}

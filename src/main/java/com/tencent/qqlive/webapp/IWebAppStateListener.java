package com.tencent.qqlive.webapp;

/**
 * Told how opening a web app package ended: ready to load, or failed with a
 * {@link WebAppErrorCode}.
 */
public interface IWebAppStateListener {

    void openJsSuccess(String packageId);

    /**
     * @param fromServer true when the package was being fetched from the server, false when the
     *                   local copy could not be opened
     */
    void openJsFail(String packageId, boolean fromServer, int errorCode);
}

package com.tencent.adcore.tad.core.network;

/**
 * Interface definition for a callback to be invoked when
 * the network request status changes
 *
 */
public interface ICommCallback {

    // initial progress
    byte PROGRESS_INIT = 0;

    // success
    byte SUCCESS = 0;

    // no data return
    byte NO_DATA = 1;

    // request timeout
    byte TIMEOUT = 2;

    // error response
    byte RESPONSE_ERROR = 3;

    // error when sending data
    byte EXCEPTION_SEND = 12;

    // error when receiving data
    byte EXCEPTION_RECEIVE = 13;

    // error when parsing data
    byte EXCEPTION_PARSE = 14;

    // Enumeration for HTTP request method
    public static enum MODE {
        /**
         * WRITE and READ_WRITE make RequestJob send a POST with a body. NONE and READ keep the
         * HttpURLConnection default, GET.
         */
        NONE, READ, WRITE, READ_WRITE
    }

    /**
     * Checks for network request is allowed.
     */
    public boolean isAllowNetworkRequest(CommResponse response);

    /**
     * Handles the callback event by child manager.
     *
     */
    public void handleChild(CommResponse response);

    /**
     * Updates the information of request.
     *
     */
    public void updateProgress(CommResponse response);

    /**
     * Network request error reported.
     *
     */
    public void networkError(CommResponse response);

    /**
     * Network request finished successfully.
     *
     */
    public void networkFinished(CommResponse response);

    /**
     * Class defines a network response.
     */
    public class CommResponse {

        /**
         * The body RequestJob posts, taken from sendData.
         */
        public byte[] requestData;

        /**
         * Stays null until a body has been read, and also when a stream handler consumed the body.
         */
        public byte[] responseData;

        public String jobId;

        /**
         * RequestJob starts this at NO_DATA and sets SUCCESS (0) only after an HTTP 200.
         * PROGRESS_INIT shares the value 0.
         */
        public byte status;

        public CommResponse(String jobId, byte status) {
            this.jobId = jobId;
            this.status = status;
        }
    }
}

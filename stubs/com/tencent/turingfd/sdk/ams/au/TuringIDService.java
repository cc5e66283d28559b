// Stand-in for the Turing device-id SDK (com.tencent.turingfd), which can't be had: the tickets are
// issued by its servers, so a request answers with an error code and no ticket.
package com.tencent.turingfd.sdk.ams.au;

import android.content.Context;

public class TuringIDService {
    /** The SDK was not started. */
    public static final int ERROR_NOT_INIT = -10001;
    /** The user has not agreed to the privacy policy. */
    public static final int ERROR_NO_AGREEMENT = -10002;
    /** The ticket servers are out of reach. */
    public static final int ERROR_NETWORK = -10003;

    public static ITuringDID getTuringDID(Context context) {
        TuringSDK sdk = TuringSDK.sInstance;
        final int code;
        if (sdk == null) {
            code = ERROR_NOT_INIT;
        } else if (sdk.privacyPolicy != null && !sdk.privacyPolicy.userAgreement()) {
            code = ERROR_NO_AGREEMENT;
        } else {
            code = ERROR_NETWORK;
        }
        return new ITuringDID() {
            @Override
            public int getErrorCode() {
                return code;
            }

            @Override
            public String getAIDTicket() {
                return "";
            }

            @Override
            public String getTAIDTicket() {
                return "";
            }
        };
    }
}

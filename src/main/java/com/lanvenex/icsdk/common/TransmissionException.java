/*
 * Exception carrying an integer error code beside its message, and able to render both as a JSON
 * object.
 */
package com.lanvenex.icsdk.common;

import org.json.JSONException;
import org.json.JSONObject;

public class TransmissionException extends Exception {
    /**
     * Stays 1 when the exception is built from a message only.
     */
    private int mErrCode = 1;

    public TransmissionException(String msg) {
        super(msg);
    }

    public static TransmissionException build(int errCode, String errMsg) {
        return new TransmissionException(errCode, errMsg);
    }

    public TransmissionException(int errCode, String msg) {
        super(msg);
        mErrCode = errCode;
    }

    public int getErrCode() {
        return mErrCode;
    }

    public void setErrCode(int mErrCode) {
        this.mErrCode = mErrCode;
    }

    /**
     * putOpt skips null values, so a null message leaves errMsg out; a JSONException is printed
     * and the partly filled object is still returned.
     */
    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("errCode", mErrCode);
            object.putOpt("errMsg", getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}

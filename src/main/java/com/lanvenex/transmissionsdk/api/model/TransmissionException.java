/*
 * Carries an integer error code alongside the exception message and can render both as a JSON
 * object for reporting. build is a factory for the two-argument constructor, while the
 * message-only constructor keeps the field's initial code.
 */
package com.lanvenex.transmissionsdk.api.model;

import androidx.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异常信息,errCode 默认为1
 */
@Keep
public class TransmissionException extends Exception
{
    private int mErrCode = 1;

    public static TransmissionException build(int code, String message)
    {
        return new TransmissionException(code, message);
    }

    @ForNativeInvoke
    public TransmissionException(int errCode, String errMsg)
    {
        super(errMsg);
        mErrCode = errCode;
    }

    public TransmissionException(String errMsg)
    {
        super(errMsg);
    }

    public int getErrCode() {
        return mErrCode;
    }

    public void setErrCode(int errCode)
    {
        mErrCode = errCode;
    }

    /**
     * 转换成JSON对象
     * @return {"errCode":1, "errMsg":"string"}
     */
    public JSONObject toJSONObject()
    {
        JSONObject jo = new JSONObject();
        try {
            // putOpt skips null values, so an exception created with a null message yields only
            // errCode.
            jo.putOpt("errCode", mErrCode);
            jo.putOpt("errMsg", getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jo;
    }
}

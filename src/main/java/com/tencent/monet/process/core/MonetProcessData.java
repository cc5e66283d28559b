/*
 * Carries one processing request: a packet, a name, a copied list of process parameters, and an
 * integer result that a caller stores after processing.
 */
package com.tencent.monet.process.core;

import androidx.annotation.Keep;

import com.tencent.monet.api.data.MonetPacket;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MonetProcessData {
    private MonetPacket mPacketData;
    /**
     * Starts empty so getParams never returns null, even when the constructor was given null
     * params.
     */
    private ArrayList<MonetProcessParams> mParams = new ArrayList<>();
    private String mName;
    private int mProcessResult;

    private MonetProcessData() {
    }

    @Keep
    public MonetProcessData(MonetPacket packet, List<MonetProcessParams> params, String name) {
        mPacketData = packet;
        if (params != null) {
            // Copies the elements, so later changes to the caller's list do not reach this object.
            mParams.addAll(params);
        }
        mName = name;
    }

    @Keep
    public String getName() {
        return mName;
    }

    @Keep
    public MonetPacket getPacketData() {
        return mPacketData;
    }

    @Keep
    public ArrayList<MonetProcessParams> getParams() {
        // Returns the internal list itself, so callers that change it change this object's
        // parameters.
        return mParams;
    }

    public int getProcessResult() {
        return mProcessResult;
    }

    public void setProcessResult(int result) {
        mProcessResult = result;
    }
}

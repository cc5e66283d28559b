/*
 * Assembles the JSON request body from the app id, the two identifier records read through
 * StorageManager, the caller's ocr and otcr strings and, when enabled, device environment fields
 * written by EnvInfo. Each record becomes an object with id, ra and tm, or an empty string when it
 * is absent or fails isValid.
 */
package com.tencent.omgid.payload;

import android.content.Context;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.model.MidEntity;
import com.tencent.omgid.model.EnvInfo;
import com.tencent.omgid.storage.StorageManager;
import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.Logger2;

import org.json.JSONObject;

public class PayloadBuilder {

    protected Context context = null;
    private boolean reportEnabled = false;

    public PayloadBuilder(Context context, boolean reportEnabled) {
        this.context = context;
        this.reportEnabled = reportEnabled;
    }

    /**
     * Never throws: any Throwable while filling pp is logged and the partly filled object is
     * returned, so every field after the failing step is missing.
     */
    public JSONObject buildPayload(String ocr, String otcr) {
        final JSONObject pp = new JSONObject();
        try {
            //ad
            CommonUtils.putJsonString(pp, "ad", OMGIDSdk.getAppId());

            final JSONObject oiJo = new JSONObject();
            // Record type 0 fills "oi" and record type 1 fills "ohi" further down, both with the
            // same three keys.
            MidEntity oiObj = StorageManager.getInstance(context).readAnyEntity(0);
            if (oiObj != null && oiObj.isValid()) {
                oiJo.put("id", oiObj.getId());
                oiJo.put("ra", oiObj.getRetryAfter());
                oiJo.put("tm", oiObj.getTimestamp());
                pp.put("oi", oiJo);
            } else {
                pp.put("oi", "");
            }

            // mst and bst are always sent as the fixed value -1.
            pp.put("mst", -1);

            pp.put("bst", -1);

            pp.put("ocr", ocr);

            pp.put("otcr", otcr);

            // ohi
            MidEntity obj = StorageManager.getInstance(context).readAnyEntity(1);
            final JSONObject ohiJo = new JSONObject();
            if (obj != null && obj.isValid()) {
                ohiJo.put("id", obj.getId());
                ohiJo.put("ra", obj.getRetryAfter());
                ohiJo.put("tm", obj.getTimestamp());
                pp.put("ohi", ohiJo);
            } else {
                pp.put("ohi", "");
            }

            // reportEnabled is fixed at construction; when true, EnvInfo adds its fields to this
            // same pp object.
            if (reportEnabled) {
                new EnvInfo(context).encode(pp);
            }

        } catch (Throwable e) {
            Logger2.logThrowableWarning("encode error.", e);
        }
        return pp;
    }
}

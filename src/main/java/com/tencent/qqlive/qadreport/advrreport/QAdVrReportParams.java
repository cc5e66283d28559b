package com.tencent.qqlive.qadreport.advrreport;

import java.util.HashMap;
import java.util.Map;

/**
 * The params of a video report (vr) event of an ad, built with a Builder.
 */
public class QAdVrReportParams extends QAdBaseParams {
    public static final String KEY_ACTION_TYPE = "ad_action_type";
    public static final String KEY_ACTION_LAYER = "ad_action_layer";

    public Map<String, Object> getReportParams() {
        return new HashMap<>(getParams());
    }

    /**
     * A builder that starts with these params.
     */
    public Builder newBuilder() {
        return new Builder().addParams(getParams());
    }

    public static class Builder {
        private final Map<String, Object> mParams = new HashMap<>();

        public Builder addParam(String key, Object value) {
            if (key != null && key.length() > 0) {
                mParams.put(key, value);
            }
            return this;
        }

        public Builder addParams(Map<String, ?> params) {
            if (params != null) {
                mParams.putAll(params);
            }
            return this;
        }

        public Builder addParams(QAdBaseParams params) {
            if (params != null) {
                mParams.putAll(params.getParams());
            }
            return this;
        }

        public Builder addAdActionType(int actionType) {
            return addParam(KEY_ACTION_TYPE, actionType);
        }

        public Builder addAdActionLayer(int actionLayer) {
            return addParam(KEY_ACTION_LAYER, actionLayer);
        }

        /**
         * The params of the page the view is in.
         */
        public Builder addViewPageParams(Map<String, ?> pageParams) {
            return addParams(pageParams);
        }

        public QAdVrReportParams build() {
            QAdVrReportParams params = new QAdVrReportParams();
            params.addParams(mParams);
            return params;
        }
    }
}

/*
 * Holds the params of an ad's video report event on top of QAdBaseParams, with a Builder that adds
 * the action type and action layer keys. newBuilder seeds a builder with the current params, and
 * build puts the builder's params into a new instance, so extending params returns a new object.
 */
package com.tencent.qqlive.qadreport.advrreport;

import java.util.HashMap;
import java.util.Map;

/**
 * The params of a video report (vr) event of an ad, built with a Builder.
 */
public class QAdVrReportParams extends QAdBaseParams {
    public static final String KEY_ACTION_TYPE = "ad_action_type";
    public static final String KEY_ACTION_LAYER = "ad_action_layer";

    /**
     * Returns a new HashMap, so changes by the caller do not reach the stored params.
     */
    public Map<String, Object> getReportParams() {
        return new HashMap<>(getParams());
    }

    /**
     * A builder that starts with these params.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.addParams(getParams());
        return builder;
    }

    /**
     * Each override narrows the return type to this Builder, so chained calls keep access to
     * addAdActionType and the other methods here.
     */
    public static class Builder extends QAdBaseParams.Builder {
        @Override
        public Builder addParam(String key, Object value) {
            super.addParam(key, value);
            return this;
        }

        @Override
        public Builder addParams(Map<String, ?> params) {
            super.addParams(params);
            return this;
        }

        @Override
        public Builder addParams(QAdBaseParams params) {
            super.addParams(params);
            return this;
        }

        /**
         * The int is stored boxed as an Integer under KEY_ACTION_TYPE.
         */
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

        @Override
        public QAdVrReportParams build() {
            // Each call yields a fresh QAdVrReportParams.
            QAdVrReportParams params = new QAdVrReportParams();
            params.addParams(mParams);
            return params;
        }
    }
}

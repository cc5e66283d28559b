/*
 * Carries the inputs of one video info request as an object whose field references cannot be
 * reassigned. VInfoParamsBuilder takes the context, video info and user info up front, and the
 * optional definition, format id, flow id and preload flag through chainable setters. build() then
 * copies every field into a new VInfoParams.
 */
package com.tencent.qqlive.tvkplayer.vinfo.api;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * The parameters of one video info request: the video, the user, the wanted definition and
 * format, the flow id, and whether it is a preload.
 */
public class VInfoParams {

    /**
     * The fields are final, but the referenced Context, TVKPlayerVideoInfo and TVKUserInfo objects
     * are shared with the caller, not copied.
     */
    private final Context context;
    private final TVKPlayerVideoInfo videoInfo;
    private final TVKUserInfo userInfo;
    private final String definition;
    private final int formatId;
    private final String flowId;
    private final boolean preload;

    /**
     * Values are copied at build time, so changing the builder afterwards does not affect params
     * already built.
     */
    private VInfoParams(VInfoParamsBuilder builder) {
        context = builder.context;
        videoInfo = builder.videoInfo;
        userInfo = builder.userInfo;
        definition = builder.definition;
        formatId = builder.formatId;
        flowId = builder.flowId;
        preload = builder.preload;
    }

    public Context getContext() {
        return context;
    }

    public TVKPlayerVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public TVKUserInfo getUserInfo() {
        return userInfo;
    }

    public String getDefinition() {
        return definition;
    }

    public int getFormatId() {
        return formatId;
    }

    public String getFlowId() {
        return flowId;
    }

    public boolean isPreload() {
        return preload;
    }

    /**
     * Defaults when a setter is not called: definition "", formatId 0, flowId "", preload false.
     * The setters store null as given.
     */
    public static class VInfoParamsBuilder {
        private final Context context;
        private final TVKPlayerVideoInfo videoInfo;
        private final TVKUserInfo userInfo;
        private String definition = "";
        private int formatId;
        private String flowId = "";
        private boolean preload;

        /**
         * These three values can only be passed here, so every built params has them set, though
         * null is not rejected.
         */
        public VInfoParamsBuilder(Context context, TVKPlayerVideoInfo videoInfo, TVKUserInfo userInfo) {
            this.context = context;
            this.videoInfo = videoInfo;
            this.userInfo = userInfo;
        }

        public VInfoParamsBuilder definition(String definition) {
            this.definition = definition;
            return this;
        }

        /**
         * This alias and the other set-prefixed methods delegate to the short-named setter, so
         * both spellings behave identically.
         */
        public VInfoParamsBuilder setDefinition(String definition) {
            return definition(definition);
        }

        public VInfoParamsBuilder formatId(int formatId) {
            this.formatId = formatId;
            return this;
        }

        public VInfoParamsBuilder setFormatId(int formatId) {
            return formatId(formatId);
        }

        public VInfoParamsBuilder flowId(String flowId) {
            this.flowId = flowId;
            return this;
        }

        public VInfoParamsBuilder setFlowId(String flowId) {
            return flowId(flowId);
        }

        public VInfoParamsBuilder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public VInfoParams build() {
            return new VInfoParams(this);
        }
    }
}

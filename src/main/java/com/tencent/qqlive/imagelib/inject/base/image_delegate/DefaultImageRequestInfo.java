/*
 * Mutable holder for one image request's URL, request level and opaque context, exposed through
 * the ImageRequestInfo getters. The builder supplies the starting values, and the setters let one
 * instance be refilled and submitted again.
 */
package com.tencent.qqlive.imagelib.inject.base.image_delegate;

import com.tencent.qqlive.imagelib.inject.base.schedule.RequestLevel;

public class DefaultImageRequestInfo implements ImageRequestInfo {
    /**
     * Typed as Object and only stored and returned, never inspected here.
     */
    private Object mContext;
    private String mImgUrl;
    private RequestLevel mRequestLevel;

    /**
     * Package-private; other code creates instances through ImageRequestInfoBuilder.build().
     */
    DefaultImageRequestInfo(ImageRequestInfoBuilder builder) {
        mImgUrl = builder.mImgUrl;
        mRequestLevel = builder.mRequestLevel;
        mContext = builder.mContext;
    }

    @Override
    public Object getContext() {
        return mContext;
    }

    @Override
    public String getImgUrl() {
        return mImgUrl;
    }

    @Override
    public RequestLevel getRequestLevel() {
        return mRequestLevel;
    }

    public void setContext(Object context) {
        this.mContext = context;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public void setRequestLevel(RequestLevel requestLevel) {
        this.mRequestLevel = requestLevel;
    }

    /**
     * Each build() creates a new instance from the builder's current values; any field not set
     * stays null.
     */
    public static class ImageRequestInfoBuilder {

        private String mImgUrl;
        private RequestLevel mRequestLevel;
        private Object mContext;

        public DefaultImageRequestInfo build() {
            return new DefaultImageRequestInfo(this);
        }

        public ImageRequestInfoBuilder setContext(Object context) {
            this.mContext = context;
            return this;
        }

        public ImageRequestInfoBuilder setImageUrl(String url) {
            this.mImgUrl = url;
            return this;
        }

        public ImageRequestInfoBuilder setRequestLevel(RequestLevel requestLevel) {
            this.mRequestLevel = requestLevel;
            return this;
        }
    }
}

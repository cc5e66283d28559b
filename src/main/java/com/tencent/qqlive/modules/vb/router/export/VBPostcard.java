/*
 * Carries the data for a single route request: target url, request code, calling Context, extras
 * Bundle, flags, interceptor list, an intercept switch, transition options and an action. Callers
 * fill a Builder and call build(), and the constructor copies every builder value into the new
 * postcard. The bundle entries and interceptors are copied into the postcard's own Bundle and
 * list, so changing the builder after build() does not change a postcard already built.
 */
package com.tencent.qqlive.modules.vb.router.export;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;

import com.tencent.qqlive.modules.vbrouter.facade.template.IInterceptor;

import java.util.ArrayList;

public class VBPostcard {
    //路由地址
    public String url;
    //请求码
    public int requestCode = -1;
    //请求Context
    public Context requestContext;
    //Bundle数据
    public Bundle bundle = new Bundle();
    //target类型
    public int flags = -1;
    //拦截器列表
    public ArrayList<IInterceptor> interceptors = new ArrayList<>();
    //是否需要拦截
    public boolean isIntercepted = true;
    //页面切换动画对象
    public ActivityOptionsCompat optionsCompat;
    //页面Action
    public String action;

    /**
     * Every field default declared above is overwritten here by the builder's value, so a built
     * postcard takes its defaults from Builder rather than from these initializers.
     */
    public VBPostcard(Builder builder) {
        this.url = builder.mUrl;
        this.requestCode = builder.mRequestCode;
        this.requestContext = builder.mRequestContext;
        this.flags = builder.mFlags;
        // Builder.mIsIntercepted starts false, so a postcard built without setIntercepted(true)
        // ends up with isIntercepted false, although this class's field initializer says true.
        this.isIntercepted = builder.mIsIntercepted;
        this.optionsCompat = builder.mOptionsCompat;
        this.action = builder.mAction;
        // putAll copies the builder's key/value mappings into this postcard's own Bundle; the
        // stored values themselves are shared, not cloned.
        this.bundle.putAll(builder.mBundle);
        this.interceptors.addAll(builder.mInterceptors);
    }

    public static final class Builder {
        // 路由地址
        private String mUrl;
        // 请求Context
        private Context mRequestContext;
        // 请求码
        private int mRequestCode = -1;
        // 页面Bundle数据
        private Bundle mBundle = new Bundle();
        // target类型
        private int mFlags = -1;
        // 拦截器列表
        private ArrayList<IInterceptor> mInterceptors = new ArrayList<>();
        // 是否拦截
        private boolean mIsIntercepted;
        //页面切换动画对象
        private ActivityOptionsCompat mOptionsCompat;
        //页面Action
        private String mAction;

        public Builder setUrl(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.mRequestCode = requestCode;
            return this;
        }

        public Builder setRequestContext(Context requestContext) {
            this.mRequestContext = requestContext;
            return this;
        }

        /**
         * Merges into the existing bundle instead of replacing it: keys from earlier calls stay,
         * and a repeated key takes the newest value.
         */
        public Builder setBundle(Bundle bundle) {
            this.mBundle.putAll(bundle);
            return this;
        }

        public Builder setFlags(int flags) {
            this.mFlags = flags;
            return this;
        }

        /**
         * ORs the bits into the current mFlags, whereas setFlags overwrites it.
         */
        public Builder addFlags(int flags) {
            this.mFlags |= flags;
            return this;
        }

        /**
         * Appends every element of the list after any interceptors already added, keeping their
         * order.
         */
        public Builder addInterceptor(ArrayList<IInterceptor> interceptors) {
            this.mInterceptors.addAll(interceptors);
            return this;
        }

        /**
         * Appends one interceptor; calling it again adds another rather than replacing the first.
         */
        public Builder setInterceptor(IInterceptor interceptor) {
            this.mInterceptors.add(interceptor);
            return this;
        }

        public Builder setIntercepted(boolean intercepted) {
            this.mIsIntercepted = intercepted;
            return this;
        }

        public Builder setOptionsCompat(ActivityOptionsCompat optionsCompat) {
            this.mOptionsCompat = optionsCompat;
            return this;
        }

        public Builder setAction(String action) {
            this.mAction = action;
            return this;
        }

        /**
         * Each call creates a new postcard from the builder's current state, so one builder can
         * produce several independent postcards.
         */
        public VBPostcard build() {
            return new VBPostcard(this);
        }
    }
}

/*
 * Converts between typed protobuf messages and wire bytes. packageRequest wraps a request body R
 * for a business service, with an optional command, span name, extra head entries and
 * interceptors. unpackageResponse turns received bytes back into a result typed T, using the
 * request's config. As VBPBCapMockInterceptor shows, the interceptor hooks can see or replace the
 * bytes at the business, protobuf-frame and qmf-frame stages.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBPackageInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBRequestInterceptor;
import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;

import java.util.Map;

interface IVBPBPackage<R extends Message, T extends Message> {
    VBPBPackageMessageResult packageRequest(int outBusinessService,
                                            R requestBody,
                                            @Nullable String cmd,
                                            @Nullable String spanName,
                                            @Nullable Map<String, String> headExtraInfoMap,
                                            @Nullable IVBPBPackageInterceptor packageInterceptor,
                                            @Nullable IVBPBRequestInterceptor requestInterceptor);

    VBPBUnPackageMessageResult<T> unpackageResponse(byte[] packageData,
                                                    @NonNull VBPBRequestConfig requestConfig,
                                                    @Nullable IVBPBPackageInterceptor packageInterceptor);
}

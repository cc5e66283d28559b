/*
 * Presents an answer read from the cache as a LivesResponse built on BlobCacheResponse. Status and
 * result come from the stored object, errors become ErrorCode, headers are always null, and
 * DefaultLivesService.readCache fills in convertResponse afterwards.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import com.tencent.ads.common.dataservice.cache.impl.BlobCacheResponse;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.view.ErrorCode;

import org.apache.http.NameValuePair;

import java.util.List;

/** A lview answer read from the cache: the stored object (the result) and its bytes. */
public class LivesCacheResponse extends BlobCacheResponse implements LivesResponse {
    private final Object obj;
    private Object convertResponse;

    public LivesCacheResponse(long time, byte[] bytes, String extra, Object error, Object obj) {
        super(time, bytes, extra, error);
        this.obj = obj;
    }

    @Override
    public VideoInfo result() {
        // An object of any other type, or null, gives null, which DefaultLivesService.readCache
        // treats as a miss.
        return obj instanceof VideoInfo ? (VideoInfo) obj : null;
    }

    @Override
    public ErrorCode error() {
        return BasicLivesResponse.toErrorCode(super.error());
    }

    @Override
    public int statusCode() {
        // 200 for any stored object, even one that is not a VideoInfo; 0 when nothing was stored.
        return obj == null ? 0 : 200;
    }

    @Override
    public List<NameValuePair> headers() {
        return null;
    }

    @Override
    public Object convertResponse() {
        return convertResponse;
    }

    public void setConvertResponse(Object convertResponse) {
        this.convertResponse = convertResponse;
    }
}

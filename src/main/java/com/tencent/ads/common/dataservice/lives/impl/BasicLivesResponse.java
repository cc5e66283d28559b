package com.tencent.ads.common.dataservice.lives.impl;

import com.tencent.ads.common.dataservice.http.impl.BasicHttpResponse;
import com.tencent.ads.common.dataservice.lives.LivesResponse;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.view.ErrorCode;

import org.apache.http.NameValuePair;

import java.util.List;

/** A lview answer from the server: the raw bytes, the parsed VideoInfo (the result) or the error. */
public class BasicLivesResponse extends BasicHttpResponse implements LivesResponse {
    private final byte[] data;
    private Object convertResponse;

    public BasicLivesResponse(int status, byte[] data, VideoInfo videoInfo, List<NameValuePair> headers, Object error) {
        super(status, error == null ? videoInfo : null, headers, error);
        this.data = data;
    }

    /** Any failure as the ErrorCode the ad views report (a network or other failure is 101). */
    static ErrorCode toErrorCode(Object error) {
        if (error == null || error instanceof ErrorCode) {
            return (ErrorCode) error;
        }
        return new ErrorCode(ErrorCode.EC101, String.valueOf(error));
    }

    @Override
    public VideoInfo result() {
        return (VideoInfo) super.result();
    }

    @Override
    public ErrorCode error() {
        return toErrorCode(super.error());
    }

    public byte[] data() {
        return data;
    }

    @Override
    public Object convertResponse() {
        return convertResponse;
    }

    public void setConvertResponse(Object convertResponse) {
        this.convertResponse = convertResponse;
    }
}

package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.common.dataservice.http.HttpResponse;
import com.tencent.ads.data.VideoInfo;
import com.tencent.ads.view.ErrorCode;

/** The lview answer: result is the parsed VideoInfo; convertResponse what the injector made of it. */
public interface LivesResponse extends HttpResponse {
    @Override
    VideoInfo result();

    @Override
    ErrorCode error();

    Object convertResponse();
}

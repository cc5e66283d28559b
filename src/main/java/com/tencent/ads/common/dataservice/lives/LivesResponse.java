package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.common.dataservice.http.HttpResponse;

/** The lview answer: result is the parsed VideoInfo; convertResponse what the injector made of it. */
public interface LivesResponse extends HttpResponse {
    Object convertResponse();
}

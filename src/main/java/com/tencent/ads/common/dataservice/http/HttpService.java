package com.tencent.ads.common.dataservice.http;

import com.tencent.ads.common.dataservice.DataService;

/** Runs http requests. */
public interface HttpService extends DataService<HttpRequest, HttpResponse> {
}

package com.tencent.ads.common.dataservice.http;

public class HttpResponse {
}

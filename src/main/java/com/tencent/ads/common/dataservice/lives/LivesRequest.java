package com.tencent.ads.common.dataservice.lives;

public interface LivesRequest {
}

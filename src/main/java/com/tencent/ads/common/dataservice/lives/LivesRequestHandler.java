/*
 * Narrows RequestHandler to lview requests and their lview responses.
 */
package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.common.dataservice.RequestHandler;

public interface LivesRequestHandler extends RequestHandler<LivesRequest, LivesResponse> {
}

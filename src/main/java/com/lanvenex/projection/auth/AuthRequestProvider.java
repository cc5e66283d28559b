/*
 * Supplies the auth module with two ready-made HTTPS requests: one fetching an AuthDTO from the
 * token manager with cmd=22 and one fetching a NonceDTO with cmd=21, both on the video domain from
 * NetHost. Each provide call builds a new DTORequest and wraps it in an anonymous IRequest
 * adapter. The adapter's chainable setters forward to that DTORequest, and its request method
 * sends it through HttpsHelper, converting the helper's success and RespErrorData callbacks into
 * IResponse calls. The domain is read each time a request is provided, not once.
 */
package com.lanvenex.projection.auth;

import com.lanvenex.aiagent.base.auth.AuthDTO;
import com.lanvenex.aiagent.base.auth.AuthRequest;
import com.lanvenex.aiagent.base.auth.NonceDTO;
import com.lanvenex.aiagent.base.http.IRequest;
import com.lanvenex.aiagent.base.http.IResponse;
import com.lanvenex.icsdk.common.NetHost;
import com.lanvenex.projection.wan.https.HttpsHelper;
import com.lanvenex.projection.wan.https.IResponseCallback;
import com.tencent.qqlive.core.RespErrorData;

public class AuthRequestProvider implements AuthRequest.IProvider {
    /**
     * Shared stateless instance; every request object is created per call, so concurrent providers
     * do not share request state.
     */
    public static final AuthRequestProvider INSTANCE = new AuthRequestProvider();

    @Override
    public IRequest<AuthDTO> provideAuthDTORequest() {
        String url = getAuthDtoUrl();
        DTORequest<AuthDTO> request = new DTORequest<>(url,
                "request_voice_auth",
                AuthDTO.class);

        // Headers, cache and retry settings set here go onto the same captured DTORequest that
        // request later sends; each setter returns the adapter for chaining.
        return new IRequest<AuthDTO>() {

            @Override
            public IRequest<AuthDTO> addHeader(String key, String value) {
                request.addHeader(key, value);
                return this;
            }

            @Override
            public IRequest<AuthDTO> cacheStrategy(boolean needCache) {
                request.cacheStrategy(needCache);
                return this;
            }

            @Override
            public IRequest<AuthDTO> request(IResponse<AuthDTO> listener) {
                // Sends asynchronously and returns the adapter at once; the outcome arrives only
                // through listener.
                HttpsHelper.request(request, new IResponseCallback<AuthDTO>() {
                    @Override
                    public void onFailure(RespErrorData errData) {
                        if (errData != null) {
                            listener.onFailure(new IResponse.ResponseError(errData.reqUrl, errData.errCode, errData.bizCode, errData.errMsg));
                        } else {
                            // A null error payload is turned into an error with empty URL and
                            // codes -1, so the listener always receives a non-null error object.
                            listener.onFailure(new IResponse.ResponseError("", -1, -1, "RespErrorData is null"));
                        }
                    }

                    @Override
                    public void onSuccess(AuthDTO data, boolean fromCache) {
                        // The fromCache flag is passed through so callers can tell cached AuthDTO
                        // data from fresh data.
                        listener.onSuccess(data, fromCache);
                    }
                });
                return this;
            }

            @Override
            public IRequest<AuthDTO> retryStrategy(int retry) {
                request.retryStrategy(retry);
                return this;
            }
        };
    }

    private String getAuthDtoUrl() {
        // cmd=22 selects the auth token command; cmd=21 below selects the nonce command on the
        // same path.
        return String.format("https://%s/i-tvbin/open/tokenmgr?cmd=22", NetHost.getVideoDomain());
    }

    private String getNonceDtoUrl() {
        return String.format("https://%s/i-tvbin/open/tokenmgr?cmd=21", NetHost.getVideoDomain());
    }

    @Override
    public IRequest<NonceDTO> provideNonceDTORequest() {
        String url = getNonceDtoUrl();
        DTORequest<NonceDTO> request = new DTORequest<>(url,
                "request_voice_nonce",
                NonceDTO.class);

        return new IRequest<NonceDTO>() {

            @Override
            public IRequest<NonceDTO> addHeader(String key, String value) {
                request.addHeader(key, value);
                return this;
            }

            @Override
            public IRequest<NonceDTO> cacheStrategy(boolean needCache) {
                request.cacheStrategy(needCache);
                return this;
            }

            @Override
            public IRequest<NonceDTO> request(IResponse<NonceDTO> listener) {
                HttpsHelper.request(request, new IResponseCallback<NonceDTO>() {
                    @Override
                    public void onFailure(RespErrorData errData) {
                        if (errData != null) {
                            listener.onFailure(new IResponse.ResponseError(errData.reqUrl, errData.errCode, errData.bizCode, errData.errMsg));
                        } else {
                            listener.onFailure(new IResponse.ResponseError("", -1, -1, "RespErrorData is null"));
                        }
                    }

                    @Override
                    public void onSuccess(NonceDTO data, boolean fromCache) {
                        listener.onSuccess(data, fromCache);
                    }
                });
                return this;
            }

            @Override
            public IRequest<NonceDTO> retryStrategy(int retry) {
                request.retryStrategy(retry);
                return this;
            }
        };
    }
}

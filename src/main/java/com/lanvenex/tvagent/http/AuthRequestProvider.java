/*
 * Supplies the auth layer with two ready-made requests to the voice server: one fetches an AuthDTO
 * with cmd=22 and the other a NonceDTO with cmd=21. Each provide call builds a fresh DTORequest
 * for its URL and wraps it in an anonymous IRequest. The wrapper's setters forward to the wrapped
 * request and return the wrapper for chaining. request() hands the DTORequest to HttpHelper and
 * adapts the callback, passing successes through unchanged and turning RespErrorData into
 * IResponse.ResponseError.
 */
package com.lanvenex.tvagent.http;

import com.lanvenex.aiagent.base.auth.AuthDTO;
import com.lanvenex.aiagent.base.auth.AuthRequest;
import com.lanvenex.aiagent.base.auth.NonceDTO;
import com.lanvenex.aiagent.base.http.IRequest;
import com.lanvenex.aiagent.base.http.IResponse;
import com.lanvenex.tvagent.config.ServerEnvConfig;
import com.lanvenex.tvagent.datasource.DTORequest;
import com.tencent.qqlive.core.RespErrorData;

public class AuthRequestProvider implements AuthRequest.IProvider {

    /**
     * A single shared instance; the class holds no fields, so one object serves every caller.
     */
    public static final AuthRequestProvider INSTANCE = new AuthRequestProvider();

    @Override
    public IRequest<AuthDTO> provideAuthDTORequest() {
        // The voice domain is read on each call, so a change of server environment affects
        // requests provided afterwards.
        final String url = UrlHelper.concatUrl(ServerEnvConfig.getVoiceDomain(), "/cgi-bin/voicereco?cmd=22");
        final DTORequest<AuthDTO> request = new DTORequest<>(url, "request_voice_auth",  AuthDTO.class);
        // Header, cache and retry settings land on the same DTORequest that request() sends, so
        // set them before calling request().
        return new IRequest<AuthDTO>() {
            @Override
            public IRequest<AuthDTO> addHeader(String key, String value) {
                request.addHeader(key, value);
                return this;
            }

            @Override
            public IRequest<AuthDTO> cacheStrategy(boolean shouldCache) {
                request.cacheStrategy(shouldCache);
                return this;
            }

            @Override
            public IRequest<AuthDTO> request(final IResponse<AuthDTO> response) {
                HttpHelper.request(request, new IResponseCallback<AuthDTO>() {
                    @Override
                    public void onFailure(RespErrorData errData) {
                        // Copies the URL, error code, business code and message field by field
                        // into the auth layer's own error type.
                        IResponse.ResponseError error = new IResponse.ResponseError(errData.reqUrl, errData.errCode, errData.bizCode, errData.errMsg);
                        response.onFailure(error);
                    }

                    @Override
                    public void onSuccess(AuthDTO authDTO, boolean isCache) {
                        // The DTO and the isCache flag are passed through as received.
                        response.onSuccess(authDTO, isCache);
                    }
                });
                return this;
            }

            @Override
            public IRequest<AuthDTO> retryStrategy(int maxRetries) {
                request.retryStrategy(maxRetries);
                return this;
            }
        };
    }

    @Override
    public IRequest<NonceDTO> provideNonceDTORequest() {
        // Built the same way as the auth request; only cmd=21, the request name and the DTO class
        // differ.
        final String url = UrlHelper.concatUrl(ServerEnvConfig.getVoiceDomain(), "/cgi-bin/voicereco?cmd=21");
        final DTORequest<NonceDTO> request = new DTORequest<>(url, "request_voice_nonce",  NonceDTO.class);
        return new IRequest<NonceDTO>() {
            @Override
            public IRequest<NonceDTO> addHeader(String key, String value) {
                request.addHeader(key, value);
                return this;
            }

            @Override
            public IRequest<NonceDTO> cacheStrategy(boolean shouldCache) {
                request.cacheStrategy(shouldCache);
                return this;
            }

            @Override
            public IRequest<NonceDTO> request(final IResponse<NonceDTO> response) {
                HttpHelper.request(request, new IResponseCallback<NonceDTO>() {
                    @Override
                    public void onFailure(RespErrorData errData) {
                        IResponse.ResponseError error = new IResponse.ResponseError(errData.reqUrl, errData.errCode, errData.bizCode, errData.errMsg);
                        response.onFailure(error);
                    }

                    @Override
                    public void onSuccess(NonceDTO dto, boolean isCache) {
                        response.onSuccess(dto, isCache);
                    }
                });
                return this;
            }

            @Override
            public IRequest<NonceDTO> retryStrategy(int maxRetries) {
                request.retryStrategy(maxRetries);
                return this;
            }
        };
    }
}

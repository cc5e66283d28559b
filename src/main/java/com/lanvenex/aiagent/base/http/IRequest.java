package com.lanvenex.aiagent.base.http;

/**
 * A configurable request whose outcome goes to an {@link IResponse}. Each setter returns the
 * request, so calls can be chained.
 *
 * @param <T> type of the parsed answer
 */
public interface IRequest<T> {

    IRequest<T> addHeader(String key, String value);

    IRequest<T> cacheStrategy(boolean shouldCache);

    IRequest<T> retryStrategy(int maxRetries);

    /** Sends the request; the answer or the error goes to response. */
    IRequest<T> request(IResponse<T> response);
}

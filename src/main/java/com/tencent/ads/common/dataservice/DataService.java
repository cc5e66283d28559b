package com.tencent.ads.common.dataservice;

/** Runs requests asynchronously and tells their handlers; abort detaches a handler from its request. */
public interface DataService<T extends Request, R> {
    void exec(T request, RequestHandler<T, R> handler);

    void abort(T request, RequestHandler<T, R> handler, boolean all);
}

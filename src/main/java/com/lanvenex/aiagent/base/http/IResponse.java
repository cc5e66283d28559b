/*
 * Callback contract for request results: onSuccess receives the data and whether it came from a
 * cache, and onFailure receives a ResponseError that carries the request URL, an error code, a
 * business error code and a message.
 */
package com.lanvenex.aiagent.base.http;

/**
 * IResponse<T> : 请求结果监听器
 * 用于通知框架请求结果的成功和失败
 */
public interface IResponse<T> {

    /**
     * RespError : 错误回调的数据结构
     */
    class ResponseError {
        /**
         * 请求的 Url
         */
        public String reqUrl;
        /**
         * 错误码
         */
        public int errCode;
        /**
         * 业务错误码
         */
        public int bizCode;

        /**
         * 详细错误信息说明
         */
        public String errMsg;

        /**
         * The no-argument form sets the strings to empty and the codes to 0, so a default error
         * starts with no null fields for toString or readers.
         */
        public ResponseError() {
            reqUrl = "";
            errCode = 0;
            bizCode = 0;
            errMsg = "";
        }

        public ResponseError(String reqUrl, int errCode, int bizCode, String errMsg) {
            this.reqUrl = reqUrl;
            this.errCode = errCode;
            this.bizCode = bizCode;
            this.errMsg = errMsg;
        }

        @Override
        public String toString() {
            return "RespError [reqUrl=" +
                    reqUrl +
                    ", errCode=" +
                    errCode +
                    ", bizCode=" +
                    bizCode +
                    ", errMsg=" +
                    errMsg +
                    "]";
        }
    }

    /**
     * 请求成功回调
     *
     * @param data 目标数据
     */
    void onSuccess(T data, boolean fromCache);

    /**
     * 请求失败回调
     *
     * @param error 错误信息
     */
    void onFailure(ResponseError error);
}

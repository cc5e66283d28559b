package com.lanvenex.aiagent.base.auth;

import com.lanvenex.aiagent.base.http.dto.BaseDTO;

/**
 * Answer of the auth request: the access token and its time to live in milliseconds.
 */
public class AuthDTO extends BaseDTO {
    public Data data;

    public static class Data {
        public String accessToken;
        public long ttl;
    }
}

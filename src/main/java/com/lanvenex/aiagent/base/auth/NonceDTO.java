package com.lanvenex.aiagent.base.auth;

import com.lanvenex.aiagent.base.http.dto.BaseDTO;

/**
 * Answer of the nonce request: the one-time value the auth request signs.
 */
public class NonceDTO extends BaseDTO {
    public Data data;

    public static class Data {
        public String nonce;
    }
}

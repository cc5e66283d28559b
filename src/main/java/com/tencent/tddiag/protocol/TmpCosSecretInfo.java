package com.tencent.tddiag.protocol;

/**
 * A short-lived key to the storage an upload goes to, handed out by the server.
 */
public class TmpCosSecretInfo {
    public String secretId;
    public String secretKey;
    public String token;
    public long expiredTime;
    public String bucket;
    public String region;
}

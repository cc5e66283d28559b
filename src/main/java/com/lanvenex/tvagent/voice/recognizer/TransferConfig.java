/*
 * Server-delivered choice of voice transfer protocol under "voice_transfer_protocol_config". It
 * holds the default protocol, websocket unless set, and whether falling back to echo after
 * websocket errors is allowed. DEFAULT_INSTANCE supplies these defaults when getData returns null.
 */
package com.lanvenex.tvagent.voice.recognizer;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.tvagent.config.ConfigDataSource;
import com.lanvenex.tvagent.config.annotation.ConfigData;

@ConfigData(key = "voice_transfer_protocol_config")
public class TransferConfig {
    public static final String TRANSFER_HTTP_CHUNK = "chunk";
    public static final String TRANSFER_HTTP_ECHO = "echo";
    public static final String TRANSFER_WEB_SOCKET = "websocket";

    public static final TransferConfig DEFAULT_INSTANCE = new TransferConfig();

    @SerializedName("default")
    public String defaultType = TRANSFER_WEB_SOCKET;

    @SerializedName("rollback")
    public boolean rollbackEcho = true;

    @Nullable
    public static TransferConfig getData() {
        return ConfigDataSource.getDataWithCache(TransferConfig.class);
    }
}

package com.tencent.qqlive.mediaplayer.api;

import java.io.Serializable;

/**
 * Has no fields yet. The fixed serialVersionUID lets fields be added without breaking stream
 * compatibility.
 */
public class TVK_NetVideoInfo$RecommadInfo implements Serializable {
    private static final long serialVersionUID = -1;
}

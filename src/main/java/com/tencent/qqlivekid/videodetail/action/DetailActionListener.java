package com.tencent.qqlivekid.videodetail.action;

/** The detail page's listener that the download lists hand on when a download is started. */
public interface DetailActionListener {
}

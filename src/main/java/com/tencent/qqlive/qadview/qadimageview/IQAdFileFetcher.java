package com.tencent.qqlive.qadview.qadimageview;

public interface IQAdFileFetcher {
}

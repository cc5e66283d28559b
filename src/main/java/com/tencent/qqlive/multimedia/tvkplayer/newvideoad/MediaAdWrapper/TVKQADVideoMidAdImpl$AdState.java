package com.tencent.qqlive.multimedia.tvkplayer.newvideoad.MediaAdWrapper;

//视频状态
    enum AdState
    {
        /**
         * closeAd, skipAd and onReceiveAd do nothing in NONE or DONE.
         */
        AD_STATE_NONE,
        AD_STATE_CGIING, //请求广告
        AD_STATE_CGIED,//请求完毕
        AD_STATE_PREPARING,//开始播放
        AD_STATE_PREPARED,//准备完毕，可以点击播放
        AD_STATE_PLAYING,//播放状态
        AD_STATE_DONE,//结束播放
    }

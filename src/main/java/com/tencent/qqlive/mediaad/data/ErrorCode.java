/*
 * Defines the ad module's result codes as int constants, each paired with a _MSG string, and wraps
 * one outcome in an instance holding a code, an optional extra code and a message. Codes fall in
 * bands by hundreds: 1xx for requests skipped by device, network or play-state rules; 2xx for
 * user, conversion, playback and loading outcomes; 3xx to 5xx for cancellation, parsing and
 * network failures; 6xx for play-frequency limits. An instance is built through one of three
 * constructors and then only read. isNoAdForStrategy sorts its code into a deliberate no-ad or a
 * failure, and toString gives a compact log form.
 */
package com.tencent.qqlive.mediaad.data;

/**
 * Nothing ties a code to its message: new ErrorCode(EC206, EC206_MSG) pairs them only because the
 * caller passes both, and any other pairing is stored as given.
 */
public class ErrorCode {

    /**
     * success response
     */
    public static final int EC100 = 100;
    /**
     * Success is not in the isNoAdForStrategy failure list, so an instance holding 100 reports
     * true there.
     */
    public static final String EC100_MSG = "OK.";

    /**
     * it is a non-exceptional case.
     */
    public static final int EC101 = 101;
    public static final String EC101_MSG = "no ad for this vid.";

    public static final int EC102 = 102;
    public static final String EC102_MSG = "ad type not support mainly for TV.";

    public static final int EC103 = 103;
    public static final String EC103_MSG = "no ad request";

    /**
     * the devices cannot support ad requests.
     */
    public static final int EC110 = 110;
    /**
     * Codes 110 to 112 cover device or settings conditions, and isNoAdForStrategy counts all three
     * as strategy no-ad.
     */
    public static final String EC110_MSG = "os version too low.";

    public static final int EC111 = 111;
    public static final String EC111_MSG = "ad service has been set to false.";

    public static final int EC112 = 112;
    public static final String EC112_MSG = "net status is not wifi.";

    /**
     * ad request parameters error.
     */
    private static final int EC113 = 113;
    /**
     * EC113 is private, so only code inside this class, such as isNoAdForStrategy, can name it;
     * outside code can still build an instance with the literal 113.
     */
    public static final String EC113_MSG = "request is null or vid is null or vid is empty.";

    public static final int EC115 = 115;
    public static final String EC115_MSG = "no ad due to cache video.";

    public static final int EC116 = 116;
    public static final String EC116_MSG = "no ad due to operating closed.";

    public static final int EC119 = 119;
    public static final String EC119_MSG = "no ad due to hot video.";

    /**
     * 轮播广告频控
     */
    public static final int EC120 = 120;
    /**
     * Same text as EC210_MSG, so toString output tells the two apart only by the leading number.
     */
    public static final String EC120_MSG = "no ad for continued play.";

    public static final int EC121 = 121;
    public static final String EC121_MSG = "no ad due to mini view.";

    public static final int EC122 = 122;
    public static final String EC122_MSG = "no ad due to WHYME VIDEO.";

    /**
     * 轮播前贴广告频控
     */
    public static final int EC123 = 123;
    public static final String EC123_MSG = "no ad for loop pre.";

    /**
     * 轮播广告频控
     */
    public static final int EC124 = 124;
    public static final String EC124_MSG = "no ad for loop.";

    public static final int EC125 = 125;
    public static final String EC125_MSG = "no ad due to vertical video.";

    public static final int EC126 = 126;
    public static final String EC126_MSG = "no ad due to app crash.";

    public static final int EC127 = 127;
    public static final String EC127_MSG = "no WJ due to user closed.";

    public static final int EC128 = 128;
    public static final String EC128_MSG = "no ad due to silver config";

    public static final int EC129 = 129;
    public static final String EC129_MSG = "no ad due to multi-camera video";

    /**
     * Codes 130 to 133 pair a network state with a reason: 130 is cellular with no cache, 131
     * cellular and closed, 132 unavailable with no cache, 133 unavailable and closed.
     */
    public static final int EC130 = 130;
    public static final String EC130_MSG = "network status is cellular, no ad due to no cache";

    public static final int EC131 = 131;
    public static final String EC131_MSG = "network status is cellular, no ad due to closed";

    public static final int EC132 = 132;
    public static final String EC132_MSG = "network status is unavailable, no ad due to no cache";

    public static final int EC133 = 133;
    public static final String EC133_MSG = "network status is unavailable, no ad due to closed";

    public static final int EC135 = 135;
    public static final String EC135_MSG = "not support anchor ad for live video";

    /**
     * 短视频流中视频广单节目播放间隔的最小数量限制
     */
    public static final int EC141 = 141;
    public static final String EC141_MSG = "no ad due to minimum quantity limit of video-ad in feeds";

    /**
     * 短视频流中视频广告播放间隔时间的限制
     */
    public static final int EC142 = 142;
    public static final String EC142_MSG = "no ad due to time frequency limit of video-ad in feeds";

    /**
     * this request is a vip request.
     */
    public static final int EC200 = 200;
    public static final String EC200_MSG = "User is vip.";

    public static final int EC201 = 201;
    /**
     * Codes 201 to 205 are in the isNoAdForStrategy failure list and 206 to 210 are not, so
     * frequency-control and closed-by-user outcomes count as strategy no-ad.
     */
    public static final String EC201_MSG = "transform adid from video vid failed.";

    public static final int EC202 = 202;
    public static final String EC202_MSG = "transform oid from adid failed.";

    public static final int EC203 = 203;
    public static final String EC203_MSG = "transform ad video vid from oid failed.";

    public static final int EC204 = 204;
    public static final String EC204_MSG = "player played ad failed.";

    public static final int EC205 = 205;
    /**
     * The five seconds is only example text in the message; nothing here enforces a timeout.
     */
    public static final String EC205_MSG = "ad request is timeout, e.g. 5 seconds.";

    public static final int EC206 = 206;
    public static final String EC206_MSG = "Frequency control.";

    public static final int EC207 = 207;
    public static final String EC207_MSG = "AD is closed by partner.";

    public static final int EC208 = 208;
    public static final String EC208_MSG = "AD request is closed by user.";

    /**
     * 轮播前贴广告播放频控
     */
    public static final int EC209 = 209;
    public static final String EC209_MSG = "Loop pre ad frequency control.";

    /**
     * 短视频轮播广告播放频控
     */
    public static final int EC210 = 210;
    public static final String EC210_MSG = "no ad for continued play.";

    /**
     * 图片/原生演示/mraid/webview 下载失败
     */
    public static final int EC220 = 220;
    /**
     * isNoAdForStrategy counts 220 and 221 as failures, but not 222.
     */
    public static final String EC220_MSG = "Failed loading ad image or video failed.";

    private static final int EC221 = 221;
    public static final String EC221_MSG = "Failed loading AdSelector images.";

    public static final int EC222 = 222;
    public static final String EC222_MSG = "widget ad image is loading";

    /**
     * 展示局部广告
     */
    public static final int EC230 = 230;
    public static final String EC230_MSG = "User is vip with Ad.";

    /**
     * richmedia not ping.
     */
    public static final int EC240 = 240;
    public static final String EC240_MSG = "Richmedia is not pinged.";

    /**
     * 超级角标没有 anchor item
     */
    public static final int EC252 = 252;
    public static final String EC252_MSG = "super corner ad has no achor item.";

    /**
     * 超级角标没有 creative item，anchor item的creative 为 空
     */
    public static final int EC253 = 253;
    public static final String EC253_MSG = "super corner ad has no creative item.";

    /**
     * 超级角标的 creative item 有误
     */
    public static final int EC254 = 254;
    public static final String EC254_MSG = "super corner ad with error creative item.";

    /**
     * the "request" is canceled by the App(optional).
     */
    private static final int EC300 = 300;
    public static final String EC300_MSG = "ad request is canceled by app.";

    /**
     * ad not played
     */
    public static final int EC301 = 301;
    public static final String EC301_MSG = "ad not played.";

    /**
     * parser.
     */
    private static final int EC401 = 401;
    /**
     * Codes 401 to 403 are private and appear only in isNoAdForStrategy's failure list.
     */
    public static final String EC401_MSG = "md5 does not match.";

    private static final int EC402 = 402;
    public static final String EC402_MSG = "parse xml document failed.";

    private static final int EC403 = 403;
    public static final String EC403_MSG = "timeout for read config file from server.";

    /**
     * generic exection.
     */
    private static final int EC502 = 502;
    /**
     * 502 and 505 are private and 504 is public; isNoAdForStrategy counts all three as failures,
     * but not 510.
     */
    public static final String EC502_MSG = "ad request is successful, but no ad was returned due to problems such as xml parsing.";

    /**
     * network exception,
     */
    public static final int EC504 = 504;
    public static final String EC504_MSG = "The ad request was unsuccessful due to network connectivity.";

    private static final int EC505 = 505;
    public static final String EC505_MSG = "Something happened wrong internally.";

    public static final int EC510 = 510;
    public static final String EC510_MSG = "ad type not support.";

    public static final int EC601 = 601;
    /**
     * None of the 6xx codes is in the failure list, so each one reports true from
     * isNoAdForStrategy.
     */
    public static final String EC601_MSG = "Maximum ad play frequency per day reached.";

    public static final int EC602 = 602;
    public static final String EC602_MSG = "No proper ad due to same ad interval control.";

    public static final int EC603 = 603;
    public static final String EC603_MSG = "Minimum ad play interval not reached.";

    public static final int EC604 = 604;
    public static final String EC604_MSG = "MaxAdAmount is 0.";

    /**
     * 当前视频时长短于 MinVideoDurationForAd。
     */
    public static final int EC605 = 605;
    public static final String EC605_MSG = "The duration of current video is shorter than the MinVideoDurationForAd.";

    /**
     * The code got from an Ad request.
     */
    private int code = 0;
    /**
     * The extra code.
     */
    private int extraCode = 0;
    /**
     * The error message.
     */
    private String msg = "";

    /**
     * Get code.
     */
    public int getCode() {
        return code;
    }

    /**
     * Get extra code.
     */
    public int getExtraCode() {
        // Stays 0 unless the three-argument constructor supplied it.
        return extraCode;
    }

    /**
     * Get error message.
     */
    public String getMsg() {
        // Empty string after the no-argument constructor; otherwise whatever was passed in, null
        // included.
        return msg;
    }


    /**
     * Judge if the error means no ad for strategy, i.e. it is not one of the request, loading, parsing or internal errors.
     */
    public boolean isNoAdForStrategy() {
        // The local copy shadows the field for the rest of the method.
        int code = getCode();
        // Fifteen codes mark a request, conversion, playback, loading, parsing, network or
        // internal failure. For example, 504 matches and yields false, while 206 matches none and
        // yields true.
        if (code == ErrorCode.EC113 || code == ErrorCode.EC300
                || code == ErrorCode.EC502 || code == ErrorCode.EC220
                || code == ErrorCode.EC221 || code == ErrorCode.EC504
                || code == ErrorCode.EC505
                || code == ErrorCode.EC201
                || code == ErrorCode.EC202
                || code == ErrorCode.EC203
                || code == ErrorCode.EC204
                || code == ErrorCode.EC205
                || code == ErrorCode.EC401
                || code == ErrorCode.EC402
                || code == ErrorCode.EC403) {
            return false;
        } else {
            // Every other value lands here, including 100 for success and 0 from the no-argument
            // constructor.
            return true;
        }
    }

    /**
     * Get string for logging.
     */
    @Override
    public String toString() {
        // extraCode is left out; for example, code 101 with EC101_MSG logs as "101-no ad for this
        // vid.".
        return code + "-" + msg;
    }

    /**
     * Constructor.
     */
    public ErrorCode(int inCode, String inMsg) {
        // extraCode keeps its default of 0.
        code = inCode;
        msg = inMsg;
    }


    /**
     * Constructor.
     */
    public ErrorCode(int inCode, int extraCode, String inMsg) {
        this.code = inCode;
        this.extraCode = extraCode;
        this.msg = inMsg;
    }

    /**
     * Constructor.
     */
    public ErrorCode() {
    }
}

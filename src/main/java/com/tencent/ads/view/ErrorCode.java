/*
 * Carries one result code with a message, plus the catalogue of known codes as paired ECnnn and
 * ECnnn_MSG constants. Instances are built from such a pair, as AdViewBase does with EC130, or
 * with the no-arg constructor. isNoAdForStrategy sorts codes into two groups, and toString joins
 * code and message for logs.
 */
package com.tencent.ads.view;

/**
 * 错误码
 */
public class ErrorCode {
	/**
	 * Codes fall into bands by leading digit, each paired with the *_MSG constant below it;
	 * numbers within a band are not contiguous, e.g. nothing lies between 103 and 110. EC100's
	 * message reads OK.
	 */
	public final static int EC100 = 100;
	public final static String EC100_MSG = "OK.";

	/**
	 * AdViewBase.onRequestFailed checks for this code to send an empty-ad ping before reporting
	 * the failure.
	 */
	public final static int EC101 = 101;
	public final static String EC101_MSG = "no ad for this vid.";

	public final static int EC102 = 102;
	public final static String EC102_MSG = "ad type not support mainly for TV.";

	public final static int EC103 = 103;
	public final static String EC103_MSG = "no ad request";

	/**
	 * Codes 110 to 135 have messages naming a device, setting, network or video condition under
	 * which no ad is shown.
	 */
	public final static int EC110 = 110;
	public final static String EC110_MSG = "os version too low.";

	public final static int EC111 = 111;
	public final static String EC111_MSG = "ad service has been set to false.";

	public final static int EC112 = 112;
	public final static String EC112_MSG = "net status is not wifi.";

	/**
	 * One of the codes isNoAdForStrategy maps to false.
	 */
	public final static int EC113 = 113;
	public final static String EC113_MSG = "request is null or vid is null or vid is empty.";

	public final static int EC115 = 115;
	public final static String EC115_MSG = "no ad due to cache video.";

	public final static int EC116 = 116;
    public final static String EC116_MSG = "no ad due to operating closed.";

    public final static int EC119 = 119;
    public final static String EC119_MSG = "no ad due to hot video.";

    /**
     * EC120 and EC210 carry the same message text, so tell them apart by code, not by message.
     */
    public final static int EC120 = 120;
    public final static String EC120_MSG = "no ad for continued play.";

    public final static int EC121 = 121;
    public final static String EC121_MSG = "no ad due to mini view.";

    public final static int EC122 = 122;
    public final static String EC122_MSG = "no ad due to WHYME VIDEO.";

    public final static int EC123 = 123;
    public final static String EC123_MSG = "no ad for loop pre.";

    public final static int EC124 = 124;
    public final static String EC124_MSG = "no ad for loop.";

    public final static int EC125 = 125;
    public final static String EC125_MSG = "no ad due to vertical video.";

    public final static int EC126 = 126;
    public final static String EC126_MSG = "no ad due to app crash.";

    public final static int EC127 = 127;
    public final static String EC127_MSG = "no WJ due to user closed.";

    public final static int EC128 = 128;
    public final static String EC128_MSG = "no ad due to silver config";

    public final static int EC129 = 129;
    public final static String EC129_MSG = "no ad due to multi-camera video";

    /**
     * EC130 to EC133 separate cellular from unavailable network and missing cache from a closed
     * switch; createLivesRequest raises EC130 when offline CPM finds no cached vids.
     */
    public final static int EC130 = 130;
    public final static String EC130_MSG = "network status is cellular, no ad due to no cache";

    public final static int EC131 = 131;
    public final static String EC131_MSG = "network status is cellular, no ad due to closed";

    public final static int EC132 = 132;
    public final static String EC132_MSG = "network status is unavailable, no ad due to no cache";

    public final static int EC133 = 133;
    public final static String EC133_MSG = "network status is unavailable, no ad due to closed";

    public final static int EC134 = 134;
    public final static String EC134_MSG = "not support anchor ad (sdk feature miss or config control)";

    public final static int EC135 = 135;
    public final static String EC135_MSG = "not support anchor ad for live video";

	/**
	 * Feed limits (141, 142) are followed by live spot and event problems (150 to 153).
	 */
	public final static int EC141 = 141;
	public final static String EC141_MSG = "no ad due to minimum quantity limit of video-ad in feeds";

	public final static int EC142 = 142;
	public final static String EC142_MSG = "no ad due to time frequency limit of video-ad in feeds";

	public final static int EC150 = 150;
	public final static String EC150_MSG = "empty live spot msg";

	public final static int EC151 = 151;
	public final static String EC151_MSG = "repeat seqid request";

	public final static int EC152 = 152;
	public final static String EC152_MSG = "empty event msg";

	public final static int EC153 = 153;
	public final static String EC153_MSG = "not fount adspot";

	/**
	 * The 2xx band covers user status, id transformation, playback, timeout, frequency, closing
	 * and asset loading.
	 */
	public final static int EC200 = 200;
	public final static String EC200_MSG = "User is vip.";

	public final static int EC201 = 201;
	public final static String EC201_MSG = "transform adid from video vid failed.";

	public final static int EC202 = 202;
	public final static String EC202_MSG = "transform oid from adid failed.";

	public final static int EC203 = 203;
	public final static String EC203_MSG = "transform ad video vid from oid failed.";

	public final static int EC204 = 204;
	public final static String EC204_MSG = "player played ad failed.";

	public final static int EC205 = 205;
	public final static String EC205_MSG = "ad request is timeout, e.g. 5 seconds.";

	public final static int EC206 = 206;
	public final static String EC206_MSG = "Frequency control.";

	public final static int EC207 = 207;
	public final static String EC207_MSG = "AD is closed by partner.";

	public final static int EC208 = 208;
	public final static String EC208_MSG = "AD request is closed by user.";

	public final static int EC209 = 209;
	public final static String EC209_MSG = "Loop pre ad frequency control.";

	public final static int EC210 = 210;
	public final static String EC210_MSG = "no ad for continued play.";

	public final static int EC220 = 220;
	public final static String EC220_MSG = "Failed loading ad image or video failed.";

	public final static int EC221 = 221;
	public final static String EC221_MSG = "Failed loading AdSelector images.";

	public final static int EC222 = 222;
	public final static String EC222_MSG = "widget ad image is loading";

	public final static int EC230 = 230;
	public final static String EC230_MSG = "User is vip with Ad.";

	public final static int EC240 = 240;
	public final static String EC240_MSG = "Richmedia is not pinged.";

	public final static int EC252 = 252;
	public final static String EC252_MSG = "super corner ad has no achor item.";

	public final static int EC253 = 253;
	public final static String EC253_MSG = "super corner ad has no creative item.";

	public final static int EC254 = 254;
	public final static String EC254_MSG = "super corner ad with error creative item.";

	/**
	 * 3xx: the app cancelled the request, or the ad was not played.
	 */
	public final static int EC300 = 300;
	public final static String EC300_MSG = "ad request is canceled by app.";

	public final static int EC301 = 301;
	public final static String EC301_MSG = "ad not played.";

    /**
     * 4xx covers verification, parsing and config-read failures; the 5xx band below covers
     * request-level, network, internal and unsupported-type failures.
     */
    public final static int EC401 = 401;
    public final static String EC401_MSG = "md5 does not match.";

	public final static int EC402 = 402;
	public final static String EC402_MSG = "parse xml document failed.";

	public final static int EC403 = 403;
	public final static String EC403_MSG = "timeout for read config file from server.";

	public final static int EC502 = 502;
	public final static String EC502_MSG = "ad request is successful, but no ad was returned due to problems such as xml parsing.";

    public final static int EC504 = 504;
    public final static String EC504_MSG = "The ad request was unsuccessful due to network connectivity.";

    public final static int EC505 = 505;
    public final static String EC505_MSG = "Something happened wrong internally.";

    public final static int EC510 = 510;
    public final static String EC510_MSG = "ad type not support.";

	/**
	 * 6xx covers daily frequency, same-ad interval, minimum play interval, ad amount and video
	 * length limits.
	 */
	public final static int EC601 = 601;
	public final static String EC601_MSG = "Maximum ad play frequency per day reached.";

	public final static int EC602 = 602;
	public final static String EC602_MSG = "No proper ad due to same ad interval control.";

	public final static int EC603 = 603;
	public final static String EC603_MSG = "Minimum ad play interval not reached.";

    public final static int EC604 = 604;
    public final static String EC604_MSG = "MaxAdAmount is 0.";

	public final static int EC605 = 605;
    public final static String EC605_MSG = "The duration of current video is shorter than the MinVideoDurationForAd.";

	/**
	 * The class has no setters, so code and msg change only through the two-argument constructor;
	 * the no-arg constructor keeps 0 and the empty string.
	 */
	private int code = 0;
	private String msg = "";

	/**
	 * 判断是否属于广告无效的错误码
	 */
    public boolean isNoAdForStrategy() {
		// Returns false only for the codes listed in the two case groups; every other value,
		// including 0, 100, 101 and the 6xx codes, reaches default and returns true. Example: a
		// timeout (EC205) gives false, while frequency control (EC206) gives true.
		int code = getCode();
		switch (code) {
            case ErrorCode.EC113:
		    case ErrorCode.EC300:
		    case ErrorCode.EC401:
		    case ErrorCode.EC402:
		    case ErrorCode.EC403:
		    case ErrorCode.EC220:
		    case ErrorCode.EC221:
		    case ErrorCode.EC502:
		    case ErrorCode.EC201:
		    case ErrorCode.EC202:
		    case ErrorCode.EC203:
		    case ErrorCode.EC204:
		    case ErrorCode.EC205:
                    return false;
            // The network (504) and internal (505) errors also give false, through a separate
            // group with the same result.
            case ErrorCode.EC504:
            case ErrorCode.EC505:
                    return false;
		    default:
		        return true;
		}
	}

	public ErrorCode() {
	}

	public ErrorCode(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public String toString() {
		// Format is code, hyphen, message, e.g. new ErrorCode(EC101, EC101_MSG) prints 101-no ad
		// for this vid. and a no-arg instance prints 0-.
		return code + "-" + msg;
	}

}

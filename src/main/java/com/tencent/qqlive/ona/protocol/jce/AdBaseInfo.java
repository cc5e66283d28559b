/*
 * JCE struct with an ad's base data: a required id at tag 0, followed by optional report info,
 * extra string parameters, a cookie and an integer empty-ad marker at tags 1 to 4. Reading and
 * writing follow the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class AdBaseInfo extends JceStruct {
	
	public String adId = "";
	static AdCoreReportInfo cache_reportInfo = new AdCoreReportInfo();
	public AdCoreReportInfo reportInfo = null;
	/**
	 * Static prototype map that the static block fills with one empty-key string entry, so read
	 * learns that tag 2 holds string keys and string values.
	 */
	static Map<String, String> cache_extraParam;
	public Map<String, String> extraParam = null;
	public String adCookie = "";
	public int isEmptyAd = 0;

	public void readFrom(JceInputStream stream) {
		// Tag 0 is read as required, so decoding fails when the ad id is missing; tags 1 to 4 are
		// optional.
		this.adId = stream.readString(0, true);
		this.reportInfo = ((AdCoreReportInfo) stream.read(cache_reportInfo, 1, false));
		this.extraParam = ((Map) stream.read(cache_extraParam, 2, false));
		this.adCookie = stream.readString(3, false);
		this.isEmptyAd = stream.read(this.isEmptyAd, 4, false);
	}

	public void writeTo(JceOutputStream stream) {
		// adId is written without a null check, so it must be non-null before writeTo runs.
		stream.write(this.adId, 0);
		if (this.reportInfo != null) {
			stream.write(this.reportInfo, 1);
		}
		if (this.extraParam != null) {
			stream.write(this.extraParam, 2);
		}
		if (this.adCookie != null) {
			stream.write(this.adCookie, 3);
		}
		stream.write(this.isEmptyAd, 4);
	}

	static {

		cache_extraParam = new HashMap();
		cache_extraParam.put("", "");
	}
	
	public AdBaseInfo(){
		
	}
	
	public AdBaseInfo( String adId, AdCoreReportInfo reportInfo, 
			Map<String, String> extraParam, String adCookie, int isEmptyAd){
		
		this.adId = adId;
		this.reportInfo = reportInfo;
		this.extraParam = extraParam;
		this.adCookie = adCookie;
		this.isEmptyAd = isEmptyAd;
	}
}

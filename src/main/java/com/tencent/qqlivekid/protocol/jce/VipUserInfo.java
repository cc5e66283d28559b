/*
 * Carries the fields of a VIP user record as a JCE struct under tags 0 to 14: a uin string, flags,
 * begin and end times, a level, annual begin and end times, several strings, an int login-check
 * value and a nested VisitorUserInfo. Only uin (tag 0) and isVip (tag 1) are required when
 * decoding, and every other tag may be missing. readFrom, writeTo, display, displaySimple and
 * equals all visit the fields in tag order, so a new field needs its own tag and an entry in each
 * of them. The static cache_visitorUserInfo instance is the template readFrom uses to decode tag
 * 14.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VipUserInfo extends JceStruct implements Cloneable{
	public VipUserInfo(){

	}

	public String uin = "";
	/**
	 * The boolean defaults here are true, and absent optional tags keep the current value on read;
	 * decoding a stream with only tags 0 and 1 into a fresh instance leaves isAnnualVip and
	 * canImport true.
	 */
	public boolean isVip = true;
	/**
	 * The long fields are written on every encode, so a 0 goes out as an actual value rather than
	 * as an absent tag.
	 */
	public long beginTime = 0L;
	public long endTime = 0L;
	public int level = 0;
	public boolean isAnnualVip = true;
	public String logoUrl = "";
	public String jsonData = "";
	public boolean canImport = true;
	public String endMsg = "";
	public String serviceType = "";
	public long annualBeginTime = 0L;
	public long annualEndTime = 0L;
	/**
	 * An int rather than a boolean; it travels under tag 13 with the int overloads and defaults to
	 * 0.
	 */
	public int isLoginCheckFail = 0;
	/**
	 * Null by default, and writeTo omits tag 14 for as long as it stays null.
	 */
	public VisitorUserInfo visitorUserInfo = null;
	public VipUserInfo(String uin, boolean isVip, long beginTime, long endTime, int level, boolean isAnnualVip, String logoUrl, String jsonData, boolean canImport, String endMsg, String serviceType, long annualBeginTime, long annualEndTime, int isLoginCheckFail, VisitorUserInfo visitorUserInfo){
		this.uin = uin;
		this.isVip = isVip;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.level = level;
		this.isAnnualVip = isAnnualVip;
		this.logoUrl = logoUrl;
		this.jsonData = jsonData;
		this.canImport = canImport;
		this.endMsg = endMsg;
		this.serviceType = serviceType;
		this.annualBeginTime = annualBeginTime;
		this.annualEndTime = annualEndTime;
		this.isLoginCheckFail = isLoginCheckFail;
		this.visitorUserInfo = visitorUserInfo;
	}

	public String className(){
		return"jce.VipUserInfo";
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}


	public String fullClassName(){
		return"com.tencent.qqlivekid.protocol.jce.VipUserInfo";
	}

	@Override
	public void display(StringBuilder _os,int _level){
		JceDisplayer _jd = new JceDisplayer(_os,_level);
		_jd.display(this.uin,"uin");
		_jd.display(this.isVip,"isVip");
		_jd.display(this.beginTime,"beginTime");
		_jd.display(this.endTime,"endTime");
		_jd.display(this.level,"level");
		_jd.display(this.isAnnualVip,"isAnnualVip");
		_jd.display(this.logoUrl,"logoUrl");
		_jd.display(this.jsonData,"jsonData");
		_jd.display(this.canImport,"canImport");
		_jd.display(this.endMsg,"endMsg");
		_jd.display(this.serviceType,"serviceType");
		_jd.display(this.annualBeginTime,"annualBeginTime");
		_jd.display(this.annualEndTime,"annualEndTime");
		_jd.display(this.isLoginCheckFail,"isLoginCheckFail");
		_jd.display(this.visitorUserInfo,"visitorUserInfo");
	}

	@Override
	public void displaySimple(StringBuilder _os,int _level){
		JceDisplayer _jd = new JceDisplayer(_os,_level);
		_jd.displaySimple(this.uin,true);
		_jd.displaySimple(this.isVip,true);
		_jd.displaySimple(this.beginTime,true);
		_jd.displaySimple(this.endTime,true);
		_jd.displaySimple(this.level,true);
		_jd.displaySimple(this.isAnnualVip,true);
		_jd.displaySimple(this.logoUrl,true);
		_jd.displaySimple(this.jsonData,true);
		_jd.displaySimple(this.canImport,true);
		_jd.displaySimple(this.endMsg,true);
		_jd.displaySimple(this.serviceType,true);
		_jd.displaySimple(this.annualBeginTime,true);
		_jd.displaySimple(this.annualEndTime,true);
		_jd.displaySimple(this.isLoginCheckFail,true);
		// Only this last call passes false, so the record ends without a trailing separator.
		_jd.displaySimple(this.visitorUserInfo,false);
	}

	@Override
	public boolean equals(Object o){
		if(o ==null)
			return false;
		VipUserInfo t = (VipUserInfo)o;
		return(
				JceUtil.equals(this.uin ,t.uin)
						&& JceUtil.equals(this.isVip ,t.isVip)
						&& JceUtil.equals(this.beginTime ,t.beginTime)
						&& JceUtil.equals(this.endTime ,t.endTime)
						&& JceUtil.equals(this.level ,t.level)
						&& JceUtil.equals(this.isAnnualVip ,t.isAnnualVip)
						&& JceUtil.equals(this.logoUrl ,t.logoUrl)
						&& JceUtil.equals(this.jsonData ,t.jsonData)
						&& JceUtil.equals(this.canImport ,t.canImport)
						&& JceUtil.equals(this.endMsg ,t.endMsg)
						&& JceUtil.equals(this.serviceType ,t.serviceType)
						&& JceUtil.equals(this.annualBeginTime ,t.annualBeginTime)
						&& JceUtil.equals(this.annualEndTime ,t.annualEndTime)
						&& JceUtil.equals(this.isLoginCheckFail ,t.isLoginCheckFail)
						&& JceUtil.equals(this.visitorUserInfo ,t.visitorUserInfo)
		);
	}

	@Override
	public int hashCode(){
		try{
			throw new Exception("Need define key first!");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return 0;
	}

	public String getUin(){
		return this.uin;
	}
	public void setUin(String uin){
		this.uin=uin;
	}

	public boolean getIsVip(){
		return this.isVip;
	}
	public void setIsVip(boolean isVip){
		this.isVip=isVip;
	}

	public long getBeginTime(){
		return this.beginTime;
	}
	public void setBeginTime(long beginTime){
		this.beginTime=beginTime;
	}

	public long getEndTime(){
		return this.endTime;
	}
	public void setEndTime(long endTime){
		this.endTime=endTime;
	}

	public int getLevel(){
		return this.level;
	}
	public void setLevel(int level){
		this.level=level;
	}

	public boolean getIsAnnualVip(){
		return this.isAnnualVip;
	}
	public void setIsAnnualVip(boolean isAnnualVip){
		this.isAnnualVip=isAnnualVip;
	}

	public String getLogoUrl(){
		return this.logoUrl;
	}
	public void setLogoUrl(String logoUrl){
		this.logoUrl=logoUrl;
	}

	public String getJsonData(){
		return this.jsonData;
	}
	public void setJsonData(String jsonData){
		this.jsonData=jsonData;
	}

	public boolean getCanImport(){
		return this.canImport;
	}
	public void setCanImport(boolean canImport){
		this.canImport=canImport;
	}

	public String getEndMsg(){
		return this.endMsg;
	}
	public void setEndMsg(String endMsg){
		this.endMsg=endMsg;
	}

	public String getServiceType(){
		return this.serviceType;
	}
	public void setServiceType(String serviceType){
		this.serviceType=serviceType;
	}

	public long getAnnualBeginTime(){
		return this.annualBeginTime;
	}
	public void setAnnualBeginTime(long annualBeginTime){
		this.annualBeginTime=annualBeginTime;
	}

	public long getAnnualEndTime(){
		return this.annualEndTime;
	}
	public void setAnnualEndTime(long annualEndTime){
		this.annualEndTime=annualEndTime;
	}

	public int getIsLoginCheckFail(){
		return this.isLoginCheckFail;
	}
	public void setIsLoginCheckFail(int isLoginCheckFail){
		this.isLoginCheckFail=isLoginCheckFail;
	}

	public VisitorUserInfo getVisitorUserInfo(){
		return this.visitorUserInfo;
	}
	public void setVisitorUserInfo(VisitorUserInfo visitorUserInfo){
		this.visitorUserInfo=visitorUserInfo;
	}

	@Override
	public void readFrom(JceInputStream _is){
		// Tags 0 and 1 are required, so a stream missing either one fails to decode; every read
		// after them is optional.
		this.uin = _is.readString(0,true);
		this.isVip = _is.read(this.isVip,1,true);
		this.beginTime = _is.read(this.beginTime,2,false);
		this.endTime = _is.read(this.endTime,3,false);
		this.level = _is.read(this.level,4,false);
		this.isAnnualVip = _is.read(this.isAnnualVip,5,false);
		// Optional strings come straight from readString with no fallback to the current field
		// value, unlike the primitive reads around them, which pass the field as the default.
		this.logoUrl = _is.readString(6,false);
		this.jsonData = _is.readString(7,false);
		this.canImport = _is.read(this.canImport,8,false);
		this.endMsg = _is.readString(9,false);
		this.serviceType = _is.readString(10,false);
		this.annualBeginTime = _is.read(this.annualBeginTime,11,false);
		this.annualEndTime = _is.read(this.annualEndTime,12,false);
		this.isLoginCheckFail = _is.read(this.isLoginCheckFail,13,false);
		// Decodes tag 14 through the shared template instance, and the cast relies on that
		// template being a VisitorUserInfo.
		this.visitorUserInfo = (VisitorUserInfo) _is.read(cache_visitorUserInfo,14,false);
	}

	@Override
	public void writeTo(JceOutputStream _os){
		// uin is written without a null check because readFrom requires tag 0. Primitives follow
		// unconditionally, and each object field is written only when non-null.
		_os.write(this.uin,0);
		_os.write(this.isVip,1);
		_os.write(this.beginTime,2);
		_os.write(this.endTime,3);
		_os.write(this.level,4);
		_os.write(this.isAnnualVip,5);
		// A null string here drops its tag from the output, which a reader accepts because tags 6,
		// 7, 9 and 10 are optional.
		if(null !=this.logoUrl)
		{
			_os.write(this.logoUrl,6);
		}
		if(null !=this.jsonData)
		{
			_os.write(this.jsonData,7);
		}
		_os.write(this.canImport,8);
		if(null !=this.endMsg)
		{
			_os.write(this.endMsg,9);
		}
		if(null !=this.serviceType)
		{
			_os.write(this.serviceType,10);
		}
		_os.write(this.annualBeginTime,11);
		_os.write(this.annualEndTime,12);
		_os.write(this.isLoginCheckFail,13);
		if(null !=this.visitorUserInfo)
		{
			_os.write(this.visitorUserInfo,14);
		}
	}

	/**
	 * Created once when the class loads and shared by every decode of tag 14 as its template.
	 */
	static VisitorUserInfo cache_visitorUserInfo = new VisitorUserInfo();
}

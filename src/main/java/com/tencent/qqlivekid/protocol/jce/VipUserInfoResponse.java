/*
 * Pairs an integer error code (tag 0, required on read) with an optional nested VipUserInfo (tag
 * 1) as a JCE struct. readFrom decodes tag 1 through the static cache_vipUserInfo template, and
 * writeTo leaves tag 1 out when vipUserInfo is null. A response written without user info
 * therefore reads back with tag 1 absent rather than failing.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VipUserInfoResponse extends JceStruct implements Cloneable{
	public VipUserInfoResponse(){
	}

	public int errCode = 0;
	public VipUserInfo vipUserInfo = null;

	public VipUserInfoResponse(int errCode, VipUserInfo vipUserInfo){
		this.errCode = errCode;
		this.vipUserInfo = vipUserInfo;
	}

	public String className(){
		return"jce.VipUserInfoResponse";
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
		return"com.tencent.qqlivekid.protocol.jce.VipUserInfoResponse";
	}

	@Override
	public void display(StringBuilder _os,int _level){
		JceDisplayer _jd = new JceDisplayer(_os,_level);
		_jd.display(this.errCode,"errCode");
		_jd.display(this.vipUserInfo,"vipUserInfo");
	}

	@Override
	public void displaySimple(StringBuilder _os,int _level){
		JceDisplayer _jd = new JceDisplayer(_os,_level);
		_jd.displaySimple(this.errCode,true);
		_jd.displaySimple(this.vipUserInfo,false);
	}

	@Override
	public boolean equals(Object o){
		if(o ==null)
			return false;
		VipUserInfoResponse t = (VipUserInfoResponse)o;
		return(
				JceUtil.equals(this.errCode ,t.errCode)
						&& JceUtil.equals(this.vipUserInfo ,t.vipUserInfo)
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

	public int getErrCode(){
		return this.errCode;
	}
	public void setErrCode(int errCode){
		this.errCode=errCode;
	}

	public VipUserInfo getVipUserInfo(){
		return this.vipUserInfo;
	}
	public void setVipUserInfo(VipUserInfo vipUserInfo){
		this.vipUserInfo=vipUserInfo;
	}

	@Override
	public void readFrom(JceInputStream _is){
		// Tag 0 is required, so a stream lacking the error code fails to decode.
		this.errCode = _is.read(this.errCode,0,true);
		// The nested struct is decoded through the shared template, so VipUserInfo's own required
		// tags 0 and 1 must also be present inside tag 1 whenever tag 1 is sent.
		this.vipUserInfo = (VipUserInfo) _is.read(cache_vipUserInfo,1,false);
	}

	@Override
	public void writeTo(JceOutputStream _os){
		_os.write(this.errCode,0);
		// Skipping a null vipUserInfo keeps the output decodable, since tag 1 is optional on read.
		if(null !=this.vipUserInfo)
		{
			_os.write(this.vipUserInfo,1);
		}
	}

	/**
	 * Created once at class load and shared across every decode of tag 1 as its template.
	 */
	static VipUserInfo cache_vipUserInfo = new VipUserInfo();
}

/*
 * Wraps a single optional pageContext string as a JCE struct, which readFrom and writeTo both
 * address by tag 0.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VipOrderListRequest extends JceStruct implements Cloneable{

	public VipOrderListRequest(){

	}

	public String pageContext = "";

	public VipOrderListRequest(String pageContext){
		this.pageContext = pageContext;
	}

	public String className(){
		return"jce.VipOrderListRequest";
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
		return"com.tencent.qqlivekid.protocol.jce.VipOrderListRequest";
	}

	@Override
	public void display(StringBuilder _os,int _level){
		JceDisplayer _jd = new JceDisplayer(_os,_level);
		_jd.display(this.pageContext,"pageContext");
	}

	@Override
	public void displaySimple(StringBuilder _os,int _level){
		JceDisplayer _jd = new JceDisplayer(_os,_level);
		_jd.displaySimple(this.pageContext,false);
	}

	@Override
	public boolean equals(Object o){
		if(o ==null)
			return false;
		VipOrderListRequest t = (VipOrderListRequest)o;
		return(
				JceUtil.equals(this.pageContext ,t.pageContext)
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

	public String getPageContext(){
		return this.pageContext;
	}
	public void setPageContext(String pageContext){
		this.pageContext=pageContext;
	}

	@Override
	public void readFrom(JceInputStream _is){
		// Tag 0 is optional, so an empty stream decodes without error, and the result comes
		// straight from readString with no fallback to the field's current value.
		this.pageContext = _is.readString(0,false);
	}

	@Override
	public void writeTo(JceOutputStream _os){
		// A null pageContext writes nothing, giving an empty encoding that readFrom still accepts
		// because tag 0 is not required.
		if(null !=this.pageContext)
		{
			_os.write(this.pageContext,0);
		}
	}
}

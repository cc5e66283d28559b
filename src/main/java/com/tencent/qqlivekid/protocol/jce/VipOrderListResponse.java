/*
 * Holds one page of an order-list reply as a JCE struct under tags 0 to 4: an error code, a total,
 * a page context string, a list of VipOrderItem entries and a next-page flag. readFrom and writeTo
 * walk the tags in the same order and must agree on each tag's number and type. Only errCode is
 * required on read. The static cache list supplies the element type used to decode tag 3.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class VipOrderListResponse extends JceStruct implements Cloneable{
	public VipOrderListResponse(){
	}

	public int errCode = 0;
	public int total = 0;
	public String pageContext = "";
	public ArrayList<VipOrderItem> orderItemList = null;

	/**
	 * Defaults to true, and readFrom keeps the current value when tag 4 is missing, so a fresh
	 * instance decoded from a stream without tag 4 still reports another page.
	 */
	public boolean hasNextPage = true;
	public VipOrderListResponse(int errCode, int total, String pageContext, ArrayList<VipOrderItem> orderItemList, boolean hasNextPage){
		this.errCode = errCode;
		this.total = total;
		this.pageContext = pageContext;
		this.orderItemList = orderItemList;
		this.hasNextPage = hasNextPage;
	}

	public String className(){
		return"jce.VipOrderListResponse";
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
		return"com.tencent.qqlivekid.protocol.jce.VipOrderListResponse";
	}

	@Override
	public void display(StringBuilder _os,int _level){
		JceDisplayer _jd = new JceDisplayer(_os,_level);
		_jd.display(this.errCode,"errCode");
		_jd.display(this.total,"total");
		_jd.display(this.pageContext,"pageContext");
		_jd.display(this.orderItemList,"orderItemList");
		_jd.display(this.hasNextPage,"hasNextPage");
	}

	@Override
	public void displaySimple(StringBuilder _os,int _level){
		JceDisplayer _jd = new JceDisplayer(_os,_level);
		_jd.displaySimple(this.errCode,true);
		_jd.displaySimple(this.total,true);
		_jd.displaySimple(this.pageContext,true);
		_jd.displaySimple(this.orderItemList,true);
		_jd.displaySimple(this.hasNextPage,false);
	}

	@Override
	public boolean equals(Object o){
		if(o ==null)
			return false;
		VipOrderListResponse t = (VipOrderListResponse)o;
		return(
				JceUtil.equals(this.errCode ,t.errCode)
						&& JceUtil.equals(this.total ,t.total)
						&& JceUtil.equals(this.pageContext ,t.pageContext)
						&& JceUtil.equals(this.orderItemList ,t.orderItemList)
						&& JceUtil.equals(this.hasNextPage ,t.hasNextPage)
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

	public int getTotal(){
		return this.total;
	}
	public void setTotal(int total){
		this.total=total;
	}

	public String getPageContext(){
		return this.pageContext;
	}
	public void setPageContext(String pageContext){
		this.pageContext=pageContext;
	}

	public ArrayList<VipOrderItem> getOrderItemList(){
		return this.orderItemList;
	}
	public void setOrderItemList(ArrayList<VipOrderItem> orderItemList){
		this.orderItemList=orderItemList;
	}

	public boolean getHasNextPage(){
		return this.hasNextPage;
	}
	public void setHasNextPage(boolean hasNextPage){
		this.hasNextPage=hasNextPage;
	}

	@Override
	public void readFrom(JceInputStream _is){
		// For primitive reads the current field value is passed as the default, so an absent
		// optional tag leaves the field unchanged; for example, a new instance decoding a stream
		// holding only tag 0 keeps total at 0 and hasNextPage at true.
		this.errCode = _is.read(this.errCode,0,true);
		this.total = _is.read(this.total,1,false);
		this.pageContext = _is.readString(2,false);
		// The cache list's single VipOrderItem tells the stream how to decode each element, and
		// the cast to the generic type is unchecked.
		this.orderItemList = (ArrayList<VipOrderItem>) _is.read(cache_orderItemList,3,false);
		this.hasNextPage = _is.read(this.hasNextPage,4,false);
	}

	@Override
	public void writeTo(JceOutputStream _os){
		// Primitives are always written, so tags 0, 1 and 4 appear in every encoding, even when
		// they hold their defaults.
		_os.write(this.errCode,0);
		_os.write(this.total,1);
		if(null !=this.pageContext)
		{
			_os.write(this.pageContext,2);
		}
		// A null list is omitted rather than written, leaving tag 3 absent in the output, which
		// readFrom allows because that tag is optional.
		if(null !=this.orderItemList)
		{
			_os.write(this.orderItemList,3);
		}
		_os.write(this.hasNextPage,4);
	}

	/**
	 * Shared by all instances; its one element is the template for decoding tag 3.
	 */
	static ArrayList<VipOrderItem> cache_orderItemList;

	static {
		cache_orderItemList = new ArrayList<VipOrderItem>();
		VipOrderItem item = new VipOrderItem();
		cache_orderItemList.add(item);
	}
}

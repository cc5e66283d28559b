/*
 * Holds one page of live subscriptions: an error code, the list of LiveSubscribeInfo entries, the
 * pageContext to send with the next request and whether more pages follow. writeTo always emits
 * errCode (tag 0) and hasNextPage (tag 3), and emits the list and context only when non-null.
 * readFrom requires only tag 0 and treats the rest as optional. The static cache_subscribes list
 * supplies the element type for the list, whose entries are then decoded through
 * LiveSubscribeInfo.readFrom.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LiveSubscribeResponse extends JceStruct implements Cloneable {

    public int errCode;
    public ArrayList<LiveSubscribeInfo> subscribes;
    public String pageContext;
    public boolean hasNextPage;

    /**
     * hasNextPage defaults to true; because readFrom passes the current value for tag 3, a
     * response that omits that tag, decoded into a fresh instance, still reports another page.
     */
    public LiveSubscribeResponse() {
        this.errCode = 0;
        this.subscribes = null;
        this.pageContext = "";
        this.hasNextPage = true;
    }

    public LiveSubscribeResponse(int errCode, ArrayList<LiveSubscribeInfo> subscribes, String pageContext,
                                    boolean hasNextPage) {
        this.errCode = errCode;
        this.subscribes = subscribes;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<LiveSubscribeInfo> getSubscribes() {
        return subscribes;
    }

    public void setSubscribes(ArrayList<LiveSubscribeInfo> subscribes) {
        this.subscribes = subscribes;
    }

    public String getPageContext() {
        return pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }



    public boolean equals(Object o) {
        if ( null == o ){
            return false;
        }

        LiveSubscribeResponse liveSubscribeResponse = ( LiveSubscribeResponse ) o;

        // Compares the four fields pairwise through JceUtil.equals; list equality compares the
        // entries with LiveSubscribeInfo.equals, element by element.
        return JceUtil.equals(this.errCode, liveSubscribeResponse.errCode) && JceUtil.equals(this.subscribes,
            liveSubscribeResponse.subscribes) && JceUtil.equals(this.pageContext, liveSubscribeResponse.pageContext)
            && JceUtil.equals(this.hasNextPage, liveSubscribeResponse.hasNextPage);
    }
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }



    public Object clone(){
        Object o = null;
        try{
            o = super.clone();
        }
        catch(CloneNotSupportedException ex){
        }
        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(errCode, 0);
        if (null != subscribes) {
            _os.write(subscribes, 1);
        }
        if (null != pageContext) {
            _os.write(pageContext, 2);
        }
        // hasNextPage is a primitive, so it is written every time even though readFrom treats tag
        // 3 as optional.
        _os.write(hasNextPage, 3);
    }
    public void readFrom(JceInputStream _is) {
        // Only errCode is required; a stream lacking tag 0 fails to decode.
        this.errCode = _is.read(this.errCode, 0, true);
        // cache_subscribes holds a single template LiveSubscribeInfo so the stream knows the list
        // element type.
        this.subscribes = (ArrayList<LiveSubscribeInfo>) _is.read(cache_subscribes, 1, false);
        this.pageContext = _is.readString(2, false);
        this.hasNextPage = _is.read(this.hasNextPage, 3, false);
    }
    public void display(StringBuilder _os, int level) {
        JceDisplayer _ds = new JceDisplayer(_os, level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.subscribes, "subscribes");
        _ds.display(this.pageContext, "pageContext");
        _ds.display(this.hasNextPage, "hasNextPage");
    }
    public void displaySimple(StringBuilder _os, int level) {
        JceDisplayer _ds = new JceDisplayer(_os, level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.subscribes, true);
        _ds.displaySimple(this.pageContext, true);
        _ds.displaySimple(this.hasNextPage, false);
    }
    /**
     * Initialized at class load; the static block that follows must come after this declaration so
     * the list exists before the template entry is added.
     */
    static ArrayList<LiveSubscribeInfo> cache_subscribes = new ArrayList();

    static {
        LiveSubscribeInfo info = new LiveSubscribeInfo();
        cache_subscribes.add(info);
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveSubscribeResponse";
    }
    public String className() {
        return "jce.LiveSubscribeResponse";
    }
}

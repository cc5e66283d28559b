/*
 * Wraps the single pageContext string sent when requesting live subscriptions. writeTo encodes it
 * under tag 0 only when it is non-null, and readFrom reads tag 0 as optional. A default instance
 * holds an empty string rather than null, so the tag is still written.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LiveSubscribeRequest extends JceStruct implements Cloneable {

    public String pageContext;

    public LiveSubscribeRequest() {
        this.pageContext = "";
    }

    public LiveSubscribeRequest(String pageContext) {
        this.pageContext = pageContext;
    }

    public String getPageContext() {
        return pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }



    /**
     * Equality depends on pageContext alone, compared through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if ( null == o ){
            return false;
        }

        LiveSubscribeRequest liveSubscribeRequest = ( LiveSubscribeRequest ) o;

        return JceUtil.equals(this.pageContext, liveSubscribeRequest.pageContext);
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
        // A null pageContext produces an encoding with no tags at all, which readFrom accepts
        // because tag 0 is optional.
        if (null != pageContext) {
            _os.write(pageContext, 0);
        }
    }
    public void readFrom(JceInputStream _is) {
        this.pageContext = _is.readString(0, false);
    }
    public void display(StringBuilder _os, int level) {
        JceDisplayer _ds = new JceDisplayer(_os, level);
        _ds.display(this.pageContext, "pageContext");
    }
    public void displaySimple(StringBuilder _os, int level) {
        JceDisplayer _ds = new JceDisplayer(_os, level);
        _ds.displaySimple(this.pageContext, false);
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveSubscribeRequest";
    }
    public String className() {
        return "jce.LiveSubscribeRequest";
    }
}

/*
 * Wraps a titled page of ActorInfo entries together with an optional page context and group key,
 * encoded as a JCE struct. The title at tag 0 and the actor list at tag 1 are written without null
 * checks and are required on read, while tags 2 and 3 are optional and become null when absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ActorList extends JceStruct {
    static ArrayList<ActorInfo> cache_actorInfoList;
    public ArrayList<ActorInfo> actorInfoList = null;
    public String pageContext = "";
    public String groupKey = "";
    public String title = "";

    static {
        cache_actorInfoList = new ArrayList();
        // The one ActorInfo in this template gives the decoder the element type for tag 1, and
        // creating it runs ActorInfo's static setup when this class loads.
        cache_actorInfoList.add(new ActorInfo());
    }

    public ActorList() {
    }

    public ActorList(String title, ArrayList<ActorInfo> actorInfoList, String pageContext, String groupKey) {
        this.title = title;
        this.actorInfoList = actorInfoList;
        this.pageContext = pageContext;
        this.groupKey = groupKey;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.title, 0);
        _os.write(this.actorInfoList, 1);
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        if (this.groupKey != null) {
            _os.write(this.groupKey, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, true);
        this.actorInfoList = (ArrayList) _is.read((Object) cache_actorInfoList, 1, true);
        this.pageContext = _is.readString(2, false);
        this.groupKey = _is.readString(3, false);
    }
}

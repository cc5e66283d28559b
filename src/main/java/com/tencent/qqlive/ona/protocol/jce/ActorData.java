/*
 * Holds one actor entry: a required ActorInfo, two optional text lines and a list of circle color
 * strings, encoded as a JCE struct with tags 0 to 3. writeTo and readFrom walk the tags in the
 * same ascending order, and the static cache fields only give the decoder the types to build for
 * the nested struct and the string list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ActorData extends JceStruct {
    static ActorInfo cache_actorInfo;
    static ArrayList<String> cache_actorCircleColors;
    public String secondLine = "";
    public String thirdLine = "";
    public ArrayList<String> actorCircleColors = null;
    public ActorInfo actorInfo = null;

    static {
        cache_actorInfo = new ActorInfo();
        cache_actorCircleColors = new ArrayList();
        // The single empty string tells the decoder that the elements of the tag 3 list are
        // strings.
        cache_actorCircleColors.add("");
    }

    public ActorData() {
    }

    public ActorData(ActorInfo actorInfo, String secondLine, String thirdLine, ArrayList<String> actorCircleColors) {
        this.actorInfo = actorInfo;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.actorCircleColors = actorCircleColors;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write((JceStruct) this.actorInfo, 0);
        if (this.secondLine != null) {
            _os.write(this.secondLine, 1);
        }
        if (this.thirdLine != null) {
            _os.write(this.thirdLine, 2);
        }
        if (this.actorCircleColors != null) {
            _os.write(this.actorCircleColors, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Tag 0 is required, so input lacking it fails to decode; tags 1 to 3 are optional and
        // come back null when absent, replacing the empty-string defaults.
        this.actorInfo = (ActorInfo) _is.read(cache_actorInfo, 0, true);
        this.secondLine = _is.readString(1, false);
        this.thirdLine = _is.readString(2, false);
        this.actorCircleColors = (ArrayList) _is.read(cache_actorCircleColors, 3, false);
    }
}

/*
 * Describes a parent comment and serializes it with JCE tags 0 to 4. It holds author info as a
 * CommentParentInfoExtra, text, a media content type, and optional lists of voice and image items.
 * Only the author info at tag 0 is required when reading. The text and both lists are skipped on
 * write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DMParentCommentInfo extends JceStruct {
    /**
     * The three static prototypes are shared by all instances and serve only as type templates for
     * readFrom. Each list gets one default-constructed element in the static block so the reader
     * knows its element type.
     */
    static CommentParentInfoExtra cache_parentUserInfo = new CommentParentInfoExtra();
    static ArrayList<ApolloVoiceData> cache_vecVoiceData = new ArrayList<>();
    static ArrayList<CircleMsgImageUrl> cache_vecImageData = new ArrayList<>();
    public String content = "";
    public int mediaContentType = 0;
    public CommentParentInfoExtra parentUserInfo = null;
    public ArrayList<CircleMsgImageUrl> vecImageData = null;
    public ArrayList<ApolloVoiceData> vecVoiceData = null;

    public DMParentCommentInfo() {
    }

    public DMParentCommentInfo(CommentParentInfoExtra parentUserInfo, String content, int mediaContentType, ArrayList<ApolloVoiceData> vecVoiceData, ArrayList<CircleMsgImageUrl> vecImageData) {
        this.parentUserInfo = parentUserInfo;
        this.content = content;
        this.mediaContentType = mediaContentType;
        this.vecVoiceData = vecVoiceData;
        this.vecImageData = vecImageData;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Unlike the later fields, tag 0 is written without a null check, matching its required
        // flag in readFrom.
        jceOutputStream.write(this.parentUserInfo, 0);
        if (this.content != null) {
            jceOutputStream.write(this.content, 1);
        }
        jceOutputStream.write(this.mediaContentType, 2);
        if (this.vecVoiceData != null) {
            jceOutputStream.write(this.vecVoiceData, 3);
        }
        if (this.vecImageData != null) {
            jceOutputStream.write(this.vecImageData, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.parentUserInfo = (CommentParentInfoExtra) jceInputStream.read(cache_parentUserInfo, 0, true);
        this.content = jceInputStream.readString(1, false);
        // A missing tag 2 keeps mediaContentType at its prior value, which is 0 on a fresh object.
        this.mediaContentType = jceInputStream.read(this.mediaContentType, 2, false);
        this.vecVoiceData = (ArrayList) jceInputStream.read(cache_vecVoiceData, 3, false);
        this.vecImageData = (ArrayList) jceInputStream.read(cache_vecImageData, 4, false);
    }

    static {
        cache_vecVoiceData.add(new ApolloVoiceData());
        cache_vecImageData.add(new CircleMsgImageUrl());
    }
}

/*
 * Holds one topic that Gson fills field by field from the JSON names below; any field missing from
 * the reply stays null. Setters let code build or change a topic, and getters return the stored
 * objects themselves.
 */
package com.tencent.qqlivekid.topic.protocol;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One topic: its id, title, publisher and contents, as the topic server sends it. */
public class TopicInfo_ implements Serializable {
    private static final long serialVersionUID = 5170473281907245312L;

    @SerializedName("topic_id")
    private Integer topicId;
    @SerializedName("title")
    private String title;
    @SerializedName("press_info")
    private PressInfo pressInfo;
    @SerializedName("content_list")
    private List<ContentList> contentList = null;

    public Integer getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }

    public PressInfo getPressInfo() {
        return pressInfo;
    }

    public List<ContentList> getContentList() {
        return contentList;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPressInfo(PressInfo pressInfo) {
        this.pressInfo = pressInfo;
    }

    public void setContentList(List<ContentList> contentList) {
        this.contentList = contentList;
    }
}

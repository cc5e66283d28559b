/*
 * Maps one topic response from the JSON keys topic_info, topic_list and topic_num. Nothing here
 * ties topicNum to the size of topicList.
 */
package com.tencent.qqlivekid.topic.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

	@SerializedName("topic_info")
	private TopicInfo_ topicInfo;
	@SerializedName("topic_list")
	private List<TopicList> topicList = null;
	@SerializedName("topic_num")
	private Integer topicNum;

	public TopicInfo_ getTopicInfo() {
		return topicInfo;
	}

	public List<TopicList> getTopicList() {
		return topicList;
	}

	public Integer getTopicNum() {
		return topicNum;
	}

	public void setTopicInfo(TopicInfo_ topicInfo) {
		this.topicInfo = topicInfo;
	}

	public void setTopicList(List<TopicList> topicList) {
		this.topicList = topicList;
	}

	public void setTopicNum(Integer topicNum) {
		this.topicNum = topicNum;
	}

}

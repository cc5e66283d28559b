/*
 * Reuses every TopicInfo_ field unchanged as the element type of topic_list.
 */
package com.tencent.qqlivekid.topic.protocol;

public class TopicList extends TopicInfo_{
    private static final long serialVersionUID = 269167151025211521L;
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.qqlivekid.topic.protocol;

public class TopicInfoData{

}

/*
 * Holds one message for a page and renders it as single-quoted, JSON-like text, with a type, an
 * event id and parameters nested under __json_message.
 */
package com.tencent.qqlive.jsapi.api;

public class H5Message {
	public final static String MESSAGE_BODY = "__json_message";
	public final static String MESSAGE_TYPE = "__msg_type";
	public final static String MESSAGE_EVENT_ID = "__event_id";
	public final static String MESSAGE_PARAMS = "__params";
	public final static String TYPE_EVENT = "event";
	public final static String TYPE_CALLBACK = "callback";
	
	private String messageName;
	private String messageType;
	private String messageParams;
	
	public H5Message(String messageType, String messageName) {
		this(messageType, messageName, "");
	}
	
	public H5Message(String messageType,String messageName, String messageParams){
		this.messageName = messageName;
		this.messageType = messageType;
		this.messageParams = messageParams;
	}

	/**
	 * e.g. type "event", name "onAppEnterForeground" and empty params give
	 * {'__json_message':{'__msg_type':'event','__event_id':'onAppEnterForeground','__params':''}}.
	 */
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		//{'__json_message':{'__msg_type':'callback','__event_id':'clean','__params':{'retCode':'2','mp_key':'mp_value','mp_obj':{}}}}
		builder.append("{").append("'").append(MESSAGE_BODY).append("':{");
		builder.append("'").append(MESSAGE_TYPE).append("':'").append(messageType).append("',");
		builder.append("'").append(MESSAGE_EVENT_ID).append("':'").append(messageName).append("',");
		// Params that start with { and end with } go in raw as an object; anything else goes in as
		// a quoted string.
		if (messageParams.startsWith("{") && messageParams.endsWith("}")) {
			builder.append("'").append(MESSAGE_PARAMS).append("':").append(messageParams).append("");
		} else {
			builder.append("'").append(MESSAGE_PARAMS).append("':'").append(messageParams).append("'");
		}
		builder.append("}}");
		return builder.toString();
	}
}

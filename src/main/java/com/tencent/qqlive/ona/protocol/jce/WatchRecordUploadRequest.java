/*
 * Uploads a list of WatchRecord entries as its single field under tag 0. readFrom requires that
 * tag, so a message without it fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WatchRecordUploadRequest extends JceStruct{

	/**
	 * One-element template list telling the reader to build WatchRecord structs for tag 0.
	 */
	static ArrayList<WatchRecord> cache_uploadList = new ArrayList<WatchRecord>();
	static {
		cache_uploadList.add(new WatchRecord());
	}

	public ArrayList<WatchRecord> uploadList = null;


	public WatchRecordUploadRequest() {
	}

	public WatchRecordUploadRequest(ArrayList<WatchRecord> uploadList) {
		this.uploadList = uploadList;
	}

	public void writeTo(JceOutputStream jos)
	{
		jos.write(uploadList, 0);
	}

	public void readFrom(JceInputStream jis)
	{
		uploadList = (ArrayList<WatchRecord>) jis.read(cache_uploadList, 0, true);
	}
}

/*
 * Holds a book-history reply: a required error code, optional chapter id, page number and title
 * strings at tags 1 to 3, and a list of ChapterInfo at tag 4. The three strings are skipped on
 * write when null. chapterList, however, is written unconditionally and must be present when
 * reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBookHistoryResponse extends JceStruct {
	/**
	 * Shared one-element list; its ChapterInfo entry, added in the static block, is the template
	 * the reader uses to decode the elements of tag 4.
	 */
	static ArrayList<ChapterInfo> cache_chapterList = new ArrayList<>();

	public int errorCode = 0;

	public String chapterId = "";

	/**
	 * pageNumber travels as a string at tag 2, not as a number.
	 */
	public String pageNumber = "";

	public String title = "";

	public ArrayList<ChapterInfo> chapterList = null;

	public GetBookHistoryResponse() {
	}

	public GetBookHistoryResponse(int iErrorCode, String strChapterId, String strPageNumber, String strTitle, ArrayList<ChapterInfo> chapterList) {
		this.errorCode = iErrorCode;
		this.chapterId = strChapterId;
		this.pageNumber = strPageNumber;
		this.title = strTitle;
		this.chapterList = chapterList;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(this.errorCode, 0);
		if (this.chapterId != null) {
			jceoutputstream.write(this.chapterId, 1);
		}
		if (this.pageNumber != null) {
			jceoutputstream.write(this.pageNumber, 2);
		}
		if (this.title != null) {
			jceoutputstream.write(this.title, 3);
		}
		jceoutputstream.write(this.chapterList, 4);
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.errorCode = jceinputstream.read(this.errorCode, 0, true);
		this.chapterId = jceinputstream.readString(1, false);
		this.pageNumber = jceinputstream.readString(2, false);
		this.title = jceinputstream.readString(3, false);
		this.chapterList = (ArrayList) jceinputstream.read(cache_chapterList, 4, true);
	}

	static {
		cache_chapterList.add(new ChapterInfo());
	}
}

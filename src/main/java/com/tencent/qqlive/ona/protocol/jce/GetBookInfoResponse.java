/*
 * Holds a book-info reply: error code and status ints and the book name at required tags 0 to 2,
 * then a source, a selected read mode and a list of provided read modes at optional tags 3 to 5.
 * The name is written without a null check to match its required read. The list is skipped on
 * write when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBookInfoResponse extends JceStruct {
	/**
	 * Shared one-element Integer list; its entry, added in the static block, serves only as the
	 * element-type template for reading tag 5.
	 */
	static ArrayList<Integer> cache_providedReadModes = new ArrayList<>();

	public int errorCode = 0;

	public int bookStatus = 0;

	public String bookName = "";

	public int bookSrc = 0;

	public int selectedReadMode = 0;

	public ArrayList<Integer> providedReadModes = null;

	public GetBookInfoResponse() {
	}

	public GetBookInfoResponse(int iErrorCode, int iBookStatus, String strBookName, int iBookSrc, int iSelectedReadMode, ArrayList<Integer> vProvidedReadModes) {
		this.errorCode = iErrorCode;
		this.bookStatus = iBookStatus;
		this.bookName = strBookName;
		this.bookSrc = iBookSrc;
		this.selectedReadMode = iSelectedReadMode;
		this.providedReadModes = vProvidedReadModes;
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(this.errorCode, 0);
		jceoutputstream.write(this.bookStatus, 1);
		jceoutputstream.write(this.bookName, 2);
		jceoutputstream.write(this.bookSrc, 3);
		jceoutputstream.write(this.selectedReadMode, 4);
		if (this.providedReadModes != null) {
			jceoutputstream.write(this.providedReadModes, 5);
		}
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.errorCode = jceinputstream.read(this.errorCode, 0, true);
		this.bookStatus = jceinputstream.read(this.bookStatus, 1, true);
		this.bookName = jceinputstream.readString(2, true);
		// bookSrc and selectedReadMode are optional on read and keep their current values, 0 for a
		// new object, when their tags are absent.
		this.bookSrc = jceinputstream.read(this.bookSrc, 3, false);
		this.selectedReadMode = jceinputstream.read(this.selectedReadMode, 4, false);
		this.providedReadModes = (ArrayList) jceinputstream.read(cache_providedReadModes, 5, false);
	}

	static {
		cache_providedReadModes.add(0);
	}
}

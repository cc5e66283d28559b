/*
 * Encodes one self-video feed entry in the JCE tagged binary format. writeTo emits the primary
 * feed at tag 0, then adds the label list (tag 1) and the report data (tag 2) only when they are
 * non-null. readFrom reads the same tags back and fails if tag 0 is absent. The static cache_
 * objects are shared prototypes that tell the reader which type to build for each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASelfVideoFeed extends JceStruct
{
	static CirclePrimaryFeed cache_feedInfo = new CirclePrimaryFeed();
	static ArrayList<MarkLabel> cache_markLabelList;
	static ExtraReportKV cache_report = new ExtraReportKV();

	public CirclePrimaryFeed feedInfo = null;
	public ArrayList<MarkLabel> markLabelList = null;
	public ExtraReportKV report = null;

	public ONASelfVideoFeed()
	{
	}

	public ONASelfVideoFeed(CirclePrimaryFeed feedInfo, ArrayList<MarkLabel> markLabelList, ExtraReportKV report)
	{
		this.feedInfo = feedInfo;
		this.markLabelList = markLabelList;
		this.report = report;
	}

	public final void writeTo(JceOutputStream stream)
	{
		stream.write(this.feedInfo, 0);
		if (this.markLabelList != null)
		{
			stream.write(this.markLabelList, 1);
		}
		if (this.report != null)
		{
			stream.write(this.report, 2);
		}
	}

	static
	{
		// The single placeholder element gives the reader the element type of the list at tag 1.
		cache_markLabelList = new ArrayList<MarkLabel>();
		cache_markLabelList.add(new MarkLabel());
	}

	public final void readFrom(JceInputStream stream)
	{
		// Tag 0 is read as required, matching writeTo, which writes feedInfo without a null check.
		this.feedInfo = (CirclePrimaryFeed)stream.read(cache_feedInfo, 0, true);
		this.markLabelList = (ArrayList<MarkLabel>)stream.read(cache_markLabelList, 1, false);
		this.report = (ExtraReportKV)stream.read(cache_report, 2, false);
	}
}

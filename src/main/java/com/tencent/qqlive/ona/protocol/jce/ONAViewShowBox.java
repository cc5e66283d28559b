/*
 * Bundles template lines, batch data, reporting strings, two action bars and a title as a JCE
 * struct over tags 0 to 6. Every field is optional: writeTo skips any null, and readFrom reads
 * each tag with the required flag off.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAViewShowBox extends JceStruct
{
	static ArrayList<TempletLine> cache_data;
	static BatchData cache_batchData;
	/**
	 * actionBar and rightActionBar share the ActionBarInfo type but each gets its own sample, one
	 * per tag.
	 */
	static ActionBarInfo cache_actionBar;
	static ActionBarInfo cache_rightActionBar;
	static ONAPosterTitle cache_title;
	
	public ArrayList<TempletLine> data = null;
	public BatchData batchData = null;
	public String reportKey = "";
	public String reportParams = "";
	public ActionBarInfo actionBar = null;
	public ActionBarInfo rightActionBar = null;
	public ONAPosterTitle title = null;
	
	public ONAViewShowBox()
	{
	}
	
	public ONAViewShowBox(ArrayList<TempletLine> data, BatchData batchData, String reportKey, String reportParams, ActionBarInfo actionBar, ActionBarInfo rightActionBar, ONAPosterTitle title)
	{
		this.data = data;
		this.batchData = batchData;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.actionBar = actionBar;
		this.rightActionBar = rightActionBar;
		this.title = title;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Tags go out in the same ascending order readFrom reads them, 0 through 6.
		if ( data != null )
			_os.write(data, 0);
		if ( batchData != null )
			_os.write(batchData, 1);
		if ( reportKey != null )
			_os.write(reportKey, 2);
		if ( reportParams != null )
			_os.write(reportParams, 3);
		if ( actionBar != null )
			_os.write(actionBar, 4);
		if ( rightActionBar != null )
			_os.write(rightActionBar, 5);
		if ( title != null )
			_os.write(title, 6);
	}
	
	/**
	 * Each reference field is replaced with what the stream decodes for its tag, using the
	 * matching cache_ object as the type sample.
	 */
	public void readFrom(JceInputStream _is)
	{
		data = (ArrayList<TempletLine>)_is.read(cache_data, 0, false);
		batchData = (BatchData)_is.read(cache_batchData, 1, false);
		reportKey = _is.readString(2, false);
		reportParams = _is.readString(3, false);
		actionBar = (ActionBarInfo)_is.read(cache_actionBar, 4, false);
		rightActionBar = (ActionBarInfo)_is.read(cache_rightActionBar, 5, false);
		title = (ONAPosterTitle)_is.read(cache_title, 6, false);
	}
	
	/**
	 * Runs once at class load so all five samples exist before the first readFrom.
	 */
	static 
	{
		cache_data = new ArrayList<TempletLine>();
		TempletLine line = new TempletLine();
		cache_data.add(line);
		cache_batchData = new BatchData();
		cache_actionBar = new ActionBarInfo();
		cache_rightActionBar = new ActionBarInfo();
		cache_title = new ONAPosterTitle();
	}
}

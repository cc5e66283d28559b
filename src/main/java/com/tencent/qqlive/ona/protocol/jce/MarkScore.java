/*
 * Score value and its caption. The score string at tag 0 is written without a null check and is
 * required on read, while the caption at tag 1 is optional and skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 标签分数项目
 */
 public final class MarkScore extends JceStruct
{
	

	//分数

	public String score = "";
	

	//分数文案

	public String scoreWording = "";
	
	public MarkScore()
	{
		
	}
	public MarkScore(String score,String scoreWording)
	{
		this.score = score;
		this.scoreWording = scoreWording;
	}
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.score, 0);
		if( null != this.scoreWording )
		{
			_os.write(this.scoreWording, 1);
		}
		}
	@Override
	public void readFrom(JceInputStream _is)
	{
		this.score = _is.readString(0, true);
		this.scoreWording = _is.readString(1, false);
		}
	}

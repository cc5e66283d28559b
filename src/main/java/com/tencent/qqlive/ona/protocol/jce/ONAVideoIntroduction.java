/*
 * Holds a video introduction plus tag lines and extra posters as a JCE struct, encoded by writeTo
 * under tags 0 to 3 and decoded by readFrom from the same tags. Only intro at tag 0 is required;
 * the other fields are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVideoIntroduction extends JceStruct
{
	static VideoIntroduction cache_intro;
	static ArrayList<IconTagText> cache_lineTag;
	static ArrayList<Poster> cache_morePoster;
	
	public VideoIntroduction intro = null;
	public ArrayList<IconTagText> lineTag = null;
	public ArrayList<Poster> morePoster = null;
	public String moreTitle = "";
	
	public ONAVideoIntroduction()
	{
	}
	
	public ONAVideoIntroduction(VideoIntroduction intro, ArrayList<IconTagText> lineTag, ArrayList<Poster> morePoster, String moreTitle) {
		this.intro = intro;
		this.lineTag = lineTag;
		this.morePoster = morePoster;
		this.moreTitle = moreTitle;
	}

	public void writeTo(JceOutputStream _os)
	{
		// Written unconditionally to match the required read of tag 0.
		_os.write(intro, 0);
		if ( lineTag != null )
			_os.write(lineTag, 1);
		if ( morePoster != null )
			_os.write(morePoster, 2);
		if ( moreTitle != null )
			_os.write(moreTitle, 3);
	}
	
	public void readFrom(JceInputStream _is)
	{
		intro = (VideoIntroduction)_is.read(cache_intro, 0, true);
		lineTag = (ArrayList<IconTagText>)_is.read(cache_lineTag, 1, false);
		morePoster = (ArrayList<Poster>)_is.read(cache_morePoster, 2, false);
		moreTitle = _is.readString(3, false);
	}
	
	/**
	 * Each sample list holds one element so the decoder knows the element type to build.
	 */
	static 
	{
		cache_intro = new VideoIntroduction();
		cache_lineTag = new ArrayList<IconTagText>();
		IconTagText text = new IconTagText();
		cache_lineTag.add(text);
		cache_morePoster = new ArrayList<Poster>();
		Poster poster = new Poster();
		cache_morePoster.add(poster);
	}
}

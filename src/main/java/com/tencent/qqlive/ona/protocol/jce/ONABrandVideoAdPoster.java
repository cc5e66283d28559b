/*
 * Models a brand video ad (order id, exposure and position items, brand texts, action button, two
 * AdAction targets, share item and a play flag) as a JCE struct. writeTo emits the fields under
 * tags 0 to 13 and readFrom reads them back in the same ascending order, with orderId the only
 * required tag. Six static templates, shared by all instances, tell the stream which struct type
 * to decode for each nested field. brandAction and videoAction have separate templates even though
 * both are AdAction.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

@SuppressWarnings({"serial", "UnusedDeclaration"})
public final class ONABrandVideoAdPoster extends JceStruct
{
	static AdInSideVideoExposureItem cache_exposureItem;
	static AdPositionItem cache_positionItem;
	static AdActionButtonInfo cache_actionButtonInfo;
	static AdAction cache_brandAction;
	static AdAction cache_videoAction;
	static AdShareItem cache_shareItem;
	public String orderId = "";
	public AdInSideVideoExposureItem exposureItem = null;
	public AdPositionItem positionItem = null;
	public String brandPhotoUrl = "";
	public String brandName = "";
	public String slogan = "";
	public AdActionButtonInfo actionButtonInfo = null;
	public String imageUrl = "";
	public AdAction brandAction = null;
	public AdAction videoAction = null;
	public String vid = "";
	public AdShareItem shareItem = null;
	// isAutoPlayer starts true, and readFrom passes that current value as the default for tag 12,
	// so a decoded ad without the tag keeps it true.
	public boolean isAutoPlayer = true;
	public String debugMsg = "";
	public ONABrandVideoAdPoster ()
	{
	}
	public ONABrandVideoAdPoster (String orderId, AdInSideVideoExposureItem exposureItem, AdPositionItem positionItem, String brandPhotoUrl, String brandName, String slogan, AdActionButtonInfo actionButtonInfo, String imageUrl, AdAction brandAction, AdAction videoAction, String vid, AdShareItem shareItem, boolean isAutoPlayer, String debugMsg)
	{
		this.orderId = orderId;
		this.exposureItem = exposureItem;
		this.positionItem = positionItem;
		this.brandPhotoUrl = brandPhotoUrl;
		this.brandName = brandName;
		this.slogan = slogan;
		this.actionButtonInfo = actionButtonInfo;
		this.imageUrl = imageUrl;
		this.brandAction = brandAction;
		this.videoAction = videoAction;
		this.vid = vid;
		this.shareItem = shareItem;
		this.isAutoPlayer = isAutoPlayer;
		this.debugMsg = debugMsg;
	}
	static
	{
		cache_exposureItem = new AdInSideVideoExposureItem();
		cache_positionItem = new AdPositionItem();
		cache_actionButtonInfo = new AdActionButtonInfo();
		cache_brandAction = new AdAction();
		cache_videoAction = new AdAction();
		cache_shareItem = new AdShareItem();
	}
	public void writeTo(JceOutputStream _os)
	{
		// orderId is written without a null check because readFrom requires tag 0. The other
		// objects and strings are skipped when null, while isAutoPlayer is always written.
		_os.write(orderId, 0);
		if(exposureItem!=null)
		{
			_os.write(exposureItem, 1);
		}
		if(positionItem!=null)
		{
			_os.write(positionItem, 2);
		}
		if(brandPhotoUrl!=null)
		{
			_os.write(brandPhotoUrl, 3);
		}
		if(brandName!=null)
		{
			_os.write(brandName, 4);
		}
		if(slogan!=null)
		{
			_os.write(slogan, 5);
		}
		if(actionButtonInfo!=null)
		{
			_os.write(actionButtonInfo, 6);
		}
		if(imageUrl!=null)
		{
			_os.write(imageUrl, 7);
		}
		if(brandAction!=null)
		{
			_os.write(brandAction, 8);
		}
		if(videoAction!=null)
		{
			_os.write(videoAction, 9);
		}
		if(vid!=null)
		{
			_os.write(vid, 10);
		}
		if(shareItem!=null)
		{
			_os.write(shareItem, 11);
		}
		_os.write(isAutoPlayer, 12);
		if(debugMsg!=null)
		{
			_os.write(debugMsg, 13);
		}
	}
	public void readFrom(JceInputStream _is)
	{
		// Passing true for tag 0 makes a stream without an orderId fail to decode, rather than
		// leaving the field empty.
		orderId = _is.readString(0, true);
		exposureItem = (AdInSideVideoExposureItem) _is.read(cache_exposureItem, 1, false);
		positionItem = (AdPositionItem) _is.read(cache_positionItem, 2, false);
		brandPhotoUrl = _is.readString(3, false);
		brandName = _is.readString(4, false);
		slogan = _is.readString(5, false);
		actionButtonInfo = (AdActionButtonInfo) _is.read(cache_actionButtonInfo, 6, false);
		imageUrl = _is.readString(7, false);
		// Tags 8 and 9 both decode as AdAction, each from its own template.
		brandAction = (AdAction) _is.read(cache_brandAction, 8, false);
		videoAction = (AdAction) _is.read(cache_videoAction, 9, false);
		vid = _is.readString(10, false);
		shareItem = (AdShareItem) _is.read(cache_shareItem, 11, false);
		isAutoPlayer =  _is.read(isAutoPlayer, 12, false);
		debugMsg = _is.readString(13, false);
	}
}

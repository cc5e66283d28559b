/*
 * Static helpers that turn protocol records into detail-page action URLs, read cid and play_mode
 * values back out of such URLs, and decode typed data values. The URL builders start from a fixed
 * txvideo detail prefix plus ActionManager.getDetailActionUrl, then append key=value pairs joined
 * with "&". The cid readers try a direct cid query parameter first, then a cid field inside the
 * JSON carried by the ext parameter.
 */
package com.tencent.qqlivekid.view.viewtool;

import android.net.Uri;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.CommDataValueItem;
import com.tencent.qqlivekid.protocol.jce.DataValueItem;
import com.tencent.qqlivekid.protocol.jce.Image;
import com.tencent.qqlivekid.protocol.jce.MarkLabel;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.UserCartoonImages;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.jce.VideoDownloadItem;
import com.tencent.qqlivekid.protocol.jce.VideoHistoryItem;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.protocol.pb.favorite.UserFavoriteInfo;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryItem;
import com.tencent.qqlivekid.protocol.pb.vip_order_list.OrderInfo;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.ChannelUtil;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

public class CustomViewTool
{
	public static final String ACTION_URL = "bs_action_url";
	public static final String PAY_STATE_TOTALLY_FREE = "0";
	public static final String PAY_STATE_PAY_ONLY = "4";
	public static final String PAY_STATE_PAY_OR_VIP = "5";
	public static final String PAY_STATE_VIP_ONLY = "6";
	public static final String PAY_STATE_ONLY_BESIDES_TICKET = "7";
	public static final String PAY_STATE_FREE = "8";
	public static final String SERVER_ENCODE_TYEP = "UTF-8";
	public static final int PIC_TYPE_SMALL = 1;
	public static final int PIC_TYPE_BIG = 2;
	public static final int PIC_TYPE_ROUND = 3;
	public static final String TITLE = "bs_title";
	public static final String DOWNLOAD_STATUS_ONGOING = "ongoing";
	public static final String DOWNLOAD_STATUS_ERROR = "error";
	public static final String DOWNLOAD_STATUS_COMPLETED = "completed";
	public static final int CATEGORY_TYPE_WORK_ENTER = 5;

	/**
	 * Lookup order is the view's own cid value, then the cid query parameter of its action_url,
	 * then the cid field of the decoded ext JSON. A null view or missing action_url yields the
	 * literal "cid", and an action_url with neither cid nor ext yields null. An ext whose decoded
	 * value is {"cid":"abc"} returns abc, while JSON without cid returns "" via optString.
	 */
	public static String getCid(ViewData view)
	{
		if (view == null)
		{
			return "cid";
		}
		String cid = view.getValueByKey("cid");
		if (!TextUtils.isEmpty(cid))
		{
			return cid;
		}
		String actionUrl = view.getValueByKey("action_url");
		if (TextUtils.isEmpty(actionUrl))
		{
			return "cid";
		}
		Uri uri = Uri.parse(actionUrl);
		String urlCid = uri.getQueryParameter("cid");
		if (urlCid != null)
		{
			return urlCid;
		}
		String ext = uri.getQueryParameter("ext");
		if (ext == null)
		{
			return urlCid;
		}
		try
		{
			// A malformed percent escape in ext throws here and falls back to the catch below.
			String extDecode = URLDecoder.decode(ext);
			if (extDecode == null)
			{
				return urlCid;
			}
			JSONObject jsonObject = new JSONObject(extDecode);
			return jsonObject.optString("cid");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return urlCid;
		}
	}

	/**
	 * Requires videoAttentItem and its poster to be non-null. Appends cht=8 when attentFrom is
	 * "finger", then study_mode, then play_mode=listen for listen channels, writing the result
	 * back into the poster's action. Example: url a?x=1 with attentFrom finger and study_mode 1 on
	 * a non-listen channel becomes a?x=1&cht=8&study_mode=1. A null action returns "".
	 */
	public static String getActionUrl(VideoAttentItem videoAttentItem)
	{
		Action action = videoAttentItem.poster.action;
		if (action != null)
		{
			if (TextUtils.equals(videoAttentItem.attentFrom, "finger"))
			{
				StringBuilder sb = new StringBuilder();
				sb.append(action.url);
				sb.append("&");
				sb.append("cht");
				sb.append("=");
				sb.append("8");
				action.url = sb.toString();
			}
			StringBuilder sb2 = new StringBuilder();
            sb2.append(action.url);
            sb2.append("&");
            sb2.append("study_mode");
            sb2.append("=");
            sb2.append(videoAttentItem.study_mode);
            action.url = sb2.toString();
            if(ChannelUtil.getInstance().isListenChannel(videoAttentItem.getChannel())){
                StringBuilder sb3 = new StringBuilder();
                sb3.append(action.url);
                sb3.append("&");
                sb3.append("play_mode");
                sb3.append("=");
                sb3.append("listen");
                action.url = sb3.toString();
            }
		}
		return action == null ? "" : action.url;
	}

	/**
	 * Builds the detail URL from cid and vid, then adds the title. skipStart is play_time
	 * multiplied by 1000 (75 becomes 75000) and is added only when play_time is set; payStatus is
	 * added only when pay_status is set. A null item returns "".
	 */
	public static String getActionUrl(XQECidHistoryItem xQECidHistoryItem)
	{
		if (xQECidHistoryItem == null)
		{
			return "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append("txvideo://v.qq.com/VideoDetailActivity?");
		builder.append(ActionManager.getDetailActionUrl(null, xQECidHistoryItem.cid, xQECidHistoryItem.vid));
		builder.append("&");
		builder.append("title");
		builder.append("=");
		builder.append(xQECidHistoryItem.cid_title);
		String sb = builder.toString();
		if (xQECidHistoryItem.play_time != null)
		{
			StringBuilder sb2 = new StringBuilder();
			sb2.append(sb);
			sb2.append("&");
			sb2.append("skipStart");
			sb2.append("=");
			sb2.append(Long.valueOf(xQECidHistoryItem.play_time.longValue() * 1000).longValue());
			sb = sb2.toString();
		}
		if (xQECidHistoryItem.pay_status == null)
		{
			return sb;
		}
		StringBuilder sb3 = new StringBuilder();
		sb3.append(sb);
		sb3.append("&");
		sb3.append("payStatus");
		sb3.append("=");
		sb3.append(xQECidHistoryItem.pay_status);
		return sb3.toString();
	}

	/**
	 * The URL is rebuilt from lid, cid and vid rather than extending the existing action URL. It
	 * is stored into the poster's action when that exists; a missing action is replaced by a fresh
	 * one that is not attached to the poster. A non-empty xItemId adds cht=8 and xitemid.
	 * study_mode is always added, and play_mode=listen only for listen channels.
	 */
	public static String getActionUrl(WatchRecord watchRecord, boolean isPlayMode)
	{
		if (watchRecord == null || watchRecord.poster == null)
		{
			return "";
		}
		Action action = watchRecord.poster.action;
		if (action == null)
		{
			action = new Action();
		}
		StringBuilder builder = new StringBuilder();
		builder.append("txvideo://v.qq.com/VideoDetailActivity?");
		builder.append(ActionManager.getDetailActionUrl(watchRecord.lid, watchRecord.cid, watchRecord.vid));
		builder.append("&");
		builder.append("title");
		builder.append("=");
		builder.append(watchRecord.poster.firstLine);
		builder.append("&");
		builder.append("payStatus");
		builder.append("=");
		builder.append(watchRecord.payState);
		action.url = builder.toString();
		if (!TextUtils.isEmpty(watchRecord.xItemId))
		{
			StringBuilder sb = new StringBuilder();
			sb.append(action.url);
			sb.append("&");
			sb.append("cht");
			sb.append("=");
			sb.append("8");
			action.url = sb.toString();
			StringBuilder sb2 = new StringBuilder();
            sb2.append(action.url);
            sb2.append("&");
            sb2.append("xitemid");
            sb2.append("=");
            sb2.append(watchRecord.getXItemId());
            action.url = sb2.toString();
		}
		StringBuilder sb3 = new StringBuilder();
        sb3.append(action.url);
        sb3.append("&");
        sb3.append("study_mode");
        sb3.append("=");
        sb3.append(watchRecord.study_mode);
        action.url = sb3.toString();
        if(ChannelUtil.getInstance().isListenChannel(watchRecord.getChannel())){
            StringBuilder sb4 = new StringBuilder();
            sb4.append(action.url);
            sb4.append("&");
            sb4.append("play_mode");
            sb4.append("=");
            sb4.append("listen");
            action.url = sb4.toString();
        }
		return action.url;
	}

	/**
	 * Only the cid goes into the detail URL, with lid and vid passed as null; the OrderInfo
	 * variant below has the same shape.
	 */
	public static String getActionUrl(UserFavoriteInfo userFavoriteInfo)
	{
		if (userFavoriteInfo == null)
		{
			return "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append("txvideo://v.qq.com/VideoDetailActivity?");
		builder.append(ActionManager.getDetailActionUrl(null, userFavoriteInfo.cid, null));
		return builder.toString();
	}

	public static String getActionUrl(OrderInfo orderInfo)
	{
		if (orderInfo == null)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append("txvideo://v.qq.com/VideoDetailActivity?");
		sb.append(ActionManager.getDetailActionUrl(null, orderInfo.cid, null));
		return sb.toString();
	}

	/**
	 * Returns the play_mode query value, such as listen for URLs built above on listen channels.
	 * Returns "0" when the URL is empty or has no non-empty play_mode.
	 */
	public static String getActionPlayMode(String actionUrl){
		if(!TextUtils.isEmpty(actionUrl)) {
			Uri uri = Uri.parse(actionUrl);
			String playMode = uri.getQueryParameter("play_mode");
            if(!TextUtils.isEmpty(playMode)){
                return playMode;
			}
		}
		return "0";
	}

	/**
	 * Works like the ViewData variant but caches its result: a non-empty action.cid short-circuits
	 * the lookup. Otherwise whatever is found is stored in action.cid, including null when neither
	 * cid nor ext exists. A null action or URL, or any parse exception, returns the literal "cid"
	 * without caching.
	 */
	public static String getCid(Action action)
	{
		String cid = "cid";
		if (action == null || action.url == null)
		{
			return cid;
		}
		try
		{
			if (!TextUtils.isEmpty(action.cid))
			{
				return action.cid;
			}
			Uri uri = Uri.parse(action.url);
			String cidQuery = uri.getQueryParameter(cid);
			if (cidQuery == null)
			{
				String ext = uri.getQueryParameter("ext");
				if (ext == null)
				{
					action.cid = cidQuery;
					return cidQuery;
				}
				String extDecode = URLDecoder.decode(ext);
				if (extDecode == null)
				{
					action.cid = cidQuery;
					return cidQuery;
				}
				JSONObject jsonObject = new JSONObject(extDecode);
				String string = jsonObject.optString(cid);
				action.cid = string;
				return string;
				
			}
			action.cid = cidQuery;
			return cidQuery;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return cid;
		}
	}

	/**
	 * structType selects which struct is read from the bytes, with strings decoded as UTF-8. Type
	 * 1 returns just the sValue string of the common item, and types 2 to 8 return the parsed
	 * struct. Any other type, a null item or null data returns null.
	 */
	public static Object getValue(DataValueItem value)
	{
		if (value == null)
		{
			return null;
		}
		
		int structType = value.structType;
		byte[] data = value.data;
		if (data == null)
		{
			return null;
		}
		JceInputStream jceInputStream = new JceInputStream(data);
		jceInputStream.setServerEncoding("UTF-8");
		if (structType == 1)
		{
			CommDataValueItem commDataValueItem = new CommDataValueItem();
			commDataValueItem.readFrom(jceInputStream);
			return commDataValueItem.sValue;
		}
		if (structType == 2)
		{
			Image image = new Image();
			image.readFrom(jceInputStream);
			return image;
		}
		if (structType == 3)
		{
			MarkLabel markLabel = new MarkLabel();
			markLabel.readFrom(jceInputStream);
			return markLabel;
		}
		if (structType == 4)
		{
			Action action = new Action();
			action.readFrom(jceInputStream);
			return action;
		}
		if (structType == 5)
		{
			VideoAttentItem videoAttentItem = new VideoAttentItem();
			videoAttentItem.readFrom(jceInputStream);
			return videoAttentItem;
		}
		if (structType == 6)
		{
			UserCartoonImages userCartoonImages = new UserCartoonImages();
			userCartoonImages.readFrom(jceInputStream);
			return userCartoonImages;
		}
		if (structType == 7)
		{
			VideoHistoryItem videoHistoryItem = new VideoHistoryItem();
			videoHistoryItem.readFrom(jceInputStream);
			return videoHistoryItem;
		}
		if (structType == 8)
		{
			VideoDownloadItem videoDownloadItem = new VideoDownloadItem();
			videoDownloadItem.readFrom(jceInputStream);
			return videoDownloadItem;
		}
		return null;
	}

	/**
	 * A null map returns null, and a missing key reaches the null-item check and also yields null.
	 */
	public static Object getValue(String key, Map<String, DataValueItem> dataMap)
	{
		if (dataMap == null)
		{
			return null;
		}
		return getValue(dataMap.get(key));
	}

	/**
	 * True only for payStatus "6" or "5", the values of PAY_STATE_VIP_ONLY and
	 * PAY_STATE_PAY_OR_VIP; null or empty input gives false.
	 */
	public static boolean getVipFilter(String payStatus)
	{
		return !TextUtils.isEmpty(payStatus) && (payStatus.equals("6") || payStatus.equals("5"));
	}
}

/*
 * Builds, sends and tracks one ad request to the lview endpoint, and holds what belongs to that
 * request: its id, registered runnables, request tags, and the orders and channel entries parsed
 * from the reply. sendRequest calls createRequestJson, which wraps the subclass's
 * createSlotJsonArray in the common fields, then queues the request on TadHttpService with this
 * object as listener, so onReceived or onFailed come back here. Subclasses fill orderMap and
 * channelMap before dispatchResponse reads them, and onFailed removes every tag registered through
 * addTag from TadManager.
 */
package com.tencent.tads.lview;

import android.text.TextUtils;

import com.tencent.adcore.service.AdCoreCookie;
import com.tencent.adcore.service.AdCoreStore;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.SLog;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.http.TadHttpRequest;
import com.tencent.tads.http.TadHttpService;
import com.tencent.tads.http.TadRequestListener;
import com.tencent.tads.manager.TadConfig;
import com.tencent.tads.manager.TadManager;
import com.tencent.tads.utility.TadParam;
import com.tencent.tads.utility.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告请求,管理一次请求相关的资源
 */
public abstract class LviewTransfer extends TadRequestListener {
  /**
   * Taken from the runtime class, so log lines carry the subclass name.
   */
  protected String      TAG        = getClass().getSimpleName();

  // 请求流水号
  protected final String                requestId;
  // 注册的runnable列表
  protected ArrayList<Runnable>         postList;
  // 请求失败时需移除的请求tag
  protected ArrayList<String>           tags       = new ArrayList<String>(  );
  // 注册的Order，解析返回数据时使用
  protected HashMap<String, TadOrder>   orderMap   = new HashMap<String, TadOrder>(  );
  // 注册的channel
  protected HashMap<String, Object>     channelMap = new HashMap<String, Object>( 4 );
  // 轮次
  protected int                         playRoundType       = 0;
  // 默认标识
  protected String                      defIcon     = "广告";

  private static final int              MAX_RETRY_TIMES = 3;
  public static final int               PLAY_ROUND_LVIEW  = 0;
  public static final int               PLAY_ROUND_SDK    = 1;
  public static final int               PLAY_ROUND_SDK_PRE_LOAD    = 2;
  public static final int               PLAY_ROUND_LVIEW_PRE_LOAD = 3;
  public static final int               PLAY_ROUND_BACKUP = 4;
  protected String date;


  /**
   * Subclass constructors assign playRoundType only after this call returns, so this log line
   * always shows the field's initial 0.
   */
  public LviewTransfer(String requestId) {
    this.requestId = requestId;
    SLog.v(TAG, "init Lview: " + playRoundType );
  }

  /**
   * 注册一个runnable，为null时忽略
   */
  public void addRunnable (Runnable runnable) {
    // The list is created on the first call even when runnable is null, so after any call postList
    // is non-null.
    if (postList == null) {
      postList = new ArrayList<Runnable>( 4 );
    }
    if (runnable != null) {
      postList.add( runnable );
    }
  }

  public void addTag (String tag) {
    // Null and empty tags are dropped; duplicates are kept and each copy is removed again on
    // failure.
    if (!TextUtils.isEmpty( tag )) {
      tags.add( tag );
    }
  }

  /**
   * Returns null when the subclass yields no slot array or any put throws; sendRequest then sends
   * nothing.
   */
  public JSONObject createRequestJson () {
    JSONArray array = createSlotJsonArray();
    if (array == null) {
      return null;
    }
    JSONObject json = new JSONObject();
    try {
      json.put( "adtype", playRoundType);
      json.put( "pf", AdCoreSystemUtil.getPf() );
      //混淆参数
      JSONObject ext = new JSONObject();
      JSONObject mob = new JSONObject();
      // The request id goes through TadUtil.getEncryptDataStr before being sent as "mobstr".
      mob.put( "mobstr", TadUtil.getEncryptDataStr( requestId ) );
      ext.put( "mob", mob );
      json.put( "ext", ext );
      json.put( "appversion", "190118" );
      json.put( "chid", TadParam.CHID_VALUE);
      json.put( "slot", array );
      // The QQ uin falls back to the QQ openid; if both are empty the "uin" key is left out, just
      // as "wxuin" and "qqappid" are left out when empty.
      String qin = AdCoreStore.getInstance().getUin();
      if (TextUtils.isEmpty(qin)) {
        qin = AdCoreStore.getInstance().getQqOpenid();
      }
      if (!TextUtils.isEmpty( qin )){
        json.put( "uin", qin );
      }
      String wqin = AdCoreStore.getInstance().getWxUin();
      if (!TextUtils.isEmpty( wqin )) {
        json.put( "wxuin", wqin );
      }
      String qqappid = AdCoreStore.getInstance().getQqAppid();
      if (!TextUtils.isEmpty( qqappid )) {
        json.put( "qqappid", qqappid );
      }

      return json;
    } catch (Throwable throwable) {
    }
    return null;
  }

  public abstract JSONArray createSlotJsonArray();

  public abstract void dispatchResponse();

  public boolean isParamValid () {
    return true;
   }

  public String getRequestId () {
    return requestId;
  }

  public void onEmptyResponse () {

  }

  @Override
  public void onFailed () {
    SLog.w( TAG, "onFailed" );
    // The parent handler runs first, then each registered tag is removed from TadManager's request
    // tags.
    super.onFailed();
    for (String tag : tags) {
      TadManager.getInstance().removeReqTag( tag );
    }
  }

  @Override
  public void onReceived (String json) {
    SLog.d( TAG, "onReceived" );
    super.onReceived( json );
  }

  public void sendRequest () {

    String url = TadConfig.getInstance().getLviewUrl();
    // A non-http configured URL only logs and returns, so neither onReceived nor onFailed is
    // called for this request.
    if (!TadUtil.isHttp( url )) {
      SLog.d( TAG, "sendRequest return, url is not a http url." );
      return;
    }
    JSONObject jsonObject = createRequestJson();
    if (jsonObject == null) {
      // 解析父节点错误
      SLog.d( TAG, "sendRequest return, json == null." );
      return;
    }
    TadHttpRequest httpRequest = new TadHttpRequest( requestId );
    httpRequest.setUrl( url );
    httpRequest.setPostJson( jsonObject );
    // Registering this transfer as listener routes the HTTP result to onReceived or onFailed of
    // the subclass.
    httpRequest.setListener( LviewTransfer.this );
    httpRequest.setRequestType(playRoundType);
    long before = System.currentTimeMillis();
    // Cookie initialisation runs on the calling thread before the request is queued, and its
    // duration is logged.
    AdCoreCookie.getInstance().initCookie();
    SLog.d( TAG, "sendRequest, initCookie cost: " + (System.currentTimeMillis() - before) );
    TadHttpService.getInstance().addRequestTask( httpRequest );
  }

  public void setChannelMap (HashMap<String, Object> map) {
    // Entries are merged into the existing map, and later keys overwrite earlier ones; a null map
    // makes HashMap.putAll throw.
    channelMap.putAll( map );
  }

  public void setOrderMap (HashMap<String, TadOrder> map) {
    orderMap.putAll( map );
  }

  public void setDate (String date) {
    this.date = date;
  }
}

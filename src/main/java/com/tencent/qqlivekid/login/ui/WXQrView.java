/*
 * Shows a WeChat QR-code login panel and runs its flow. startQueryForTicket sends a
 * NewGetTicketRequest, and onProtocolRequestFinish stores the returned ticket and expiry, then
 * calls startQR on the UI thread. startQR signs a request string with SHA-1 and starts the SDK's
 * diff-device auth with this view as listener. onAuthGotQrcode shows the QR image, and
 * onAuthFinish either hands the code to LoginServiceClient or moves the panel into an error,
 * timeout or retry state. unInitParams cancels the pending request and detaches the SDK object.
 */
package com.tencent.qqlivekid.login.ui;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.qq.taf.jce.JceStruct;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.task.ThreadUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.jsgame.GameUtil;
import com.tencent.qqlivekid.login.services.LoginServiceClient;
import com.tencent.qqlivekid.offline.service.manager.DownloadStorageManager;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.NewGetTicketRequest;
import com.tencent.qqlivekid.protocol.jce.NewGetTicketResponse;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.TXImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Acts as the listener for three sources: ticket protocol replies, WeChat auth callbacks and
 * clicks on the retry views.
 */
public class WXQrView extends FrameLayout implements IProtocolListener, OAuthListener, View.OnClickListener {

    /**
     * Status codes passed to updateQRStatus and updateErrorStatusQR; only the cases those two
     * methods switch on change the UI.
     */
    private static final int QR_STATUS_NORMAL = 0;
    private static final int QR_STATUS_SCANNED = 1;
    private static final int QR_STATUS_TIMEOUT = 2;
    private static final int QR_STATUS_ERROR = 3;
    private static final int QR_STATUS_LOADING = 4;
    private static final int QR_STATUS_NETWORK_ERROR = 5;

    private TXImageView mWxScanImageView;
    private TXImageView mQrCodeImage;
    private TXImageView mQrCodeMaskImage;
    private TXImageView mQrCodeRetryImage;
    private Context mContext;

    private CustomTextView mQrCodeTextView;
    private CustomTextView mNetworkQrCodeTextView;
    private CustomTextView mRetryTextView;
    private CustomTextView mToastTextView;
    private RelativeLayout mWxQrLayout;
    private IDiffDevOAuth mOauth;

    private Toast mToast;
    /**
     * Id of the current ticket request. -1 means none has been sent, so there is nothing to
     * cancel.
     */
    private int mRequestID = -1;
    /**
     * Ticket expiry as returned by the server; isValid compares it against the current time in
     * seconds, and 0 means no ticket yet.
     */
    private long mExpireDate = 0;
    private String mTicket = "";

    public WXQrView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView(context);
    }

    public WXQrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }


    /**
     * Writes QR image bytes to a new file in the QR cache directory and returns its path, or null
     * on failure. Input that is null or shorter than 3 bytes is rejected before any disk work.
     */
    public static String byte2Image(byte[] data){
        if(data == null || data.length < 3){
            return null;
        }

        // The name is the cache path plus the current millis and "qr_code.jpg", for example 1234
        // gives ".../1234qr_code.jpg", so repeated calls do not reuse a name.
        String imageFileName = (DownloadStorageManager.QR_CODE_CACHE_PATH + File.separator) + System.currentTimeMillis() + "qr_code.jpg";
        File file = new File(DownloadStorageManager.QR_CODE_CACHE_PATH);
        File imageFile = new File(imageFileName);
        FileOutputStream fos = null;
        boolean hasWritten = false;
        try
        {
            // A missing directory is created; an existing one is first passed to
            // FileUtil.deleteFiles, so earlier QR images are not left to accumulate.
            if(!file.exists()){
                file.mkdirs();
            }else{
                FileUtil.deleteFiles(file);
            }
            if(!imageFile.exists()){
                imageFile.createNewFile();
            }
            fos=new FileOutputStream(imageFileName);
            fos.write(data);
            hasWritten = true;
        }
        catch(IOException io)
        {
            io.printStackTrace();
        }finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns null when an IOException stopped the write; updateImage ignores a null path, so
        // the old image stays.
        return hasWritten ? imageFileName : null;
    }

    private void hideWxQrView() {
        if (null != mWxQrLayout) {
            mWxQrLayout.setVisibility(GONE);
        }
        if (null != mWxScanImageView) {
            mWxScanImageView.setVisibility(INVISIBLE);
        }
        if (null != mQrCodeMaskImage) {
            mQrCodeMaskImage.setVisibility(INVISIBLE);
        }
        if (null != mQrCodeTextView) {
            mQrCodeTextView.setVisibility(INVISIBLE);
        }

        if (null != mNetworkQrCodeTextView) {
            mNetworkQrCodeTextView.setVisibility(INVISIBLE);
        }
        if (null != mQrCodeImage) {
            // Resets the QR image to a gray color so a stale code is not shown when the panel
            // opens again.
            mQrCodeImage.setImageResource(com.tencent.qqlivekid.R.color.color_gray_2);
        }
    }

    private void initView(Context context) {
        // Inflates into this view itself, so every findViewById below searches the inflated
        // layout.
        LayoutInflater.from(context).inflate(com.tencent.qqlivekid.R.layout.wx_qr_layout, this, true);
        mWxScanImageView = findViewById(com.tencent.qqlivekid.R.id.wx_login_image);
        mQrCodeImage = findViewById(com.tencent.qqlivekid.R.id.wx_qr_code);
        mQrCodeMaskImage = findViewById(com.tencent.qqlivekid.R.id.wx_qr_code_mask);
        // Each lookup is null-checked, and updateErrorStatusQR later declines to run unless all
        // its views were found.
        if (null != mQrCodeMaskImage) {
            mQrCodeMaskImage.setOnClickListener(this);
        }
        mQrCodeRetryImage = findViewById(com.tencent.qqlivekid.R.id.wx_qr_code_retry);
        if (null != mQrCodeRetryImage) {
            mQrCodeRetryImage.setOnClickListener(this);
        }

        mQrCodeTextView = findViewById(com.tencent.qqlivekid.R.id.invalid_qr_code_text);
        if (null != mQrCodeTextView) {
            mQrCodeTextView.setOnClickListener(this);
        }

        mNetworkQrCodeTextView = findViewById(com.tencent.qqlivekid.R.id.network_qr_code_text);
        mRetryTextView = findViewById(com.tencent.qqlivekid.R.id.retry_text);
        if (null != mRetryTextView) {
            mRetryTextView.setOnClickListener(this);
        }

        mWxQrLayout = findViewById(com.tencent.qqlivekid.R.id.wx_qr_login_layout);
    }



    /**
     * A null path leaves the image untouched. Otherwise the file is loaded into the QR view and
     * the scan hint image is made visible.
     */
    private void updateImage(String path) {
        if (path == null)
            return;
        if (mQrCodeImage != null) {
            mQrCodeImage.setImageURI(Uri.fromFile(new File(path)));
        }
        if (mWxScanImageView != null) {
            mWxScanImageView.setVisibility(VISIBLE);
        }
    }

    public String getTicket() {
        // Yields the stored ticket only while isValid holds and the empty string otherwise;
        // startQR signs whatever this returns.
        return isValid() ? mTicket : "";
    }

    public boolean isValid() {
        // True only when an expiry has been stored and it is less than the current Unix time in
        // seconds.
        return mExpireDate != 0 && mExpireDate < System.currentTimeMillis() / 1000;
    }

    @Override
    public void onQrcodeScanned() {
    }

    @Override
    public void onAuthFinish(OAuthErrCode errCode, String code) {
        // Maps each SDK result to an action. A code from a successful scan goes to
        // LoginServiceClient, a cancel fetches a new ticket, and the other handled errors go
        // through updateQRStatus.
        switch (errCode)
        {
        case WechatAuth_Err_OK:
            LoginServiceClient.getInstance().onWXEntryFinish(0,null,
                    code, null , true);
            break;
        case WechatAuth_Err_NormalErr:
        case WechatAuth_Err_JsonDecodeErr:
            updateQRStatus(QR_STATUS_ERROR);
            break;
        case WechatAuth_Err_NetworkErr:
            updateQRStatus(QR_STATUS_NETWORK_ERROR);
            break;
        case WechatAuth_Err_Cancel:
            startQueryForTicket();
            break;
        case WechatAuth_Err_Timeout:
            updateQRStatus(QR_STATUS_TIMEOUT);
            break;
        }
    }

    @Override
    public void onAuthGotQrcode(final String path, final byte[] imgBuf) {
        // With no file path from the SDK, the raw bytes are saved on a background AsyncTask and
        // shown in onPostExecute. With a path, the file is shown directly on the UI thread.
        updateQRStatus(QR_STATUS_NORMAL);
        if (TextUtils.isEmpty(path)) {

            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... args) {
                    return byte2Image(imgBuf);
                }

                @Override
                protected void onPostExecute(String path) {
                    // Checks mContext before touching the views, since this runs after the
                    // background write or a posted callback.
                    if (mContext != null) {
                        updateImage(path);
                    }
                }
            }.execute();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mContext != null) {
                        updateImage(path);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Both retry views restart the ticket query and hide the error overlay. Other clicks
        // registered in initView only reach the event collector.
        int id = LogStringUtil.getViewIdAfterClickEvent(view);
        switch (id) {
            case com.tencent.qqlivekid.R.id.wx_qr_code_retry:
            case com.tencent.qqlivekid.R.id.retry_text:
                startQueryForTicket();
                updateErrorStatusQR(QR_STATUS_NORMAL);
                break;
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct jce, JceStruct jce2) {
        // Replies to cancelled or older requests are dropped, because only the id saved in
        // startQueryForTicket is accepted.
        if (requestId != mRequestID) {
            return;
        }

        if (errCode != 0) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateQRStatus(QR_STATUS_NETWORK_ERROR);
                }
            });
        } else {
            // On success the second struct is the ticket response. The ticket and expiry are
            // stored before startQR is posted, so getTicket sees them when signing.
            NewGetTicketResponse resp = (NewGetTicketResponse) jce2;
            mTicket = resp.ticket;
            mExpireDate = resp.ticketExpireTime;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startQR();
                }
            });
        }
    }

    public void showView(boolean show) {
        if (show) {
            if (null != mWxQrLayout) {
                mWxQrLayout.setVisibility(VISIBLE);
            }
        } else {
            hideWxQrView();
        }
    }

    /**
     * Marks the panel as loading first. If the SDK factory gives no object, the method stops there
     * and no auth starts.
     */
    public void startQR() {
        updateQRStatus(QR_STATUS_LOADING);
        mOauth = DiffDevOAuthFactory.getDiffDevOAuth();
        if (null == mOauth){
            return;
        }

        // Stops any earlier session on the shared SDK object before starting a new one.
        mOauth.stopAuth();
        // The timestamp is in seconds. The same timestamp and nonce go into both the signed string
        // and the auth call, so the signature matches what is sent.
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String str = "appid=" + "YOUR_WX_APP_ID" + "&noncestr=" + "QQLiveKid" + "&sdk_ticket=" + getTicket() + "&timestamp=" + timeStamp;
        String signature = GameUtil.sha1Hash(str);

        boolean result = mOauth.auth("YOUR_WX_APP_ID", "snsapi_userinfo", "QQLiveKid", timeStamp, signature, this);
        if (!result) {
            updateQRStatus(QR_STATUS_ERROR);
        }
    }

    public void startQueryForTicket() {
        // Cancels the previous request so its late reply cannot race the new one;
        // onProtocolRequestFinish also filters by mRequestID.
        if (mRequestID != -1) {
            ProtocolManager.getInstance().cancelRequest(mRequestID);
        }
        NewGetTicketRequest req = new NewGetTicketRequest();
        req.wxAppID = "YOUR_WX_APP_ID";
        mRequestID = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(mRequestID, req, this);
    }

    public void toastShow(Context context) {
        if (context == null){
            return;
        }

        // Builds the centered, long-duration toast only once and reuses it on later calls.
        if (mToast == null) {
            mToast = new Toast(context);
            View toastView = View.inflate(context, com.tencent.qqlivekid.R.layout.dialog_login_toast, null);
            mToast.setView(toastView);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToastTextView = findViewById(com.tencent.qqlivekid.R.id.login_toast_text);
        if (mToastTextView != null) {
            mToastTextView.setText(com.tencent.qqlivekid.R.string.login_toast);
        }
        mToast.show();
    }

    /**
     * Call when the panel is torn down. It cancels any outstanding ticket request, then stops
     * auth, removes this listener and detaches the SDK object, which is cleared so startQR must
     * fetch a new one.
     */
    public void unInitParams() {
        if (mRequestID != -1) {
            ProtocolManager.getInstance().cancelRequest(mRequestID);
        }
        if (mOauth != null) {
            mOauth.stopAuth();
            mOauth.removeListener(this);
            mOauth.detach();
            mOauth = null;
        }
    }

    public void updateErrorStatusQR(int status) {
        // Does nothing unless all five overlay views were found in initView.
        if (mQrCodeMaskImage == null || mQrCodeRetryImage == null
                || mQrCodeTextView == null || mRetryTextView == null || mNetworkQrCodeTextView == null) {
            return;
        }
        // A timeout shows the mask with the invalid-code text, and a network error shows the mask
        // with the network text. Any other status hides the mask and both texts, which is how a
        // retry clears the overlay.
        if (status == QR_STATUS_TIMEOUT) {
            mQrCodeMaskImage.setVisibility(VISIBLE);
            mQrCodeTextView.setVisibility(VISIBLE);
        } else if (status == QR_STATUS_NETWORK_ERROR) {
            mQrCodeMaskImage.setVisibility(VISIBLE);
            mNetworkQrCodeTextView.setVisibility(VISIBLE);
        } else {
            mQrCodeMaskImage.setVisibility(INVISIBLE);
            mQrCodeTextView.setVisibility(INVISIBLE);
            mNetworkQrCodeTextView.setVisibility(INVISIBLE);
        }
    }

    protected void updateQRStatus(int status) {
        // An error shows the login toast and fetches a fresh ticket; timeout and network error
        // only change the overlay; statuses with no case, such as normal, do nothing.
        switch (status) {
            case QR_STATUS_ERROR:
                toastShow(mContext);
                startQueryForTicket();
                break;
            case QR_STATUS_TIMEOUT:
                updateErrorStatusQR(QR_STATUS_TIMEOUT);
                break;
            case QR_STATUS_NETWORK_ERROR:
                updateErrorStatusQR(QR_STATUS_NETWORK_ERROR);
                break;
            case QR_STATUS_LOADING:
                updateImage("");
                break;
        }
    }
}

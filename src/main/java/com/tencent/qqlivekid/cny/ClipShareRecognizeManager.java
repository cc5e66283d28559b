package com.tencent.qqlivekid.cny;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.protocol.pb.Action;
import com.tencent.qqlive.protocol.pb.ClipShareRecognizeResponse;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.home.HomePopManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.manager.ActionManager;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听复制分享
 */
public class ClipShareRecognizeManager implements AbstractModel.IModelListener<ClipShareRecognizeResponse> {

    private static final String SHARE_PATTERN_STRING = "([₳$¢₴€₤￥])[^\u0001]+?\\1";
    private static Pattern SHARE_PATTERN = Pattern.compile(SHARE_PATTERN_STRING);
    private static final String TAG = "ClipShareRecognize";
    private boolean mIsHomeShowCall;
    private boolean mIsRecognizing;

    private static volatile ClipShareRecognizeManager sInstance;

    private ClipboardManager mClipboard;

    public static ClipShareRecognizeManager getInstance() {
        if (sInstance == null) {
            synchronized (ClipShareRecognizeManager.class) {
                if (sInstance == null) {
                    sInstance = new ClipShareRecognizeManager();
                }
            }
        }
        return sInstance;
    }

    public void handleClipShare() {
        mIsRecognizing = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // android10及以上需要等View启动之后获取剪切板
            waitAndCheckClipShare();
        } else { // 更低版本直接获取剪切板
            handleClipShareReal();
        }
    }

    public boolean isRecognizing() {
        return mIsRecognizing;
    }

    public void setIsRecognizing(boolean isRecognizing) {
        this.mIsRecognizing = isRecognizing;
    }

    private void waitAndCheckClipShare() {

        ViewGroup content;
        try {
            content = ActivityListManager.getTopActivity().findViewById(android.R.id.content);
            content.post(new Runnable() {
                @Override
                public void run() {
                    handleClipShareReal();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean handleClipShareReal() {
        return handleClipboardData();
    }

    private boolean handleClipboardData() {
        String text = getClipText();
        return handleShareTextData(text, ClipShareRecognizeModel.CLIP_SHARE_TYPE_CLIPBOARD);
    }

    private boolean handleShareTextData(String text, int clipShareType) {
        boolean isShare = false;
        if (valid(text) && text != null) {
            Matcher matcher = SHARE_PATTERN.matcher(text);
            if (matcher.find()) {
                String match = matcher.group(0);
                if (match != null && match.length() >= 2) {
                    isShare = true;
                    // 去掉首尾的分隔符
                    String shareText = match.substring(1, match.length() - 1);

                    sendClipShareRequest(shareText, clipShareType);

                    if (clipShareType == ClipShareRecognizeModel.CLIP_SHARE_TYPE_CLIPBOARD) {
                        // 从剪切板分享成功，弹出后清除剪切板
                        LogService.d(TAG, "fromClipBoard, clearClipText");
                        clearClipText();
                    }
                }
            } else {
                HomePopManager.getInstance().onCNYResult(null);
                mIsRecognizing = false;
            }
        } else {
            HomePopManager.getInstance().onCNYResult(null);
            mIsRecognizing = false;
        }
        return isShare;
    }

    private boolean valid(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // 首字符需为数字，且包含"://"
        Pattern pattern = Pattern.compile("[0-9]*"); //正则表达式

        Matcher matcher = pattern.matcher(text.charAt(0) + "");
        if (!matcher.matches()) {
            return false;
        }

        if (!text.contains("://")) {
            return false;
        }
        return true;
    }

    private void sendClipShareRequest(String shareText, int clipShareType) {
        ClipShareRecognizeModel model = new ClipShareRecognizeModel();
        model.register(this);
        model.setShareText(shareText);
        model.setClipShareType(clipShareType);
        // 取消可能正在请求
        model.cancel();
        model.refresh();
    }

    private String getClipText() {
        try {
            if (mClipboard == null) {
                mClipboard = (ClipboardManager) QQLiveKidApplication.getAppContext().getSystemService
                        (Context.CLIPBOARD_SERVICE);  //获取系统剪切板
            }
            if (mClipboard == null) {
                return null;
            }
            ClipData clipData = ClipboardMonitor.getPrimaryClip(mClipboard);  //获取剪切板里的内容
            if (clipData != null && clipData.getItemCount() > 0) {

                ClipData.Item item = clipData.getItemAt(0);
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void clearClipText() {
        if (mClipboard != null) {
            ClipboardMonitor.setPrimaryClip(mClipboard, ClipData.newPlainText(null, ""));
        }
    }

    @Override
    public void onLoadFinish(AbstractModel model, int errCode, boolean isSucceed, ClipShareRecognizeResponse response) {

        if (response != null && response.action != null && response.action.url != null && errCode == 0) {

            if (model instanceof ClipShareRecognizeModel) {
                ((ClipShareRecognizeModel) model).getClipShareType();
            }

            HashMap<String, String> params = ActionManager.getActionParams(response.action.url);
            if (params != null) {
                String url = params.get("openurl");
                if (url != null) {
                    HomePopManager.getInstance().onCNYResult(url);
                    return;
                }
            }
        }
        LogService.d(TAG, "recognizing reset");
        HomePopManager.getInstance().onCNYResult(null);
        mIsRecognizing = false;
    }

}

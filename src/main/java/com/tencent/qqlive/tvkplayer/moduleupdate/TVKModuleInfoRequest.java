/*
 * Fetches the config for one module from a server and turns it into a TVKModuleInfo. request
 * validates the four arguments, builds the URL and tries the GET up to twice. It then checks the
 * outer code field and hands the inner data string to TVKModuleInfoParser.parseModuleInfo with the
 * same module and arch.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qqlive.tvkplayer.api.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.tools.utils.HttpManager;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class TVKModuleInfoRequest {
    private Context context;

    public TVKModuleInfoRequest(@NonNull Context context) {
        this.context = context;
    }

    private boolean hasEmptyParam(@NonNull String guid, @NonNull String module, @NonNull String version, @NonNull String arch) {
        return TextUtils.isEmpty(guid) || TextUtils.isEmpty(arch) || TextUtils.isEmpty(module) || TextUtils.isEmpty(version);
    }

    public TVKModuleInfo request(@NonNull String guid, @NonNull String module, @NonNull String version, @NonNull String arch) {
        try {
            String configUrl;
            // Any empty argument fails before a network call, and the message joins guid, arch,
            // module and version with commas.
            if (hasEmptyParam(guid, module, version, arch)) {
                throw new IllegalArgumentException(LogStringUtil.appendTwoStringsToString(
                        LogStringUtil.newBuilderFiveMixed(guid, ",", arch, ",", module), ",", version));
            }
            ITVKHttpProcessor.HttpResponse response = null;
            configUrl = new ModuleConfigUrlBuilder(this.context).buildConfigUrl(guid, module, version);
            LogStringUtil.logTvkConcat("module request url:" ,configUrl, "TPModuleU[TVKModuleInfoRequest]");
            // requestWithRetry returns null only when neither attempt produced a response, and
            // that null becomes the request error below.
            response = requestWithRetry(configUrl, response);
            if (response == null) {
                throw new Exception("module config request err.");
            }

            try {
                String content = new String(response.mData, Charset.forName("UTF-8"));
                Logger2.info("TPModuleU[TVKModuleInfoRequest]", "module response:" + content);
                JSONObject responseJson = new JSONObject(content);
                int code = responseJson.getInt("code");
                if (code != 0) {
                    throw new Exception("wu ji code=" + code);
                }
                // The body's data field is itself a JSON string, and it is the payload the parser
                // reads.
                content = responseJson.getString("data");
                Logger2.info("TPModuleU[TVKModuleInfoRequest]", "wuji config:" + content);
                return TVKModuleInfoParser.parseModuleInfo(content, module, arch);
            } catch (JSONException e) {
                // Errors in the outer JSON, such as a missing code field, give null instead of an
                // exception, while the parser's own errors still propagate.
                e.printStackTrace();
                return null;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Makes at most two synchronous GETs with a 5000 timeout and stops at the first non-null
     * response. An IOException or a null response uses up an attempt, and if neither attempt
     * succeeds the incoming response argument is returned unchanged.
     */
    private ITVKHttpProcessor.HttpResponse requestWithRetry(String configUrl, ITVKHttpProcessor.HttpResponse response) {
        int i = 0;
        while (i < 2) {
            try {
                response = HttpManager.getInstance().getSync(configUrl, null, 5000);
                if (response != null) {
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            i++;
        }
        return response;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

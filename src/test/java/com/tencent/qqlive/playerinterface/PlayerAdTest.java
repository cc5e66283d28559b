package com.tencent.qqlive.playerinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADDefaultServiceHandler;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player's ad manager (as the player creates it) asks for a pre-roll when the video opens. */
@RunWith(RobolectricTestRunner.class)
public class PlayerAdTest {
    private static final int EVENT_OPEN_PRE_ROLL = 13;
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<String> adVids = new CopyOnWriteArrayList<>();

    /** The calls the player gets, with their arguments, after the ad service answered the pre-roll request. */
    private List<String> openVideoWithAnswer(AdInsideVideoResponse answer) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        QADDefaultServiceHandler service = new QADDefaultServiceHandler(app);
        service.setResponse(AdInsideVideoRequest.class, answer);
        QADUtilsConfig.setData(app, false, 1, "1.0", service, "0");
        IQAdManager manager = QAdManagerFactory.createAdManager(app, new FrameLayout(app));
        manager.setQAdMgrListener((IQAdMgrListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IQAdMgrListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onAdReceived")) {
                        for (Object item : (List<?>) args[2]) {
                            adVids.add(((QAdVideoItem) item).getVid());
                        }
                    }
                    calls.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
                    return method.getReturnType() == long.class ? 0L : null;
                }));
        QAdVideoInfo video = new QAdVideoInfo();
        video.setVid("v100");
        video.setCid("c100");
        video.setVideoDuration(600000);
        manager.updateUserInfo(new QAdUserInfo());
        manager.updateVideoInfo(video);
        manager.onPlayerEvent(EVENT_OPEN_PRE_ROLL, 0, 0, null, null);
        // the roll's answer comes on the ad threads too: wait until it has come
        for (int i = 0; i < 100 && calls.stream().noneMatch(c -> c.startsWith("onAdReceived") || c.startsWith("onAdError")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return calls;
    }

    private static byte[] jce(com.qq.taf.jce.JceStruct struct) {
        JceOutputStream out = new JceOutputStream();
        out.setServerEncoding("utf-8");
        struct.writeTo(out);
        return out.toByteArray();
    }

    @Test
    public void anAnsweredPreRollRequestHandsItsVideoToThePlayer() throws Exception {
        AdInsideVideoItem ad = new AdInsideVideoItem();
        ad.orderItem = new AdOrderItem();
        ad.orderItem.orderId = "order1";
        ad.videoItem = new AdVideoItem();
        ad.videoItem.vid = "ad1";
        ad.videoItem.duration = 15;
        ad.videoItem.url = "http://127.0.0.1/ad1.mp4";
        AdTempletItem templet = new AdTempletItem();
        templet.viewType = 4;
        templet.data = jce(ad);
        AdInsideVideoResponse answer = new AdInsideVideoResponse();
        answer.videoAdItemList = new ArrayList<>(Arrays.asList(templet));
        openVideoWithAnswer(answer);
        assertEquals(calls.toString(), Arrays.asList("ad1"), adVids);
    }

    @Test
    public void aVipAnswerEndsThePreRollWithoutAnAd() throws Exception {
        AdInsideVideoResponse answer = new AdInsideVideoResponse();
        answer.emptyAdReason = 1;
        List<String> calls = openVideoWithAnswer(answer);
        assertTrue(adVids.isEmpty());
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("onAdError") && c.contains("230")));
    }
}

/*
 * Tests that XQEDataParser.getAction turns a channel item's params into a jump URI. The URI's cht
 * query parameter and its JSON ext parameter depend on scms_ctype. An action_url param is returned
 * unchanged, and a null item or one missing the ids its type needs gives null. Each item is built
 * with the item helper, and each ext is read back as JSON with ext, so the assertions check single
 * fields rather than whole strings. The last test checks that XQEData passes one field's change to
 * a listener registered for all fields.
 */
package com.tencent.qqlivekid.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.tencent.qqlivekid.config.model.xqe.Observable;
import com.tencent.qqlivekid.config.model.xqe.XQEData;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jump a channel item opens, built from the item's type and ids (XQEDataParser.getAction); the XQE
 * data's change listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class XQEDataParserTest {
    /**
     * Builds an Item with the fixed item_id "i" and params taken from alternating key/value
     * arguments, so item("a", "1", "b", "2") gives {a=1, b=2}. It needs an even number of
     * arguments, because keyValues[i + 1] is read for every key. A repeated key keeps its last
     * value.
     */
    private static Item item(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return new Item.Builder().item_id("i").params(params).build();
    }

    /**
     * getQueryParameter decodes the percent-escaped ext value, so the JSON can be parsed and its
     * keys read directly. The JSONObject constructor throws if ext is absent or is not JSON.
     */
    private static JSONObject ext(String action) throws Exception {
        return new JSONObject(Uri.parse(action).getQueryParameter("ext"));
    }

    @Test
    public void eachItemTypeOpensItsPage() throws Exception {
        // The default type puts both the cid and the vid into ext, and its cht is checked as the
        // string "5".
        String video = XQEDataParser.getAction(item("scms_ctype", "default", "scms_cid", "c1", "scms_vid", "v1"));
        assertEquals("5", Uri.parse(video).getQueryParameter("cht"));
        assertEquals("c1", ext(video).getString("cid"));
        assertEquals("v1", ext(video).getString("vid"));

        String theme = XQEDataParser.getAction(item("scms_ctype", "theme", "scms_themeId", "1001"));
        assertEquals("37", Uri.parse(theme).getQueryParameter("cht"));
        assertEquals("1001", ext(theme).getString("theme_id"));

        String topic = XQEDataParser.getAction(item("scms_ctype", "boatTopic", "scms_topicid", "7"));
        assertEquals("38", Uri.parse(topic).getQueryParameter("cht"));
        assertEquals("7", ext(topic).getString("topic_id"));

        // a listen item plays its listen id, else its cid, in listen mode
        String listen = XQEDataParser.getAction(item("scms_ctype", "listen", "scms_cid", "c2"));
        // Only scms_cid is given, so this checks the fallback to the cid; the listen-id branch is
        // not exercised here.
        assertEquals("c2", ext(listen).getString("cid"));
        assertEquals("listen", ext(listen).getString("play_mode"));
    }

    @Test
    public void theServersActionWinsAndAnItemWithoutWhatItsTypeNeedsOpensNothing() {
        // The item also says theme, which alone would give a built theme jump, but the action_url
        // param comes back as the exact same string.
        assertEquals("qqlivekid://v.qq.com/JumpAction?cht=36",
                XQEDataParser.getAction(item("action_url", "qqlivekid://v.qq.com/JumpAction?cht=36", "scms_ctype", "theme")));
        // A type with no action_url, and a null item, both give null rather than throwing.
        assertNull(XQEDataParser.getAction(item("scms_ctype", "normalUrl")));
        assertNull(XQEDataParser.getAction(null));
    }

    @Test
    public void aChangedFieldReachesTheListenerOfAllFields() {
        XQEData data = new XQEData();
        List<String> changed = new ArrayList<>();
        data.registerAllListener(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, String propertyName) {
                changed.add(propertyName);
            }
        });
        // Setting one field of a fresh XQEData fires the all-fields listener with that field's
        // name. The list comparison proves it fires once and for no other field.
        data.nick.set("豆豆");
        assertEquals(Arrays.asList("nick"), changed);
    }
}

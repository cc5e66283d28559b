/*
 * Replacement for the app's servers, the part that answers the album pages and the Qiaohu page; part of the
 * LocalServer replacement. The album service (Album: AlbumCovers, NameGroupCovers) answers the covers of the
 * album or name group that the request names from data/album_covers.json ("albums" and "name_groups", by id).
 * The JCE channel commands (ChannelModList, then ChannelModData for the modules it lists) answer the channel that
 * the request names from data/jce_<command>_<channel id>.json: the module list as ChannelModListResponse has it,
 * and each module's items, whose values are strings, pictures ({"imageUrl": ...}) or actions ({"url": ...}).
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.ChannelDataPack;
import com.tencent.qqlivekid.protocol.jce.ChannelModDataRequest;
import com.tencent.qqlivekid.protocol.jce.ChannelModDataResponse;
import com.tencent.qqlivekid.protocol.jce.ChannelModListRequest;
import com.tencent.qqlivekid.protocol.jce.ChannelModListResponse;
import com.tencent.qqlivekid.protocol.jce.CommDataValueItem;
import com.tencent.qqlivekid.protocol.jce.DataValueItem;
import com.tencent.qqlivekid.protocol.jce.Image;
import com.tencent.qqlivekid.protocol.jce.ModData;
import com.tencent.qqlivekid.protocol.jce.ModDataItem;
import com.tencent.qqlivekid.protocol.jce.ModDataItemKey;
import com.tencent.qqlivekid.protocol.jce.ModId;
import com.tencent.qqlivekid.protocol.pb.album.AlbumCoversReply;
import com.tencent.qqlivekid.protocol.pb.album.AlbumCoversRequest;
import com.tencent.qqlivekid.protocol.pb.album.Cover;
import com.tencent.qqlivekid.protocol.pb.album.NameGroupCoversReply;
import com.tencent.qqlivekid.protocol.pb.album.NameGroupCoversRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AlbumAnswers {
    private static final String ALBUM_SERVICE = "/" + AlbumCoversRequest.PB_PACKAGE_NAME + "."
            + AlbumCoversRequest.PB_SERVICE_NAME + "/";
    /** DataValueItem.structType of the values that CustomViewTool.getValue reads: string, picture, action. */
    private static final int STRUCT_STRING = 1;
    private static final int STRUCT_IMAGE = 2;
    private static final int STRUCT_ACTION = 4;

    private AlbumAnswers() {
    }

    /** The encoded reply to func, or null when it is not the album service's or the album is not here. */
    static byte[] answer(LocalServer s, String func, byte[] body) throws IOException {
        if ((ALBUM_SERVICE + AlbumCoversRequest.PB_METHOD_NAME).equals(func)) {
            JsonObject album = group(s, "albums", AlbumCoversRequest.ADAPTER.decode(body).albumId);
            return album == null ? null : new AlbumCoversReply.Builder().code(0)
                    .title(LocalServer.string(album, "title")).covers(covers(s, album)).build().encode();
        }
        if ((ALBUM_SERVICE + NameGroupCoversRequest.PB_METHOD_NAME).equals(func)) {
            JsonObject group = group(s, "name_groups", NameGroupCoversRequest.ADAPTER.decode(body).nameGroupId);
            return group == null ? null : new NameGroupCoversReply.Builder().code(0)
                    .title(LocalServer.string(group, "title")).covers(covers(s, group)).build().encode();
        }
        return null;
    }

    private static JsonObject group(LocalServer s, String kind, String id) throws IOException {
        JsonObject data = s.readData("album_covers.json");
        JsonObject groups = data == null ? null : data.getAsJsonObject(kind);
        return groups == null || id == null || !groups.has(id) ? null : groups.getAsJsonObject(id);
    }

    private static List<Cover> covers(LocalServer s, JsonObject group) {
        List<Cover> covers = new ArrayList<>();
        JsonArray list = group.getAsJsonArray("covers");
        for (int i = 0; list != null && i < list.size(); i++) {
            JsonObject c = list.get(i).getAsJsonObject();
            covers.add(new Cover.Builder().cid(LocalServer.string(c, "cid")).title(LocalServer.string(c, "title"))
                    .coverImageUrl(s.picture(c, "coverImageUrl"))
                    .payStatus(c.has("payStatus") ? c.get("payStatus").getAsInt() : null).build());
        }
        return covers;
    }

    /** The encoded JCE reply of a channel command for the channel it names, or null when it is not here. */
    static byte[] answerJce(LocalServer s, String name, byte[] body) throws IOException {
        if ("ChannelModList".equals(name)) {
            ChannelModListRequest request = JceAnswers.decode(new ChannelModListRequest(), body);
            JsonObject data = channelData(s, name, request.channelId == null ? null : request.channelId.channelItemId);
            if (data == null) {
                return null;
            }
            ChannelModListResponse response = new Gson().fromJson(data, ChannelModListResponse.class);
            if (response.channelData == null) {
                response.channelData = new ChannelDataPack();
            }
            response.channelData.channelId = request.channelId;
            return JceAnswers.encode(response);
        }
        if ("ChannelModData".equals(name)) {
            ChannelModDataRequest request = JceAnswers.decode(new ChannelModDataRequest(), body);
            JsonObject data = channelData(s, name, request.channelId == null ? null : request.channelId.channelItemId);
            if (data == null) {
                return null;
            }
            // each module that the request names, with its items as in the data's "modules"
            JsonObject modules = data.getAsJsonObject("modules");
            ArrayList<ModData> list = new ArrayList<>();
            for (int i = 0; request.modIdList != null && i < request.modIdList.size(); i++) {
                ModId id = request.modIdList.get(i);
                if (modules != null && modules.has(id.id)) {
                    JsonObject m = modules.getAsJsonObject(id.id);
                    ModData mod = new ModData();
                    mod.id = id;
                    mod.title = LocalServer.string(m, "title");
                    mod.dataItemList = dataItems(s, m.getAsJsonArray("items"));
                    list.add(mod);
                }
            }
            ChannelModDataResponse response = new ChannelModDataResponse();
            response.dataList = list;
            return JceAnswers.encode(response);
        }
        return null;
    }

    private static JsonObject channelData(LocalServer s, String command, String channelId) throws IOException {
        return channelId == null ? null : s.readData("jce_" + command + "_" + channelId + ".json");
    }

    private static ArrayList<ModDataItem> dataItems(LocalServer s, JsonArray items) {
        ArrayList<ModDataItem> list = new ArrayList<>();
        for (int i = 0; items != null && i < items.size(); i++) {
            JsonObject it = items.get(i).getAsJsonObject();
            ModDataItem item = new ModDataItem();
            item.dataItemKey = new Gson().fromJson(it.get("dataItemKey"), ModDataItemKey.class);
            item.dataValueMap = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : it.getAsJsonObject("values").entrySet()) {
                item.dataValueMap.put(e.getKey(), value(s, e.getValue()));
            }
            list.add(item);
        }
        return list;
    }

    /** A string, a picture ({"imageUrl": ...}) or an action ({"url": ...}) as the DataValueItem that holds it. */
    private static DataValueItem value(LocalServer s, JsonElement v) {
        JceStruct struct;
        int type;
        if (v.isJsonPrimitive()) {
            struct = new CommDataValueItem(0, v.getAsString());
            type = STRUCT_STRING;
        } else if (v.getAsJsonObject().has("imageUrl")) {
            struct = new Image(s.picture(v.getAsJsonObject(), "imageUrl"), 0, 0, 0);
            type = STRUCT_IMAGE;
        } else {
            Action action = new Action();
            action.url = LocalServer.string(v.getAsJsonObject(), "url");
            struct = action;
            type = STRUCT_ACTION;
        }
        return new DataValueItem(type, JceAnswers.encode(struct));
    }
}

/*
 * Replacement for the app's game channel server (part of the replacement server in LocalServer): the tag tabs,
 * the games under a tag, the collection covers of each game kind (AppName) and a collection's games, read from
 * data/games_channel.json, the interactive theater's covers of each theater type, a drama's collection and its
 * knowledge cards (none) from data/games_theater.json, each game's detail (its collection and resources) from
 * data/games_items.json, and the
 * kid's works, page by page, from data/games_works.json, and a shared work's detail (its video, for a dubbing work) from
 * the "shares" there, by its share id. Pictures point at the server's /img/ route.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.qqlivekid.protocol.pb.game__cards.CoverCardReply;
import com.tencent.qqlivekid.protocol.pb.game__cards.CoverCardRequest;
import com.tencent.qqlivekid.protocol.pb.history.PageReq;
import com.tencent.qqlivekid.protocol.pb.history.XQEXitemHistoryItem;
import com.tencent.qqlivekid.protocol.pb.history.XQEXitemHistoryListReply;
import com.tencent.qqlivekid.protocol.pb.history.XQEXitemHistoryListRequest;
import com.tencent.qqlivekid.protocol.pb.xqe_game_work_read.GetShareWorkInfoReply;
import com.tencent.qqlivekid.protocol.pb.xqe_game_work_read.GetShareWorkInfoRequest;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Collection;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.CollectionCover;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionCoverListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionCoverListRequest;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionDetailReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionDetailRequest;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetTagListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetTheaterCoverListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetTheaterCoverListRequest;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemDetailReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemDetailRequest;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetTagListRequest;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemListRequest;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Tag;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Xitem;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.XitemDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class GamesAnswers {
    private static final String GAME_CHANNEL = "/trpc.qq_live_kid.trpc_game_channel.TrpcGameChannel/";
    private static final String WORKS = "/trpc.qqlivekid.xqe_history_read.HistoryReadServ/XQEXitemHistoryList";
    private static final String COVER_CARDS = "/trpc.ff_rule.game__cards.GameCoverCards/CoverCardList";
    private static final String SHARE_WORK = "/trpc.qqlivekid.xqe_game_work_read.KidShareReadServ/GetShareWorkInfo";

    static byte[] answer(LocalServer s, String func, byte[] body) throws IOException {
        if ((GAME_CHANNEL + "GetTagList").equals(func)) {
            JsonObject app = app(s, GetTagListRequest.ADAPTER.decode(body).app_name);
            if (app == null) {
                return null;
            }
            List<Tag> tags = new ArrayList<>();
            for (JsonObject t : list(app, "tags")) {
                tags.add(new Tag(t.get("id").getAsLong(), LocalServer.string(t, "name")));
            }
            return new GetTagListReply.Builder().list(tags).build().encode();
        }
        if ((GAME_CHANNEL + "GetXitemList").equals(func)) {
            GetXitemListRequest req = GetXitemListRequest.ADAPTER.decode(body);
            JsonObject app = app(s, req.app_name);
            if (app == null || !app.getAsJsonObject("xitems").has(String.valueOf(req.game_tag))) {
                return null;
            }
            List<Xitem> items = new ArrayList<>();
            for (JsonObject x : list(app.getAsJsonObject("xitems"), String.valueOf(req.game_tag))) {
                items.add(new Xitem.Builder()
                        .xitemid(LocalServer.string(x, "xitemid"))
                        .title(LocalServer.string(x, "title"))
                        .cover(s.picture(x, "cover"))
                        .pay_status(x.has("pay_status") ? x.get("pay_status").getAsLong() : null)
                        .app_name(req.app_name)
                        .build());
            }
            return new GetXitemListReply.Builder().list(items).build().encode();
        }
        if ((GAME_CHANNEL + "GetCollectionCoverList").equals(func)) {
            JsonObject app = app(s, GetCollectionCoverListRequest.ADAPTER.decode(body).app_name);
            if (app == null) {
                return null;
            }
            List<CollectionCover> covers = new ArrayList<>();
            for (JsonObject c : list(app, "covers")) {
                covers.add(new CollectionCover.Builder()
                        .xcid(LocalServer.string(c, "xcid"))
                        .title(LocalServer.string(c, "title"))
                        .image(s.picture(c, "image"))
                        .build());
            }
            return new GetCollectionCoverListReply.Builder().list(covers).build().encode();
        }
        if ((GAME_CHANNEL + "GetCollectionDetail").equals(func)) {
            GetCollectionDetailRequest req = GetCollectionDetailRequest.ADAPTER.decode(body);
            JsonObject app = app(s, req.app_name);
            for (JsonObject c : app == null ? new ArrayList<JsonObject>() : list(app, "covers")) {
                if (LocalServer.string(c, "xcid").equals(req.xcid)) {
                    List<XitemDetail> games = new ArrayList<>();
                    for (JsonObject x : list(c, "games")) {
                        games.add(new XitemDetail.Builder().xitemid(LocalServer.string(x, "xitemid")).xcid(req.xcid)
                                .app_name(req.app_name).title(LocalServer.string(x, "title")).image(s.picture(x, "image")).build());
                    }
                    Collection collection = new Collection.Builder().xcid(req.xcid).title(LocalServer.string(c, "title"))
                            .desc(LocalServer.string(c, "desc")).image(s.picture(c, "image")).build();
                    return new GetCollectionDetailReply.Builder().collection(collection).list(games).build().encode();
                }
            }
            JsonObject drama = drama(s, req.xcid);
            if (drama != null) {
                return new GetCollectionDetailReply.Builder()
                        .collection((Collection) AccountAnswers.message(s, Collection.class, drama)).build().encode();
            }
        }
        if (COVER_CARDS.equals(func)) {
            // a drama's knowledge cards: it has none
            return drama(s, CoverCardRequest.ADAPTER.decode(body).xcid) == null ? null
                    : new CoverCardReply.Builder().build().encode();
        }
        if ((GAME_CHANNEL + "GetTheaterCoverList").equals(func)) {
            JsonObject data = s.readData("games_theater.json");
            String type = String.valueOf(GetTheaterCoverListRequest.ADAPTER.decode(body).theater_type);
            return data == null || !data.has(type) ? null
                    : AccountAnswers.message(s, GetTheaterCoverListReply.class, data.getAsJsonObject(type)).encode();
        }
        if ((GAME_CHANNEL + "GetXitemDetail").equals(func)) {
            JsonObject items = s.readData("games_items.json");
            String id = GetXitemDetailRequest.ADAPTER.decode(body).xitemid;
            return items == null || id == null || !items.has(id) ? null
                    : AccountAnswers.message(s, GetXitemDetailReply.class, items.getAsJsonObject(id)).encode();
        }
        if (SHARE_WORK.equals(func)) {
            JsonObject data = s.readData("games_works.json");
            JsonObject shares = data == null ? null : data.getAsJsonObject("shares");
            String id = GetShareWorkInfoRequest.ADAPTER.decode(body).xshareid;
            return shares == null || id == null || !shares.has(id) ? null
                    : AccountAnswers.message(s, GetShareWorkInfoReply.class, shares.getAsJsonObject(id)).encode();
        }
        if (WORKS.equals(func)) {
            JsonObject data = s.readData("games_works.json");
            if (data == null) {
                return null;
            }
            PageReq page = XQEXitemHistoryListRequest.ADAPTER.decode(body).page_info;
            int size = page != null && page.size != null && page.size > 0 ? page.size : 20;
            int from = (page != null && page.page != null ? page.page : 0) * size;
            List<JsonObject> works = list(data, "works");
            List<XQEXitemHistoryItem> items = new ArrayList<>();
            for (int i = from; i < works.size() && i < from + size; i++) {
                items.add((XQEXitemHistoryItem) AccountAnswers.message(s, XQEXitemHistoryItem.class, works.get(i)));
            }
            return new XQEXitemHistoryListReply.Builder().xitem_history_list(items).build().encode();
        }
        return null;
    }

    /** The data of one game kind: its tags, the games of each tag and its collection covers. */
    private static JsonObject app(LocalServer s, AppName name) throws IOException {
        JsonObject data = s.readData("games_channel.json");
        String key = String.valueOf(name != null ? name.getValue() : 0);
        return data != null && data.has(key) ? data.getAsJsonObject(key) : null;
    }

    /** A drama of the interactive theater: its cover in games_theater.json, by its xcid. */
    private static JsonObject drama(LocalServer s, String xcid) throws IOException {
        JsonObject theater = s.readData("games_theater.json");
        for (String type : theater == null ? new ArrayList<String>() : theater.keySet()) {
            for (JsonObject c : list(theater.getAsJsonObject(type), "list")) {
                if (LocalServer.string(c, "xcid").equals(xcid)) {
                    return c;
                }
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonObject parent, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = parent.getAsJsonArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.get(i).getAsJsonObject());
        }
        return list;
    }
}

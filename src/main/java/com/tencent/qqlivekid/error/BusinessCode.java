/*
 * Maps the simple class names of network reply types to numeric business codes used in error
 * reports. Lookups go by the simple name string, the same form BusinessErrorInfo stores, and names
 * not in the table give 0.
 */
package com.tencent.qqlivekid.error;

import com.tencent.qqlivekid.protocol.pb.search.xqe_search.SearchMixReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.ChannelReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetPageReply;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.GetTabReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionCoverListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetTagListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetTheaterCoverListReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetXitemListReply;

import java.util.HashMap;

/**
 * 业务错误码
 */
public class BusinessCode {
    private static final HashMap<String, Integer> sMap = new HashMap<>();
    static {
        // Codes 10001 to 10004 cover the xqeChannel and search replies, 10021 to 10024 the
        // trpc_game_channel ones.
        sMap.put(ChannelReply.class.getSimpleName(), 10001);
        sMap.put(SearchMixReply.class.getSimpleName(), 10002);
        sMap.put(GetPageReply.class.getSimpleName(), 10003);
        sMap.put(GetTabReply.class.getSimpleName(), 10004);

        sMap.put(GetTagListReply.class.getSimpleName(), 10021);
        sMap.put(GetXitemListReply.class.getSimpleName(), 10022);
        sMap.put(GetCollectionCoverListReply.class.getSimpleName(), 10023);
        sMap.put(GetTheaterCoverListReply.class.getSimpleName(), 10024);
    }

    /**
     * 根据business获取业务错误码
     *
     * @param business 业务
     * @return 业务错误码
     */
    public static int getBusinessCode(String business) {
        // Example: passing "GetTabReply" gives 10004; an unknown name or null gives 0.
        Integer code = sMap.get(business);
        return code != null ? code : 0;
    }
}

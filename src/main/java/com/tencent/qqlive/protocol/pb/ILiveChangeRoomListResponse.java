/*
 * Immutable protobuf response message, built on the Wire runtime, that says whether switching
 * rooms is allowed and returns a list of room entities, the page type, a has-more-pages flag and a
 * pass-through string map. The nested adapter decodes tags into a Builder and then builds the
 * message. Encoding walks tags 1 to 5 and then appends preserved unknown bytes, and encodedSize
 * mirrors that walk exactly. The list and the map are never null on a built message, while the two
 * Boolean fields and the enum may be null to mean "not sent".
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class ILiveChangeRoomListResponse extends Message<ILiveChangeRoomListResponse, ILiveChangeRoomListResponse.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * Every instance hands this adapter to super, so encoding, size and redaction of any response
     * run through it.
     */
    public static final ProtoAdapter<ILiveChangeRoomListResponse> ADAPTER = new ProtoAdapter_ILiveChangeRoomListResponse();

    public static final Boolean DEFAULT_IS_SUPPORTED_CHANGE_ROOM = false;
    public static final ILiveChangePageType DEFAULT_CHANGE_PAGE_TYPE = ILiveChangePageType.LIVE_CHANGE_PAGE_TYPE_UNKNOWN;
    /**
     * Reuses the false value of the other Boolean default. Neither default replaces a null, so a
     * null has_next_page means the field was absent, which is distinct from an explicit false.
     */
    public static final Boolean DEFAULT_HAS_NEXT_PAGE = DEFAULT_IS_SUPPORTED_CHANGE_ROOM;
    /**
     * 是否能够切房
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean is_supported_change_room;
    /**
     * 房间列表
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.ILiveChangeRoomListEntity#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ILiveChangeRoomListEntity> roomList;
    /**
     * 切换的页面类型
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ILiveChangePageType#ADAPTER"
    )
    public final ILiveChangePageType change_page_type;
    /**
     * 是否有下一页
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean has_next_page;
    /**
     * 参数透传
     */
    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    public ILiveChangeRoomListResponse(Boolean is_supported_change_room, List<ILiveChangeRoomListEntity> roomList,
                                       ILiveChangePageType change_page_type, Boolean has_next_page, Map<String, String> page_context) {
        this(is_supported_change_room, roomList, change_page_type, has_next_page, page_context, ByteString.EMPTY);
    }

    public ILiveChangeRoomListResponse(Boolean is_supported_change_room, List<ILiveChangeRoomListEntity> roomList,
                                       ILiveChangePageType change_page_type, Boolean has_next_page, Map<String, String> page_context,
                                       ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_supported_change_room = is_supported_change_room;
        // immutableCopyOf throws NullPointerException on a null roomList or page_context, so
        // callers pass empty collections instead. The stored collections cannot be modified.
        this.roomList = Internal.immutableCopyOf("roomList", roomList);
        this.change_page_type = change_page_type;
        this.has_next_page = has_next_page;
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.is_supported_change_room = is_supported_change_room;
        // Gives the builder its own mutable list and map, so adding rooms or entries before
        // build() does not affect this message.
        builder.roomList = Internal.copyOf("roomList", roomList);
        builder.change_page_type = change_page_type;
        builder.has_next_page = has_next_page;
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ILiveChangeRoomListResponse)) return false;
        ILiveChangeRoomListResponse o = (ILiveChangeRoomListResponse) other;
        // roomList equality depends on element order as well as content. Differing preserved
        // unknown bytes also make two responses unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(is_supported_change_room, o.is_supported_change_room)
                && roomList.equals(o.roomList)
                && Internal.equals(change_page_type, o.change_page_type)
                && Internal.equals(has_next_page, o.has_next_page)
                && page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        // Cached after the first call unless the result is exactly 0, in which case it is
        // recomputed each time. Example: an empty roomList adds the empty-list hash 1 after
        // multiplying by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (is_supported_change_room != null ? is_supported_change_room.hashCode() : 0);
            result = result * 37 + roomList.hashCode();
            result = result * 37 + (change_page_type != null ? change_page_type.hashCode() : 0);
            result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
            result = result * 37 + page_context.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (is_supported_change_room != null) builder.append(", is_supported_change_room=").append(is_supported_change_room);
        // Empty collections are left out of the text, just as null scalars are. The range 0..2
        // below spans the ", " in front of whichever field comes first.
        if (!roomList.isEmpty()) builder.append(", roomList=").append(roomList);
        if (change_page_type != null) builder.append(", change_page_type=").append(change_page_type);
        if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ILiveChangeRoomListResponse{", '}');
    }

    private static final class ProtoAdapter_ILiveChangeRoomListResponse extends ProtoAdapter<ILiveChangeRoomListResponse> {
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_ILiveChangeRoomListResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ILiveChangeRoomListResponse.class);
        }

        @Override
        public ILiveChangeRoomListResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.is_supported_change_room(ProtoAdapter.BOOL.decode(reader)); break;
                    // Each tag-2 record holds one entity, so the list grows by one per record in
                    // stream order.
                    case 2: builder.roomList.add(ILiveChangeRoomListEntity.ADAPTER.decode(reader)); break;
                    case 3: {
                        try {
                            // An enum number not known to ILiveChangePageType is stored as a
                            // VARINT unknown field under tag 3 instead of failing the decode.
                            // change_page_type then stays null.
                            builder.change_page_type(ILiveChangePageType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
                    // Map entries arrive one per tag-5 record and are merged, and a repeated key
                    // keeps the last value read.
                    case 5: builder.page_context.putAll(page_context.decode(reader)); break;
                    default: {
                        // Any other tag is read with its declared encoding and stored verbatim, so
                        // it is written back on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, ILiveChangeRoomListResponse value) throws IOException {
            if (value.is_supported_change_room != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_supported_change_room);
            // Writes one tag-2 record per entity in list order, and nothing for an empty list. The
            // entities are length-delimited messages and are not packed.
            ILiveChangeRoomListEntity.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.roomList);
            if (value.change_page_type != null) ILiveChangePageType.ADAPTER.encodeWithTag(writer, 3, value.change_page_type);
            if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_next_page);
            page_context.encodeWithTag(writer, 5, value.page_context);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(ILiveChangeRoomListResponse value) {
            // Must add up to exactly what encode writes. Example: is_supported_change_room=true
            // costs 2 bytes, one key byte and one byte for the bool, and an empty roomList adds 0.
            return (value.is_supported_change_room != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_supported_change_room) : 0)
                    + ILiveChangeRoomListEntity.ADAPTER.asRepeated().encodedSizeWithTag(2, value.roomList)
                    + (value.change_page_type != null ? ILiveChangePageType.ADAPTER.encodedSizeWithTag(3, value.change_page_type) : 0)
                    + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.has_next_page) : 0)
                    + page_context.encodedSizeWithTag(5, value.page_context)
                    + value.unknownFields().size();
        }

        @Override
        public ILiveChangeRoomListResponse redact(ILiveChangeRoomListResponse value) {
            Builder builder = value.newBuilder();
            // Each room entity is replaced by the form the entity adapter's redaction returns,
            // before unknown fields are cleared and the copy is built.
            Internal.redactElements(builder.roomList, ILiveChangeRoomListEntity.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ILiveChangeRoomListResponse, Builder> {
        public Boolean is_supported_change_room;
        public List<ILiveChangeRoomListEntity> roomList;
        public ILiveChangePageType change_page_type;
        public Boolean has_next_page;
        public Map<String, String> page_context;

        public Builder() {
            // Decode appends to this list and merges into this map directly, so both must start
            // empty rather than null.
            roomList = Internal.newMutableList();
            page_context = Internal.newMutableMap();
        }
        /**
         * 是否能够切房
         */
        public Builder is_supported_change_room(Boolean is_supported_change_room) {
            this.is_supported_change_room = is_supported_change_room;
            return this;
        }
        /**
         * 房间列表
         */
        public Builder roomList(List<ILiveChangeRoomListEntity> roomList) {
            // A null list or a null element is rejected with NullPointerException. The list is
            // kept by reference, so caller edits made before build() show up in the message.
            Internal.checkElementsNotNull(roomList);
            this.roomList = roomList;
            return this;
        }
        /**
         * 切换的页面类型
         */
        public Builder change_page_type(ILiveChangePageType change_page_type) {
            this.change_page_type = change_page_type;
            return this;
        }
        /**
         * 是否有下一页
         */
        public Builder has_next_page(Boolean has_next_page) {
            this.has_next_page = has_next_page;
            return this;
        }
        /**
         * 参数透传
         */
        public Builder page_context(Map<String, String> page_context) {
            // Null maps, keys and values are rejected here. A map that passes the check is used as
            // given until build().
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public ILiveChangeRoomListResponse build() {
            // buildUnknownFields supplies the tags gathered through addUnknownField, including
            // enum numbers that could not be resolved during decode.
            return new ILiveChangeRoomListResponse(is_supported_change_room, roomList, change_page_type, has_next_page, page_context, super.buildUnknownFields());
        }
    }
}

/*
 * Immutable protobuf request message, built on the Wire runtime, that carries the anchor and room
 * now playing, a program id, the page type to switch to and a string map passed through unchanged.
 * Instances come from Builder or from decoding bytes with ADAPTER. The nested adapter reads tags
 * into a Builder and calls build(), while encode and encodedSize walk the same five tags in order
 * and write only non-null scalars. Unrecognised tags and unrecognised enum numbers are kept as
 * unknown fields, so re-encoding a decoded message emits them again.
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
import java.util.Map;

import okio.ByteString;

public final class ILiveChangeRoomListRequest extends Message<ILiveChangeRoomListRequest, ILiveChangeRoomListRequest.Builder> {
    private static final long serialVersionUID = 0L;

    /**
     * The constructor passes this adapter to super, so serialization of every instance goes
     * through this single codec.
     */
    public static final ProtoAdapter<ILiveChangeRoomListRequest> ADAPTER = new ProtoAdapter_ILiveChangeRoomListRequest();

    public static final String DEFAULT_PROGRAM_ID = "";
    public static final ILiveChangePageType DEFAULT_CHANGE_PAGE_TYPE = ILiveChangePageType.LIVE_CHANGE_PAGE_TYPE_UNKNOWN;
    /**
     * 当前正在播放的主播
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long anchor_uid;
    /**
     * 当前正在直播的房间id
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long room_id;
    /**
     * 节目id
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String program_id;
    /**
     * 需要切换的页面
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.ILiveChangePageType#ADAPTER"
    )
    public final ILiveChangePageType change_page_type;
    /**
     * 参数透传
     */
    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> page_context;

    /**
     * The constructor never applies this default. A null anchor_uid stays null and is left out on
     * encode, while an explicit 0L is written and decodes back as a non-null 0.
     */
    public static final Long DEFAULT_ANCHOR_UID = 0L;

    /**
     * Holds the same 0L value as the anchor default. Both ids are unsigned 64-bit on the wire.
     */
    public static final Long DEFAULT_ROOM_ID = DEFAULT_ANCHOR_UID;

    public ILiveChangeRoomListRequest(Long anchor_uid, Long room_id, String program_id,
                                      ILiveChangePageType change_page_type, Map<String, String> page_context) {
        this(anchor_uid, room_id, program_id, change_page_type, page_context, ByteString.EMPTY);
    }

    /**
     * Internal.immutableCopyOf throws NullPointerException on a null page_context, so callers must
     * pass an empty map rather than null. The stored map is read-only.
     */
    public ILiveChangeRoomListRequest(Long anchor_uid, Long room_id, String program_id,
                                      ILiveChangePageType change_page_type, Map<String, String> page_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.anchor_uid = anchor_uid;
        this.room_id = room_id;
        this.program_id = program_id;
        this.change_page_type = change_page_type;
        this.page_context = Internal.immutableCopyOf("page_context", page_context);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.anchor_uid = anchor_uid;
        builder.room_id = room_id;
        builder.program_id = program_id;
        builder.change_page_type = change_page_type;
        // Hands the builder its own mutable map, so edits made before build() leave this message's
        // map untouched.
        builder.page_context = Internal.copyOf("page_context", page_context);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ILiveChangeRoomListRequest)) return false;
        ILiveChangeRoomListRequest o = (ILiveChangeRoomListRequest) other;
        // Unknown fields take part in equality. Two messages with the same five known values but
        // different preserved unknown bytes are therefore not equal. page_context is compared
        // without a null check because the constructor rejects null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(anchor_uid, o.anchor_uid)
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(program_id, o.program_id)
                && Internal.equals(change_page_type, o.change_page_type)
                && page_context.equals(o.page_context);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base class field. A computed value of exactly 0 looks the same
        // as "not yet computed", so it is worked out again on every call. Each step multiplies the
        // running value by 37 before adding the next field's hash, and a null field adds 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (anchor_uid != null ? anchor_uid.hashCode() : 0);
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (program_id != null ? program_id.hashCode() : 0);
            result = result * 37 + (change_page_type != null ? change_page_type.hashCode() : 0);
            result = result * 37 + page_context.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is written with a leading ", ". For a message with only room_id=7 the
        // builder holds ", room_id=7", and the 0..2 range passed below spans that first
        // two-character separator.
        if (anchor_uid != null) builder.append(", anchor_uid=").append(anchor_uid);
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (program_id != null) builder.append(", program_id=").append(program_id);
        if (change_page_type != null) builder.append(", change_page_type=").append(change_page_type);
        if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ILiveChangeRoomListRequest{", '}');
    }

    private static final class ProtoAdapter_ILiveChangeRoomListRequest extends ProtoAdapter<ILiveChangeRoomListRequest> {
        private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_ILiveChangeRoomListRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ILiveChangeRoomListRequest.class);
        }

        @Override
        public ILiveChangeRoomListRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once the bytes bounded by beginMessage are used up. endMessage
            // must follow the loop with the same token.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.anchor_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.room_id(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3: builder.program_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: {
                        try {
                            // An enum number with no ILiveChangePageType constant throws
                            // EnumConstantNotFoundException. The raw number is then kept as a
                            // VARINT unknown field under tag 4, so change_page_type stays unset
                            // but the value is written back on encode.
                            builder.change_page_type(ILiveChangePageType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Each map entry arrives as its own tag-5 record, so entries accumulate across
                    // records. A key seen twice keeps the later value.
                    case 5: builder.page_context.putAll(page_context.decode(reader)); break;
                    default: {
                        // Reads an unrecognised tag with the wire encoding found in the stream and
                        // keeps the value as-is, so fields this class does not know survive a
                        // decode and encode round trip.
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
        public void encode(ProtoWriter writer, ILiveChangeRoomListRequest value) throws IOException {
            // Null scalars are skipped entirely. The map adapter writes one record per entry and
            // nothing for an empty map, and unknown fields are appended last.
            if (value.anchor_uid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.anchor_uid);
            if (value.room_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.room_id);
            if (value.program_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.program_id);
            if (value.change_page_type != null) ILiveChangePageType.ADAPTER.encodeWithTag(writer, 4, value.change_page_type);
            page_context.encodeWithTag(writer, 5, value.page_context);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(ILiveChangeRoomListRequest value) {
            // Must match encode term by term, or the length written for this message would
            // disagree with its bytes. Example: anchor_uid=300 costs one key byte plus a two-byte
            // varint, 3 bytes in all.
            return (value.anchor_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.anchor_uid) : 0)
                    + (value.room_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.room_id) : 0)
                    + (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.program_id) : 0)
                    + (value.change_page_type != null ? ILiveChangePageType.ADAPTER.encodedSizeWithTag(4, value.change_page_type) : 0)
                    + page_context.encodedSizeWithTag(5, value.page_context)
                    + value.unknownFields().size();
        }

        @Override
        public ILiveChangeRoomListRequest redact(ILiveChangeRoomListRequest value) {
            // No field here is handled by redaction, so the result differs from the input only in
            // having its unknown fields dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<ILiveChangeRoomListRequest, Builder> {
        public Long anchor_uid;
        public Long room_id;
        public String program_id;
        public ILiveChangePageType change_page_type;
        public Map<String, String> page_context;

        public Builder() {
            // Starting with an empty mutable map lets decode call putAll on it without a null
            // check.
            page_context = Internal.newMutableMap();
        }
        /**
         * 当前正在播放的主播
         */
        public Builder anchor_uid(Long anchor_uid) {
            this.anchor_uid = anchor_uid;
            return this;
        }
        /**
         * 当前正在直播的房间id
         */
        public Builder room_id(Long room_id) {
            this.room_id = room_id;
            return this;
        }
        /**
         * 节目id
         */
        public Builder program_id(String program_id) {
            this.program_id = program_id;
            return this;
        }
        /**
         * 需要切换的页面
         */
        public Builder change_page_type(ILiveChangePageType change_page_type) {
            this.change_page_type = change_page_type;
            return this;
        }
        /**
         * 参数透传
         */
        public Builder page_context(Map<String, String> page_context) {
            // A null map, or a null key or value, is rejected with NullPointerException. The map
            // is held by reference, so caller changes made before build() are seen.
            Internal.checkElementsNotNull(page_context);
            this.page_context = page_context;
            return this;
        }

        @Override
        public ILiveChangeRoomListRequest build() {
            // buildUnknownFields gathers what addUnknownField collected during decode, or what
            // newBuilder carried over.
            return new ILiveChangeRoomListRequest(anchor_uid, room_id, program_id, change_page_type, page_context, super.buildUnknownFields());
        }
    }

    /**
     * Names identifying the RPC method, service and package this request is sent under.
     */
    public static final String PB_METHOD_NAME = "ilive_change_room_list";

    public static final String PB_SERVICE_NAME = "ILiveChangeRoomListService";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
}

/*
 * Holds three optional nested messages: room details under tag 1, the anchor's user info under tag
 * 2 and a share item under tag 3. ADAPTER converts them to and from protobuf bytes. A null field
 * means the field is absent, so encode and encodedSize skip it, toString leaves it out and equals
 * compares it with the null-tolerant Internal.equals. Decoding fills a Builder field by field, and
 * build passes the three values plus the collected unknown fields to the constructor. redact
 * passes each present nested message through that message's own adapter, so redaction reaches into
 * nested data.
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

import okio.ByteString;

public final class ILiveRoomInfoResponse extends Message<ILiveRoomInfoResponse, ILiveRoomInfoResponse.Builder> {
    public static final ProtoAdapter<ILiveRoomInfoResponse> ADAPTER = new ProtoAdapter_ILiveRoomInfoResponse();

    private static final long serialVersionUID = 0L;

    /**
     * Declared before room_info but written after it, because encode emits fields in tag order 1,
     * 2, 3.
     */
    @WireField(
    tag = 2,
    adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
    )
    public final UserInfo anchor;

    @WireField(
    tag = 1,
    adapter = "com.tencent.qqlive.protocol.pb.RoomInfo#ADAPTER"
    )
    public final RoomInfo room_info;

    @WireField(
    tag = 3,
    adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER"
    )
    public final ShareItem share_item;

    public ILiveRoomInfoResponse(RoomInfo room_info, UserInfo anchor, ShareItem share_item) {
        this(room_info, anchor, share_item, ByteString.EMPTY);
    }

    /**
     * Any of the three may be null, and no default value is substituted.
     */
    public ILiveRoomInfoResponse(RoomInfo room_info, UserInfo anchor, ShareItem share_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_info = room_info;
        this.anchor = anchor;
        this.share_item = share_item;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ILiveRoomInfoResponse)) {
            return false;
        }
        ILiveRoomInfoResponse o = (ILiveRoomInfoResponse) other;
        // Unknown fields take part in equality. Two responses with the same known fields but
        // different unrecognised bytes are therefore not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(this.room_info, o.room_info)
                && Internal.equals(this.anchor, o.anchor)
                && Internal.equals(this.share_item, o.share_item);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Computed once and then cached in the inherited hashCode field. Each null field
        // contributes 0.
        if (result == 0) {
            result = unknownFields().hashCode();
            int shareItemHash = 0;
            result = (result * 37) + (this.room_info != null ? this.room_info.hashCode() : 0);
            UserInfo userInfo = this.anchor;
            result = (result * 37) + (userInfo != null ? userInfo.hashCode() : 0);
            ShareItem shareItem = this.share_item;
            if (shareItem != null) {
                shareItemHash = shareItem.hashCode();
            }
            result = result + shareItemHash;
            hashCode = result;
        }
        return result;
    }

    @Override
    public ILiveRoomInfoResponse.Builder newBuilder() {
        ILiveRoomInfoResponse.Builder builder = new ILiveRoomInfoResponse.Builder();
        // The builder receives the same nested instances, not copies. Assigning a builder field
        // replaces only the builder's reference and leaves this message unchanged.
        builder.room_info = this.room_info;
        builder.anchor = this.anchor;
        builder.share_item = this.share_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.room_info != null) {
            builder.append(", room_info=");
            builder.append(this.room_info);
        }
        if (this.anchor != null) {
            builder.append(", anchor=");
            builder.append(this.anchor);
        }
        if (this.share_item != null) {
            builder.append(", share_item=");
            builder.append(this.share_item);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ILiveRoomInfoResponse{", '}');
    }

    private static final class ProtoAdapter_ILiveRoomInfoResponse extends ProtoAdapter<ILiveRoomInfoResponse> {
        ProtoAdapter_ILiveRoomInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, ILiveRoomInfoResponse.class);
        }

        @Override
        public int encodedSize(ILiveRoomInfoResponse value) {
            // Worked example: with room_info null, anchor present, share_item null and no unknown
            // fields, the result is 0 + the anchor's tagged size + 0 + 0. The total must match
            // what encode writes for the same value.
            int roomInfoSize;
            int shareItemSize = 0;
            if (value.room_info != null) {
                roomInfoSize = RoomInfo.ADAPTER.encodedSizeWithTag(1, value.room_info);
            } else {
                roomInfoSize = 0;
            }
            int size = roomInfoSize + (value.anchor != null ? UserInfo.ADAPTER.encodedSizeWithTag(2, value.anchor) : 0);
            if (value.share_item != null) {
                shareItemSize = ShareItem.ADAPTER.encodedSizeWithTag(3, value.share_item);
            }
            return size + shareItemSize + value.unknownFields().size();
        }

        @Override
        public ILiveRoomInfoResponse decode(ProtoReader reader) throws IOException {
            ILiveRoomInfoResponse.Builder builder = new ILiveRoomInfoResponse.Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 marks the end of this message's bytes, and only then is the builder turned
                // into a message.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // If a tag appears more than once, the setter overwrites the earlier value, so
                    // the last occurrence wins and nested messages are not merged.
                    builder.room_info(RoomInfo.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    builder.anchor(UserInfo.ADAPTER.decode(reader));
                } else if (tag != 3) {
                    // Tags other than 1, 2 and 3 are kept as raw unknown fields so they survive a
                    // decode followed by an encode.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.share_item(ShareItem.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, ILiveRoomInfoResponse value) throws IOException {
            if (value.room_info != null) {
                RoomInfo.ADAPTER.encodeWithTag(writer, 1, value.room_info);
            }
            if (value.anchor != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 2, value.anchor);
            }
            if (value.share_item != null) {
                ShareItem.ADAPTER.encodeWithTag(writer, 3, value.share_item);
            }
            // Unknown fields are appended after the known ones, as the same bytes they were read
            // as.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ILiveRoomInfoResponse redact(ILiveRoomInfoResponse value) {
            ILiveRoomInfoResponse.Builder builder = value.newBuilder();
            // The null checks are needed because each nested adapter is called directly with the
            // field value.
            if (builder.room_info != null) {
                builder.room_info = RoomInfo.ADAPTER.redact(builder.room_info);
            }
            if (builder.anchor != null) {
                builder.anchor = UserInfo.ADAPTER.redact(builder.anchor);
            }
            if (builder.share_item != null) {
                builder.share_item = ShareItem.ADAPTER.redact(builder.share_item);
            }
            // Unknown fields are dropped because their contents cannot be inspected field by
            // field.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder used by decode and newBuilder. Its fields start null, so a response built
     * with nothing set and no unknown fields has an encoded size of 0.
     */
    public static final class Builder extends Message.Builder<ILiveRoomInfoResponse, ILiveRoomInfoResponse.Builder> {
        public UserInfo anchor;
        public RoomInfo room_info;
        public ShareItem share_item;

        public ILiveRoomInfoResponse.Builder room_info(RoomInfo room_info) {
            this.room_info = room_info;
            return this;
        }

        public ILiveRoomInfoResponse.Builder anchor(UserInfo anchor) {
            this.anchor = anchor;
            return this;
        }

        public ILiveRoomInfoResponse.Builder share_item(ShareItem share_item) {
            this.share_item = share_item;
            return this;
        }

        @Override
        public ILiveRoomInfoResponse build() {
            // buildUnknownFields gathers the bytes added through addUnknownField and
            // addUnknownFields.
            return new ILiveRoomInfoResponse(this.room_info, this.anchor, this.share_item, super.buildUnknownFields());
        }
    }
}

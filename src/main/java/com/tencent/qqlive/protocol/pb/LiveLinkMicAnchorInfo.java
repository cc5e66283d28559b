/*
 * Holds one anchor's link-mic record as a Wire protobuf message: two uint64 ids, four strings and
 * a nested state message, plus any unknown fields kept from decoding. Values are made through
 * Builder or the constructors, and newBuilder copies every field back into a Builder for edits or
 * redaction. The nested adapter sizes, writes and reads the wire form, handling each non-null
 * field under its tag from 1 to 7 and then the unknown bytes. equals compares unknown fields and
 * all seven fields, and hashCode caches its result in the inherited hashCode field.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LiveLinkMicAnchorInfo extends Message<LiveLinkMicAnchorInfo, LiveLinkMicAnchorInfo.Builder> {

    /**
     * Declared before any instance can exist, because both constructors hand this adapter to the
     * superclass.
     */
    public static final ProtoAdapter<LiveLinkMicAnchorInfo> ADAPTER = new ProtoAdapter_LiveLinkMicAnchorInfo();
    public static final String DEFAULT_HEAD_URL = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_PROGRAM_ID = "";
    public static final String DEFAULT_VUID = "";
    private static final long serialVersionUID = 0;

    /**
     * Field declaration order differs from tag order; encodedSize, encode and decode all work in
     * tag order, 1 through 7.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveAnchorLinkMicStateEntity#ADAPTER", tag = 7)
    public final LiveAnchorLinkMicStateEntity link_state;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String head_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String name;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String program_id;

    /**
     * UINT64 values arrive in a signed Java Long, so an id above Long.MAX_VALUE reads as a
     * negative number here.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 3)
    public final Long room_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long uid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String vuid;
    public static final Long DEFAULT_UID = 0L;
    /**
     * Shares the same boxed zero instance as DEFAULT_UID.
     */
    public static final Long DEFAULT_ROOM_ID = DEFAULT_UID;

    /**
     * Convenience form for values built in code, with no unknown fields (ByteString.EMPTY).
     */
    public LiveLinkMicAnchorInfo(Long uid, String vuid, Long room_id, String head_url, String name, String program_id, LiveAnchorLinkMicStateEntity link_state) {
        this(uid, vuid, room_id, head_url, name, program_id, link_state, ByteString.EMPTY);
    }

    public LiveLinkMicAnchorInfo(Long uid, String vuid, Long room_id, String head_url, String name, String program_id, LiveAnchorLinkMicStateEntity link_state, ByteString unknownFields) {
        // The superclass keeps the adapter and unknown fields; encode, equals and hashCode read
        // them back through unknownFields().
        super(ADAPTER, unknownFields);
        this.uid = uid;
        this.vuid = vuid;
        this.room_id = room_id;
        this.head_url = head_url;
        this.name = name;
        this.program_id = program_id;
        this.link_state = link_state;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.uid = this.uid;
        builder.vuid = this.vuid;
        builder.room_id = this.room_id;
        builder.head_url = this.head_url;
        builder.name = this.name;
        builder.program_id = this.program_id;
        builder.link_state = this.link_state;
        // Copying unknown fields means a value decoded, edited through the builder and rebuilt
        // still re-encodes fields this class has no tag for.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveLinkMicAnchorInfo)) {
            return false;
        }
        LiveLinkMicAnchorInfo o = (LiveLinkMicAnchorInfo) other;
        // Internal.equals treats two nulls as equal, and unknown fields take part, so two messages
        // differing only in unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.uid, o.uid) && Internal.equals(this.vuid, o.vuid) && Internal.equals(this.room_id, o.room_id) && Internal.equals(this.head_url, o.head_url) && Internal.equals(this.name, o.name) && Internal.equals(this.program_id, o.program_id) && Internal.equals(this.link_state, o.link_state);
    }

    @Override
    public int hashCode() {
        // Zero marks "not yet computed"; a hash that really works out to zero is simply recomputed
        // on each call, giving the same answer.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        // Each field is folded in as result = result * 37 + fieldHash, with null counting as 0, so
        // the same values in a different field order give a different hash.
        result = result * 37;
        result = result + (this.uid != null ? this.uid.hashCode() : 0);
        result = result * 37;
        result = result + (this.vuid != null ? this.vuid.hashCode() : 0);
        result = result * 37;
        result = result + (this.room_id != null ? this.room_id.hashCode() : 0);
        result = result * 37;
        result = result + (this.head_url != null ? this.head_url.hashCode() : 0);
        result = result * 37;
        result = result + (this.name != null ? this.name.hashCode() : 0);
        result = result * 37;
        result = result + (this.program_id != null ? this.program_id.hashCode() : 0);
        result = result * 37 + (this.link_state != null ? this.link_state.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is appended with a leading ", ", and absent (null) fields are left
        // out entirely.
        if (this.uid != null) {
            builder.append(", uid=");
            builder.append(this.uid);
        }
        if (this.vuid != null) {
            builder.append(", vuid=");
            builder.append(this.vuid);
        }
        if (this.room_id != null) {
            builder.append(", room_id=");
            builder.append(this.room_id);
        }
        if (this.head_url != null) {
            builder.append(", head_url=");
            builder.append(this.head_url);
        }
        if (this.name != null) {
            builder.append(", name=");
            builder.append(this.name);
        }
        if (this.program_id != null) {
            builder.append(", program_id=");
            builder.append(this.program_id);
        }
        if (this.link_state != null) {
            builder.append(", link_state=");
            builder.append(this.link_state);
        }
        // Swaps the leading ", " for the class prefix; with every field null the builder is empty,
        // replace clamps its end to length 0, and the result is just "LiveLinkMicAnchorInfo{}".
        StringBuilder replace = builder.replace(0, 2, "LiveLinkMicAnchorInfo{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_LiveLinkMicAnchorInfo extends ProtoAdapter<LiveLinkMicAnchorInfo> {
        ProtoAdapter_LiveLinkMicAnchorInfo() {
            // LENGTH_DELIMITED because this message is written as a length-prefixed blob when
            // nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicAnchorInfo.class);
        }

        @Override
        public int encodedSize(LiveLinkMicAnchorInfo value) {
            // Must agree byte for byte with encode, since the size becomes the length prefix when
            // this message is nested; for example uid = 5 costs one tag byte (1 << 3 | 0 = 8) plus
            // one varint byte, 2 in all.
            int uidSize;
            int vuidSize;
            int roomIdSize;
            int headUrlSize;
            int nameSize;
            int programIdSize;
            int linkStateSize;
            if (value.uid != null) {
                uidSize = ProtoAdapter.UINT64.encodedSizeWithTag(1, value.uid);
            } else {
                uidSize = 0;
            }
            if (value.vuid != null) {
                vuidSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.vuid);
            } else {
                vuidSize = 0;
            }
            int size = uidSize + vuidSize;
            if (value.room_id != null) {
                roomIdSize = ProtoAdapter.UINT64.encodedSizeWithTag(3, value.room_id);
            } else {
                roomIdSize = 0;
            }
            size = size + roomIdSize;
            if (value.head_url != null) {
                headUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(4, value.head_url);
            } else {
                headUrlSize = 0;
            }
            size = size + headUrlSize;
            if (value.name != null) {
                nameSize = ProtoAdapter.STRING.encodedSizeWithTag(5, value.name);
            } else {
                nameSize = 0;
            }
            size = size + nameSize;
            if (value.program_id != null) {
                programIdSize = ProtoAdapter.STRING.encodedSizeWithTag(6, value.program_id);
            } else {
                programIdSize = 0;
            }
            size = size + programIdSize;
            if (value.link_state != null) {
                linkStateSize = LiveAnchorLinkMicStateEntity.ADAPTER.encodedSizeWithTag(7, value.link_state);
            } else {
                linkStateSize = 0;
            }
            size = size + linkStateSize;
            // Unknown fields are re-emitted verbatim, so their raw byte count is added as is.
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveLinkMicAnchorInfo value) throws IOException {
            if (value.uid != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.uid);
            }
            if (value.vuid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vuid);
            }
            if (value.room_id != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.room_id);
            }
            if (value.head_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.head_url);
            }
            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.name);
            }
            if (value.program_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.program_id);
            }
            if (value.link_state != null) {
                LiveAnchorLinkMicStateEntity.ADAPTER.encodeWithTag(writer, 7, value.link_state);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveLinkMicAnchorInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go to endMessage so the reader leaves this
            // message's length-limited region.
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 once this message's bytes are used up, which ends the loop
                // and builds the result.
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            // Setters overwrite, so if a tag appears twice on the wire the last
                            // value read wins.
                            builder.uid(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 2:
                            builder.vuid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.room_id(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 4:
                            builder.head_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.program_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.link_state(LiveAnchorLinkMicStateEntity.ADAPTER.decode(reader));
                            break;
                        default:
                            // Tags outside 1 to 7 are read using their own wire encoding and
                            // stored on the builder, so a later encode writes them back unchanged.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        @Override
        public LiveLinkMicAnchorInfo redact(LiveLinkMicAnchorInfo value) {
            // Starts from a copy, so the original value is untouched; the scalar and string fields
            // are copied over unchanged.
            Builder builder = value.newBuilder();
            if (builder.link_state != null) {
                // The nested state runs through its own adapter's redact before being put back.
                builder.link_state = LiveAnchorLinkMicStateEntity.ADAPTER.redact(builder.link_state);
            }
            // Unknown fields are dropped entirely in the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Fields are public and every setter returns this so calls can be chained; nothing is
     * required, and any field never set reaches the message as null.
     */
    public static final class Builder extends Message.Builder<LiveLinkMicAnchorInfo, Builder> {
        public String head_url;
        public LiveAnchorLinkMicStateEntity link_state;
        public String name;
        public String program_id;
        public Long room_id;
        public Long uid;
        public String vuid;

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder vuid(String vuid) {
            this.vuid = vuid;
            return this;
        }

        public Builder room_id(Long room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder head_url(String head_url) {
            this.head_url = head_url;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder program_id(String program_id) {
            this.program_id = program_id;
            return this;
        }

        public Builder link_state(LiveAnchorLinkMicStateEntity link_state) {
            this.link_state = link_state;
            return this;
        }

        @Override
        public LiveLinkMicAnchorInfo build() {
            // buildUnknownFields gathers whatever addUnknownField or addUnknownFields put on this
            // builder, for example during decode or newBuilder.
            return new LiveLinkMicAnchorInfo(this.uid, this.vuid, this.room_id, this.head_url, this.name, this.program_id, this.link_state, super.buildUnknownFields());
        }
    }
}

/*
 * Holds a protobuf request made of an anchor uid, a room id and a program id, and converts it to
 * and from the wire format with the Wire library. Instances are immutable. The nested Builder
 * collects values, and newBuilder copies a message back into a builder for edits. The private
 * adapter writes each non-null field with its tag and then the raw unknown-field bytes. Its decode
 * reads tags until the message ends, sends known tags to the builder and keeps the rest as unknown
 * fields, so they survive a round trip.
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

public final class LiveFansUserInfoRequest extends Message<LiveFansUserInfoRequest, LiveFansUserInfoRequest.Builder> {
    public static final ProtoAdapter<LiveFansUserInfoRequest> ADAPTER = new ProtoAdapter_LiveFansUserInfoRequest();

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "GetLiveFansUserInfoService";

    public static final String PB_METHOD_NAME = "GetLiveFansUserInfo";

    private static final long serialVersionUID = 0L;

    /**
     * Unset fields stay null rather than taking this value, and the adapter then leaves them out
     * of the encoding.
     */
    public static final Long DEFAULT_ANCHOR_UID = 0L;

    public static final Long DEFAULT_ROOM_ID = 0L;

    public static final String DEFAULT_PROGRAM_ID = "";

    /**
     * 主播的uid
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long anchor_uid;

    /**
     * 房间id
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

    public LiveFansUserInfoRequest(final Long anchor_uid, final Long room_id, final String program_id) {
        this(anchor_uid, room_id, program_id, ByteString.EMPTY);
    }

    /**
     * This is the constructor the builder uses. It stores the arguments as given, with no null
     * checks, and passes the unknown-field bytes to the Message base so they are written back on
     * encode.
     */
    public LiveFansUserInfoRequest(final Long anchor_uid, final Long room_id, final String program_id,
                                   final ByteString unknownFields) {
        super(LiveFansUserInfoRequest.ADAPTER, unknownFields);
        this.anchor_uid = anchor_uid;
        this.room_id = room_id;
        this.program_id = program_id;
    }

    @Override
    public LiveFansUserInfoRequest.Builder newBuilder() {
        final LiveFansUserInfoRequest.Builder builder = new LiveFansUserInfoRequest.Builder();
        builder.anchor_uid = anchor_uid;
        builder.room_id = room_id;
        builder.program_id = program_id;
        // Copying the unknown fields over means a builder round trip keeps tags this class does
        // not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveFansUserInfoRequest)) {
            return false;
        }
        final LiveFansUserInfoRequest o = (LiveFansUserInfoRequest) other;
        // Unknown-field bytes take part in equality, so two requests with the same three values
        // but different unknown tags are not equal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(anchor_uid, o.anchor_uid)
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(program_id, o.program_id);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 is recomputed on every call, which only costs time
        // because the fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (anchor_uid != null ? anchor_uid.hashCode() : 0);
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (program_id != null ? program_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", " separator. The helper is given the
        // range 0 to 2, the length of the first separator, together with the class-name prefix and
        // the closing brace.
        if (anchor_uid != null) {
            builder.append(", anchor_uid=");
            builder.append(anchor_uid);
        }
        if (room_id != null) {
            builder.append(", room_id=");
            builder.append(room_id);
        }
        if (program_id != null) {
            builder.append(", program_id=");
            builder.append(program_id);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveFansUserInfoRequest{", '}');
    }

    public static final class Builder extends Message.Builder<LiveFansUserInfoRequest, LiveFansUserInfoRequest.Builder> {
        public Long anchor_uid;

        public Long room_id;

        public String program_id;

        public Builder() {
        }

        /**
         * 主播的uid
         */
        public LiveFansUserInfoRequest.Builder anchor_uid(final Long anchor_uid) {
            this.anchor_uid = anchor_uid;
            return this;
        }

        /**
         * 房间id
         */
        public LiveFansUserInfoRequest.Builder room_id(final Long room_id) {
            this.room_id = room_id;
            return this;
        }

        /**
         * 节目id
         */
        public LiveFansUserInfoRequest.Builder program_id(final String program_id) {
            this.program_id = program_id;
            return this;
        }

        @Override
        public LiveFansUserInfoRequest build() {
            return new LiveFansUserInfoRequest(anchor_uid, room_id, program_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveFansUserInfoRequest extends ProtoAdapter<LiveFansUserInfoRequest> {
        ProtoAdapter_LiveFansUserInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveFansUserInfoRequest.class);
        }

        @Override
        public int encodedSize(final LiveFansUserInfoRequest value) {
            // This must equal exactly the bytes encode writes, because callers size buffers and
            // length prefixes from it. For example, anchor_uid 300 costs one tag byte plus two
            // varint bytes, 3 in all. program_id "abc" costs a tag byte, a length byte and 3 data
            // bytes, 5 in all.
            return (value.anchor_uid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.anchor_uid) : 0)
                    + (value.room_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.room_id) : 0)
                    + (value.program_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.program_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(final ProtoWriter writer, final LiveFansUserInfoRequest value) throws IOException {
            if (value.anchor_uid != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.anchor_uid);
            }
            if (value.room_id != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.room_id);
            }
            if (value.program_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.program_id);
            }
            // Unknown fields are written last, as raw bytes that already carry their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveFansUserInfoRequest redact(final LiveFansUserInfoRequest value) {
            final LiveFansUserInfoRequest.Builder builder = value.newBuilder();
            // No field here is marked for redaction, so redacting only drops the unknown fields.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public LiveFansUserInfoRequest decode(final ProtoReader reader) throws IOException {
            final LiveFansUserInfoRequest.Builder builder = new LiveFansUserInfoRequest.Builder();
            // beginMessage and endMessage must be paired with the same token so the reader knows
            // where this message's bytes end.
            final long token = reader.beginMessage();
            for (; ; ) {
                final int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up.
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // If a tag repeats, the setter overwrites the earlier value, so the last
                        // occurrence wins.
                        builder.anchor_uid(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2:
                        builder.room_id(ProtoAdapter.UINT64.decode(reader)); break;
                    case 3:
                        builder.program_id(ProtoAdapter.STRING.decode(reader)); break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so re-encoding reproduces it.
                        final FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}

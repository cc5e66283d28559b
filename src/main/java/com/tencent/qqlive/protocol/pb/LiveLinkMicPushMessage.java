/*
 * Holds one push message as immutable fields and converts it to and from protobuf wire bytes with
 * the Wire library. The nested adapter writes and reads tags 1 to 5 in fixed order, and keeps any
 * other tag as opaque unknown bytes so a re-encode preserves them. Code builds an instance either
 * through the constructor or through Builder. decode fills a Builder tag by tag and calls build()
 * at the end. newBuilder goes the other way, copying the fields back out for edits or redaction.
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

/**
 * 推送消息类
 */
public final class LiveLinkMicPushMessage extends Message<LiveLinkMicPushMessage, LiveLinkMicPushMessage.Builder> {
    /**
     * Passed to the superclass in the constructor, so every instance encodes and sizes itself
     * through this single adapter.
     */
    public static final ProtoAdapter<LiveLinkMicPushMessage> ADAPTER = new ProtoAdapter_LiveLinkMicPushMessage();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_PUSH_MSG_TYPE = 0L;

    public static final Long DEFAULT_PUSH_MSG_SUB_TYPE = 0L;

    public static final Integer DEFAULT_ERROR_CODE = 0;

    public static final String DEFAULT_ERROR_MSG = "";

    /**
     * 消息类型
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long push_msg_type;

    /**
     * 消息子类型
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64"
    )
    public final Long push_msg_sub_type;

    /**
     * 消息
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any msg;

    /**
     * Encoded as a signed varint, so a negative code such as -1 takes ten value bytes plus one key
     * byte, eleven in all.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer error_code;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String error_msg;

    /**
     * Creates a message with no unknown fields, so it re-encodes only the five declared tags.
     */
    public LiveLinkMicPushMessage(Long push_msg_type, Long push_msg_sub_type, Any msg, Integer error_code, String error_msg) {
        this(push_msg_type, push_msg_sub_type, msg, error_code, error_msg, ByteString.EMPTY);
    }

    /**
     * No null checks or defaults are applied here: a null field means the tag is absent, and
     * encode and toString skip it.
     */
    public LiveLinkMicPushMessage(Long push_msg_type, Long push_msg_sub_type, Any msg, Integer error_code, String error_msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.push_msg_type = push_msg_type;
        this.push_msg_sub_type = push_msg_sub_type;
        this.msg = msg;
        this.error_code = error_code;
        this.error_msg = error_msg;
    }

    @Override
    public Builder newBuilder() {
        // The new builder shares the same msg reference, and the other fields are immutable boxed
        // values or strings.
        Builder builder = new Builder();
        builder.push_msg_type = push_msg_type;
        builder.push_msg_sub_type = push_msg_sub_type;
        builder.msg = msg;
        builder.error_code = error_code;
        builder.error_msg = error_msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveLinkMicPushMessage)) return false;
        LiveLinkMicPushMessage o = (LiveLinkMicPushMessage) other;
        // Unknown fields are compared too, so two messages with equal declared fields but
        // different extra bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(push_msg_type, o.push_msg_type)
                && Internal.equals(push_msg_sub_type, o.push_msg_sub_type)
                && Internal.equals(msg, o.msg)
                && Internal.equals(error_code, o.error_code)
                && Internal.equals(error_msg, o.error_msg);
    }

    @Override
    public int hashCode() {
        // Zero means the hash is not computed yet; the fields are final, so the cached value stays
        // valid once stored.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (push_msg_type != null ? push_msg_type.hashCode() : 0);
            result = result * 37 + (push_msg_sub_type != null ? push_msg_sub_type.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with a two-character ", " separator, including the first
        // one.
        if (push_msg_type != null) builder.append(", push_msg_type=").append(push_msg_type);
        if (push_msg_sub_type != null) builder.append(", push_msg_sub_type=").append(push_msg_sub_type);
        if (msg != null) builder.append(", msg=").append(msg);
        if (error_code != null) builder.append(", error_code=").append(error_code);
        if (error_msg != null) builder.append(", error_msg=").append(error_msg);
        // Offsets 0 and 2 cover the leading separator of the first field, and the class-name
        // prefix and closing brace are passed alongside.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveLinkMicPushMessage{", '}');
    }

    /**
     * Fields are public so redact can reassign them directly; all start as null.
     */
    public static final class Builder extends Message.Builder<LiveLinkMicPushMessage, Builder> {
        public Long push_msg_type;

        public Long push_msg_sub_type;

        public Any msg;

        public Integer error_code;

        public String error_msg;

        public Builder() {
        }

        /**
         * 消息类型
         */
        public Builder push_msg_type(Long push_msg_type) {
            this.push_msg_type = push_msg_type;
            return this;
        }

        /**
         * 消息子类型
         */
        public Builder push_msg_sub_type(Long push_msg_sub_type) {
            this.push_msg_sub_type = push_msg_sub_type;
            return this;
        }

        /**
         * 消息
         */
        public Builder msg(Any msg) {
            this.msg = msg;
            return this;
        }

        public Builder error_code(Integer error_code) {
            this.error_code = error_code;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        @Override
        public LiveLinkMicPushMessage build() {
            // Folds the unknown fields that decode collected into the new message.
            return new LiveLinkMicPushMessage(push_msg_type, push_msg_sub_type, msg, error_code, error_msg, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveLinkMicPushMessage extends ProtoAdapter<LiveLinkMicPushMessage> {
        ProtoAdapter_LiveLinkMicPushMessage() {
            // LENGTH_DELIMITED is how this message is framed when it is nested inside another
            // message.
            super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicPushMessage.class);
        }

        @Override
        public int encodedSize(LiveLinkMicPushMessage value) {
            // The sum must equal what encode writes byte for byte. Example: only push_msg_type = 1
            // gives one key byte (tag 1, varint) plus one value byte, so 2, plus the unknown-field
            // bytes.
            return (value.push_msg_type != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.push_msg_type) : 0)
                    + (value.push_msg_sub_type != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.push_msg_sub_type) : 0)
                    + (value.msg != null ? Any.ADAPTER.encodedSizeWithTag(3, value.msg) : 0)
                    + (value.error_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.error_code) : 0)
                    + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.error_msg) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveLinkMicPushMessage value) throws IOException {
            // Tags are written in ascending order, and null fields produce no bytes at all.
            if (value.push_msg_type != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.push_msg_type);
            if (value.push_msg_sub_type != null) ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.push_msg_sub_type);
            if (value.msg != null) Any.ADAPTER.encodeWithTag(writer, 3, value.msg);
            if (value.error_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.error_code);
            if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.error_msg);
            // Preserved unknown tags go after the declared ones, so fields from a newer schema
            // survive a decode-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveLinkMicPushMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage so the reader checks
            // that this message's bytes were consumed exactly.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // A repeated occurrence of a tag calls the setter again, so the later
                        // value replaces the earlier one.
                        builder.push_msg_type(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 2:
                        builder.push_msg_sub_type(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 3:
                        builder.msg(Any.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.error_code(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.error_msg(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored, rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveLinkMicPushMessage redact(LiveLinkMicPushMessage value) {
            Builder builder = value.newBuilder();
            // Only the nested Any is passed to redaction; the scalar fields are kept as they are.
            if (builder.msg != null) builder.msg = Any.ADAPTER.redact(builder.msg);
            // Unknown fields are dropped because their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

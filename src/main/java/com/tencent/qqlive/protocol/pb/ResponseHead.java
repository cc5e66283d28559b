/*
 * A Wire protobuf message holding an error code and two nested messages, with its builder and
 * binary adapter. A decode runs through the adapter, which fills a Builder tag by tag and calls
 * build, so each instance is immutable. Tags the adapter doesn't know are kept as raw
 * unknown-field bytes and written back on encode. Because equals, hashCode and the adapter all
 * read these bytes, a round trip keeps data that this class doesn't model. The Builder and
 * newBuilder link instances and builders, copying each field and the unknown bytes in both
 * directions.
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

public final class ResponseHead extends Message<ResponseHead, ResponseHead.Builder> {
    public static final ProtoAdapter<ResponseHead> ADAPTER = new ProtoAdapter_ResponseHead();

    private static final long serialVersionUID = 0L;

    /**
     * Neither build nor decode substitutes this constant, so an absent tag 2 leaves err_code null
     * rather than 0.
     */
    public static final Integer DEFAULT_ERR_CODE = 0;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer err_code;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.FlagInfo#ADAPTER"
    )
    public final FlagInfo flag_info;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.UserStatusInfo#ADAPTER"
    )
    public final UserStatusInfo user_status_info;

    public ResponseHead(Integer err_code, FlagInfo flag_info, UserStatusInfo user_status_info) {
        this(err_code, flag_info, user_status_info, ByteString.EMPTY);
    }

    /**
     * The unknown-field bytes passed here are kept as they are and written after the known fields
     * on encode; the shorter constructor passes ByteString.EMPTY.
     */
    public ResponseHead(Integer err_code, FlagInfo flag_info, UserStatusInfo user_status_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.err_code = err_code;
        this.flag_info = flag_info;
        this.user_status_info = user_status_info;
    }

    /**
     * Copies all three fields and the unknown bytes, so build on an unchanged builder gives an
     * equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.err_code = err_code;
        builder.flag_info = flag_info;
        builder.user_status_info = user_status_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * The unknown bytes are compared too, so two heads with the same known fields but different
     * unknown tags are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ResponseHead)) return false;
        ResponseHead o = (ResponseHead) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(err_code, o.err_code)
                && Internal.equals(flag_info, o.flag_info)
                && Internal.equals(user_status_info, o.user_status_info);
    }

    /**
     * The result is cached in the inherited hashCode field, and 0 means not yet computed. The
     * value is ((u*37 + e)*37 + f)*37 + s, where u is the unknown-bytes hash, and e, f and s are
     * field hashes, each 0 when the field is null. A result that really is 0 is computed again on
     * every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
            result = result * 37 + (flag_info != null ? flag_info.hashCode() : 0);
            result = result * 37 + (user_status_info != null ? user_status_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Only non-null fields are added, each with a leading comma-space; LogStringUtil gets the
     * builder, the range 0 to 2, the class-name prefix and the closing brace.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (err_code != null) builder.append(", err_code=").append(err_code);
        if (flag_info != null) builder.append(", flag_info=").append(flag_info);
        if (user_status_info != null) builder.append(", user_status_info=").append(user_status_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ResponseHead{", '}');
    }

    public static final class Builder extends Message.Builder<ResponseHead, Builder> {
        public Integer err_code;

        public FlagInfo flag_info;

        public UserStatusInfo user_status_info;

        public Builder() {
        }

        public Builder err_code(Integer err_code) {
            this.err_code = err_code;
            return this;
        }

        public Builder flag_info(FlagInfo flag_info) {
            this.flag_info = flag_info;
            return this;
        }

        public Builder user_status_info(UserStatusInfo user_status_info) {
            this.user_status_info = user_status_info;
            return this;
        }

        /**
         * The unknown fields gathered by addUnknownField or addUnknownFields travel into the new
         * message.
         */
        @Override
        public ResponseHead build() {
            return new ResponseHead(err_code, flag_info, user_status_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ResponseHead extends ProtoAdapter<ResponseHead> {
        ProtoAdapter_ResponseHead() {
            super(FieldEncoding.LENGTH_DELIMITED, ResponseHead.class);
        }

        /**
         * Adds the tagged size of each non-null field to the size of the unknown bytes. For
         * example, err_code = 1 costs one key byte and one varint byte, or 2 bytes, while a
         * negative err_code takes a ten-byte varint, for 11 bytes.
         */
        @Override
        public int encodedSize(ResponseHead value) {
            return (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.err_code) : 0)
                    + (value.flag_info != null ? FlagInfo.ADAPTER.encodedSizeWithTag(3, value.flag_info) : 0)
                    + (value.user_status_info != null ? UserStatusInfo.ADAPTER.encodedSizeWithTag(4, value.user_status_info) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes known fields in tag order, then the unknown bytes, so the output size matches
         * encodedSize.
         */
        @Override
        public void encode(ProtoWriter writer, ResponseHead value) throws IOException {
            if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.err_code);
            if (value.flag_info != null) FlagInfo.ADAPTER.encodeWithTag(writer, 3, value.flag_info);
            if (value.user_status_info != null) UserStatusInfo.ADAPTER.encodeWithTag(writer, 4, value.user_status_info);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * nextTag returns -1 at the end of the message that beginMessage opened, and endMessage
         * must get the same token. If a tag repeats, the later value replaces the earlier one, and
         * for nested messages this is a full replace, not a merge.
         */
        @Override
        public ResponseHead decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 2: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.flag_info(FlagInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.user_status_info(UserStatusInfo.ADAPTER.decode(reader)); break;
                    // Unrecognized tags are read with the raw adapter for their wire type and
                    // stored, so they survive a later encode.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * The nested messages are redacted through their own adapters and the unknown fields are
         * dropped, while err_code is kept as it is.
         */
        @Override
        public ResponseHead redact(ResponseHead value) {
            Builder builder = value.newBuilder();
            if (builder.flag_info != null) builder.flag_info = FlagInfo.ADAPTER.redact(builder.flag_info);
            if (builder.user_status_info != null) builder.user_status_info = UserStatusInfo.ADAPTER.redact(builder.user_status_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

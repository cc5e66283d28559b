/*
 * Holds two optional int32 flags, tags 3 and 4, as an immutable protobuf message for the Wire
 * runtime. Instances come from the constructors or from Builder.build. ADAPTER encodes them, and
 * it decodes bytes by filling a Builder tag by tag and then building. Unrecognised tags are kept
 * as unknown-field bytes, so they survive a re-encode and count in equals and hashCode. A null
 * flag means absent: it is neither encoded nor printed.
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

public final class FlagInfo extends Message<FlagInfo, FlagInfo.Builder> {
    public static final ProtoAdapter<FlagInfo> ADAPTER = new ProtoAdapter_FlagInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Both defaults are 0, but neither the constructors nor the Builder substitute them for null,
     * so a missing flag stays null.
     */
    public static final Integer DEFAULT_AUTO_RETRY_FLAG = 0;

    public static final Integer DEFAULT_NEED_RETRY_FLAG = 0;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer auto_retry_flag;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer need_retry_flag;

    public FlagInfo(Integer auto_retry_flag, Integer need_retry_flag) {
        this(auto_retry_flag, need_retry_flag, ByteString.EMPTY);
    }

    public FlagInfo(Integer auto_retry_flag, Integer need_retry_flag, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.auto_retry_flag = auto_retry_flag;
        this.need_retry_flag = need_retry_flag;
    }

    @Override
    public Builder newBuilder() {
        // Copies both flags and the unknown fields, so building the returned builder unchanged
        // gives an equal message.
        Builder builder = new Builder();
        builder.auto_retry_flag = auto_retry_flag;
        builder.need_retry_flag = need_retry_flag;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FlagInfo)) return false;
        FlagInfo o = (FlagInfo) other;
        // Unknown bytes are compared first, so equal flags with different unknown fields are
        // unequal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(auto_retry_flag, o.auto_retry_flag)
                && Internal.equals(need_retry_flag, o.need_retry_flag);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed. With
        // unknown-field hash h, auto_retry_flag 1 and need_retry_flag null, the result is (h*37 +
        // 1)*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (auto_retry_flag != null ? auto_retry_flag.hashCode() : 0);
            result = result * 37 + (need_retry_flag != null ? need_retry_flag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present flag is appended after a leading comma and space; LogStringUtil then gets
        // the builder, the span 0 to 2, the type prefix and the closing brace.
        if (auto_retry_flag != null) builder.append(", auto_retry_flag=").append(auto_retry_flag);
        if (need_retry_flag != null) builder.append(", need_retry_flag=").append(need_retry_flag);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FlagInfo{", '}');
    }

    public static final class Builder extends Message.Builder<FlagInfo, Builder> {
        public Integer auto_retry_flag;

        public Integer need_retry_flag;

        public Builder() {
        }

        public Builder auto_retry_flag(Integer auto_retry_flag) {
            this.auto_retry_flag = auto_retry_flag;
            return this;
        }

        public Builder need_retry_flag(Integer need_retry_flag) {
            this.need_retry_flag = need_retry_flag;
            return this;
        }

        @Override
        public FlagInfo build() {
            // No presence check is made, so any mix of null flags builds; buildUnknownFields
            // supplies the bytes gathered by addUnknownField.
            return new FlagInfo(auto_retry_flag, need_retry_flag, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FlagInfo extends ProtoAdapter<FlagInfo> {
        ProtoAdapter_FlagInfo() {
            // LENGTH_DELIMITED means that, when nested in another message, this one is written
            // with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, FlagInfo.class);
        }

        @Override
        public int encodedSize(FlagInfo value) {
            // Each present flag costs a one-byte key plus its varint. auto_retry_flag 1 takes 2
            // bytes, while -1 takes 11 because a negative int32 is sign-extended to a ten-byte
            // varint. This must match what encode writes.
            return (value.auto_retry_flag != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.auto_retry_flag) : 0)
                    + (value.need_retry_flag != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.need_retry_flag) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FlagInfo value) throws IOException {
            if (value.auto_retry_flag != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.auto_retry_flag);
            if (value.need_retry_flag != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.need_retry_flag);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FlagInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token must be handed back to endMessage; nextTag returns -1 once this message's
            // bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag appears more than once, the setter overwrites it and the last value
                    // read wins.
                    case 3: builder.auto_retry_flag(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.need_retry_flag(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Any other tag is read raw by its wire encoding and stored as an unknown
                        // field instead of being dropped.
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
        public FlagInfo redact(FlagInfo value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are removed; both flags are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

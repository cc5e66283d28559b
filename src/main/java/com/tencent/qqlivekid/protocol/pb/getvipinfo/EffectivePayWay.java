/*
 * Immutable protobuf message, built on the Wire runtime, holding three optional string fields
 * under tags 1, 2 and 3. Instances come from the constructors or from Builder, and the nested
 * adapter converts them to and from the wire format. encode writes each non-null field with its
 * tag and then the retained unknown bytes. decode fills a Builder tag by tag and calls build.
 * Unknown tags read during decode stay in the message, so a decode followed by an encode passes
 * them through, and equals, hashCode and toString all cover the three fields plus those unknown
 * bytes.
 */
package com.tencent.qqlivekid.protocol.pb.getvipinfo;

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

public final class EffectivePayWay extends Message<EffectivePayWay, EffectivePayWay.Builder> {
    /**
     * Single shared adapter that the constructor hands to every instance; callers and enclosing
     * messages use it to encode, decode and size this type.
     */
    public static final ProtoAdapter<EffectivePayWay> ADAPTER = new ProtoAdapter_EffectivePayWay();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are not applied anywhere in this file: an absent field decodes and
     * builds as null, not as an empty string.
     */
    public static final String DEFAULT_EXPIRETIME = "";

    public static final String DEFAULT_PAYWAY = "";

    public static final String DEFAULT_VALID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String payWay;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String expireTime;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String valid;

    /**
     * Convenience constructor for a message that carries no unknown fields.
     */
    public EffectivePayWay(String payWay, String expireTime, String valid) {
        this(payWay, expireTime, valid, ByteString.EMPTY);
    }

    public EffectivePayWay(String payWay, String expireTime, String valid, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.payWay = payWay;
        this.expireTime = expireTime;
        this.valid = valid;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.payWay = payWay;
        builder.expireTime = expireTime;
        builder.valid = valid;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EffectivePayWay)) return false;
        EffectivePayWay o = (EffectivePayWay) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(payWay, o.payWay)
                && Internal.equals(expireTime, o.expireTime)
                && Internal.equals(valid, o.valid);
    }

    @Override
    public int hashCode() {
        // Caches the hash in the inherited hashCode field, with zero meaning not yet computed, so
        // a hash that really comes out as zero is recomputed on every call. With unknown-field
        // hash u, the result is ((u*37 + h(payWay))*37 + h(expireTime))*37 + h(valid), where a
        // null field counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (payWay != null ? payWay.hashCode() : 0);
            result = result * 37 + (expireTime != null ? expireTime.hashCode() : 0);
            result = result * 37 + (valid != null ? valid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each set field is appended with a leading two-character ", " separator, which is the
        // range 0 to 2 that the call below passes along with the class prefix and the closing
        // brace.
        if (payWay != null) builder.append(", payWay=").append(payWay);
        if (expireTime != null) builder.append(", expireTime=").append(expireTime);
        if (valid != null) builder.append(", valid=").append(valid);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "EffectivePayWay{", '}');
    }

    public static final class Builder extends Message.Builder<EffectivePayWay, Builder> {
        public String payWay;

        public String expireTime;

        public String valid;

        public Builder() {
        }

        public Builder payWay(String payWay) {
            this.payWay = payWay;
            return this;
        }

        public Builder expireTime(String expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public Builder valid(String valid) {
            this.valid = valid;
            return this;
        }

        @Override
        public EffectivePayWay build() {
            return new EffectivePayWay(payWay, expireTime, valid, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EffectivePayWay extends ProtoAdapter<EffectivePayWay> {
        ProtoAdapter_EffectivePayWay() {
            super(FieldEncoding.LENGTH_DELIMITED, EffectivePayWay.class);
        }

        @Override
        public int encodedSize(EffectivePayWay value) {
            // Must match what encode writes byte for byte: for payWay "abc" the tagged size is one
            // key byte, one length byte and three data bytes, 5 in all.
            return (value.payWay != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.payWay) : 0)
                    + (value.expireTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.expireTime) : 0)
                    + (value.valid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.valid) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EffectivePayWay value) throws IOException {
            if (value.payWay != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.payWay);
            if (value.expireTime != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.expireTime);
            if (value.valid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.valid);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EffectivePayWay decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; if a tag repeats, the later
            // value replaces the earlier one in the builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.payWay(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.expireTime(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.valid(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are decoded by their raw wire encoding and stored so
                        // they survive re-encoding.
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
        public EffectivePayWay redact(EffectivePayWay value) {
            // No field here is marked redacted, so redaction only drops the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

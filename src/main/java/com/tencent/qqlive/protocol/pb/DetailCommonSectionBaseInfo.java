/*
 * Holds two optional string keys, section_key under tag 1 and data_key under tag 2, as an
 * immutable Wire protobuf message. Callers fill a mutable Builder and call build, or copy an
 * instance back into a Builder with newBuilder. The nested adapter converts instances to bytes and
 * back. encode and encodedSize skip null fields in the same way, so the reported size matches the
 * bytes written. Tags the adapter does not recognise are kept as unknown fields, written back out
 * on encode, and included in equals and hashCode.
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

public final class DetailCommonSectionBaseInfo extends Message<DetailCommonSectionBaseInfo, DetailCommonSectionBaseInfo.Builder> {
    /**
     * Shared adapter that the constructor passes to the Message base class; serialization of every
     * instance goes through it.
     */
    public static final ProtoAdapter<DetailCommonSectionBaseInfo> ADAPTER = new ProtoAdapter_DetailCommonSectionBaseInfo();
    /**
     * Empty-string defaults that the constructor never applies, so a key that was never set stays
     * null rather than empty.
     */
    public static final String DEFAULT_DATA_KEY = "";
    public static final String DEFAULT_SECTION_KEY = "";
    private static final long serialVersionUID = 0;
    /**
     * Null means absent: encode, encodedSize and toString then skip the field entirely, while an
     * empty string is still written.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String data_key;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String section_key;

    /**
     * Setters return this for chaining and accept null, which leaves that field absent in the
     * built message.
     */
    public static final class Builder extends Message.Builder<DetailCommonSectionBaseInfo, Builder> {
        public String data_key;
        public String section_key;

        public Builder data_key(String data_key) {
            this.data_key = data_key;
            return this;
        }

        public Builder section_key(String section_key) {
            this.section_key = section_key;
            return this;
        }

        @Override
        public DetailCommonSectionBaseInfo build() {
            // Arguments follow constructor order (section_key, then data_key), not field order;
            // swapping them would silently exchange the two keys. Unknown fields gathered during
            // decode are attached here.
            return new DetailCommonSectionBaseInfo(this.section_key, this.data_key, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DetailCommonSectionBaseInfo extends ProtoAdapter<DetailCommonSectionBaseInfo> {
        ProtoAdapter_DetailCommonSectionBaseInfo() {
            // LENGTH_DELIMITED because an embedded message of this type is written as a
            // length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, DetailCommonSectionBaseInfo.class);
        }

        @Override
        public int encodedSize(DetailCommonSectionBaseInfo value) {
            int sectionKeySize;
            int dataKeySize = 0;
            if (value.section_key != null) {
                sectionKeySize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.section_key);
            } else {
                sectionKeySize = 0;
            }
            if (value.data_key != null) {
                dataKeySize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_key);
            }
            // Example: section_key "ab" and data_key null give 1 tag byte + 1 length byte + 2 text
            // bytes = 4, plus the unknown-field byte count.
            return (sectionKeySize + dataKeySize) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DetailCommonSectionBaseInfo value) throws IOException {
            if (value.section_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.section_key);
            }
            if (value.data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_key);
            }
            // Unknown bytes go last, after the known tags, so they survive a decode-then-encode
            // round trip unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DetailCommonSectionBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up; endMessage needs the
                // token from beginMessage to close this nesting level.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // If a tag appears twice, the later value overwrites the earlier one through the
                // setter.
                switch (tag) {
                    case 1:
                        builder.section_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.data_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // stored as-is.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public DetailCommonSectionBaseInfo redact(DetailCommonSectionBaseInfo value) {
            Builder builder = value.newBuilder();
            // Only the unknown bytes are dropped; both string keys pass through unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public DetailCommonSectionBaseInfo(String section_key, String data_key) {
        this(section_key, data_key, ByteString.EMPTY);
    }

    public DetailCommonSectionBaseInfo(String section_key, String data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.section_key = section_key;
        this.data_key = data_key;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.section_key = this.section_key;
        builder.data_key = this.data_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof DetailCommonSectionBaseInfo)) {
            return false;
        }
        DetailCommonSectionBaseInfo o = (DetailCommonSectionBaseInfo) other;
        // Unknown fields take part in the comparison, so instances with the same keys but
        // different unrecognised bytes are unequal; Internal.equals treats two nulls as equal.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.section_key, o.section_key) && Internal.equals(this.data_key, o.data_key))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // The base-class field caches the hash, with 0 meaning not yet computed, so a hash that
        // comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int dataKeyHash;
        // Computes ((u*37)+s)*37+d, where u, s and d are the hashes of the unknown fields,
        // section_key and data_key, and a null key counts as 0.
        result = ((unknownFields().hashCode() * 37) + (this.section_key != null ? this.section_key.hashCode() : 0)) * 37;
        if (this.data_key != null) {
            dataKeyHash = this.data_key.hashCode();
        } else {
            dataKeyHash = 0;
        }
        result += dataKeyHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.section_key != null) {
            builder.append(", section_key=").append(this.section_key);
        }
        if (this.data_key != null) {
            builder.append(", data_key=").append(this.data_key);
        }
        // Each present field was appended with a leading ", "; the builder, the range 0 to 2 and
        // the class-name prefix are handed to LogStringUtil to form the final text.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailCommonSectionBaseInfo{", '}');
    }
}

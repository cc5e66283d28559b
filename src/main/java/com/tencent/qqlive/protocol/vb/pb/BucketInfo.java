/*
 * Carries an optional int32 bucket id under tag 1 and an optional string extra under tag 2 as an
 * immutable Wire message. ADAPTER decodes bytes into a Builder and builds the message, and encodes
 * it back by writing the present fields in tag order, followed by any unknown bytes kept from
 * decoding. Null means absent throughout: an absent field is not written, equals only null, and is
 * left out of toString.
 */
package com.tencent.qqlive.protocol.vb.pb;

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

public final class BucketInfo extends Message<BucketInfo, BucketInfo.Builder> {
    public static final ProtoAdapter<BucketInfo> ADAPTER = new ProtoAdapter_BucketInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Neither DEFAULT_ constant is read in this class; a field missing from the input stays null
     * after decode.
     */
    public static final Integer DEFAULT_BUCKET_ID = 0;

    public static final String DEFAULT_EXTRA = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer bucket_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String extra;

    public BucketInfo(Integer bucket_id, String extra) {
        this(bucket_id, extra, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps the bytes of unrecognised tags so that they survive a decode and encode
     * round trip.
     */
    public BucketInfo(Integer bucket_id, String extra, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.bucket_id = bucket_id;
        this.extra = extra;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.bucket_id = bucket_id;
        builder.extra = extra;
        // Copying the unknown bytes keeps them through an edit with newBuilder and build.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BucketInfo)) return false;
        BucketInfo o = (BucketInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(bucket_id, o.bucket_id)
                && Internal.equals(extra, o.extra);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // With unknown-field hash u, bucket_id 1 and extra null, the result is (u*37+1)*37,
            // because an Integer hashes to its own value and null adds 0; the value is cached in
            // hashCode unless it comes out as 0.
            result = result * 37 + (bucket_id != null ? bucket_id.hashCode() : 0);
            result = result * 37 + (extra != null ? extra.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every entry starts with ", "; the call receives the range 0 to 2, which covers the first
        // entry's separator, plus the prefix and closing brace.
        if (bucket_id != null) builder.append(", bucket_id=").append(bucket_id);
        if (extra != null) builder.append(", extra=").append(extra);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "BucketInfo{", '}');
    }

    public static final class Builder extends Message.Builder<BucketInfo, Builder> {
        public Integer bucket_id;

        public String extra;

        public Builder() {
        }

        public Builder bucket_id(Integer bucket_id) {
            this.bucket_id = bucket_id;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        @Override
        public BucketInfo build() {
            return new BucketInfo(bucket_id, extra, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BucketInfo extends ProtoAdapter<BucketInfo> {
        ProtoAdapter_BucketInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, BucketInfo.class);
        }

        @Override
        public int encodedSize(BucketInfo value) {
            // Must match what encode writes. For bucket_id 5 and extra "ab", the first field costs
            // 1 key byte and 1 value byte, and the second costs 1 key byte, 1 length byte and 2
            // data bytes, so the total is 6 plus any unknown bytes; a negative bucket_id alone
            // costs 11.
            return (value.bucket_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.bucket_id) : 0)
                    + (value.extra != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.extra) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BucketInfo value) throws IOException {
            // Tag order, with nulls skipped and the unknown bytes appended last.
            if (value.bucket_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.bucket_id);
            if (value.extra != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.extra);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BucketInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // A repeated tag calls the setter again, so the last occurrence wins; the loop ends
            // when nextTag returns -1 at the end of the message.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.bucket_id(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.extra(ProtoAdapter.STRING.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire type and kept in the
                    // builder so it can be re-encoded.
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

        @Override
        public BucketInfo redact(BucketInfo value) {
            // Both known fields are kept and only the unknown bytes are removed, since neither
            // field is marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

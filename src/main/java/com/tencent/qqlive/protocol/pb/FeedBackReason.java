/*
 * Defines an immutable protocol-buffer message of three optional strings under tags 1 to 3, which
 * FeedBackBoard carries as its repeated tag-1 entries, together with the Wire adapter and Builder
 * for it. decode() reads tags into a Builder and then calls build(), which passes the strings and
 * collected unknown fields to the four-argument constructor; newBuilder() copies a message back
 * into a Builder. encode() and encodedSize() skip null strings and both count the unknown-field
 * bytes at the end, so their results must stay in step.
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

public final class FeedBackReason extends Message<FeedBackReason, FeedBackReason.Builder> {
    public static final ProtoAdapter<FeedBackReason> ADAPTER = new ProtoAdapter_FeedBackReason();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_REASON_DATA_KEY = "";

    public static final String DEFAULT_REASON = "";

    public static final String DEFAULT_FEED_BACK_TYPE = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason_data_key;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String reason;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String feed_back_type;

    public FeedBackReason(String reason_data_key, String reason, String feed_back_type) {
        // A message made this way has empty unknown fields, so it encodes only the strings that
        // are non-null.
        this(reason_data_key, reason, feed_back_type, ByteString.EMPTY);
    }

    public FeedBackReason(String reason_data_key, String reason, String feed_back_type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.reason_data_key = reason_data_key;
        this.reason = reason;
        this.feed_back_type = feed_back_type;
    }

    
    /**
     * String fields are immutable, so they are shared directly; only the unknown fields are
     * re-added, so that build() reproduces them.
     */
    public FeedBackReason.Builder newBuilder() {
        FeedBackReason.Builder builder = new FeedBackReason.Builder();
        builder.reason_data_key = reason_data_key;
        builder.reason = reason;
        builder.feed_back_type = feed_back_type;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedBackReason)) return false;
        FeedBackReason o = (FeedBackReason) other;
        // Unknown fields are part of equality, and every string is compared with Internal.equals,
        // which accepts null on either side.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(this.reason_data_key, o.reason_data_key)
                && Internal.equals(this.reason, o.reason)
                && Internal.equals(this.feed_back_type, o.feed_back_type);
    }

    public int hashCode() {
        // Caches the hash in the inherited field, with 0 meaning not yet computed. For a key k,
        // reason r, type t and unknown-field hash u it is ((u*37+k)*37+r)*37+t, with 0 for each
        // null string.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (reason_data_key != null ? reason_data_key.hashCode() : 0);
            result = result * 37 + (reason != null ? reason.hashCode() : 0);
            result = result * 37 + (feed_back_type != null ? feed_back_type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (reason_data_key != null) builder.append(", reason_data_key=").append(reason_data_key);
        if (reason != null) builder.append(", reason=").append(reason);
        if (feed_back_type != null) builder.append(", feed_back_type=").append(feed_back_type);
        // Each present field adds ", name=value", and the leading ", " is replaced by the class
        // name. With only reason "x" set the result is "FeedBackReason{reason=x}"; with no fields
        // it is "FeedBackReason{}".
        return builder.replace(0, 2, "FeedBackReason{").append('}').toString();
    }

    private static final class ProtoAdapter_FeedBackReason extends ProtoAdapter<FeedBackReason> {
        ProtoAdapter_FeedBackReason() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedBackReason.class);
        }

        public int encodedSize(FeedBackReason value) {
            // Must equal the bytes encode() writes: each non-null string with its tag, plus the
            // unknown-field bytes. An empty string is non-null, so it is still counted and
            // written.
            return (value.reason_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.reason_data_key) : 0) + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.reason) : 0) + (value.feed_back_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.feed_back_type) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, FeedBackReason value) throws IOException {
            if (value.reason_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.reason_data_key);
            if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.reason);
            if (value.feed_back_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.feed_back_type);
            // Unknown fields go last, unchanged, so a round trip keeps tags this schema does not
            // know.
            writer.writeBytes(value.unknownFields());
        }

        public FeedBackReason decode(ProtoReader reader) throws IOException {
            FeedBackReason.Builder builder = new FeedBackReason.Builder();
            long token = reader.beginMessage();
            // Reads until nextTag() returns -1. A tag that appears twice leaves its last value,
            // because each setter overwrites.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.reason_data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.feed_back_type(ProtoAdapter.STRING.decode(reader)); break;
                    // Unrecognized tags are decoded by their wire encoding and stored as unknown
                    // fields, so decoding does not fail on extra tags.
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

        public FeedBackReason redact(FeedBackReason value) {
            // None of the three strings is redacted; the only change is dropping the unknown
            // fields.
            FeedBackReason.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FeedBackReason, FeedBackReason.Builder> {
        public String reason_data_key;

        public String reason;

        public String feed_back_type;

        /**
         * All fields start null, so build() on a fresh builder gives a message that encodes to
         * zero bytes.
         */
        public Builder() {
        }

        
        public FeedBackReason.Builder reason_data_key(String reason_data_key) {
            this.reason_data_key = reason_data_key;
            return this;
        }

        
        public FeedBackReason.Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        
        public FeedBackReason.Builder feed_back_type(String feed_back_type) {
            this.feed_back_type = feed_back_type;
            return this;
        }

        public FeedBackReason build() {
            // super.buildUnknownFields() turns the unknown fields gathered during decode() or
            // newBuilder() into the byte string stored on the message.
            return new FeedBackReason(reason_data_key, reason, feed_back_type, super.buildUnknownFields());
        }
    }
}

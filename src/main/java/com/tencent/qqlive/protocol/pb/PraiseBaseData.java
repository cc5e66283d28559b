/*
 * Holds one immutable protobuf message of three optional strings at tags 1 to 3 and maps it to and
 * from the wire format with the Wire runtime. The static ADAPTER encodes non-null fields in tag
 * order followed by any unknown-field bytes. It decodes through a Builder that keeps unrecognised
 * tags, and it redacts by dropping unknown fields. newBuilder and Builder.build convert between
 * the immutable message and its mutable form, and equals and hashCode include the unknown-field
 * bytes.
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

public final class PraiseBaseData extends Message<PraiseBaseData, PraiseBaseData.Builder> {
    /**
     * Shared codec handed to the superclass by each constructor call.
     */
    public static final ProtoAdapter<PraiseBaseData> ADAPTER = new ProtoAdapter_PraiseBaseData();

    public static final String DEFAULT_PRAISE_TYPE = "";

    public static final String DEFAULT_PRAISE_DATA_KEY = "";

    public static final String DEFAULT_PRAISE_MATCH_KEY = "";

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String praise_data_key;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String praise_match_key;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String praise_type;

    public PraiseBaseData(String praise_type, String praise_data_key, String praise_match_key) {
        // Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields.
        this(praise_type, praise_data_key, praise_match_key, ByteString.EMPTY);
    }

    /**
     * Stores the three strings as given, any of which may be null. unknownFields holds bytes for
     * tags other than 1 to 3, and encode writes them back after those fields.
     */
    public PraiseBaseData(String praise_type, String praise_data_key, String praise_match_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.praise_type = praise_type;
        this.praise_data_key = praise_data_key;
        this.praise_match_key = praise_match_key;
    }

    /**
     * Copies the three fields and the unknown bytes, so building the result unchanged gives an
     * equal message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.praise_type = this.praise_type;
        builder.praise_data_key = this.praise_data_key;
        builder.praise_match_key = this.praise_match_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PraiseBaseData)) {
            return false;
        }
        PraiseBaseData o = (PraiseBaseData) other;
        // The unknown-field bytes must match as well. Two messages with the same three strings but
        // different extra tags are unequal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.praise_type, o.praise_type) && Internal.equals(this.praise_data_key, o.praise_data_key) && Internal.equals(this.praise_match_key, o.praise_match_key)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0 marks the cached hash as not yet computed, so a true hash of 0 is recomputed on each
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Starts from the unknown-field hash. Then, for praise_type, praise_data_key and
        // praise_match_key in that order, it multiplies by 37 and adds the string's hash, or 0 for
        // null.
        result = (((((unknownFields().hashCode() * 37) + (this.praise_type != null ? this.praise_type.hashCode() : 0)) * 37) + (this.praise_data_key != null ? this.praise_data_key.hashCode() : 0)) * 37) + (this.praise_match_key != null ? this.praise_match_key.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.praise_type != null) {
            builder.append(", praise_type=");
            builder.append(this.praise_type);
        }
        if (this.praise_data_key != null) {
            builder.append(", praise_data_key=");
            builder.append(this.praise_data_key);
        }
        if (this.praise_match_key != null) {
            builder.append(", praise_match_key=");
            builder.append(this.praise_match_key);
        }
        // Swaps the leading ", " for the class name. With all three fields null the buffer is
        // empty, and the result is PraiseBaseData{}.
        StringBuilder replace = builder.replace(0, 2, "PraiseBaseData{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable form with chained setters and no validation. build() may be called repeatedly, each
     * time creating a new message from the current values.
     */
    public static final class Builder extends Message.Builder<PraiseBaseData, Builder> {
        public String praise_data_key;
        public String praise_match_key;
        public String praise_type;

        public Builder praise_data_key(String praise_data_key) {
            this.praise_data_key = praise_data_key;
            return this;
        }

        public Builder praise_match_key(String praise_match_key) {
            this.praise_match_key = praise_match_key;
            return this;
        }

        public Builder praise_type(String praise_type) {
            this.praise_type = praise_type;
            return this;
        }

        @Override
        public PraiseBaseData build() {
            return new PraiseBaseData(this.praise_type, this.praise_data_key, this.praise_match_key, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PraiseBaseData extends ProtoAdapter<PraiseBaseData> {
        ProtoAdapter_PraiseBaseData() {
            super(FieldEncoding.LENGTH_DELIMITED, PraiseBaseData.class);
        }

        /**
         * Sums the tagged size of each non-null string and the raw unknown-field length, matching
         * exactly what encode writes. For praise_type "ab" alone, one tag byte, one length byte
         * and two data bytes give 4.
         */
        @Override
        public int encodedSize(PraiseBaseData value) {
            int praiseTypeSize;
            int praiseDataKeySize;
            int praiseMatchKeySize = 0;
            if (value.praise_type != null) {
                praiseTypeSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.praise_type);
            } else {
                praiseTypeSize = 0;
            }
            if (value.praise_data_key != null) {
                praiseDataKeySize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.praise_data_key);
            } else {
                praiseDataKeySize = 0;
            }
            int size = praiseDataKeySize + praiseTypeSize;
            if (value.praise_match_key != null) {
                praiseMatchKeySize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.praise_match_key);
            }
            return size + praiseMatchKeySize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PraiseBaseData value) throws IOException {
            // Fields go out in tag order 1, 2, 3 with nulls skipped, then the unknown bytes
            // verbatim.
            if (value.praise_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.praise_type);
            }
            if (value.praise_data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.praise_data_key);
            }
            if (value.praise_match_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.praise_match_key);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PraiseBaseData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be returned to endMessage when nextTag gives -1,
            // the end of this message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.praise_type(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.praise_data_key(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.praise_match_key(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public PraiseBaseData redact(PraiseBaseData value) {
            // Redaction only clears the unknown fields. No field here is marked redacted, so the
            // three strings are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

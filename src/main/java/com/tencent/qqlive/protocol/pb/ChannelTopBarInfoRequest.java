/*
 * Represents a request message with two optional scalars, an int64 at tag 1 and a string at tag 2,
 * and serialises it through the nested adapter. Decoding fills a Builder through its setters, and
 * build() hands the values and any unrecognised fields to the constructor. newBuilder() reverses
 * this for editing. Each field is either null, meaning absent, or set, and unknown tags are
 * preserved as raw bytes through decode, encode, equals and hashCode.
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

public final class ChannelTopBarInfoRequest extends Message<ChannelTopBarInfoRequest, ChannelTopBarInfoRequest.Builder> {
    public static final ProtoAdapter<ChannelTopBarInfoRequest> ADAPTER = new ProtoAdapter_ChannelTopBarInfoRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Neither default is applied by this class: a null field stays null and is left out on encode.
     */
    public static final Long DEFAULT_LOAD_TYPE_FOR_REC = 0L;

    public static final String DEFAULT_SEARCH_DATA_KEY = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long load_type_for_rec;

    /**
     * An empty search_data_key differs from null. "" is written as two bytes, the tag byte and a
     * zero length, while null writes nothing.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String search_data_key;

    public ChannelTopBarInfoRequest(Long load_type_for_rec, String search_data_key) {
        this(load_type_for_rec, search_data_key, ByteString.EMPTY);
    }

    public ChannelTopBarInfoRequest(Long load_type_for_rec, String search_data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Both values are stored as given; null is allowed and means the field is absent.
        this.load_type_for_rec = load_type_for_rec;
        this.search_data_key = search_data_key;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.load_type_for_rec = load_type_for_rec;
        builder.search_data_key = search_data_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_ChannelTopBarInfoRequest extends ProtoAdapter<ChannelTopBarInfoRequest> {
        ProtoAdapter_ChannelTopBarInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ChannelTopBarInfoRequest.class);
        }

        @Override
        public int encodedSize(ChannelTopBarInfoRequest value) {
            // Sizes match encode, and each field counts only when non-null. For example,
            // load_type_for_rec = 1 with a null key gives 2 bytes plus the unknown bytes.
            return (value.load_type_for_rec != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.load_type_for_rec) : 0)
                    + (value.search_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.search_data_key) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChannelTopBarInfoRequest value) throws IOException {
            if (value.load_type_for_rec != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.load_type_for_rec);
            // Tag 1 is written before tag 2, and the unknown bytes come last.
            if (value.search_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.search_data_key);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChannelTopBarInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag overwrites the earlier value, so the last occurrence is kept.
                    case 1: builder.load_type_for_rec(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.search_data_key(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any other tag is read as its raw wire type and kept on the builder
                        // instead of being skipped.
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
        public ChannelTopBarInfoRequest redact(ChannelTopBarInfoRequest value) {
            // No field is redacted here; only the unknown bytes are dropped, so the redacted copy
            // still holds both values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChannelTopBarInfoRequest)) return false;
        ChannelTopBarInfoRequest o = (ChannelTopBarInfoRequest) other;
        // The unknown bytes count toward equality, and Internal.equals lets either field be null
        // on either side.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(load_type_for_rec, o.load_type_for_rec)
                && Internal.equals(search_data_key, o.search_data_key);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        // The hash is computed once and cached in the superclass field. A result of exactly 0 is
        // indistinguishable from unset and is recomputed each time.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (load_type_for_rec != null ? load_type_for_rec.hashCode() : 0);
            result = result * 37 + (search_data_key != null ? search_data_key.hashCode() : 0);
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (load_type_for_rec != null) builder.append(", load_type_for_rec=").append(load_type_for_rec);
        // A null key is left out, while an empty one still appears as "search_data_key=".
        if (search_data_key != null) builder.append(", search_data_key=").append(search_data_key);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ChannelTopBarInfoRequest{", '}');
    }

    public static final class Builder extends Message.Builder<ChannelTopBarInfoRequest, Builder> {
        public Long load_type_for_rec;

        public String search_data_key;

        /**
         * Both fields start null, so building straight away yields a message that writes neither
         * tag.
         */
        public Builder() {
        }

        public Builder load_type_for_rec(Long load_type_for_rec) {
            this.load_type_for_rec = load_type_for_rec;
            return this;
        }

        public Builder search_data_key(String search_data_key) {
            this.search_data_key = search_data_key;
            return this;
        }

        @Override
        public ChannelTopBarInfoRequest build() {
            return new ChannelTopBarInfoRequest(load_type_for_rec, search_data_key, buildUnknownFields());
        }
    }
}

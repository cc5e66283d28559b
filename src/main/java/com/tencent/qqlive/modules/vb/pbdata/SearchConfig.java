/*
 * Defines an immutable protobuf message with three optional fields (an int32 at tag 1 and two
 * strings at tags 2 and 3), built through the nested Builder and serialized by the static ADAPTER.
 * Decoding reads tags until the end of the message and routes known tags into a Builder. Any other
 * tag is kept as an unknown field. newBuilder, equals, hashCode, encodedSize and encode all carry
 * those unknown fields along, so an unrecognized tag survives a decode and re-encode. A null field
 * means absent: it is skipped when sizing and encoding and left out of toString.
 */
package com.tencent.qqlive.modules.vb.pbdata;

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

public final class SearchConfig extends Message<SearchConfig, SearchConfig.Builder> {
    /**
     * Assigned in the static block at the end of the class. The constructors hand it to the
     * superclass, and class initialization sets it before any instance can be built.
     */
    public static final ProtoAdapter<SearchConfig> ADAPTER;

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_SEARCH_TYPE = 0;

    public static final String DEFAULT_SEARCH_BAR_COLOR = "";

    public static final String DEFAULT_SEARCH_DATA_KEY = "";

    /**
     * 搜索类型
     */
    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer search_type;

    /**
     * 搜索框颜色
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String search_bar_color;

    /**
     * 搜索数据 key
     */
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String search_data_key;

    public SearchConfig(Integer search_type, String search_bar_color, String search_data_key) {
        this(search_type, search_bar_color, search_data_key, ByteString.EMPTY);
    }

    /**
     * Fields are stored exactly as given, nulls included. unknownFields carries the raw bytes of
     * tags this class has no field for.
     */
    public SearchConfig(Integer search_type, String search_bar_color, String search_data_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.search_type = search_type;
        this.search_bar_color = search_bar_color;
        this.search_data_key = search_data_key;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.search_type = search_type;
        builder.search_bar_color = search_bar_color;
        builder.search_data_key = search_data_key;
        // Copies the unknown fields too, so a message rebuilt from this builder still re-encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SearchConfig)) return false;
        SearchConfig o = (SearchConfig) other;
        // Two messages are equal only when their unknown bytes also match, so copies that differ
        // only in an unrecognized tag compare unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(search_type, o.search_type)
                && Internal.equals(search_bar_color, o.search_bar_color)
                && Internal.equals(search_data_key, o.search_data_key);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 recomputes it on every call and gets the same result,
        // since all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0.
            result = result * 37 + (search_type != null ? search_type.hashCode() : 0);
            result = result * 37 + (search_bar_color != null ? search_bar_color.hashCode() : 0);
            result = result * 37 + (search_data_key != null ? search_data_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a ", name=value" piece, so the text begins with a two-character
        // separator; the call below is given 0 and 2, the bounds of that leading separator, with
        // the class prefix and closing brace. With all fields null the builder stays empty.
        if (search_type != null) builder.append(", search_type=").append(search_type);
        if (search_bar_color != null) builder.append(", search_bar_color=").append(search_bar_color);
        if (search_data_key != null) builder.append(", search_data_key=").append(search_data_key);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SearchConfig{", '}');
    }

    /**
     * The public fields may be set directly or through the chained setters. build reads them as
     * they stand, so an unset field stays null.
     */
    public static final class Builder extends Message.Builder<SearchConfig, Builder> {
        public Integer search_type;

        public String search_bar_color;

        public String search_data_key;

        public Builder() {
        }

        /**
         * 搜索框颜色
         */
        public Builder search_bar_color(String search_bar_color) {
            this.search_bar_color = search_bar_color;
            return this;
        }

        /**
         * 搜索数据 key
         */
        public Builder search_data_key(String search_data_key) {
            this.search_data_key = search_data_key;
            return this;
        }

        /**
         * 搜索类型
         */
        public Builder search_type(Integer search_type) {
            this.search_type = search_type;
            return this;
        }

        @Override
        public SearchConfig build() {
            // buildUnknownFields returns whatever addUnknownField collected during decode or what
            // newBuilder copied in.
            return new SearchConfig(search_type, search_bar_color, search_data_key, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED because a nested SearchConfig is written as a length-prefixed run of bytes.
     */
    private static final class ProtoAdapter_SearchConfig extends ProtoAdapter<SearchConfig> {
        ProtoAdapter_SearchConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, SearchConfig.class);
        }

        @Override
        public int encodedSize(SearchConfig value) {
            // Must agree with encode, so it uses the same null checks. For example, search_type 5
            // costs 2 bytes (key byte 8, then varint 5) and search_bar_color "abc" costs 5 bytes
            // (key byte 18, length byte 3, then three bytes), giving 7 plus the unknown bytes. A
            // negative int32 takes a 10-byte varint.
            return (value.search_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.search_type) : 0)
                    + (value.search_bar_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.search_bar_color) : 0)
                    + (value.search_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.search_data_key) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SearchConfig value) throws IOException {
            // Fields are written in tag order, and the unknown bytes are appended after them
            // unchanged.
            if (value.search_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.search_type);
            if (value.search_bar_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.search_bar_color);
            if (value.search_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.search_data_key);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SearchConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop so that nextTag returns -1 at the end
            // of this message's bytes, not at the end of the whole stream.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag that appears twice keeps its last value, since each case simply
                    // overwrites the builder field.
                    case 1: builder.search_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.search_bar_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.search_data_key(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unknown tag is read by its wire type through the raw adapter and
                        // stored with that type, so encode can write it back as it came.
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
        public SearchConfig redact(SearchConfig value) {
            // Only the unknown fields are removed. None of the three known fields is marked
            // redacted, so their values are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        ADAPTER = new ProtoAdapter_SearchConfig();
    }
}

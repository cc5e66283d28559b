/*
 * Models a Wire protobuf message with three optional string fields, cid, cover and title, at tags
 * 1 to 3, plus any unknown fields. A null field counts as absent: it is skipped when sizing,
 * encoding and printing, and decode leaves it null unless its tag appears. Decode fills a Builder
 * through its setters, and build turns it into an immutable message. newBuilder goes the other
 * way, so a copy can be edited and rebuilt.
 */
package com.tencent.qqlivekid.protocol.pb.filter;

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

public final class FilterItem extends Message<FilterItem, FilterItem.Builder> {
    public static final ProtoAdapter<FilterItem> ADAPTER = new ProtoAdapter_FilterItem();

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_COVER = "";

    public static final String DEFAULT_TITLE = "";

    private static final long serialVersionUID = 0L;

    /**
     * Null when tag 1 was absent; an empty string is different, because only null is left off the
     * wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String cid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String cover;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String title;

    public FilterItem(String cid, String cover, String title) {
        this(cid, cover, title, ByteString.EMPTY);
    }

    /**
     * The three strings are stored as given, and none of them is checked for null.
     */
    public FilterItem(String cid, String cover, String title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.cover = cover;
        this.title = title;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cid = cid;
        builder.cover = cover;
        builder.title = title;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FilterItem)) return false;
        FilterItem o = (FilterItem) other;
        // Internal.equals treats two nulls as equal, so a field absent on both sides matches.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cid, o.cid)
                && Internal.equals(cover, o.cover)
                && Internal.equals(title, o.title);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Null fields add 0, so an item with all three fields null hashes to its
            // unknown-fields hash times 37 cubed, that is times 50653.
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (cover != null ? cover.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only fields that are present are printed, each with a leading separator before the text
        // goes to LogStringUtil.
        if (cid != null) builder.append(", cid=").append(cid);
        if (cover != null) builder.append(", cover=").append(cover);
        if (title != null) builder.append(", title=").append(title);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FilterItem{", '}');
    }

    private static final class ProtoAdapter_FilterItem extends ProtoAdapter<FilterItem> {
        ProtoAdapter_FilterItem() {
            super(FieldEncoding.LENGTH_DELIMITED, FilterItem.class);
        }

        @Override
        public int encodedSize(FilterItem value) {
            // For cid "ab" the field costs key byte 10, length 2 and two bytes, 4 in all; an empty
            // string still costs 2 bytes, while null costs 0.
            return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
                    + (value.cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cover) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FilterItem value) throws IOException {
            // Fields go out in tag order 1, 2, 3 and then the unknown bytes, under the same null
            // checks used in encodedSize, so the computed size matches what is written.
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cover);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FilterItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats, each setter call overwrites the previous one, so the last
                    // value read wins.
                    case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.cover(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FilterItem redact(FilterItem value) {
            // Redaction keeps all three strings and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FilterItem, Builder> {
        /**
         * The builder's fields are public, so newBuilder and callers can set them directly without
         * going through the setters.
         */
        public String cid;

        public String cover;

        public String title;

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder cover(String cover) {
            this.cover = cover;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public FilterItem build() {
            return new FilterItem(cid, cover, title, super.buildUnknownFields());
        }
    }
}

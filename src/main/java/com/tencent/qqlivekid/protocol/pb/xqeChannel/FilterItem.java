/*
 * Holds one filter entry made of three optional strings (cid, cover, title) as an immutable Wire
 * protobuf message. The Builder collects values and build() turns them into a message;
 * newBuilder() goes the other way when a copy needs editing. The nested adapter writes each
 * non-null string under tags 1 to 3 and then the unknown-field bytes kept from decoding, so fields
 * this class does not know survive a round trip. Equality and the cached hash cover the three
 * strings plus those unknown bytes.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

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

    /**
     * The DEFAULT_ constants are empty strings, but nothing here applies them: an absent field
     * stays null in both the constructors and the decoder.
     */
    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_COVER = "";

    public static final String DEFAULT_TITLE = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cover;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    public FilterItem(String cid, String cover, String title) {
        this(cid, cover, title, ByteString.EMPTY);
    }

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
        // Unknown bytes are carried over too, so a message rebuilt from this builder encodes them
        // again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FilterItem)) return false;
        FilterItem o = (FilterItem) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(cid, o.cid)
                && Internal.equals(cover, o.cover)
                && Internal.equals(title, o.title);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited hashCode field, where 0 means not
        // yet computed, so a hash that really works out to 0 is recomputed on every call. Each
        // step multiplies the running value by 37 and adds the next field's hash, with null
        // counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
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
        // Only non-null fields are listed, each behind a ", " separator; the helper receives
        // offsets 0 and 2, which span that leading separator, along with the prefix and the
        // closing brace.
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
            // A null string adds nothing. A string under 128 UTF-8 bytes costs its length plus 2:
            // one key byte (tag 1 with length-delimited type is 10) and one length byte. For
            // example, cid "abc" adds 5.
            return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
                    + (value.cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cover) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FilterItem value) throws IOException {
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cover);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            // Unknown fields go last, after the known tags, exactly as they were captured.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FilterItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and the matching endMessage(token) bound this message in the stream,
            // and nextTag returns -1 at its end. If a tag appears more than once, the last value
            // wins.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.cover(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read raw by their wire type and kept in the
                        // builder, so encode writes them back unchanged.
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
        public FilterItem redact(FilterItem value) {
            // No field here is marked redacted, so redaction only drops unknown fields and keeps
            // all three strings.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder used by decode and newBuilder. Setters return the builder for chaining and
     * accept null, which leaves the field absent.
     */
    public static final class Builder extends Message.Builder<FilterItem, Builder> {
        public String cid;

        public String cover;

        public String title;

        public Builder() {
        }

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

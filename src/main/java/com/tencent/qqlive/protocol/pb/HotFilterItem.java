/*
 * Protobuf message for one filter entry: an enum type (tag 1) and three strings for title, value
 * and URL (tags 2 to 4). Values reach it through the constructors, the Builder, or the nested
 * adapter's decode, which fills a Builder field by field. encode and encodedSize both skip null
 * fields with the same tests and then append any unknown bytes. An enum number that
 * HotFilterItemType does not define is kept as an unknown varint rather than lost, so it survives
 * a decode-encode round trip, and newBuilder carries those unknown bytes into copies.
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

public final class HotFilterItem extends Message<HotFilterItem, HotFilterItem.Builder> {
    public static final ProtoAdapter<HotFilterItem> ADAPTER = new ProtoAdapter_HotFilterItem();

    private static final long serialVersionUID = 0L;

    /**
     * These defaults are only declared; an item decoded without tag 1 has a null item_type, not
     * this constant.
     */
    public static final HotFilterItemType DEFAULT_ITEM_TYPE = HotFilterItemType.HOT_FILTER_ITEM_UNSPECIFIE;

    public static final String DEFAULT_ITEM_TITLE = "";

    public static final String DEFAULT_ITEM_VALUE = "";

    public static final String DEFAULT_ITEM_URL = "";

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.HotFilterItemType#ADAPTER"
    )
    public final HotFilterItemType item_type;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_value;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_url;

    public HotFilterItem(HotFilterItemType item_type, String item_title, String item_value, String item_url) {
        this(item_type, item_title, item_value, item_url, ByteString.EMPTY);
    }

    /**
     * Builder.build and the decoder use this five-argument form to pass the collected unknown
     * bytes; the four-argument form supplies none.
     */
    public HotFilterItem(HotFilterItemType item_type, String item_title, String item_value, String item_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.item_type = item_type;
        this.item_title = item_title;
        this.item_value = item_value;
        this.item_url = item_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.item_type = item_type;
        builder.item_title = item_title;
        builder.item_value = item_value;
        builder.item_url = item_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HotFilterItem)) return false;
        HotFilterItem o = (HotFilterItem) other;
        // Unknown bytes take part in equality. Of two items with a null item_type, one holding
        // unknown bytes such as an unrecognised enum number is not equal to one holding none.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(item_type, o.item_type)
                && Internal.equals(item_title, o.item_title)
                && Internal.equals(item_value, o.item_value)
                && Internal.equals(item_url, o.item_url);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not computed. Fields fold
        // in by multiplying by 37 and adding each hash, with null counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (item_type != null ? item_type.hashCode() : 0);
            result = result * 37 + (item_title != null ? item_title.hashCode() : 0);
            result = result * 37 + (item_value != null ? item_value.hashCode() : 0);
            result = result * 37 + (item_url != null ? item_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (item_type != null) builder.append(", item_type=").append(item_type);
        if (item_title != null) builder.append(", item_title=").append(item_title);
        if (item_value != null) builder.append(", item_value=").append(item_value);
        if (item_url != null) builder.append(", item_url=").append(item_url);
        // Each present field adds a ", " prefix, so the 0 to 2 range passed to LogStringUtil spans
        // the separator ahead of the first listed field.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "HotFilterItem{", '}');
    }

    public static final class Builder extends Message.Builder<HotFilterItem, Builder> {
        public HotFilterItemType item_type;

        public String item_title;

        public String item_value;

        public String item_url;

        public Builder() {}

        public Builder item_type(HotFilterItemType item_type) {
            this.item_type = item_type;
            return this;
        }

        public Builder item_title(String item_title) {
            this.item_title = item_title;
            return this;
        }

        public Builder item_value(String item_value) {
            this.item_value = item_value;
            return this;
        }

        public Builder item_url(String item_url) {
            this.item_url = item_url;
            return this;
        }

        @Override
        public HotFilterItem build() {
            return new HotFilterItem(item_type, item_title, item_value, item_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_HotFilterItem extends ProtoAdapter<HotFilterItem> {
        ProtoAdapter_HotFilterItem() {
            super(FieldEncoding.LENGTH_DELIMITED, HotFilterItem.class);
        }

        @Override
        public int encodedSize(HotFilterItem value) {
            // The total has to agree with encode byte for byte. An item with only item_title "abc"
            // set costs 1 key byte, 1 length byte and 3 data bytes, 5 in all, plus any unknown
            // bytes.
            return (value.item_type != null ? HotFilterItemType.ADAPTER.encodedSizeWithTag(1, value.item_type) : 0)
                    + (value.item_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.item_title) : 0)
                    + (value.item_value != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.item_value) : 0)
                    + (value.item_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.item_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, HotFilterItem value) throws IOException {
            // Null fields are left out entirely, so a field set to null and a field never set
            // produce the same bytes.
            if (value.item_type != null) HotFilterItemType.ADAPTER.encodeWithTag(writer, 1, value.item_type);
            if (value.item_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.item_title);
            if (value.item_value != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.item_value);
            if (value.item_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.item_url);
            // Unknown bytes, including any unrecognised item_type number, are written after tags 1
            // to 4.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public HotFilterItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1: {
                        // The enum adapter throws when a number has no matching constant. The
                        // number is then stored as an unknown varint under tag 1, and item_type
                        // keeps whatever it held before, which is null if no tag 1 has decoded
                        // yet.
                        try {
                            builder.item_type(HotFilterItemType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // A repeated string tag overwrites the earlier value, so the last one in the
                    // input wins.
                    case 2: builder.item_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.item_value(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.item_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any tag other than 1 to 4 is decoded as a raw value of its wire type and
                        // kept for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage, given the token from beginMessage, closes this message's bounds so that
            // an enclosing reader can carry on after it.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public HotFilterItem redact(HotFilterItem value) {
            Builder builder = value.newBuilder();
            // No field is redacted one by one. Clearing unknown fields also drops any unrecognised
            // item_type number that was kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

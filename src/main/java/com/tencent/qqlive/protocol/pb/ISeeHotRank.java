/*
 * Defines an immutable protobuf message with three optional fields: a rank label, a 64-bit hot
 * value and an icon URL. Instances come from the constructors, the Builder, or ADAPTER decoding
 * bytes through a Builder. The adapter writes fields as tags 1 to 3, followed by any unrecognized
 * fields kept from decoding. newBuilder copies every value and the unknown fields, so an edited
 * and rebuilt message keeps them. equals and hashCode cover the three fields and the unknown
 * fields.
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

public final class ISeeHotRank extends Message<ISeeHotRank, ISeeHotRank.Builder> {
    /**
     * Every constructor hands this codec to the superclass, so encoding any instance goes through
     * ProtoAdapter_ISeeHotRank.
     */
    public static final ProtoAdapter<ISeeHotRank> ADAPTER = new ProtoAdapter_ISeeHotRank();

    /**
     * The constructors and the Builder do not apply these defaults, so a field that is absent from
     * the wire stays null.
     */
    public static final Long DEFAULT_HOT_VALUE = 0L;

    public static final String DEFAULT_HOT_ICON_URL = "";

    public static final String DEFAULT_RANK_TEXT = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String rank_text;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long hot_value;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String hot_icon_url;

    /**
     * Creates a message with no unknown fields.
     */
    public ISeeHotRank(String rank_text, Long hot_value, String hot_icon_url) {
        this(rank_text, hot_value, hot_icon_url, ByteString.EMPTY);
    }

    public ISeeHotRank(String rank_text, Long hot_value, String hot_icon_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.rank_text = rank_text;
        this.hot_value = hot_value;
        this.hot_icon_url = hot_icon_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.rank_text = rank_text;
        builder.hot_value = hot_value;
        builder.hot_icon_url = hot_icon_url;
        // Copying unknown fields keeps tags this class does not recognize when a message is edited
        // and rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ISeeHotRank)) return false;
        ISeeHotRank o = (ISeeHotRank) other;
        // Unknown fields count toward equality, so two messages with equal values but different
        // unrecognized tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(rank_text, o.rank_text)
                && Internal.equals(hot_value, o.hot_value)
                && Internal.equals(hot_icon_url, o.hot_icon_url);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result. A computed value of 0 looks the same as
        // not yet computed, so in that case the hash is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (rank_text != null ? rank_text.hashCode() : 0);
            result = result * 37 + (hot_value != null ? hot_value.hashCode() : 0);
            result = result * 37 + (hot_icon_url != null ? hot_icon_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out, and each present field writes a leading ", " separator.
        if (rank_text != null) builder.append(", rank_text=").append(rank_text);
        if (hot_value != null) builder.append(", hot_value=").append(hot_value);
        if (hot_icon_url != null) builder.append(", hot_icon_url=").append(hot_icon_url);
        // The 0 and 2 arguments span the two characters of the first field's leading separator,
        // passed along with the opening text and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ISeeHotRank{", '}');
    }

    public static final class Builder extends Message.Builder<ISeeHotRank, Builder> {
        public String rank_text;

        public Long hot_value;

        public String hot_icon_url;

        public Builder rank_text(String rank_text) {
            this.rank_text = rank_text;
            return this;
        }

        public Builder hot_value(Long hot_value) {
            this.hot_value = hot_value;
            return this;
        }

        public Builder hot_icon_url(String hot_icon_url) {
            this.hot_icon_url = hot_icon_url;
            return this;
        }

        @Override
        public ISeeHotRank build() {
            // buildUnknownFields gathers the fields that addUnknownField added during decoding or
            // that newBuilder copied.
            return new ISeeHotRank(rank_text, hot_value, hot_icon_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ISeeHotRank extends ProtoAdapter<ISeeHotRank> {
        ProtoAdapter_ISeeHotRank() {
            super(FieldEncoding.LENGTH_DELIMITED, ISeeHotRank.class);
        }

        @Override
        public int encodedSize(ISeeHotRank value) {
            // A null field adds no bytes, which matches encode skipping it. The unknown fields add
            // their raw byte count.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.rank_text)
                    + ProtoAdapter.INT64.encodedSizeWithTag(2, value.hot_value)
                    + ProtoAdapter.STRING.encodedSizeWithTag(3, value.hot_icon_url)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ISeeHotRank value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rank_text);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.hot_value);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.hot_icon_url);
            // Unknown fields are written after the known tags, byte for byte as they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ISeeHotRank decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This token pairs with endMessage, which limits reading to this message's declared
            // length.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag repeats, the later value
            // replaces the earlier one because the setter is simply called again.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.rank_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.hot_value(ProtoAdapter.INT64.decode(reader)); break;
                    case 3: builder.hot_icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Any tag other than 1 to 3 is read according to its wire encoding and
                        // kept, so re-encoding preserves it.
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
        public ISeeHotRank redact(ISeeHotRank value) {
            Builder builder = value.newBuilder();
            // Redaction only drops unknown fields; the three declared fields are kept unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

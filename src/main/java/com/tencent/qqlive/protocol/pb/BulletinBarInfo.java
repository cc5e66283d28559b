/*
 * Immutable protobuf message with three optional strings, text, icon_url and id, under tags 1 to
 * 3. It is built through the nested Builder and read and written by the private adapter exposed as
 * ADAPTER. Decoding collects fields into a Builder and builds once the message ends. Encoding
 * writes each non-null field and then the unknown-field bytes kept from decoding, so data from
 * undeclared tags survives a round trip.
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

public final class BulletinBarInfo extends Message<BulletinBarInfo, BulletinBarInfo.Builder> {
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<BulletinBarInfo> ADAPTER = new ProtoAdapter_BulletinBarInfo();

    /**
     * These empty-string defaults are not applied by the constructor or by build, so a field
     * missing from the wire stays null.
     */
    public static final String DEFAULT_TEXT = "";

    public static final String DEFAULT_ICON_URL = "";

    public static final String DEFAULT_ID = "";

    /**
     * 文本
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String text;

    /**
     * icon
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    /**
     * Tags 1 to 3 declared on these fields must stay in step with encodedSize, encode and the
     * decode switch.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String id;

    public BulletinBarInfo(String text, String icon_url, String id) {
        // Used for values made in code, and it supplies an empty unknown-field set.
        this(text, icon_url, id, ByteString.EMPTY);
    }

    public BulletinBarInfo(String text, String icon_url, String id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.text = text;
        this.icon_url = icon_url;
        this.id = id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.text = text;
        builder.icon_url = icon_url;
        builder.id = id;
        // Carrying the unknown fields into the builder keeps them when the copy is rebuilt.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BulletinBarInfo)) return false;
        BulletinBarInfo o = (BulletinBarInfo) other;
        // Unknown-field bytes take part in equality, and Internal.equals treats two nulls as
        // equal, so an unset field matches only another unset field.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(text, o.text)
                && Internal.equals(icon_url, o.icon_url)
                && Internal.equals(id, o.id);
    }

    @Override
    public int hashCode() {
        // A value of 0 in the inherited hashCode field means not yet computed. The hash folds in
        // the unknown fields, then text, icon_url and id, multiplying by 37 at each step, with
        // nulls adding 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (text != null ? text.hashCode() : 0);
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (id != null ? id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each non-null field adds ", name=value"; with only id "x" set, the buffer holds ",
        // id=x".
        if (text != null) builder.append(", text=").append(text);
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (id != null) builder.append(", id=").append(id);
        // The index range 0 to 2 covers the first leading ", ", which is handed to the helper with
        // the prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "BulletinBarInfo{", '}');
    }

    /**
     * Setters return this for chaining and accept null; each call to build produces a new
     * immutable instance from the current values.
     */
    public static final class Builder extends Message.Builder<BulletinBarInfo, Builder> {
        public String text;

        public String icon_url;

        public String id;

        public Builder() {
        }

        /**
         * 文本
         */
        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * icon
         */
        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        @Override
        public BulletinBarInfo build() {
            // Passes buildUnknownFields so that tags kept by decode or newBuilder are preserved.
            return new BulletinBarInfo(text, icon_url, id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BulletinBarInfo extends ProtoAdapter<BulletinBarInfo> {
        ProtoAdapter_BulletinBarInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, BulletinBarInfo.class);
        }

        @Override
        public int encodedSize(BulletinBarInfo value) {
            // Kept in line with encode: null fields contribute nothing, and unknown fields count
            // their raw size. For example, text "hi" alone is 1 key byte plus 1 length byte plus 2
            // data bytes, which is 4 in total.
            return (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0)
                    + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon_url) : 0)
                    + (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, BulletinBarInfo value) throws IOException {
            if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon_url);
            if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.id);
            // Unknown bytes go out last, after tags 1 to 3.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BulletinBarInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop, and nextTag yields -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    // A repeated tag overwrites the value set by an earlier occurrence.
                    case 3: builder.id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Undeclared tags are decoded raw by wire type and kept on the builder, so
                        // encode writes them back.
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
        public BulletinBarInfo redact(BulletinBarInfo value) {
            // Only the unknown fields are removed; text, icon_url and id pass through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

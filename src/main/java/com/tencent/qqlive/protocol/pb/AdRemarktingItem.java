/*
 * Holds an ad entry made of a boolean flag, the icon_url, title and ad_redirect_context strings, a
 * nested action button and a 64-bit delay value, and converts it to and from protobuf bytes
 * through the Wire library. Every field is optional: null marks it absent, and encodedSize, encode
 * and toString each skip nulls the same way. Decoding fills a Builder tag by tag and builds the
 * immutable item at the end, keeping unrecognised tags as unknown fields. Redaction only rewrites
 * the nested action button and drops the unknown fields.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AdRemarktingItem extends Message<AdRemarktingItem, AdRemarktingItem.Builder> {
    public static final ProtoAdapter<AdRemarktingItem> ADAPTER = new ProtoAdapter_AdRemarktingItem();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are not applied by the constructors, builder or decoder shown here,
     * so a field missing from the bytes stays null rather than taking one of these values.
     */
    public static final Boolean DEFAULT_SHOW_TYPE = false;

    public static final String DEFAULT_ICON_URL = "";

    public static final String DEFAULT_TITLE = "";

    public static final Long DEFAULT_REMARKING_DELAY_TIME = 0L;

    public static final String DEFAULT_AD_REDIRECT_CONTEXT = "";

    /**
     * Encoded as a varint under tag 1, so a present value costs two bytes, one key byte and one
     * value byte, for either false or true.
     */
    @com.squareup.wire.WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean show_type;

    /**
     * Strings are length-delimited: for example an icon_url of "abc" takes one key byte, one
     * length byte and three UTF-8 bytes, five in all.
     */
    @com.squareup.wire.WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    @com.squareup.wire.WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * Nested message encoded by its own adapter; it is the only field that redact changes.
     */
    @com.squareup.wire.WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.AdActionButton#ADAPTER"
    )
    public final AdActionButton action_button;

    /**
     * INT64 is a plain varint, so 0 takes one byte after the key, while any negative value takes
     * ten because the sign extends through all 64 bits.
     */
    @com.squareup.wire.WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long remarking_delay_time;

    @com.squareup.wire.WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ad_redirect_context;

    public AdRemarktingItem(Boolean show_type, String icon_url, String title, AdActionButton action_button, Long remarking_delay_time, String ad_redirect_context)
    {
        // Starts with empty unknown fields, so only the six known fields are encoded.
        this(show_type, icon_url, title, action_button, remarking_delay_time, ad_redirect_context, ByteString.EMPTY);
    }

    public AdRemarktingItem(Boolean show_type, String icon_url, String title, AdActionButton action_button, Long remarking_delay_time, String ad_redirect_context, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.show_type = show_type;
        this.icon_url = icon_url;
        this.title = title;
        this.action_button = action_button;
        this.remarking_delay_time = remarking_delay_time;
        this.ad_redirect_context = ad_redirect_context;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.show_type = this.show_type;
        builder.icon_url = this.icon_url;
        builder.title = this.title;
        builder.action_button = this.action_button;
        builder.remarking_delay_time = this.remarking_delay_time;
        builder.ad_redirect_context = this.ad_redirect_context;
        // Copying the unknown bytes lets a rebuilt item keep tags this class does not recognise.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof AdRemarktingItem)) {
            return false;
        } else {
            AdRemarktingItem o = (AdRemarktingItem)other;
            // All six fields plus the unknown bytes must match, and Internal.equals treats two
            // nulls as equal.
            return unknownFields().equals(o.unknownFields()) && Internal.equals(this.show_type, o.show_type) && Internal.equals(this.icon_url, o.icon_url) && Internal.equals(this.title, o.title) && Internal.equals(this.action_button, o.action_button) && Internal.equals(this.remarking_delay_time, o.remarking_delay_time) && Internal.equals(this.ad_redirect_context, o.ad_redirect_context);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        // Zero in the cached hashCode field means not yet computed; each field is folded in with a
        // multiplier of 37 and a null field adds 0, so an item whose hash comes out zero
        // recomputes it on each call.
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.show_type != null ? this.show_type.hashCode() : 0);
            result = result * 37 + (this.icon_url != null ? this.icon_url.hashCode() : 0);
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.action_button != null ? this.action_button.hashCode() : 0);
            result = result * 37 + (this.remarking_delay_time != null ? this.remarking_delay_time.hashCode() : 0);
            result = result * 37 + (this.ad_redirect_context != null ? this.ad_redirect_context.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.show_type != null) {
            builder.append(", show_type=");
            builder.append(this.show_type);
        }
        if (this.icon_url != null) {
            builder.append(", icon_url=");
            builder.append(this.icon_url);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.action_button != null) {
            builder.append(", action_button=");
            builder.append(this.action_button);
        }
        if (this.remarking_delay_time != null) {
            builder.append(", remarking_delay_time=");
            builder.append(this.remarking_delay_time);
        }
        if (this.ad_redirect_context != null) {
            builder.append(", ad_redirect_context=");
            builder.append(this.ad_redirect_context);
        }
        // Each entry begins with a two-character separator, and the 0 to 2 range passed here
        // covers the separator of the first entry.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdRemarktingItem{", '}');
    }

    private static final class ProtoAdapter_AdRemarktingItem extends ProtoAdapter<AdRemarktingItem> {
        ProtoAdapter_AdRemarktingItem()
        {
            super(FieldEncoding.LENGTH_DELIMITED, AdRemarktingItem.class);
        }

        @Override
        public int encodedSize(AdRemarktingItem value)
        {
            // Sums the tagged size of each non-null field with the same checks as encode, plus the
            // raw unknown bytes; the length prefix written when this item is nested relies on the
            // two agreeing.
            return (value.show_type != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.show_type):0) +
                    (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon_url):0) +
                    (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title):0) +
                    (value.action_button != null? AdActionButton.ADAPTER.encodedSizeWithTag(4, value.action_button):0) +
                    (value.remarking_delay_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.remarking_delay_time):0) +
                    (value.ad_redirect_context != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.ad_redirect_context):0) +
                    value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdRemarktingItem value) throws IOException
        {
            if (value.show_type != null ) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.show_type );
            }
            if (value.icon_url != null ) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon_url );
            }
            if (value.title != null ) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title );
            }
            if(value.action_button != null)
            {
                AdActionButton.ADAPTER.encodeWithTag(writer, 4, value.action_button);
            }
            if (value.remarking_delay_time != null ) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.remarking_delay_time );
            }
            if (value.ad_redirect_context != null ) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ad_redirect_context );
            }
            // Unknown fields go out last as raw bytes that already include their tags, so if they
            // were interleaved with known fields when read, their position on the wire changes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdRemarktingItem decode(ProtoReader reader) throws IOException
        {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // A -1 from nextTag marks the end of this message's bytes, and endMessage must be
                // paired with the token returned by beginMessage.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // Each known tag calls the matching builder setter, so a tag seen twice keeps only
                // its last value.
                switch (tag) {
                    case 1: {
                        builder.show_type(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 2:{
                        builder.icon_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3:{
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 4:{
                        builder.action_button(AdActionButton.ADAPTER.decode(reader));
                        break;
                    }
                    case 5:{
                        builder.remarking_delay_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 6:{
                        builder.ad_redirect_context(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognised tags are decoded with the raw adapter for their wire type
                        // and kept in the builder, so encode writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

            }
        }

        /**
         * Only the nested action button is redacted; show_type, the strings and the delay value
         * are copied unchanged, and unknown fields are cleared.
         */
        public AdRemarktingItem redact(AdRemarktingItem value) {
            AdRemarktingItem.Builder builder = value.newBuilder();
            if (builder.action_button != null) {
                builder.action_button = AdActionButton.ADAPTER.redact(builder.action_button);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<AdRemarktingItem, Builder>
    {
        /**
         * Builder fields start as null and build passes them straight through, so any field never
         * set is absent in the built item.
         */
        public Boolean show_type;

        public String icon_url;

        public String title;

        public AdActionButton action_button;

        public Long remarking_delay_time;

        public String ad_redirect_context;

        public Builder()
        {

        }

        public Builder show_type(Boolean show_type) {
            this.show_type = show_type;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder action_button(AdActionButton action_button) {
            this.action_button = action_button;
            return this;
        }

        public Builder remarking_delay_time(Long remarking_delay_time)
        {
            this.remarking_delay_time = remarking_delay_time;
            return this;
        }

        public Builder ad_redirect_context(String ad_redirect_context)
        {
            this.ad_redirect_context = ad_redirect_context;
            return this;
        }

        public AdRemarktingItem build() {
            // buildUnknownFields turns the bytes gathered by addUnknownFields and addUnknownField
            // into the ByteString stored on the item.
            return new AdRemarktingItem(this.show_type, this.icon_url, this.title, this.action_button, this.remarking_delay_time, this.ad_redirect_context, this.buildUnknownFields());
        }
    }

}

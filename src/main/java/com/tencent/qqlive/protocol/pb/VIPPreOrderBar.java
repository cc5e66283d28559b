/*
 * Holds an immutable protobuf message made of an icon URL, a title, a subtitle and a nested
 * GradientButton, plus any fields read off the wire that the class does not recognise. Values go
 * in through the constructors or the Builder, and newBuilder copies a message back into a Builder
 * for edits. The private adapter reads bytes into a Builder and writes tags 1 to 4 followed by the
 * kept unknown bytes. redact recurses into the button and drops the unknown fields.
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

public final class VIPPreOrderBar extends Message<VIPPreOrderBar, VIPPreOrderBar.Builder> {
    /**
     * WireField adapter strings name adapters in the form "class#ADAPTER", as field 4 does for
     * GradientButton, so this field's name is part of how other messages find it.
     */
    public static final ProtoAdapter<VIPPreOrderBar> ADAPTER = new ProtoAdapter_VIPPreOrderBar();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are not applied by the constructor or by decode, so a field absent
     * from the wire stays null rather than taking this value.
     */
    public static final String DEFAULT_ICON_URL = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_SUB_TITLE = "";

    /**
     * The tag number identifies the field on the wire, so changing it breaks reading of bytes
     * encoded under the old number.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sub_title;

    /**
     * This nested message is sized, encoded, decoded and redacted by its own adapter.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.GradientButton#ADAPTER"
    )
    public final GradientButton action_button;

    public VIPPreOrderBar(String icon_url, String title, String sub_title, GradientButton action_button) {
        this(icon_url, title, sub_title, action_button, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps tags this class does not know so that re-encoding writes them back. The
     * four-argument constructor passes ByteString.EMPTY.
     */
    public VIPPreOrderBar(String icon_url, String title, String sub_title, GradientButton action_button, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.icon_url = icon_url;
        this.title = title;
        this.sub_title = sub_title;
        this.action_button = action_button;
    }

    @Override
    public Builder newBuilder() {
        // The builder gets every field and the unknown bytes, so build() on an unchanged builder
        // gives a message equal to this one.
        Builder builder = new Builder();
        builder.icon_url = icon_url;
        builder.title = title;
        builder.sub_title = sub_title;
        builder.action_button = action_button;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VIPPreOrderBar)) return false;
        VIPPreOrderBar o = (VIPPreOrderBar) other;
        // Unknown fields take part in equality, so two messages with the same four fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(icon_url, o.icon_url)
                && Internal.equals(title, o.title)
                && Internal.equals(sub_title, o.sub_title)
                && Internal.equals(action_button, o.action_button);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache field inherited from Message, and 0 means not yet computed, so a
        // hash that really is 0 is recomputed on every call. With only title set and
        // unknown-fields hash u, the result is (u*37*37 + title.hashCode())*37*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
            result = result * 37 + (action_button != null ? action_button.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field is appended with a leading ", ", and null fields are skipped. The
        // range 0 to 2 passed below covers the first of these separators.
        StringBuilder builder = new StringBuilder();
        if (icon_url != null) builder.append(", icon_url=").append(icon_url);
        if (title != null) builder.append(", title=").append(title);
        if (sub_title != null) builder.append(", sub_title=").append(sub_title);
        if (action_button != null) builder.append(", action_button=").append(action_button);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VIPPreOrderBar{", '}');
    }

    public static final class Builder extends Message.Builder<VIPPreOrderBar, Builder> {
        public String icon_url;

        public String title;

        public String sub_title;

        public GradientButton action_button;

        public Builder() {
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder action_button(GradientButton action_button) {
            this.action_button = action_button;
            return this;
        }

        @Override
        public VIPPreOrderBar build() {
            // buildUnknownFields gathers the bytes added through addUnknownField(s), and any field
            // left unset is passed on as null.
            return new VIPPreOrderBar(icon_url, title, sub_title, action_button, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VIPPreOrderBar extends ProtoAdapter<VIPPreOrderBar> {
        ProtoAdapter_VIPPreOrderBar() {
            super(FieldEncoding.LENGTH_DELIMITED, VIPPreOrderBar.class);
        }

        @Override
        public int encodedSize(VIPPreOrderBar value) {
            // This sum must match exactly what encode writes, with null fields adding 0. For
            // example, title "abc" costs 1 key byte (tag 2, wire type 2), 1 length byte and 3 data
            // bytes, 5 in all.
            return (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon_url) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_title) : 0)
                    + (value.action_button != null ? GradientButton.ADAPTER.encodedSizeWithTag(4, value.action_button) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VIPPreOrderBar value) throws IOException {
            // Fields are written in tag order and only when non-null, so an empty string is still
            // written. The unknown bytes are appended unchanged at the end.
            if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon_url);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_title);
            if (value.action_button != null) GradientButton.ADAPTER.encodeWithTag(writer, 4, value.action_button);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VIPPreOrderBar decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag appears twice, the setter
            // runs again and the later value replaces the earlier one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.action_button(GradientButton.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored on the builder, so encode writes it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must receive the token that beginMessage returned above.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VIPPreOrderBar redact(VIPPreOrderBar value) {
            Builder builder = value.newBuilder();
            // No field is marked redacted, so the strings stay. Only the nested button goes
            // through its own redaction, and the unknown fields are cleared.
            if (builder.action_button != null) builder.action_button = GradientButton.ADAPTER.redact(builder.action_button);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

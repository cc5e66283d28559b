/*
 * Holds an immutable protobuf message with two optional Button fields, tags 1 and 2, and converts
 * it to and from the wire format through the shared ADAPTER. Decoding goes through a Builder,
 * which collects fields and unknown tags and then calls build. newBuilder goes the other way, so a
 * message can be copied, changed and rebuilt. Fields left null are skipped in size, encode,
 * toString and hashCode, and bytes for unknown tags travel with the message until redact drops
 * them.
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

public final class ChangeBar extends Message<ChangeBar, ChangeBar.Builder> {
    /**
     * Single adapter instance used by every constructor call through super, and by encode, decode,
     * size and redact.
     */
    public static final ProtoAdapter<ChangeBar> ADAPTER = new ProtoAdapter_ChangeBar();

    private static final long serialVersionUID = 0L;

    /**
     * 更多按钮
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Button#ADAPTER"
    )
    public final Button more_button;

    /**
     * 换一换按钮
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Button#ADAPTER"
    )
    public final Button change_button;

    public ChangeBar(Button more_button, Button change_button) {
        this(more_button, change_button, ByteString.EMPTY);
    }

    /**
     * Both fields may be null, meaning absent; unknownFields keeps the raw bytes of tags this
     * class does not know, so encode can write them out again.
     */
    public ChangeBar(Button more_button, Button change_button, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.more_button = more_button;
        this.change_button = change_button;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.more_button = more_button;
        builder.change_button = change_button;
        // Carries the unknown bytes over so a message rebuilt from this builder still writes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChangeBar)) return false;
        ChangeBar o = (ChangeBar) other;
        // Unknown bytes take part, so two bars with equal buttons but different unknown tags are
        // not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(more_button, o.more_button)
                && Internal.equals(change_button, o.change_button);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, and zero means not computed yet,
        // so a hash that really comes out as zero is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field adds 0; with unknown-bytes hash u and only more_button set to hash h,
            // the result is (u*37+h)*37.
            result = result * 37 + (more_button != null ? more_button.hashCode() : 0);
            result = result * 37 + (change_button != null ? change_button.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ", and the call below is given offsets
        // 0 and 2, which cover that separator of the first field, along with the class-name prefix
        // and the closing brace.
        if (more_button != null) builder.append(", more_button=").append(more_button);
        if (change_button != null) builder.append(", change_button=").append(change_button);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ChangeBar{", '}');
    }

    public static final class Builder extends Message.Builder<ChangeBar, Builder> {
        public Button more_button;

        public Button change_button;

        public Builder() {
        }

        /**
         * 更多按钮
         */
        public Builder more_button(Button more_button) {
            this.more_button = more_button;
            return this;
        }

        /**
         * 换一换按钮
         */
        public Builder change_button(Button change_button) {
            this.change_button = change_button;
            return this;
        }

        @Override
        public ChangeBar build() {
            // buildUnknownFields returns whatever addUnknownFields or addUnknownField put in
            // during newBuilder or decode.
            return new ChangeBar(more_button, change_button, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ChangeBar extends ProtoAdapter<ChangeBar> {
        ProtoAdapter_ChangeBar() {
            super(FieldEncoding.LENGTH_DELIMITED, ChangeBar.class);
        }

        @Override
        public int encodedSize(ChangeBar value) {
            // Mirrors encode: each present button counts its tag, length prefix and body, and
            // unknown bytes count at their raw size, so a bar with no buttons and no unknown bytes
            // has size 0.
            return (value.more_button != null ? Button.ADAPTER.encodedSizeWithTag(1, value.more_button) : 0)
                    + (value.change_button != null ? Button.ADAPTER.encodedSizeWithTag(2, value.change_button) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ChangeBar value) throws IOException {
            if (value.more_button != null) Button.ADAPTER.encodeWithTag(writer, 1, value.more_button);
            if (value.change_button != null) Button.ADAPTER.encodeWithTag(writer, 2, value.change_button);
            // Unknown bytes are written last, after the known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ChangeBar decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes; a tag seen twice calls the
            // setter again, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.more_button(Button.ADAPTER.decode(reader)); break;
                    case 2: builder.change_button(Button.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read according to its wire encoding and kept as an
                        // unknown field rather than failing, so it survives a decode and
                        // re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must receive the token from beginMessage to close the same nesting level
            // before build runs.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ChangeBar redact(ChangeBar value) {
            Builder builder = value.newBuilder();
            // Nested buttons are redacted through their own adapter and unknown bytes are cleared,
            // so the redacted copy carries only known fields.
            if (builder.more_button != null) builder.more_button = Button.ADAPTER.redact(builder.more_button);
            if (builder.change_button != null) builder.change_button = Button.ADAPTER.redact(builder.change_button);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Describes an action bar with four optional strings and an optional nested Operation message,
 * held immutably and converted to and from protobuf bytes by a private adapter. Decoding walks the
 * tags, routes tags 1 to 5 into the Builder and keeps any other tag as raw unknown bytes; build
 * then creates the instance. Encoding writes the set fields in tag order 1 to 5, delegating tag 5
 * to Operation.ADAPTER, and appends the unknown bytes last. Equality, hashing and redaction all
 * reach into the nested Operation as well.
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

public final class DokiNewsItemActionBar extends Message<DokiNewsItemActionBar, DokiNewsItemActionBar.Builder> {
    public static final ProtoAdapter<DokiNewsItemActionBar> ADAPTER = new ProtoAdapter_DokiNewsItemActionBar();
    public static final String DEFAULT_BG_COLOR = "";
    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared alphabetically, but the tag numbers, not this order, decide the wire
     * order: title 1, sub_title 2, bg_color 3, image_url 4, operation 5.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String bg_color;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String image_url;
    /**
     * The nested message is encoded, sized, decoded and redacted through Operation.ADAPTER rather
     * than ProtoAdapter.STRING.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 5)
    public final Operation operation;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String sub_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;

    public DokiNewsItemActionBar(String title, String sub_title, String bg_color, String image_url, Operation operation) {
        // Attaches no unknown fields; each argument may be null, meaning unset, and the DEFAULT_
        // constants are never substituted.
        this(title, sub_title, bg_color, image_url, operation, ByteString.EMPTY);
    }

    /**
     * Argument order here is title, sub_title, bg_color, image_url, operation, which build and the
     * short constructor both follow.
     */
    public DokiNewsItemActionBar(String title, String sub_title, String bg_color, String image_url, Operation operation, ByteString byteString) {
        super(ADAPTER, byteString);
        this.title = title;
        this.sub_title = sub_title;
        this.bg_color = bg_color;
        this.image_url = image_url;
        this.operation = operation;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.bg_color = this.bg_color;
        builder.image_url = this.image_url;
        builder.operation = this.operation;
        // Keeps the unknown bytes so that newBuilder().build() gives an instance equal to this
        // one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DokiNewsItemActionBar)) {
            return false;
        }
        DokiNewsItemActionBar o = (DokiNewsItemActionBar) other;
        // Unknown fields are compared first, then the five fields with null-safe Internal.equals;
        // operation is compared through its own equals.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.title, o.title) && Internal.equals(this.sub_title, o.sub_title) && Internal.equals(this.bg_color, o.bg_color) && Internal.equals(this.image_url, o.image_url) && Internal.equals(this.operation, o.operation);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // The inherited cache holds zero until a value is computed, so a hash that truly comes out
        // as zero is recomputed each time.
        if (result != 0) {
            return result;
        }
        // Folds each field into the running value by multiplying by 37 and adding the field's hash
        // or 0 for null; with only title set, the result is ((((uh*37 + th)*37)*37)*37)*37 where
        // uh is the unknown-field hash and th the title hash.
        result = ((((((((((unknownFields().hashCode() * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.sub_title != null ? this.sub_title.hashCode() : 0)) * 37) + (this.bg_color != null ? this.bg_color.hashCode() : 0)) * 37) + (this.image_url != null ? this.image_url.hashCode() : 0)) * 37) + (this.operation != null ? this.operation.hashCode() : 0));
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each set field is appended with a leading comma and space, in tag order; unset fields
        // are left out entirely.
        if (this.title != null) {
            sb.append(", title=").append(this.title);
        }
        if (this.sub_title != null) {
            sb.append(", sub_title=").append(this.sub_title);
        }
        if (this.bg_color != null) {
            sb.append(", bg_color=").append(this.bg_color);
        }
        if (this.image_url != null) {
            sb.append(", image_url=").append(this.image_url);
        }
        if (this.operation != null) {
            sb.append(", operation=").append(this.operation);
        }
        // The 0 to 2 range spans the separator before the first appended field, and the helper
        // also gets the type prefix and closing brace.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "DokiNewsItemActionBar{", '}');
    }

    private static final class ProtoAdapter_DokiNewsItemActionBar extends ProtoAdapter<DokiNewsItemActionBar> {
        ProtoAdapter_DokiNewsItemActionBar() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiNewsItemActionBar.class);
        }

        @Override
        public int encodedSize(DokiNewsItemActionBar value) {
            // Sums key, length and payload for each set field; title "hi" adds 1 + 1 + 2 = 4, and
            // operation adds its own encoded size plus one key byte and its length prefix, then
            // the raw unknown bytes are added.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0) + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0) + (value.bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.bg_color) : 0) + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url) : 0) + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(5, value.operation) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiNewsItemActionBar value) throws IOException {
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            }
            if (value.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            }
            if (value.bg_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bg_color);
            }
            if (value.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url);
            }
            if (value.operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 5, value.operation);
            }
            // Unknown bytes go after all five known fields, whatever their position was in the
            // decoded input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiNewsItemActionBar redact(DokiNewsItemActionBar value) {
            Builder builder = value.newBuilder();
            // The nested Operation is redacted through its own adapter, so any redaction rules it
            // has apply inside this message too.
            if (builder.operation != null) {
                builder.operation = Operation.ADAPTER.redact(builder.operation);
            }
            // None of the four strings is marked for redaction, so they survive; only the unknown
            // fields and whatever Operation's redact removes are dropped.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public DokiNewsItemActionBar decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag yields -1 once this message's bytes end; endMessage closes the scope
                // opened by beginMessage using the same token.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.title(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.sub_title(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 3) {
                    builder.bg_color(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 4) {
                    builder.image_url(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 5) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // The value is read with the raw adapter for its wire type and kept for
                    // re-encoding; repeated known tags overwrite, so the last value wins.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // A second tag 5 replaces the earlier Operation instead of merging with it.
                    builder.operation(Operation.ADAPTER.decode(reader));
                }
            }
        }
    }

    /**
     * Public mutable fields let newBuilder and redact assign values directly, while the chained
     * setters serve decode and callers.
     */
    public static final class Builder extends Message.Builder<DokiNewsItemActionBar, Builder> {
        public String bg_color;
        public String image_url;
        public Operation operation;
        public String sub_title;
        public String title;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder sub_title(String sub_title) {
            this.sub_title = sub_title;
            return this;
        }

        public Builder bg_color(String bg_color) {
            this.bg_color = bg_color;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        @Override
        public DokiNewsItemActionBar build() {
            // Passes the fields in constructor order together with the accumulated unknown bytes,
            // producing an immutable message; fields left unset stay null.
            return new DokiNewsItemActionBar(this.title, this.sub_title, this.bg_color, this.image_url, this.operation, super.buildUnknownFields());
        }
    }
}

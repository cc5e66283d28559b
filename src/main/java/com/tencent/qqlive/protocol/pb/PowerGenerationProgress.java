/*
 * Holds one immutable protobuf message of nine optional fields: five strings for text, colors and
 * an image URL, two 64-bit numbers and a nested Button. It converts that message to and from the
 * wire format through the Wire runtime. Instances come from the constructors or from the nested
 * Builder, and newBuilder turns an instance back into a Builder for edits. The static ADAPTER
 * writes non-null fields in tag order and then any unknown-field bytes. It reads bytes back into a
 * Builder, keeping unrecognised tags, and can produce a redacted copy. equals and hashCode cover
 * the nine fields plus the unknown-field bytes, while toString lists only the non-null named
 * fields.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PowerGenerationProgress extends Message<PowerGenerationProgress, PowerGenerationProgress.Builder> {
    public static final ProtoAdapter<PowerGenerationProgress> ADAPTER = new ProtoAdapter_PowerGenerationProgress();

    public static final Long DEFAULT_PROGRESS_MAX_VALUE = 0L;

    public static final Long DEFAULT_PROGRESS_TARGET_VALUE = 0L;

    public static final String DEFAULT_BACKGROUND_BEGIN_COLOR = "";

    public static final String DEFAULT_BACKGROUND_END_COLOR = "";

    public static final String DEFAULT_FOREGROUND_COLOR = "";

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_DESCRIPTION = "";

    public static final String DEFAULT_PROGRESS_TEXT = "";

    private static final long serialVersionUID = 0L;

    /**
     * Declaration order does not follow tags. The annotation tag numbers fix the wire layout, and
     * the adapter below writes tags 1 through 9 in ascending order.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String background_begin_color;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String background_end_color;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String description;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String foreground_color;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String image_url;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Button#ADAPTER", tag = 2)
    public final Button invite_button;

    /**
     * Boxed Long so that null can mean absent. A null field is left out of the encoding entirely
     * rather than written as 0.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 4)
    public final Long progress_max_value;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String progress_text;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 5)
    public final Long progress_target_value;

    /**
     * For callers with no unknown fields; delegates with ByteString.EMPTY so no extra bytes are
     * carried.
     */
    public PowerGenerationProgress(String description, Button invite_button, String progress_text, Long progress_max_value, Long progress_target_value, String background_begin_color, String background_end_color, String foreground_color, String image_url) {
        this(description, invite_button, progress_text, progress_max_value, progress_target_value, background_begin_color, background_end_color, foreground_color, image_url, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, with no null checks and no defaults applied, so any field may
     * stay null. unknownFields holds bytes for tags this class does not know, and encode writes
     * them back after the known fields.
     */
    public PowerGenerationProgress(String description, Button invite_button, String progress_text, Long progress_max_value, Long progress_target_value, String background_begin_color, String background_end_color, String foreground_color, String image_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.description = description;
        this.invite_button = invite_button;
        this.progress_text = progress_text;
        this.progress_max_value = progress_max_value;
        this.progress_target_value = progress_target_value;
        this.background_begin_color = background_begin_color;
        this.background_end_color = background_end_color;
        this.foreground_color = foreground_color;
        this.image_url = image_url;
    }

    /**
     * Copies every field and the unknown-field bytes into a fresh Builder, so building it
     * unchanged yields a message equal to this one. The Button reference is shared, not
     * duplicated.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.description = this.description;
        builder.invite_button = this.invite_button;
        builder.progress_text = this.progress_text;
        builder.progress_max_value = this.progress_max_value;
        builder.progress_target_value = this.progress_target_value;
        builder.background_begin_color = this.background_begin_color;
        builder.background_end_color = this.background_end_color;
        builder.foreground_color = this.foreground_color;
        builder.image_url = this.image_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PowerGenerationProgress)) {
            return false;
        }
        PowerGenerationProgress o = (PowerGenerationProgress) other;
        // The unknown-field bytes must match too. A decoded message carrying an extra tag
        // therefore differs from one built without it, even when all nine named fields agree.
        // Internal.equals treats two nulls as equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.description, o.description) && Internal.equals(this.invite_button, o.invite_button) && Internal.equals(this.progress_text, o.progress_text) && Internal.equals(this.progress_max_value, o.progress_max_value) && Internal.equals(this.progress_target_value, o.progress_target_value) && Internal.equals(this.background_begin_color, o.background_begin_color) && Internal.equals(this.background_end_color, o.background_end_color) && Internal.equals(this.foreground_color, o.foreground_color) && Internal.equals(this.image_url, o.image_url)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Starts from the unknown-field hash, then for each field in the order below multiplies by
        // 37 and adds the field's hash, or 0 for null. For example, with only description "a" set,
        // the running value after that step is U*37+97, where U is the unknown-field hash. It is
        // then multiplied by 37 once for each of the eight null fields that follow.
        result = unknownFields().hashCode();
        result = result * 37 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 37 + (this.invite_button != null ? this.invite_button.hashCode() : 0);
        result = result * 37 + (this.progress_text != null ? this.progress_text.hashCode() : 0);
        result = result * 37 + (this.progress_max_value != null ? this.progress_max_value.hashCode() : 0);
        result = result * 37 + (this.progress_target_value != null ? this.progress_target_value.hashCode() : 0);
        result = result * 37 + (this.background_begin_color != null ? this.background_begin_color.hashCode() : 0);
        result = result * 37 + (this.background_end_color != null ? this.background_end_color.hashCode() : 0);
        result = result * 37 + (this.foreground_color != null ? this.foreground_color.hashCode() : 0);
        result = result * 37 + (this.image_url != null ? this.image_url.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each non-null field is appended with a leading ", " separator. Null fields and the
        // unknown-field bytes are left out.
        if (this.description != null) {
            builder.append(", description=");
            builder.append(this.description);
        }
        if (this.invite_button != null) {
            builder.append(", invite_button=");
            builder.append(this.invite_button);
        }
        if (this.progress_text != null) {
            builder.append(", progress_text=");
            builder.append(this.progress_text);
        }
        if (this.progress_max_value != null) {
            builder.append(", progress_max_value=");
            builder.append(this.progress_max_value);
        }
        if (this.progress_target_value != null) {
            builder.append(", progress_target_value=");
            builder.append(this.progress_target_value);
        }
        if (this.background_begin_color != null) {
            builder.append(", background_begin_color=");
            builder.append(this.background_begin_color);
        }
        if (this.background_end_color != null) {
            builder.append(", background_end_color=");
            builder.append(this.background_end_color);
        }
        if (this.foreground_color != null) {
            builder.append(", foreground_color=");
            builder.append(this.foreground_color);
        }
        if (this.image_url != null) {
            builder.append(", image_url=");
            builder.append(this.image_url);
        }
        // Overwrites the first two characters, the leading ", ", with the class name and brace.
        // With every field null the buffer is empty, StringBuilder.replace clamps the end index to
        // 0, and the result is PowerGenerationProgress{}.
        StringBuilder replace = builder.replace(0, 2, "PowerGenerationProgress{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable collector with public fields and chained setters, and no validation. Each build()
     * makes a new immutable message from the current values, so one builder can produce several
     * messages.
     */
    public static final class Builder extends Message.Builder<PowerGenerationProgress, Builder> {
        public String background_begin_color;
        public String background_end_color;
        public String description;
        public String foreground_color;
        public String image_url;
        public Button invite_button;
        public Long progress_max_value;
        public Long progress_target_value;
        public String progress_text;

        public Builder background_begin_color(String background_begin_color) {
            this.background_begin_color = background_begin_color;
            return this;
        }

        public Builder background_end_color(String background_end_color) {
            this.background_end_color = background_end_color;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder foreground_color(String foreground_color) {
            this.foreground_color = foreground_color;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder invite_button(Button invite_button) {
            this.invite_button = invite_button;
            return this;
        }

        public Builder progress_max_value(Long progress_max_value) {
            this.progress_max_value = progress_max_value;
            return this;
        }

        public Builder progress_target_value(Long progress_target_value) {
            this.progress_target_value = progress_target_value;
            return this;
        }

        public Builder progress_text(String progress_text) {
            this.progress_text = progress_text;
            return this;
        }

        @Override
        public PowerGenerationProgress build() {
            // Passes along the unknown fields gathered through addUnknownField or
            // addUnknownFields, so they survive a decode-then-build or newBuilder round trip.
            return new PowerGenerationProgress(this.description, this.invite_button, this.progress_text, this.progress_max_value, this.progress_target_value, this.background_begin_color, this.background_end_color, this.foreground_color, this.image_url, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED because an embedded message of this type is written as a byte length
     * followed by its fields.
     */
    private static final class ProtoAdapter_PowerGenerationProgress extends ProtoAdapter<PowerGenerationProgress> {
        ProtoAdapter_PowerGenerationProgress() {
            super(FieldEncoding.LENGTH_DELIMITED, PowerGenerationProgress.class);
        }

        /**
         * Must add up exactly what encode writes: the same null checks, tags and adapters, plus
         * the raw unknown-field byte count. For example, a message with only progress_max_value 5
         * and no unknown fields costs one tag byte plus one varint byte, 2 in total.
         */
        @Override
        public int encodedSize(PowerGenerationProgress value) {
            return (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.description) : 0)
                    + (value.invite_button != null ? Button.ADAPTER.encodedSizeWithTag(2, value.invite_button) : 0)
                    + (value.progress_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.progress_text) : 0)
                    + (value.progress_max_value != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.progress_max_value) : 0)
                    + (value.progress_target_value != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.progress_target_value) : 0)
                    + (value.background_begin_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.background_begin_color) : 0)
                    + (value.background_end_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.background_end_color) : 0)
                    + (value.foreground_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.foreground_color) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.image_url) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes known fields in ascending tag order and skips nulls, so an absent field produces
         * no bytes at all.
         */
        @Override
        public void encode(ProtoWriter writer, PowerGenerationProgress value) throws IOException {
            if (value.description != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.description);
            }
            if (value.invite_button != null) {
                Button.ADAPTER.encodeWithTag(writer, 2, value.invite_button);
            }
            if (value.progress_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.progress_text);
            }
            if (value.progress_max_value != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.progress_max_value);
            }
            if (value.progress_target_value != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 5, value.progress_target_value);
            }
            if (value.background_begin_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.background_begin_color);
            }
            if (value.background_end_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.background_end_color);
            }
            if (value.foreground_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.foreground_color);
            }
            if (value.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.image_url);
            }
            // Unknown fields go last, copied byte for byte as they were read.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PowerGenerationProgress decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag returns
            // -1, which marks the end of this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // A tag seen more than once is decoded each time, and the setter replaces the
                // earlier value. The last occurrence therefore wins, including for the Button at
                // tag 2.
                switch (tag) {
                    case 1:
                        builder.description(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.invite_button(Button.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.progress_text(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.progress_max_value(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 5:
                        builder.progress_target_value(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 6:
                        builder.background_begin_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.background_end_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.foreground_color(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unknown tags are read with the raw adapter for their wire type and kept
                        // in the builder instead of being dropped, so a later encode emits them
                        // again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public PowerGenerationProgress redact(PowerGenerationProgress value) {
            Builder builder = value.newBuilder();
            // Skips the nested redact when invite_button is absent, since there is nothing to pass
            // to it.
            if (builder.invite_button != null) {
                builder.invite_button = Button.ADAPTER.redact(builder.invite_button);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

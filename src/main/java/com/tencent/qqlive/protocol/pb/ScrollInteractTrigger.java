/*
 * Wraps one optional enum value, visibility, as an immutable protobuf message handled by the Wire
 * runtime. The nested adapter writes it under tag 1, followed by any retained unknown bytes.
 * Decoding goes through a Builder into a new instance. A wire number that
 * InteractTriggerVisibility has no constant for is kept as an unknown field instead of failing,
 * and visibility is left null.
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

public final class ScrollInteractTrigger extends Message<ScrollInteractTrigger, ScrollInteractTrigger.Builder> {
    public static final ProtoAdapter<ScrollInteractTrigger> ADAPTER = new ProtoAdapter_ScrollInteractTrigger();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructors nor decode apply this constant; a message without tag 1 keeps
     * visibility null.
     */
    public static final InteractTriggerVisibility DEFAULT_VISIBILITY = InteractTriggerVisibility.INTERACT_TRIGGER_VISIBILITY_NONE;

    /**
     * Encoded through the enum's own adapter, so on the wire it is a varint number, which is why
     * decode can save an unmatched value as a VARINT.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.InteractTriggerVisibility#ADAPTER"
    )
    public final InteractTriggerVisibility visibility;

    public ScrollInteractTrigger(InteractTriggerVisibility visibility) {
        this(visibility, ByteString.EMPTY);
    }

    public ScrollInteractTrigger(InteractTriggerVisibility visibility, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.visibility = visibility;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.visibility = visibility;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ScrollInteractTrigger)) return false;
        ScrollInteractTrigger o = (ScrollInteractTrigger) other;
        // Unknown bytes must match too, so two triggers with the same visibility but different
        // saved unknown values are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(visibility, o.visibility);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed. The result is
        // unknownHash*37 + the visibility hash, or 0 in place of that hash when visibility is
        // null.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (visibility != null ? visibility.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints visibility only when it is non-null; the helper's 0 and 2 arguments match the
        // width of the ", " separator written before it.
        if (visibility != null) builder.append(", visibility=").append(visibility);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ScrollInteractTrigger{", '}');
    }

    public static final class Builder extends Message.Builder<ScrollInteractTrigger, Builder> {
        public InteractTriggerVisibility visibility;

        public Builder() {
        }

        public Builder visibility(InteractTriggerVisibility visibility) {
            this.visibility = visibility;
            return this;
        }

        @Override
        public ScrollInteractTrigger build() {
            return new ScrollInteractTrigger(visibility, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ScrollInteractTrigger extends ProtoAdapter<ScrollInteractTrigger> {
        ProtoAdapter_ScrollInteractTrigger() {
            super(FieldEncoding.LENGTH_DELIMITED, ScrollInteractTrigger.class);
        }

        @Override
        public int encodedSize(ScrollInteractTrigger value) {
            // Must equal what encode writes: tag 1 with the enum number when present, plus the raw
            // unknown bytes.
            return (value.visibility != null ? InteractTriggerVisibility.ADAPTER.encodedSizeWithTag(1, value.visibility) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ScrollInteractTrigger value) throws IOException {
            if (value.visibility != null) InteractTriggerVisibility.ADAPTER.encodeWithTag(writer, 1, value.visibility);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ScrollInteractTrigger decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // If the number has no constant, the adapter throws
                            // EnumConstantNotFoundException. Catching it keeps the raw number
                            // under tag 1 as a VARINT unknown field, so encode writes it back
                            // while visibility stays null, and one unmatched value does not abort
                            // the whole decode.
                            builder.visibility(InteractTriggerVisibility.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Other tags are read by their wire type and kept as unknown fields rather
                        // than rejected.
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
        public ScrollInteractTrigger redact(ScrollInteractTrigger value) {
            // Keeps visibility and drops the unknown bytes, which also discards any unmatched enum
            // number that decode saved there.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

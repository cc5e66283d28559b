/*
 * Holds a Poster, an action button's colour and text, and a TimeData, and converts them to and
 * from protobuf with the Wire library. Two of the fields are nested messages. Size, encoding,
 * decoding and redaction for them go through Poster.ADAPTER and TimeData.ADAPTER, and equality,
 * hashing and text go through those messages' own methods. The two strings are handled directly. A
 * null field is left out of the encoding, and unknown tags read by decode are kept and written
 * back last. Builder and newBuilder copy values between the immutable message and a mutable form.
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

/**
 * 互动直播数据
 */
public final class LiveInteract extends Message<LiveInteract, LiveInteract.Builder> {
    public static final ProtoAdapter<LiveInteract> ADAPTER = new ProtoAdapter_LiveInteract();

    private static final long serialVersionUID = 0L;

    /**
     * Unset fields stay null rather than taking this value, and the adapter then omits them from
     * the encoding.
     */
    public static final String DEFAULT_ACTION_BUTTON_COLOR = "";

    public static final String DEFAULT_ACTION_BUTTON_TEXT = "";

    /**
     * 海报
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster poster;

    /**
     * This is stored and encoded as a plain string. Nothing in this class checks its format.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String action_button_color;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String action_button_text;

    /**
     * A nested message under tag 4, written length-prefixed by TimeData.ADAPTER.
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.TimeData#ADAPTER"
    )
    public final TimeData time_data;

    public LiveInteract(final Poster poster, final String action_button_color, final String action_button_text,
                        final TimeData time_data) {
        this(poster, action_button_color, action_button_text, time_data, ByteString.EMPTY);
    }

    /**
     * This is the constructor the builder uses. The nested Poster and TimeData are stored by
     * reference, with no copy made, and the unknown-field bytes go to the Message base.
     */
    public LiveInteract(final Poster poster, final String action_button_color, final String action_button_text,
                        final TimeData time_data, final ByteString unknownFields) {
        super(LiveInteract.ADAPTER, unknownFields);
        this.poster = poster;
        this.action_button_color = action_button_color;
        this.action_button_text = action_button_text;
        this.time_data = time_data;
    }

    @Override
    public LiveInteract.Builder newBuilder() {
        final LiveInteract.Builder builder = new LiveInteract.Builder();
        // The builder gets the same Poster and TimeData instances. Replacing them in the builder
        // does not change this message, because its fields are final.
        builder.poster = poster;
        builder.action_button_color = action_button_color;
        builder.action_button_text = action_button_text;
        builder.time_data = time_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveInteract)) {
            return false;
        }
        final LiveInteract o = (LiveInteract) other;
        // Poster and TimeData are compared with their own equals, so equality goes down into the
        // nested messages. Unknown-field bytes at this level also count.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(poster, o.poster)
                && Internal.equals(action_button_color, o.action_button_color)
                && Internal.equals(action_button_text, o.action_button_text)
                && Internal.equals(time_data, o.time_data);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
        // Each field's hash is weighted by its position: with running value r and poster hash p,
        // the step gives r*37 + p, and the next field multiplies that by 37 again.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (poster != null ? poster.hashCode() : 0);
            result = result * 37 + (action_button_color != null ? action_button_color.hashCode() : 0);
            result = result * 37 + (action_button_text != null ? action_button_text.hashCode() : 0);
            result = result * 37 + (time_data != null ? time_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // Nested messages appear in the text through their own toString. Each present field adds a
        // leading ", " that the helper's range 0 to 2 covers.
        if (poster != null) {
            builder.append(", poster=");
            builder.append(poster);
        }
        if (action_button_color != null) {
            builder.append(", action_button_color=");
            builder.append(action_button_color);
        }
        if (action_button_text != null) {
            builder.append(", action_button_text=");
            builder.append(action_button_text);
        }
        if (time_data != null) {
            builder.append(", time_data=");
            builder.append(time_data);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveInteract{", '}');
    }

    public static final class Builder extends Message.Builder<LiveInteract, LiveInteract.Builder> {
        public Poster poster;

        public String action_button_color;

        public String action_button_text;

        public TimeData time_data;

        public Builder() {
        }

        /**
         * 海报
         */
        public LiveInteract.Builder poster(final Poster poster) {
            this.poster = poster;
            return this;
        }

        public LiveInteract.Builder action_button_color(final String action_button_color) {
            this.action_button_color = action_button_color;
            return this;
        }

        public LiveInteract.Builder action_button_text(final String action_button_text) {
            this.action_button_text = action_button_text;
            return this;
        }

        public LiveInteract.Builder time_data(final TimeData time_data) {
            this.time_data = time_data;
            return this;
        }

        @Override
        public LiveInteract build() {
            // buildUnknownFields collects whatever unknown fields were added to this builder, for
            // instance by decode.
            return new LiveInteract(poster, action_button_color, action_button_text, time_data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveInteract extends ProtoAdapter<LiveInteract> {
        ProtoAdapter_LiveInteract() {
            // LENGTH_DELIMITED is how this message is framed when it sits as a field inside
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, LiveInteract.class);
        }

        @Override
        public int encodedSize(final LiveInteract value) {
            // For a nested message, encodedSizeWithTag counts the tag, the length prefix and the
            // nested body, matching what encodeWithTag writes. For example, a Poster whose body is
            // 20 bytes costs 1 tag byte, 1 length byte and 20, so 22.
            return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0)
                    + (value.action_button_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.action_button_color) : 0)
                    + (value.action_button_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.action_button_text) : 0)
                    + (value.time_data != null ? TimeData.ADAPTER.encodedSizeWithTag(4, value.time_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(final ProtoWriter writer, final LiveInteract value) throws IOException {
            if (value.poster != null) {
                Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            }
            if (value.action_button_color != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.action_button_color);
            }
            if (value.action_button_text != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action_button_text);
            }
            if (value.time_data != null) {
                TimeData.ADAPTER.encodeWithTag(writer, 4, value.time_data);
            }
            // Unknown fields are written last, as raw bytes that already carry their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveInteract redact(final LiveInteract value) {
            final LiveInteract.Builder builder = value.newBuilder();
            // Nested messages are redacted through their own adapters, so redaction reaches inside
            // them. The null checks keep redact from being called on an absent field.
            if (builder.poster != null) {
                builder.poster = Poster.ADAPTER.redact(builder.poster);
            }
            if (builder.time_data != null) {
                builder.time_data = TimeData.ADAPTER.redact(builder.time_data);
            }
            // Unknown fields are dropped only after the nested redaction, since build then takes
            // whatever the builder holds.
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public LiveInteract decode(final ProtoReader reader) throws IOException {
            final LiveInteract.Builder builder = new LiveInteract.Builder();
            // beginMessage and endMessage must be paired with the same token so the reader knows
            // where this message's bytes end.
            final long token = reader.beginMessage();
            for (; ; ) {
                final int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // If tag 1 appears more than once, the later Poster replaces the earlier
                        // one rather than being merged with it. The same holds for TimeData under
                        // tag 4.
                        builder.poster(Poster.ADAPTER.decode(reader)); break;
                    case 2:
                        builder.action_button_color(ProtoAdapter.STRING.decode(reader)); break;
                    case 3:
                        builder.action_button_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 4:
                        builder.time_data(TimeData.ADAPTER.decode(reader)); break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept, so re-encoding reproduces it.
                        final FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}

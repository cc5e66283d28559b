/*
 * Defines a protobuf message whose seven fields are final and optional: two strings, two numbers
 * and three nested messages. It also holds the mutable Builder and the Wire codec that reads and
 * writes the message. Decoding feeds each tagged value from the reader into a Builder and then
 * calls build(). Encoding and encodedSize walk the same fields in tag order and skip nulls. Bytes
 * under unrecognised tags are kept as unknown fields, count in equals and hashCode, and are
 * written back after the known fields, so a decode-then-encode round trip keeps them.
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

public final class Attent extends Message<Attent, Attent.Builder> {
    /**
     * None of the DEFAULT_ constants is applied by the constructors, the Builder or the decoder
     * here. A field missing from the input therefore stays null.
     */
    public static final String DEFAULT_ATTENT_FROM = "";

    public static final String DEFAULT_ATTENT_KEY = "";

    /**
     * Single codec instance that every constructor hands to the superclass, so each message
     * encodes and decodes through it.
     */
    public static final ProtoAdapter<Attent> ADAPTER = new ProtoAdapter_Attent();

    public static final Integer DEFAULT_ATTENT_STATE = 0;

    public static final Long DEFAULT_UPDATE_TIME = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * The tag values are the field numbers on the wire. They must match the case labels in decode
     * and the numbers passed in encode and encodedSize. Declaration order here has no effect on
     * the encoded order.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String attent_from;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String attent_key;

    /**
     * Nested messages are read and written through their own types' ADAPTER constants, named in
     * the annotation as class#field.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AttentUIInfo#ADAPTER",
            tag = 4
    )
    public final AttentUIInfo attent_view_info;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer attent_state;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.CalendarItem#ADAPTER",
            tag = 7
    )
    public final CalendarItem calendar_item;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.AttentFakeDisplayInfo#ADAPTER",
            tag = 5
    )
    public final AttentFakeDisplayInfo fake_display_info;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 3
    )
    public final Long update_time;

    /**
     * Builds a message with no unknown bytes. Values are stored as given, so any argument may be
     * null to mark the field absent.
     */
    public Attent(String attent_key, Integer attent_state, Long update_time, AttentUIInfo attent_view_info, AttentFakeDisplayInfo fake_display_info, String attent_from, CalendarItem calendar_item) {
        this(attent_key, attent_state, update_time, attent_view_info, fake_display_info, attent_from, calendar_item, ByteString.EMPTY);
    }

    /**
     * The superclass keeps the adapter and the unknown bytes. No field is checked or defaulted, so
     * a null passes through to encode, which then omits that tag.
     */
    public Attent(String attent_key, Integer attent_state, Long update_time, AttentUIInfo attent_view_info, AttentFakeDisplayInfo fake_display_info, String attent_from, CalendarItem calendar_item, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.attent_key = attent_key;
        this.attent_state = attent_state;
        this.update_time = update_time;
        this.attent_view_info = attent_view_info;
        this.fake_display_info = fake_display_info;
        this.attent_from = attent_from;
        this.calendar_item = calendar_item;
    }

    /**
     * Equality requires matching unknown bytes as well as all seven fields. A message decoded from
     * input that carries an extra tag therefore differs from one built with the same known values.
     * Internal.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Attent)) {
            return false;
        }
        Attent o = (Attent) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(attent_key, o.attent_key)
                && Internal.equals(attent_state, o.attent_state)
                && Internal.equals(update_time, o.update_time)
                && Internal.equals(attent_view_info, o.attent_view_info)
                && Internal.equals(fake_display_info, o.fake_display_info)
                && Internal.equals(attent_from, o.attent_from)
                && Internal.equals(calendar_item, o.calendar_item);
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
     * hash that really is 0 is recomputed on each call. Fields are folded in tag order,
     * multiplying by 37 at each step, so a null adds 0 but still shifts later terms. With only
     * attent_key set, to a string with hash h, the result is (u*37+h)*37^6 with int wraparound,
     * where u is the unknown-fields hash.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (attent_key != null ? attent_key.hashCode() : 0);
            result = result * 37 + (attent_state != null ? attent_state.hashCode() : 0);
            result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
            result = result * 37 + (attent_view_info != null ? attent_view_info.hashCode() : 0);
            result = result * 37 + (fake_display_info != null ? fake_display_info.hashCode() : 0);
            result = result * 37 + (attent_from != null ? attent_from.hashCode() : 0);
            result = result * 37 + (calendar_item != null ? calendar_item.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Copies every field and the unknown bytes, so build() on an untouched builder yields a
     * message equal to this one. Nested messages are shared by reference.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.attent_key = attent_key;
        builder.attent_state = attent_state;
        builder.update_time = update_time;
        builder.attent_view_info = attent_view_info;
        builder.fake_display_info = fake_display_info;
        builder.attent_from = attent_from;
        builder.calendar_item = calendar_item;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Each non-null field is appended with a leading ", " and null fields are left out. The helper
     * call then receives offsets 0 and 2, the span of the first separator, together with the
     * prefix and the closing brace.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (attent_key != null) {
            builder.append(", attent_key=").append(attent_key);
        }
        if (attent_state != null) {
            builder.append(", attent_state=").append(attent_state);
        }
        if (update_time != null) {
            builder.append(", update_time=").append(update_time);
        }
        if (attent_view_info != null) {
            builder.append(", attent_view_info=").append(attent_view_info);
        }
        if (fake_display_info != null) {
            builder.append(", fake_display_info=").append(fake_display_info);
        }
        if (attent_from != null) {
            builder.append(", attent_from=").append(attent_from);
        }
        if (calendar_item != null) {
            builder.append(", calendar_item=").append(calendar_item);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Attent{", '}');
    }

    /**
     * Mutable counterpart of the message. Its public fields can be assigned directly, as redact
     * does, or through the chaining setters.
     */
    public static final class Builder extends Message.Builder<Attent, Builder> {
        public String attent_from;

        public String attent_key;

        public AttentUIInfo attent_view_info;

        public Integer attent_state;

        public CalendarItem calendar_item;

        public AttentFakeDisplayInfo fake_display_info;

        public Long update_time;

        public Builder attent_from(String attent_from) {
            this.attent_from = attent_from;
            return this;
        }

        public Builder attent_key(String attent_key) {
            this.attent_key = attent_key;
            return this;
        }

        public Builder attent_state(Integer attent_state) {
            this.attent_state = attent_state;
            return this;
        }

        public Builder attent_view_info(AttentUIInfo attent_view_info) {
            this.attent_view_info = attent_view_info;
            return this;
        }

        public Builder calendar_item(CalendarItem calendar_item) {
            this.calendar_item = calendar_item;
            return this;
        }

        /**
         * buildUnknownFields gathers whatever addUnknownField or addUnknownFields added. This is
         * how decode and newBuilder carry unknown tags into the new message.
         */
        @Override
        public Attent build() {
            return new Attent(attent_key, attent_state, update_time, attent_view_info, fake_display_info, attent_from, calendar_item, super.buildUnknownFields());
        }

        public Builder fake_display_info(AttentFakeDisplayInfo fake_display_info) {
            this.fake_display_info = fake_display_info;
            return this;
        }

        public Builder update_time(Long update_time) {
            this.update_time = update_time;
            return this;
        }
    }

    /**
     * Uses LENGTH_DELIMITED because a message embedded in another is written as a length-prefixed
     * run of bytes.
     */
    private static final class ProtoAdapter_Attent extends ProtoAdapter<Attent> {
        ProtoAdapter_Attent() {
            super(FieldEncoding.LENGTH_DELIMITED, Attent.class);
        }

        @Override
        public Attent decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();

            // beginMessage bounds this message, so nextTag returns -1 at its end rather than at
            // the end of the whole input. endMessage must receive the same token.
            long token = reader.beginMessage();
            // Tags may arrive in any order and may repeat. Each setter simply assigns, so a later
            // occurrence of a tag replaces the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.attent_key(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.attent_state(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 3:
                        builder.update_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 4:
                        builder.attent_view_info(AttentUIInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.fake_display_info(AttentFakeDisplayInfo.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.attent_from(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.calendar_item(CalendarItem.ADAPTER.decode(reader));
                        break;
                    // Unrecognised tags are read as raw values of their wire type and kept on the
                    // builder, so encode writes them back unchanged.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, Attent value) throws IOException {
            if (value.attent_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.attent_key);
            }
            if (value.attent_state != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.attent_state);
            }
            if (value.update_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.update_time);
            }
            if (value.attent_view_info != null) {
                AttentUIInfo.ADAPTER.encodeWithTag(writer, 4, value.attent_view_info);
            }
            if (value.fake_display_info != null) {
                AttentFakeDisplayInfo.ADAPTER.encodeWithTag(writer, 5, value.fake_display_info);
            }
            if (value.attent_from != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.attent_from);
            }
            if (value.calendar_item != null) {
                CalendarItem.ADAPTER.encodeWithTag(writer, 7, value.calendar_item);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(Attent value) {
            return (value.attent_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.attent_key) : 0)
                    + (value.attent_state != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.attent_state) : 0)
                    + (value.update_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.update_time) : 0)
                    + (value.attent_view_info != null ? AttentUIInfo.ADAPTER.encodedSizeWithTag(4, value.attent_view_info) : 0)
                    + (value.fake_display_info != null ? AttentFakeDisplayInfo.ADAPTER.encodedSizeWithTag(5, value.fake_display_info) : 0)
                    + (value.attent_from != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.attent_from) : 0)
                    + (value.calendar_item != null ? CalendarItem.ADAPTER.encodedSizeWithTag(7, value.calendar_item) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public Attent redact(Attent value) {
            Builder builder = value.newBuilder();
            if (value.attent_view_info != null) {
                builder.attent_view_info = AttentUIInfo.ADAPTER.redact(value.attent_view_info);
            }
            if (value.fake_display_info != null) {
                builder.fake_display_info = AttentFakeDisplayInfo.ADAPTER.redact(value.fake_display_info);
            }
            if (value.calendar_item != null) {
                builder.calendar_item = CalendarItem.ADAPTER.redact(value.calendar_item);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

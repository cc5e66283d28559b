/*
 * Holds one calendar entry (a start time, a full-day flag, a description and a title) as an
 * immutable Wire protobuf message with fields tagged 1 to 4. Instances come from the constructors
 * or the nested Builder. The static ADAPTER converts them to and from protobuf bytes: decode reads
 * tags into a Builder and calls build, while encode and encodedSize walk the same four fields in
 * tag order. Any field may be null, meaning absent on the wire, and tags the adapter does not
 * recognize are kept in unknownFields so they survive a decode-then-encode round trip.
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

public final class CalendarItem extends Message<CalendarItem, CalendarItem.Builder> {
    public static final ProtoAdapter<CalendarItem> ADAPTER;
    /**
     * The DEFAULT_ constants are not applied by the constructors or by build: an unset field stays
     * null and is left out of encoding, so callers wanting a default must read it from here.
     */
    public static final Boolean DEFAULT_IS_FULL_DAY;
    public static final Long DEFAULT_START_TIME;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_DESCRIPTION = "";
    private static final long serialVersionUID = 0L;
    /**
     * These tag numbers must match the ones used in ProtoAdapter_CalendarItem's encode, decode and
     * encodedSize; changing one without the others breaks compatibility with bytes already
     * written.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long start_time;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 2)
    public final Boolean is_full_day;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String description;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String title;

    static {
        // The constructors hand ADAPTER to the Message superclass, so it is created here in the
        // static initializer.
        ADAPTER = new ProtoAdapter_CalendarItem();
        DEFAULT_START_TIME = 0L;
        DEFAULT_IS_FULL_DAY = Boolean.valueOf(false);
    }

    public CalendarItem(Long start_time, Boolean is_full_day, String description, String title) {
        // Starts with no unknown fields.
        this(start_time, is_full_day, description, title, ByteString.EMPTY);
    }

    public CalendarItem(Long start_time, Boolean is_full_day, String description, String title, ByteString unknownFields) {
        // unknownFields holds the raw bytes of unrecognized tags; encode writes them back
        // unchanged after the known fields.
        super(ADAPTER, unknownFields);
        this.start_time = start_time;
        this.is_full_day = is_full_day;
        this.description = description;
        this.title = title;
    }

    public CalendarItem.Builder newBuilder() {
        CalendarItem.Builder builder = new CalendarItem.Builder();
        builder.start_time = this.start_time;
        builder.is_full_day = this.is_full_day;
        builder.description = this.description;
        builder.title = this.title;
        // Copying the unknown fields keeps unrecognized data when an item is modified through the
        // builder and rebuilt.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else if (!(other instanceof CalendarItem)) {
            result = false;
        } else {
            CalendarItem o = (CalendarItem)other;
            // Unknown fields are compared first, so two items with identical known fields but
            // different unrecognized bytes are not equal; Internal.equals treats two nulls as
            // equal.
            result = this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.start_time, o.start_time) && Internal.equals(this.is_full_day, o.is_full_day) && Internal.equals(this.description, o.description) && Internal.equals(this.title, o.title);
        }

        return result;
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
        // hash that comes out as 0 is simply recomputed on the next call, which gives the same
        // value because the object is immutable.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0,
            // giving ((((u*37+s)*37+f)*37+d)*37+t) in wrapping int arithmetic, where u is the
            // unknown-field hash and s, f, d, t are the field hashes in declaration order.
            result = result * 37 + (this.start_time != null ? this.start_time.hashCode() : 0);
            result = result * 37 + (this.is_full_day != null ? this.is_full_day.hashCode() : 0);
            result = result * 37 + (this.description != null ? this.description.hashCode() : 0);
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out; each present field is appended behind a ", " separator, so the
        // first separator sits at characters 0 to 2, the bounds passed to LogStringUtil with the
        // class-name prefix.
        if (this.start_time != null) {
            builder.append(", start_time=").append(this.start_time);
        }

        if (this.is_full_day != null) {
            builder.append(", is_full_day=").append(this.is_full_day);
        }

        if (this.description != null) {
            builder.append(", description=").append(this.description);
        }

        if (this.title != null) {
            builder.append(", title=").append(this.title);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CalendarItem{", '}');
    }

    /**
     * Mutable counterpart used by decode and newBuilder; its fields are public and may be set
     * directly or through the setters, each of which returns the builder for chaining.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<CalendarItem, CalendarItem.Builder> {
        public Long start_time;
        public Boolean is_full_day;
        public String description;
        public String title;

        public Builder() {
        }

        public CalendarItem.Builder start_time(Long start_time) {
            this.start_time = start_time;
            return this;
        }

        public CalendarItem.Builder is_full_day(Boolean is_full_day) {
            this.is_full_day = is_full_day;
            return this;
        }

        public CalendarItem.Builder description(String description) {
            this.description = description;
            return this;
        }

        public CalendarItem.Builder title(String title) {
            this.title = title;
            return this;
        }

        public CalendarItem build() {
            // Fields never set reach the constructor as null, not as their DEFAULT_ values.
            return new CalendarItem(this.start_time, this.is_full_day, this.description, this.title, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CalendarItem extends ProtoAdapter<CalendarItem> {
        ProtoAdapter_CalendarItem() {
            // LENGTH_DELIMITED means a CalendarItem nested in another message is written as a
            // byte-length prefix followed by its fields, so encodedSize must agree exactly with
            // what encode writes.
            super(FieldEncoding.LENGTH_DELIMITED, CalendarItem.class);
        }

        public int encodedSize(CalendarItem value) {
            // Sums the tagged size of each non-null field plus the raw unknown bytes; for example
            // is_full_day = true costs 2 bytes (a one-byte key for tag 2 and a one-byte varint),
            // and start_time = 0 also costs 2 bytes because a present zero is still written.
            return ((value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_time) : 0) + (value.is_full_day != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_full_day) : 0) + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.description) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0)) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, CalendarItem value) throws IOException {
            // Fields are written in tag order and only when non-null; the unknown fields follow
            // last as their original bytes.
            if (value.start_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_time);
            }

            if (value.is_full_day != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_full_day);
            }

            if (value.description != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description);
            }

            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            }

            writer.writeBytes(value.unknownFields());
        }

        public CalendarItem decode(ProtoReader reader) throws IOException {
            CalendarItem.Builder builder = new CalendarItem.Builder();
            // The token from beginMessage is handed back to endMessage once nextTag returns -1,
            // which marks the end of this message's bytes.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                // A tag seen twice overwrites the earlier value through the setter, so the last
                // occurrence wins.
                switch(tag) {
                    case 1:
                        builder.start_time(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.is_full_day(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 3:
                        builder.description(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // An unrecognized tag is read with the raw adapter for its wire type and
                        // kept, so fields this class does not know survive re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public CalendarItem redact(CalendarItem value) {
            // Redaction only strips the unknown fields; none of the four known fields is marked
            // redacted, so all of them are kept.
            CalendarItem.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Holds one protobuf message of four optional values plus an int-to-string map, and converts it to
 * and from protobuf bytes. Instances are immutable: to change one, call newBuilder(), which
 * carries every field and the unknown-field bytes over, edit the Builder, and call build().
 * ProtoAdapter_RoomInfo writes each non-null field under tags 1 to 5 and then the preserved
 * unknown bytes. On decode it fills a Builder tag by tag, keeping unrecognised tags and unlisted
 * RoomState numbers as unknown fields so they survive a later re-encode.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class RoomInfo extends Message<RoomInfo, RoomInfo.Builder> {
    /**
     * Passed to the Message superclass by every constructor; it is the first static field, so it
     * is set before any instance can be built.
     */
    public static final ProtoAdapter<RoomInfo> ADAPTER = new ProtoAdapter_RoomInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ROOM_ID = "";

    public static final String DEFAULT_PID = "";

    public static final String DEFAULT_ROOM_NAME = "";

    /**
     * Nothing in this class substitutes these defaults: a field absent from decoded bytes, or
     * never set on the Builder, stays null.
     */
    public static final RoomState DEFAULT_ROOM_STATE = RoomState.ROOM_STATE_UNSPECIFIED;

    /**
     * 直播间Id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String room_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String pid;

    /**
     * 直播间名称
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String room_name;

    /**
     * 状态
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.RoomInfo$RoomState#ADAPTER"
    )
    public final RoomState room_state;

    /**
     * Keys are int32 and values are strings on the wire. equals, hashCode and toString call it
     * without a null check, so it is expected to be non-null; a fresh Builder starts it as an
     * empty map.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, String> room_config;

    /**
     * Builds a message with no unknown fields, as when created in code rather than decoded.
     */
    public RoomInfo(String room_id, String pid, String room_name, RoomState room_state, Map<Integer, String> room_config) {
        this(room_id, pid, room_name, room_state, room_config, ByteString.EMPTY);
    }

    public RoomInfo(String room_id, String pid, String room_name, RoomState room_state, Map<Integer, String> room_config, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.pid = pid;
        this.room_name = room_name;
        this.room_state = room_state;
        this.room_config = Internal.immutableCopyOf("room_config", room_config);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.room_id = room_id;
        builder.pid = pid;
        builder.room_name = room_name;
        builder.room_state = room_state;
        builder.room_config = Internal.copyOf("room_config", room_config);
        // Carrying the unknown fields over lets a message that was decoded, edited and rebuilt
        // keep tags this class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RoomInfo)) return false;
        RoomInfo o = (RoomInfo) other;
        // Unknown bytes take part in equality, so two messages with equal known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(pid, o.pid)
                && Internal.equals(room_name, o.room_name)
                && Internal.equals(room_state, o.room_state)
                && room_config.equals(o.room_config);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, which is valid because every field
        // is final. A cached 0 counts as not yet computed, so a message whose hash really is 0
        // recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (pid != null ? pid.hashCode() : 0);
            result = result * 37 + (room_name != null ? room_name.hashCode() : 0);
            result = result * 37 + (room_state != null ? room_state.hashCode() : 0);
            result = result * 37 + room_config.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields and an empty map are left out of the text instead of printing as null.
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (pid != null) builder.append(", pid=").append(pid);
        if (room_name != null) builder.append(", room_name=").append(room_name);
        if (room_state != null) builder.append(", room_state=").append(room_state);
        if (!room_config.isEmpty()) builder.append(", room_config=").append(room_config);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RoomInfo{", '}');
    }

    public static final class Builder extends Message.Builder<RoomInfo, Builder> {
        public String room_id;

        public String pid;

        public String room_name;

        public RoomState room_state;

        public Map<Integer, String> room_config;

        /**
         * The empty mutable map is needed because decode adds each tag-5 entry with putAll rather
         * than replacing the map.
         */
        public Builder() {
            room_config = Internal.newMutableMap();
        }

        /**
         * 直播间Id
         */
        public Builder room_id(String room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        /**
         * 直播间名称
         */
        public Builder room_name(String room_name) {
            this.room_name = room_name;
            return this;
        }

        /**
         * 状态
         */
        public Builder room_state(RoomState room_state) {
            this.room_state = room_state;
            return this;
        }

        public Builder room_config(Map<Integer, String> room_config) {
            // After the check the map is stored as given, so changes the caller makes to it before
            // build() are seen by build().
            Internal.checkElementsNotNull(room_config);
            this.room_config = room_config;
            return this;
        }

        @Override
        public RoomInfo build() {
            // super.buildUnknownFields() returns the bytes gathered by addUnknownField during
            // decode, plus any copied in by newBuilder().
            return new RoomInfo(room_id, pid, room_name, room_state, room_config, super.buildUnknownFields());
        }
    }

    /**
     * 状态
     */
    public enum RoomState implements WireEnum {
        /**
         * Wire numbers 0, 1 and 2; any other number has no constant here.
         */
        ROOM_STATE_UNSPECIFIED(0),

        ROOM_STATE_ONLINE(1),

        ROOM_STATE_OFFLINE(2);

        public static final ProtoAdapter<RoomState> ADAPTER = ProtoAdapter.newEnumAdapter(RoomState.class);

        private final int value;

        RoomState(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static RoomState fromValue(int value) {
            switch (value) {
                case 0: return ROOM_STATE_UNSPECIFIED;
                case 1: return ROOM_STATE_ONLINE;
                case 2: return ROOM_STATE_OFFLINE;
                // For example fromValue(3) returns null; during decode such a number reaches the
                // EnumConstantNotFoundException handler in decode.
                default: return null;
            }
        }

        @Override
        public int getValue() {
            return value;
        }
    }

    private static final class ProtoAdapter_RoomInfo extends ProtoAdapter<RoomInfo> {
        /**
         * One map adapter per ProtoAdapter_RoomInfo; it writes each map entry as its own tag-5
         * key/value record.
         */
        private final ProtoAdapter<Map<Integer, String>> room_config = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, ProtoAdapter.STRING);

        ProtoAdapter_RoomInfo() {
            // LENGTH_DELIMITED makes a RoomInfo nested in another message travel as
            // length-prefixed bytes.
            super(FieldEncoding.LENGTH_DELIMITED, RoomInfo.class);
        }

        @Override
        public int encodedSize(RoomInfo value) {
            // Must stay in step with encode: same null checks, same tags, and the raw unknown
            // bytes counted as they are written. If the two disagree, length prefixes of enclosing
            // messages will be wrong.
            return (value.room_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.room_id) : 0)
                    + (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pid) : 0)
                    + (value.room_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.room_name) : 0)
                    + (value.room_state != null ? RoomState.ADAPTER.encodedSizeWithTag(4, value.room_state) : 0)
                    + room_config.encodedSizeWithTag(5, value.room_config)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RoomInfo value) throws IOException {
            if (value.room_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.room_id);
            if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pid);
            if (value.room_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.room_name);
            if (value.room_state != null) RoomState.ADAPTER.encodeWithTag(writer, 4, value.room_state);
            // Written without a null check; an empty map writes no entries.
            room_config.encodeWithTag(writer, 5, value.room_config);
            // Unknown bytes always go after the known fields, so a re-encoded message keeps the
            // same content but may order tags differently from the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RoomInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage after the loop so the
            // reader returns to the enclosing message's bounds.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.room_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.room_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: {
                        try {
                            builder.room_state(RoomState.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // For example a room_state number of 7 leaves room_state null and
                            // records tag 4 as varint 7, so encoding writes the 7 back out
                            // unchanged.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Each entry arrives as a separate tag-5 record, so entries are merged one at
                    // a time; a repeated key keeps the value read last.
                    case 5: builder.room_config.putAll(room_config.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read by its wire type alone and stored raw, so
                        // skipping it never fails on fields added to the message later.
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
        public RoomInfo redact(RoomInfo value) {
            // Only the unknown fields are dropped; no field here is marked for redaction, so all
            // five known values stay in the result.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

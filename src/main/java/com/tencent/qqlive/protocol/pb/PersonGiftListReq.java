/*
 * Immutable protocol-buffer message with six optional fields (tags 1 to 6: one unsigned 64-bit id,
 * one string and four unsigned 32-bit ints) that stay null when unset, plus the raw bytes of any
 * fields it does not know. Values are made through Builder.build() or the constructors. The nested
 * adapter writes each non-null field with its tag and then the unknown bytes, and decode reads
 * tags back into a Builder. equals, hashCode, toString and the adapter all treat null as absent,
 * and newBuilder hands every field back to a Builder for editing.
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

public final class PersonGiftListReq extends Message<PersonGiftListReq, PersonGiftListReq.Builder> {
    /**
     * String constants naming a method and a service; nothing in this class reads them.
     */
    public static final String PB_METHOD_NAME = "GetPersonGiftList";

    public static final String PB_SERVICE_NAME = "GiftList";

    private static final long serialVersionUID = 0L;

    /**
     * One adapter shared by every instance; the constructor passes it to the Message superclass,
     * so encoding an instance goes through it.
     */
    public static final ProtoAdapter<PersonGiftListReq> ADAPTER = new ProtoAdapter_PersonGiftListReq();

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    /**
     * Nothing here reads these defaults: the constructor, Builder and decode leave an absent field
     * null, so a caller that needs 0 or an empty string must set it.
     */
    public static final Long DEFAULT_ROOM_ID = 0L;
    public static final String DEFAULT_PID = "";
    public static final Integer DEFAULT_FROM = 0;
    public static final Integer DEFAULT_ROOM_TYPE = 0;
    public static final Integer DEFAULT_MSG_TYPE = 0;
    public static final Integer DEFAULT_NEED_FULL_URL = 0;
    /**
     * 直播间id
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 1)
    public final Long room_id;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String pid;

    /**
     * 用户来源
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 3)
    public final Integer from;

    /**
     * 房间类型
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 4)
    public final Integer room_type;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 5)
    public final Integer msg_type;

    /**
     * 是否需要完整url
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 6)
    public final Integer need_full_url;

    /**
     * Builds a message with no unknown fields; any argument may be null to leave that field out of
     * the encoding.
     */
    public PersonGiftListReq(Long room_id, String pid, Integer from, Integer room_type, Integer msg_type, Integer need_full_url) {
        this(room_id, pid, from, room_type, msg_type, need_full_url, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, with no checks; unknownFields is normally what decode collected,
     * so re-encoding keeps fields this class has no tag for.
     */
    public PersonGiftListReq(Long room_id, String pid, Integer from, Integer room_type, Integer msg_type, Integer need_full_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.room_id = room_id;
        this.pid = pid;
        this.from = from;
        this.room_type = room_type;
        this.msg_type = msg_type;
        this.need_full_url = need_full_url;
    }

    @Override
    public boolean equals(Object other) {
        // Two messages match only if the unknown bytes and all six fields match; Internal.equals
        // treats two nulls as equal and null against a value as different.
        if (other == this) return true;
        if (!(other instanceof PersonGiftListReq)) return false;
        PersonGiftListReq o = (PersonGiftListReq) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(room_id, o.room_id)
                && Internal.equals(pid, o.pid)
                && Internal.equals(from, o.from)
                && Internal.equals(room_type, o.room_type)
                && Internal.equals(msg_type, o.msg_type)
                && Internal.equals(need_full_url, o.need_full_url);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that works out to 0 is recomputed on every call. Each step multiplies by 37 and
        // adds the next field's hash, with null adding 0: with unknown-field hash h and room_id 5,
        // the second step gives h*37+5.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (room_id != null ? room_id.hashCode() : 0);
            result = result * 37 + (pid != null ? pid.hashCode() : 0);
            result = result * 37 + (from != null ? from.hashCode() : 0);
            result = result * 37 + (room_type != null ? room_type.hashCode() : 0);
            result = result * 37 + (msg_type != null ? msg_type.hashCode() : 0);
            result = result * 37 + (need_full_url != null ? need_full_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        // The builder gets the same field values and unknown fields, so build() on an unchanged
        // builder gives an equal message.
        Builder builder = new Builder();
        builder.room_id = room_id;
        builder.pid = pid;
        builder.from = from;
        builder.room_type = room_type;
        builder.msg_type = msg_type;
        builder.need_full_url = need_full_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Each non-null field adds a piece starting with ", ". The buffer is then handed to
        // LogStringUtil with the range 0 to 2, the class-name prefix and the closing brace; an
        // all-null message adds no pieces.
        StringBuilder builder = new StringBuilder();
        if (room_id != null) builder.append(", room_id=").append(room_id);
        if (pid != null) builder.append(", pid=").append(pid);
        if (from != null) builder.append(", from=").append(from);
        if (room_type != null) builder.append(", room_type=").append(room_type);
        if (msg_type != null) builder.append(", msg_type=").append(msg_type);
        if (need_full_url != null) builder.append(", need_full_url=").append(need_full_url);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PersonGiftListReq{", '}');
    }

    /**
     * Mutable counterpart for assembling a message; setters return the builder so calls chain, and
     * a field never set stays null in the result.
     */
    public static final class Builder extends Message.Builder<PersonGiftListReq, Builder> {
        public Long room_id;

        public String pid;

        public Integer from;

        public Integer room_type;

        public Integer msg_type;

        public Integer need_full_url;

        public Builder() {
        }

        /**
         * 直播间id
         */
        public Builder room_id(Long room_id) {
            this.room_id = room_id;
            return this;
        }

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        /**
         * 用户来源
         */
        public Builder from(Integer from) {
            this.from = from;
            return this;
        }

        /**
         * 房间类型
         */
        public Builder room_type(Integer room_type) {
            this.room_type = room_type;
            return this;
        }

        public Builder msg_type(Integer msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        /**
         * 是否需要完整url
         */
        public Builder need_full_url(Integer need_full_url) {
            this.need_full_url = need_full_url;
            return this;
        }

        @Override
        public PersonGiftListReq build() {
            // Passes the current values as they are, so unset fields become null fields of the
            // message.
            return new PersonGiftListReq(room_id, pid, from, room_type, msg_type, need_full_url, super.buildUnknownFields());
        }
    }

    /**
     * encodedSize and encode must cover the same fields in the same way, since the size is used
     * for the length prefix when this message is nested in another.
     */
    private static final class ProtoAdapter_PersonGiftListReq extends ProtoAdapter<PersonGiftListReq> {
        ProtoAdapter_PersonGiftListReq() {
            super(FieldEncoding.LENGTH_DELIMITED, PersonGiftListReq.class);
        }

        @Override
        public int encodedSize(PersonGiftListReq value) {
            // Sums the tag-plus-value sizes of the non-null fields and the unknown bytes; a
            // message with every field null and no unknown bytes has size 0.
            return (value.room_id != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.room_id) : 0)
                    + (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pid) : 0)
                    + (value.from != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.from) : 0)
                    + (value.room_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.room_type) : 0)
                    + (value.msg_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.msg_type) : 0)
                    + (value.need_full_url != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.need_full_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PersonGiftListReq value) throws IOException {
            if (value.room_id != null) ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.room_id);
            if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pid);
            if (value.from != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.from);
            if (value.room_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.room_type);
            if (value.msg_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.msg_type);
            if (value.need_full_url != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.need_full_url);
            // Unknown fields are written last, exactly as kept, so a message that is read and
            // written again keeps data this class cannot interpret.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PersonGiftListReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage must get back after the loop; it marks
            // where this message ends in the stream.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A tag seen more than once sets the field again, so the last value read wins.
                    case 1: builder.room_id(ProtoAdapter.UINT64.decode(reader)); break;
                    case 2: builder.pid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.from(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.room_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 5: builder.msg_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 6: builder.need_full_url(ProtoAdapter.UINT32.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 6 are read with the raw adapter for their wire
                        // encoding and stored on the builder, which keeps them for re-encoding.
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
        public PersonGiftListReq redact(PersonGiftListReq value) {
            // Redacting only drops the unknown fields; all six known fields are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

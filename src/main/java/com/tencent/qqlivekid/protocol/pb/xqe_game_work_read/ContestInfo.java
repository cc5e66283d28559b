/*
 * Holds one contest record as an immutable protobuf message for the Wire runtime: an integer id, a
 * title, and start and end times kept as strings. The nested adapter reads wire bytes field by
 * field into a Builder and then calls build. It writes instances back out in tag order 1 to 4,
 * followed by any unknown fields it kept. newBuilder and Builder.build round-trip an instance and
 * carry unknownFields across, so tags this class does not recognise survive a decode and
 * re-encode. Absent fields stay null throughout, and nothing here swaps in the DEFAULT_ constants.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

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

public final class ContestInfo extends Message<ContestInfo, ContestInfo.Builder> {
    /**
     * Single adapter instance, passed to every constructor's super call and used by
     * GetShareWorkInfoReply to read and write this type at its tag 5.
     */
    public static final ProtoAdapter<ContestInfo> ADAPTER = new ProtoAdapter_ContestInfo();

    /**
     * The DEFAULT_ values describe proto3 defaults, but a field missing from the wire is still
     * null in the instance, not this value.
     */
    public static final Integer DEFAULT_CONTEST_ID = 0;

    public static final String DEFAULT_CONTEST_TITLE = "";

    public static final String DEFAULT_START_TIME = "";

    public static final String DEFAULT_END_TIME = "";

    private static final long serialVersionUID = 0L;

    /**
     * Encoded as an INT32 varint: an id of 5 takes 2 bytes with its tag, while a negative id such
     * as -1 takes a ten-byte varint, 11 bytes in all.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer contest_id;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String contest_title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String start_time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String end_time;

    /**
     * For messages built by hand, with no unknown fields attached.
     */
    public ContestInfo(Integer contest_id, String contest_title, String start_time, String end_time) {
        this(contest_id, contest_title, start_time, end_time, ByteString.EMPTY);
    }

    /**
     * Values are stored exactly as given, null included; unknownFields holds the raw bytes of
     * unrecognised tags so encode can write them out again.
     */
    public ContestInfo(Integer contest_id, String contest_title, String start_time, String end_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.contest_id = contest_id;
        this.contest_title = contest_title;
        this.start_time = start_time;
        this.end_time = end_time;
    }

    @Override
    public Builder newBuilder() {
        // Copies the four field references and the unknown bytes, so building the returned Builder
        // unchanged yields an instance equal to this one.
        Builder builder = new Builder();
        builder.contest_id = contest_id;
        builder.contest_title = contest_title;
        builder.start_time = start_time;
        builder.end_time = end_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ContestInfo)) return false;
        ContestInfo o = (ContestInfo) other;
        // Unknown fields take part in the comparison, so two messages with the same four values
        // but different extra tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(contest_id, o.contest_id)
                && Internal.equals(contest_title, o.contest_title)
                && Internal.equals(start_time, o.start_time)
                && Internal.equals(end_time, o.end_time);
    }

    @Override
    public int hashCode() {
        // hashCode here is the cache field inherited from Message, where 0 means not yet computed;
        // a message whose real hash is 0 is recomputed on every call, and immutable fields keep
        // the cache valid.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (contest_id != null ? contest_id.hashCode() : 0);
            result = result * 37 + (contest_title != null ? contest_title.hashCode() : 0);
            result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (contest_id != null) builder.append(", contest_id=").append(contest_id);
        if (contest_title != null) builder.append(", contest_title=").append(contest_title);
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        // Replaces the leading ", " with the class prefix and closes with '}'
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ContestInfo{", '}');
    }

    private static final class ProtoAdapter_ContestInfo extends ProtoAdapter<ContestInfo> {
        ProtoAdapter_ContestInfo() {
            // Length-delimited: when this message is nested, its body is prefixed with its byte
            // length, and that length comes from encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, ContestInfo.class);
        }

        @Override
        public ContestInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The beginMessage and endMessage pair brackets this message's bytes; nextTag returns
            // -1 at the end of this message, not at the end of the stream, so a nested decode
            // stops at its own boundary.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag that appears twice overwrites the earlier value, so the last one on
                    // the wire wins.
                    case 1: builder.contest_id(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.contest_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.start_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.end_time(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tag, for example a tag 7 varint: its wire type is peeked,
                        // the raw value is read, and it is stored on the builder so encode writes
                        // it back.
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
        public void encode(ProtoWriter writer, ContestInfo value) throws IOException {
            // Null fields are skipped entirely, so only set fields cost bytes, and the order of
            // these calls fixes the output order.
            if (value.contest_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.contest_id);
            if (value.contest_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.contest_title);
            if (value.start_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.start_time);
            if (value.end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.end_time);
            // Kept unknown bytes always go after the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(ContestInfo value) {
            // Must match encode byte for byte, because a parent's length prefix uses it. With
            // contest_id 5 and contest_title "abc": (1 tag + 1 varint) + (1 tag + 1 length + 3) =
            // 7 bytes.
            return (value.contest_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.contest_id) : 0)
                    + (value.contest_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.contest_title) : 0)
                    + (value.start_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.start_time) : 0)
                    + (value.end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.end_time) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public ContestInfo redact(ContestInfo value) {
            // No field here is marked redacted, so redaction only drops unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart: its fields are public, so callers may assign them directly as well as
     * through the chaining setters, and nothing is checked before build.
     */
    public static final class Builder extends Message.Builder<ContestInfo, Builder> {
        public Integer contest_id;

        public String contest_title;

        public String start_time;

        public String end_time;

        public Builder contest_id(Integer contest_id) {
            this.contest_id = contest_id;
            return this;
        }

        public Builder contest_title(String contest_title) {
            this.contest_title = contest_title;
            return this;
        }

        public Builder start_time(String start_time) {
            this.start_time = start_time;
            return this;
        }

        public Builder end_time(String end_time) {
            this.end_time = end_time;
            return this;
        }

        @Override
        public ContestInfo build() {
            // buildUnknownFields gathers everything collected by addUnknownField and
            // addUnknownFields into one ByteString for the new instance.
            return new ContestInfo(contest_id, contest_title, start_time, end_time, super.buildUnknownFields());
        }
    }
}

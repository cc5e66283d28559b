/*
 * Carries one match schedule entry as an immutable Wire protobuf message: a competition status
 * enum, a nested Title, and two strings under tags 1 to 4. The nested adapter decodes by reading
 * tags into a Builder and calling build. It encodes each non-null field in tag order, followed by
 * the preserved unknown-field bytes. newBuilder copies every field and the unknown bytes back into
 * a Builder, so a decode, edit and build round trip keeps tags this class does not handle. equals,
 * hashCode and toString all treat a null field as absent.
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

public final class MatchScheduleInfo extends Message<MatchScheduleInfo, MatchScheduleInfo.Builder> {
    /**
     * Shared codec that the constructor hands to the Message base and that performs all encoding,
     * decoding and redaction of this type.
     */
    public static final ProtoAdapter<MatchScheduleInfo> ADAPTER = new ProtoAdapter_MatchScheduleInfo();

    /**
     * Neither this nor the two string defaults below is ever applied by this class: a field
     * missing from the wire stays null in the message.
     */
    public static final CompetitionStatus DEFAULT_STATUS = CompetitionStatus.COMPETE_SCHEDULE_STATUS_UNSPECIFIED;

    public static final String DEFAULT_IMG_URL = "";

    public static final String DEFAULT_MATCH_INFO = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.CompetitionStatus#ADAPTER"
    )
    public final CompetitionStatus status;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
    )
    public final Title title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String img_url;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String match_info;

    public MatchScheduleInfo(CompetitionStatus status, Title title, String img_url, String match_info) {
        // Messages built from plain values start with no unknown fields.
        this(status, title, img_url, match_info, ByteString.EMPTY);
    }

    public MatchScheduleInfo(CompetitionStatus status, Title title, String img_url, String match_info, ByteString unknownFields) {
        // The unknown bytes are kept with the instance so that re-encoding writes out tags this
        // class has no field for.
        super(ADAPTER, unknownFields);
        this.status = status;
        this.title = title;
        this.img_url = img_url;
        this.match_info = match_info;
    }

    @Override
    public Builder newBuilder() {
        MatchScheduleInfo.Builder builder = new MatchScheduleInfo.Builder();
        builder.status = status;
        builder.title = title;
        builder.img_url = img_url;
        builder.match_info = match_info;
        // Carrying the unknown bytes into the builder keeps them through a round trip; redact
        // starts from this copy and then clears them itself.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MatchScheduleInfo)) return false;
        MatchScheduleInfo o = (MatchScheduleInfo) other;
        // Unknown bytes take part in equality, so two messages with equal fields but different
        // unknown bytes are unequal; Internal.equals counts two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(status, o.status)
                && Internal.equals(title, o.title)
                && Internal.equals(img_url, o.img_url)
                && Internal.equals(match_info, o.match_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The result is cached in the inherited hashCode field; a computed value of 0 looks the
        // same as not yet computed, so it is recomputed on every call.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0; for example a running value of 5 and a status hash of 2 give
            // 5*37+2 = 187.
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (img_url != null ? img_url.hashCode() : 0);
            result = result * 37 + (match_info != null ? match_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field gets a ", " prefix and nulls are skipped, so only set fields appear.
        if (status != null) builder.append(", status=").append(status);
        if (title != null) builder.append(", title=").append(title);
        if (img_url != null) builder.append(", img_url=").append(img_url);
        if (match_info != null) builder.append(", match_info=").append(match_info);
        // The two characters from index 0 (the first field's separator), the class-name prefix and
        // the closing brace go to LogStringUtil to finish the text.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "MatchScheduleInfo{", '}');
    }

    private static final class ProtoAdapter_MatchScheduleInfo extends ProtoAdapter<MatchScheduleInfo> {
        ProtoAdapter_MatchScheduleInfo() {
            // LENGTH_DELIMITED means this message is written with a length prefix when it is
            // nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, MatchScheduleInfo.class);
        }

        @Override
        public int encodedSize(MatchScheduleInfo value) {
            // Must count exactly the bytes encode writes, field for field, because a nested copy's
            // length prefix comes from this sum; e.g. img_url "ab" adds 1 key byte, 1 length byte
            // and 2 data bytes = 4.
            return (value.status != null ? CompetitionStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
                    + (value.title != null ? Title.ADAPTER.encodedSizeWithTag(2, value.title) : 0)
                    + (value.img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.img_url) : 0)
                    + (value.match_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.match_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MatchScheduleInfo value) throws IOException {
            if (value.status != null) CompetitionStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
            if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 2, value.title);
            if (value.img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.img_url);
            if (value.match_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.match_info);
            // Unknown fields go out last as raw bytes that already carry their own tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MatchScheduleInfo decode(ProtoReader reader) throws IOException {
            MatchScheduleInfo.Builder builder = new MatchScheduleInfo.Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A tag seen twice keeps the later
            // value, because each case calls a setter that overwrites.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        try {
                            builder.status(CompetitionStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // A status number with no matching enum constant is not dropped: it is
                            // kept as an unknown varint under tag 1 and written out again on
                            // encode.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 2:
                        builder.title(Title.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.img_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.match_info(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Any other tag is read with the raw adapter for its wire type and stored
                        // as an unknown field, so it survives re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage takes the token from beginMessage to close this message's scope in the
            // reader.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public MatchScheduleInfo redact(MatchScheduleInfo value) {
            // Only the nested title goes through its own adapter's redact; status and both strings
            // pass through unchanged, and unknown fields are removed.
            MatchScheduleInfo.Builder builder = value.newBuilder();
            if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MatchScheduleInfo, MatchScheduleInfo.Builder> {
        public CompetitionStatus status;

        public Title title;

        public String img_url;

        public String match_info;

        /**
         * Each setter returns the builder for chaining and accepts null, which leaves that field
         * absent from the encoded output.
         */
        public Builder status(CompetitionStatus status) {
            this.status = status;
            return this;
        }

        public Builder title(Title title) {
            this.title = title;
            return this;
        }

        public Builder img_url(String img_url) {
            this.img_url = img_url;
            return this;
        }

        public Builder match_info(String match_info) {
            this.match_info = match_info;
            return this;
        }

        @Override
        public MatchScheduleInfo build() {
            // buildUnknownFields turns whatever the builder gathered through addUnknownField or
            // addUnknownFields into the byte string the message keeps.
            return new MatchScheduleInfo(status, title, img_url, match_info, super.buildUnknownFields());
        }
    }
}

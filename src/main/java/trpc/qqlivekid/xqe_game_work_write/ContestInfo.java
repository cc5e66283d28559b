/*
 * Holds one contest record as an immutable Wire protobuf message: an integer id, a title, and
 * start and end times kept as plain strings. The nested Builder collects values, either from its
 * setters or from the adapter's decode loop, and build() freezes them together with any
 * unrecognised tag bytes. The static ADAPTER does the encoding. encodedSize and encode walk tags 1
 * to 4 and skip null fields, decode fills a Builder, and redact copies the message without its
 * unknown bytes. Equality and the cached hash both include those unknown bytes.
 */
package trpc.qqlivekid.xqe_game_work_write;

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
    public static final ProtoAdapter<ContestInfo> ADAPTER = new ProtoAdapter_ContestInfo();

    private static final long serialVersionUID = 0;

    public static final Integer DEFAULT_CONTEST_ID = 0;

    public static final String DEFAULT_CONTEST_TITLE = "";

    public static final String DEFAULT_START_TIME = "";

    public static final String DEFAULT_END_TIME = "";

    
    /**
     * Stays null when tag 1 is absent from decoded input. encode writes it only when non-null, so
     * an explicit 0 costs two bytes on the wire while null costs none.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer contest_id;

    
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String contest_title;

    
    /**
     * Times are free-form strings. Nothing here parses them or checks that start_time comes before
     * end_time.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String start_time;

    
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String end_time;

    public ContestInfo(Integer contest_id, String contest_title, String start_time, String end_time) {
        this(contest_id, contest_title, start_time, end_time, ByteString.EMPTY);
    }

    /**
     * unknownFields holds the raw bytes of unrecognised tags so that encoding again reproduces
     * them. The four-argument constructor passes ByteString.EMPTY.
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
        // Copies all four fields and the unknown bytes, so build() on an unchanged builder gives a
        // message equal to this one.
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
        // Unknown bytes are compared too, so two messages with the same four fields but different
        // unrecognised tags are unequal. Internal.equals counts two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(contest_id, o.contest_id)
                && Internal.equals(contest_title, o.contest_title)
                && Internal.equals(start_time, o.start_time)
                && Internal.equals(end_time, o.end_time);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a hash that really is 0 is recomputed on each call. With only contest_id=5 set and
        // unknown-bytes hash h, the result is (h*37+5)*37*37*37.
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
        // Only non-null fields are appended, each after a comma and space. LogStringUtil then gets
        // the buffer, offsets 0 and 2, the class-name prefix and the closing brace.
        if (contest_id != null) builder.append(", contest_id=").append(contest_id);
        if (contest_title != null) builder.append(", contest_title=").append(contest_title);
        if (start_time != null) builder.append(", start_time=").append(start_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ContestInfo{", '}');
    }

    /**
     * Setters return this for chaining and validate nothing, so build() accepts any mix of nulls.
     */
    public static final class Builder extends Message.Builder<ContestInfo, Builder> {
        public Integer contest_id;

        public String contest_title;

        public String start_time;

        public String end_time;

        public Builder() {
        }

        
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
            return new ContestInfo(contest_id, contest_title, start_time, end_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ContestInfo extends ProtoAdapter<ContestInfo> {
        ProtoAdapter_ContestInfo() {
            // LENGTH_DELIMITED means an enclosing message writes this one as a length prefix
            // followed by the bytes counted in encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, ContestInfo.class);
        }

        @Override
        public int encodedSize(ContestInfo value) {
            // This must match encode byte for byte, because a parent's length prefix is taken from
            // it. For example, contest_id=5 needs a tag byte plus a one-byte varint (2 bytes), and
            // contest_title "ab" needs tag, length and two bytes (4), giving 6 plus the unknown
            // bytes. A negative id uses a ten-byte varint.
            int size = 0;
            size += value.contest_id != null ? INT32.encodedSizeWithTag(1, value.contest_id) : 0;
            size += value.contest_title != null ? STRING.encodedSizeWithTag(2, value.contest_title) : 0;
            size += value.start_time != null ? STRING.encodedSizeWithTag(3, value.start_time) : 0;
            size += value.end_time != null ? STRING.encodedSizeWithTag(4, value.end_time) : 0;
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ContestInfo value) throws IOException {
            if (value.contest_id != null) INT32.encodeWithTag(writer, 1, value.contest_id);
            if (value.contest_title != null) STRING.encodeWithTag(writer, 2, value.contest_title);
            if (value.start_time != null) STRING.encodeWithTag(writer, 3, value.start_time);
            if (value.end_time != null) STRING.encodeWithTag(writer, 4, value.end_time);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ContestInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            final long token = reader.beginMessage();
            // nextTag returns -1 at the end of the bounds opened by beginMessage. A repeated tag
            // calls its setter again, so the last value read wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.contest_id(INT32.decode(reader)); break;
                    case 2: builder.contest_title(STRING.decode(reader)); break;
                    case 3: builder.start_time(STRING.decode(reader)); break;
                    case 4: builder.end_time(STRING.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with a raw adapter for their wire type and
                        // kept, so fields from a newer sender survive a decode and re-encode.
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
        public ContestInfo redact(ContestInfo value) {
            // All four fields are kept as they are; only the unknown bytes are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

/*
 * Immutable protobuf message made of three optional strings (tags 1 to 3), an optional nested
 * Operation (tag 4) and a string-to-string map (tag 5), with a nested Wire ProtoAdapter that
 * sizes, writes, reads and redacts it. The adapter's decode fills a Builder tag by tag and then
 * calls build, which passes the builder's state to the six-argument constructor; that constructor
 * freezes the map. newBuilder copies an instance back into a mutable Builder, and redact relies on
 * it to strip preserved unknown fields. Tags the adapter does not recognise are kept as raw bytes,
 * so a decode followed by an encode writes them out again.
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
import java.util.Map;

import okio.ByteString;

public final class TopicRelateVideoInfo extends Message<TopicRelateVideoInfo, TopicRelateVideoInfo.Builder> {
    /**
     * Shared codec that the base Message uses for serialization. When this message is nested, the
     * writer frames it with the result of encodedSize, so encodedSize and encode must agree byte
     * for byte.
     */
    public static final ProtoAdapter<TopicRelateVideoInfo> ADAPTER = new ProtoAdapter_TopicRelateVideoInfo();

    public static final String DEFAULT_POSTER_TITLE = "";

    public static final String DEFAULT_POSTER_URL = "";

    public static final String DEFAULT_VIDEO_DURTION_STR = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation operation;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String poster_title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String poster_url;

    /**
     * Entries go on the wire as repeated tag-5 entries. The field is never null, because the
     * constructor rejects a null map and stores an unmodifiable copy.
     */
    @WireField(
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String video_durtion_str;

    public static final class Builder extends Message.Builder<TopicRelateVideoInfo, Builder> {
        public Operation operation;

        public String poster_title;

        public String poster_url;

        /**
         * Starts as an empty mutable map so that decode can merge entries into it with putAll
         * without a null check.
         */
        public Map<String, String> report_dict = Internal.newMutableMap();

        public String video_durtion_str;

        public Builder operation(Operation operation) {
            this.operation = operation;
            return this;
        }

        public Builder poster_title(String poster_title) {
            this.poster_title = poster_title;
            return this;
        }

        public Builder poster_url(String poster_url) {
            this.poster_url = poster_url;
            return this;
        }

        /**
         * Replaces the whole map instead of merging into it. checkElementsNotNull throws
         * NullPointerException if the map or any key or value is null, and the caller's map is
         * held as given until build copies it.
         */
        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder video_durtion_str(String video_durtion_str) {
            this.video_durtion_str = video_durtion_str;
            return this;
        }

        /**
         * Arguments are passed in tag order 1 to 5 and must line up with the constructor's
         * parameter list. buildUnknownFields carries over any bytes collected during decode.
         */
        public TopicRelateVideoInfo build() {
            return new TopicRelateVideoInfo(this.poster_title, this.poster_url, this.video_durtion_str, this.operation, this.report_dict, buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TopicRelateVideoInfo extends ProtoAdapter<TopicRelateVideoInfo> {
        /**
         * Map codec for tag 5, created once per adapter and reused by encodedSize, encode and
         * decode.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_TopicRelateVideoInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, TopicRelateVideoInfo.class);
        }

        /**
         * Null fields add nothing. For example, a poster_title of "ab" alone costs 4 bytes: one
         * tag byte, one length byte and two content bytes. The map adapter adds zero for an empty
         * map, and the unknown bytes are counted exactly as they are appended.
         */
        public int encodedSize(TopicRelateVideoInfo value) {
            return (value.poster_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.poster_title) : 0) + (value.poster_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.poster_url) : 0) + (value.video_durtion_str != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.video_durtion_str) : 0) + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(4, value.operation) : 0) + this.report_dict.encodedSizeWithTag(5, value.report_dict) + value.unknownFields().size();
        }

        /**
         * Writes the known fields in tag order and then appends the unknown bytes unchanged, so
         * the total matches encodedSize.
         */
        public void encode(ProtoWriter writer, TopicRelateVideoInfo value) throws IOException {
            if (value.poster_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.poster_title);
            }
            if (value.poster_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.poster_url);
            }
            if (value.video_durtion_str != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.video_durtion_str);
            }
            if (value.operation != null) {
                Operation.ADAPTER.encodeWithTag(writer, 4, value.operation);
            }
            this.report_dict.encodeWithTag(writer, 5, value.report_dict);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1 at the end of this message. A repeated scalar tag
         * overwrites the earlier value. Each tag-5 occurrence decodes one entry that putAll
         * merges, so a later duplicate key replaces the earlier one. endMessage must receive the
         * token from beginMessage before the builder is built.
         */
        public TopicRelateVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.poster_title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.poster_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.video_durtion_str(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.operation(Operation.ADAPTER.decode(reader));
                            break;
                        case 5:
                            builder.report_dict.putAll(this.report_dict.decode(reader));
                            break;
                        // An unrecognised tag is read using the encoding peeked from the wire and
                        // stored verbatim, so data from newer schemas survives a round trip.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * No field here is marked for redaction, so this only drops unknown fields and passes the
         * nested Operation through its own adapter's redact.
         */
        public TopicRelateVideoInfo redact(TopicRelateVideoInfo value) {
            Builder builder = value.newBuilder();
            if (builder.operation != null) {
                builder.operation = Operation.ADAPTER.redact(builder.operation);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public TopicRelateVideoInfo(String poster_title, String poster_url, String video_durtion_str, Operation operation, Map<String, String> report_dict) {
        this(poster_title, poster_url, video_durtion_str, operation, report_dict, ByteString.EMPTY);
    }

    /**
     * The map is copied into an unmodifiable form, so later changes to the passed map or to a
     * Builder do not reach this instance. A null map throws NullPointerException.
     */
    public TopicRelateVideoInfo(String poster_title, String poster_url, String video_durtion_str, Operation operation, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster_title = poster_title;
        this.poster_url = poster_url;
        this.video_durtion_str = video_durtion_str;
        this.operation = operation;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    /**
     * The map is copied into a fresh mutable map so that edits made through the Builder stay out
     * of this instance. The Operation object is shared, not copied.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster_title = this.poster_title;
        builder.poster_url = this.poster_url;
        builder.video_durtion_str = this.video_durtion_str;
        builder.operation = this.operation;
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Compares the preserved unknown bytes as well as every field, so two messages with equal
     * fields but different unknown data are not equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TopicRelateVideoInfo)) {
            return false;
        }
        TopicRelateVideoInfo o = (TopicRelateVideoInfo) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.poster_title, o.poster_title) && Internal.equals(this.poster_url, o.poster_url) && Internal.equals(this.video_durtion_str, o.video_durtion_str) && Internal.equals(this.operation, o.operation) && this.report_dict.equals(o.report_dict)) {
            return true;
        }
        return false;
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a
     * message whose hash really is 0 recomputes it on each call. Null fields contribute 0, and
     * each step multiplies the running value by 37 before adding the next field.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (((((((((unknownFields().hashCode() * 37) + (this.poster_title != null ? this.poster_title.hashCode() : 0)) * 37) + (this.poster_url != null ? this.poster_url.hashCode() : 0)) * 37) + (this.video_durtion_str != null ? this.video_durtion_str.hashCode() : 0)) * 37) + (this.operation != null ? this.operation.hashCode() : 0)) * 37) + this.report_dict.hashCode();
        this.hashCode = result;
        return result;
    }

    /**
     * Each present field is appended with a leading ", " separator, while null strings and an
     * empty map are left out. The final call receives the buffer, offsets 0 and 2 (which span the
     * first separator), the class prefix and the closing brace.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.poster_title != null) {
            builder.append(", poster_title=");
            builder.append(this.poster_title);
        }
        if (this.poster_url != null) {
            builder.append(", poster_url=");
            builder.append(this.poster_url);
        }
        if (this.video_durtion_str != null) {
            builder.append(", video_durtion_str=");
            builder.append(this.video_durtion_str);
        }
        if (this.operation != null) {
            builder.append(", operation=");
            builder.append(this.operation);
        }
        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=");
            builder.append(this.report_dict);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TopicRelateVideoInfo{", '}');
    }
}

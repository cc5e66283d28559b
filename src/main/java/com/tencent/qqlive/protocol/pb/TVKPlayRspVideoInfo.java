/*
 * Immutable protobuf message on the Wire runtime with seven optional fields: two int32 codes, four
 * strings and one int64. Instances come from the constructors directly, or from Builder, whose
 * build() passes every field and the collected unknown fields to the full constructor.
 * ProtoAdapter_TVKPlayRspVideoInfo, published as ADAPTER, converts instances to and from bytes.
 * decode fills a Builder tag by tag, while encode and encodedSize walk the fields in tag order and
 * skip nulls. Unrecognised tags are kept as unknown fields, so encoding a decoded message still
 * writes them out, after the known fields.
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

public final class TVKPlayRspVideoInfo extends Message<TVKPlayRspVideoInfo, TVKPlayRspVideoInfo.Builder> {
    /**
     * Single shared adapter handed to the Message superclass by every instance; encoding and
     * decoding of this type go through it.
     */
    public static final ProtoAdapter<TVKPlayRspVideoInfo> ADAPTER = new ProtoAdapter_TVKPlayRspVideoInfo();

    /**
     * Neither build() nor decode applies these defaults: a field missing from the input stays
     * null.
     */
    public static final Integer DEFAULT_EM = 0;

    public static final Integer DEFAULT_EXEM = 0;

    public static final String DEFAULT_MSG = "";

    public static final String DEFAULT_VID = "";

    public static final String DEFAULT_SELECTED_DEFN = "";

    public static final Long DEFAULT_EFFECTIVE_URL_TIME = 0L;

    public static final String DEFAULT_VIDEO_INFO = "";

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer em;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer exem;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String msg;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String vid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String selected_defn;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long effective_url_time;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String video_info;

    /**
     * Convenience form for messages with no unknown fields; it passes the empty ByteString rather
     * than null.
     */
    public TVKPlayRspVideoInfo(Integer em, Integer exem, String msg, String vid, String selected_defn,
                               Long effective_url_time, String video_info) {
        this(em, exem, msg, vid, selected_defn, effective_url_time, video_info, ByteString.EMPTY);
    }

    /**
     * Stores the references as given; any field may be null, which means absent when encoding.
     */
    public TVKPlayRspVideoInfo(Integer em, Integer exem, String msg, String vid, String selected_defn,
                               Long effective_url_time, String video_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.em = em;
        this.exem = exem;
        this.msg = msg;
        this.vid = vid;
        this.selected_defn = selected_defn;
        this.effective_url_time = effective_url_time;
        this.video_info = video_info;
    }

    /**
     * Copies every field and the unknown fields, so newBuilder().build() equals this message;
     * redact starts from this copy.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.em = em;
        builder.exem = exem;
        builder.msg = msg;
        builder.vid = vid;
        builder.selected_defn = selected_defn;
        builder.effective_url_time = effective_url_time;
        builder.video_info = video_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields take part in equality, so two messages with the same seven values but
     * different unrecognised bytes are unequal; Internal.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TVKPlayRspVideoInfo)) return false;
        TVKPlayRspVideoInfo o = (TVKPlayRspVideoInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(em, o.em)
                && Internal.equals(exem, o.exem)
                && Internal.equals(msg, o.msg)
                && Internal.equals(vid, o.vid)
                && Internal.equals(selected_defn, o.selected_defn)
                && Internal.equals(effective_url_time, o.effective_url_time)
                && Internal.equals(video_info, o.video_info);
    }

    /**
     * Cached in the inherited hashCode field, with 0 meaning not yet computed. A message whose
     * hash really is 0 is recomputed on each call and gets the same value every time, because the
     * fields are final.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for null, so the
            // same value in different fields yields different hashes.
            result = result * 37 + (em != null ? em.hashCode() : 0);
            result = result * 37 + (exem != null ? exem.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (selected_defn != null ? selected_defn.hashCode() : 0);
            result = result * 37 + (effective_url_time != null ? effective_url_time.hashCode() : 0);
            result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields add a segment, and each segment starts with the two-character
        // separator ", ". The call receives offsets 0 and 2, which span the first separator,
        // together with the class prefix and the closing brace.
        StringBuilder builder = new StringBuilder();
        if (em != null) builder.append(", em=").append(em);
        if (exem != null) builder.append(", exem=").append(exem);
        if (msg != null) builder.append(", msg=").append(msg);
        if (vid != null) builder.append(", vid=").append(vid);
        if (selected_defn != null) builder.append(", selected_defn=").append(selected_defn);
        if (effective_url_time != null) builder.append(", effective_url_time=").append(effective_url_time);
        if (video_info != null) builder.append(", video_info=").append(video_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TVKPlayRspVideoInfo{", '}');
    }

    /**
     * Mutable builder whose setters store whatever they get, null included, and return this for
     * chaining; decode fills one in.
     */
    public static final class Builder extends Message.Builder<TVKPlayRspVideoInfo, Builder> {
        public Integer em;

        public Integer exem;

        public String msg;

        public String vid;

        public String selected_defn;

        public Long effective_url_time;

        public String video_info;

        public Builder() {
        }

        public Builder em(Integer em) {
            this.em = em;
            return this;
        }

        public Builder exem(Integer exem) {
            this.exem = exem;
            return this;
        }

        public Builder msg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder selected_defn(String selected_defn) {
            this.selected_defn = selected_defn;
            return this;
        }

        public Builder effective_url_time(Long effective_url_time) {
            this.effective_url_time = effective_url_time;
            return this;
        }

        public Builder video_info(String video_info) {
            this.video_info = video_info;
            return this;
        }

        @Override
        public TVKPlayRspVideoInfo build() {
            return new TVKPlayRspVideoInfo(em, exem, msg, vid, selected_defn, effective_url_time, video_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TVKPlayRspVideoInfo extends ProtoAdapter<TVKPlayRspVideoInfo> {
        ProtoAdapter_TVKPlayRspVideoInfo() {
            // LENGTH_DELIMITED is how this message is written when nested in another: its bytes
            // follow a length taken from encodedSize.
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayRspVideoInfo.class);
        }

        /**
         * Must equal the exact number of bytes encode writes. em=150 costs a 1-byte key plus a
         * 2-byte varint, 3 in all. A negative int32 is sign-extended to a 10-byte varint, so 11.
         * vid="abc" costs the key, one length byte and 3 UTF-8 bytes, 5 in all. Only null is
         * skipped, so 0 or "" still costs bytes.
         */
        @Override
        public int encodedSize(TVKPlayRspVideoInfo value) {
            return (value.em != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.em) : 0)
                    + (value.exem != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.exem) : 0)
                    + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.msg) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.vid) : 0)
                    + (value.selected_defn != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.selected_defn) : 0)
                    + (value.effective_url_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.effective_url_time) : 0)
                    + (value.video_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.video_info) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Known fields go out in ascending tag order, then the retained unknown bytes verbatim.
         */
        @Override
        public void encode(ProtoWriter writer, TVKPlayRspVideoInfo value) throws IOException {
            if (value.em != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.em);
            if (value.exem != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.exem);
            if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.msg);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.vid);
            if (value.selected_defn != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.selected_defn);
            if (value.effective_url_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.effective_url_time);
            if (value.video_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.video_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TVKPlayRspVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage marks this message's extent and must be handed back to
            // endMessage after the loop.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up. A tag seen twice
            // overwrites the earlier value: em sent as 5 and then 7 decodes to em=7.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.em(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.exem(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.selected_defn(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.effective_url_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 7: builder.video_info(ProtoAdapter.STRING.decode(reader)); break;
                    // The raw adapter for the field's wire type consumes the unrecognised value,
                    // which keeps the reader aligned, and the value is kept for re-encoding.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * All seven known fields pass through; only the unknown fields are dropped.
         */
        @Override
        public TVKPlayRspVideoInfo redact(TVKPlayRspVideoInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

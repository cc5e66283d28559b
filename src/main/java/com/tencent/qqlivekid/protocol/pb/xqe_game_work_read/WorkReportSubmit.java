/*
 * An immutable protobuf message, built with Wire, that carries a work report: three string
 * identifiers, a star count, a duration, a sound URL, and praise and view counts. Every field is
 * optional and may be null. Instances come either from the nested Builder or from the private
 * adapter's decode, which fills a Builder from tags 2 through 9 and keeps any other tag as an
 * unknown field so that encode writes it back out. newBuilder copies everything, unknown fields
 * included, into a fresh Builder for edits. The adapter's encodedSize must check the same fields
 * and tags as encode, or the computed length will not match the bytes actually written.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class WorkReportSubmit extends Message<WorkReportSubmit, WorkReportSubmit.Builder> {

    public static final String DEFAULT_SOUND_URL = "";

    public static final String DEFAULT_XCID = "";

    public static final String DEFAULT_XITEMID = "";

    public static final String DEFAULT_XVID = "";

    private static final long serialVersionUID = 0;

    /**
     * Each constructor passes this adapter to the superclass, so every instance serializes, sizes
     * and redacts through the nested adapter class below.
     */
    public static final ProtoAdapter<WorkReportSubmit> ADAPTER = new ProtoAdapter_WorkReportSubmit();

    public static final Integer DEFAULT_STAR_NUM = 0;

    public static final Integer DEFAULT_DURATION = 0;

    public static final Integer DEFAULT_WORK_PRAISE_NUMBER = 0;

    public static final Integer DEFAULT_WORK_VIEW_NUMBER = 0;

    /**
     * Numbering starts at tag 2, so a tag 1 arriving on the wire has no case in decode and is kept
     * among the unknown fields instead.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 2
    )
    public final String xcid;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 3
    )
    public final String xitemid;

    /* 视频ID*/
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 4
    )
    public final String xvid;

    /* 星级*/
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 5
    )
    public final Integer star_num;

    /* 时长*/
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 6
    )
    public final Integer duration;

    /* 音频地址*/
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        tag = 7
    )
    public final String sound_url;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 8
    )
    public final Integer work_praise_number;

    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        tag = 9
    )
    public final Integer work_view_number;

    /**
     * Supplies ByteString.EMPTY, so a message made this way starts with no unknown fields.
     */
    public WorkReportSubmit(String xcid, String xitemid, String xvid, Integer star_num, Integer duration, String sound_url, Integer work_praise_number, Integer work_view_number) {
        this(xcid, xitemid, xvid, star_num, duration, sound_url, work_praise_number, work_view_number, ByteString.EMPTY);
    }

    public WorkReportSubmit(String xcid, String xitemid, String xvid, Integer star_num, Integer duration, String sound_url, Integer work_praise_number, Integer work_view_number, ByteString unknownFields) {
        // Values are stored exactly as given, with no defaults filled in and no checks, so any
        // field left null stays null and is later skipped by encode and toString.
        super(ADAPTER, unknownFields);
        this.xcid = xcid;
        this.xitemid = xitemid;
        this.xvid = xvid;
        this.star_num = star_num;
        this.duration = duration;
        this.sound_url = sound_url;
        this.work_praise_number = work_praise_number;
        this.work_view_number = work_view_number;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.xcid = xcid;
        builder.xitemid = xitemid;
        builder.xvid = xvid;
        builder.star_num = star_num;
        builder.duration = duration;
        builder.sound_url = sound_url;
        builder.work_praise_number = work_praise_number;
        builder.work_view_number = work_view_number;
        // Carrying the unknown fields over means a message decoded, edited through the builder and
        // rebuilt still writes out tags this class does not name.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WorkReportSubmit)) return false;
        WorkReportSubmit o = (WorkReportSubmit) other;
        // The unknown-field bytes take part in equality, so two messages with identical named
        // fields but different unknown tags compare unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(xcid, o.xcid)
                && Internal.equals(xitemid, o.xitemid)
                && Internal.equals(xvid, o.xvid)
                && Internal.equals(star_num, o.star_num)
                && Internal.equals(duration, o.duration)
                && Internal.equals(sound_url, o.sound_url)
                && Internal.equals(work_praise_number, o.work_praise_number)
                && Internal.equals(work_view_number, o.work_view_number);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is simply recomputed on each call. Null fields add 0 but
        // still multiply by 37. For example, if the unknown-field hash were 0 and only
        // work_view_number were set to 5, every step before the last would stay 0 and the result
        // would be 5.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
            result = result * 37 + (xitemid != null ? xitemid.hashCode() : 0);
            result = result * 37 + (xvid != null ? xvid.hashCode() : 0);
            result = result * 37 + (star_num != null ? star_num.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (sound_url != null ? sound_url.hashCode() : 0);
            result = result * 37 + (work_praise_number != null ? work_praise_number.hashCode() : 0);
            result = result * 37 + (work_view_number != null ? work_view_number.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (xcid != null) builder.append(", xcid=").append(xcid);
        if (xitemid != null) builder.append(", xitemid=").append(xitemid);
        if (xvid != null) builder.append(", xvid=").append(xvid);
        if (star_num != null) builder.append(", star_num=").append(star_num);
        if (duration != null) builder.append(", duration=").append(duration);
        if (sound_url != null) builder.append(", sound_url=").append(sound_url);
        if (work_praise_number != null) builder.append(", work_praise_number=").append(work_praise_number);
        if (work_view_number != null) builder.append(", work_view_number=").append(work_view_number);
        // Each present field was appended with a leading ", ", so replacing the first two
        // characters turns that separator into the opening. With only star_num set to 3, this
        // gives "WorkReportSubmit{star_num=3}". With every field null the buffer is empty, the end
        // index is clamped, and the result is "WorkReportSubmit{}".
        return builder.replace(0, 2, "WorkReportSubmit{").append('}').toString();
    }

    /**
     * A mutable holder with public fields and chaining setters. No field is required, so build
     * never rejects a missing value.
     */
    public static final class Builder extends Message.Builder<WorkReportSubmit, Builder> {
        public String xcid;

        public String xitemid;

        public String xvid;

        public Integer star_num;

        public Integer duration;

        public String sound_url;

        public Integer work_praise_number;

        public Integer work_view_number;

        public Builder() {
        }

        public Builder xcid(String xcid) {
            this.xcid = xcid;
            return this;
        }

        public Builder xitemid(String xitemid) {
            this.xitemid = xitemid;
            return this;
        }

        /**
         * 视频ID
         */
        public Builder xvid(String xvid) {
            this.xvid = xvid;
            return this;
        }

        /**
         * 星级
         */
        public Builder star_num(Integer star_num) {
            this.star_num = star_num;
            return this;
        }

        /**
         * 时长
         */
        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        /**
         * 音频地址
         */
        public Builder sound_url(String sound_url) {
            this.sound_url = sound_url;
            return this;
        }

        public Builder work_praise_number(Integer work_praise_number) {
            this.work_praise_number = work_praise_number;
            return this;
        }

        public Builder work_view_number(Integer work_view_number) {
            this.work_view_number = work_view_number;
            return this;
        }

        @Override
        public WorkReportSubmit build() {
            // buildUnknownFields gathers whatever was added through addUnknownField or
            // addUnknownFields, such as the tags decode could not match or those copied in by
            // newBuilder.
            return new WorkReportSubmit(xcid, xitemid, xvid, star_num, duration, sound_url, work_praise_number, work_view_number, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WorkReportSubmit extends ProtoAdapter<WorkReportSubmit> {
        ProtoAdapter_WorkReportSubmit() {
            // LENGTH_DELIMITED tells an enclosing message to write this one as a length prefix
            // followed by its bytes, which is why encodedSize must be exact.
            super(FieldEncoding.LENGTH_DELIMITED, WorkReportSubmit.class);
        }

        @Override
        public int encodedSize(WorkReportSubmit value) {
            // Mirrors encode term by term. A null field adds nothing, and the unknown fields add
            // their raw byte count because encode writes them verbatim.
            return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.xcid) : 0)
                    + (value.xitemid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.xitemid) : 0)
                    + (value.xvid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.xvid) : 0)
                    + (value.star_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.star_num) : 0)
                    + (value.duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.duration) : 0)
                    + (value.sound_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.sound_url) : 0)
                    + (value.work_praise_number != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.work_praise_number) : 0)
                    + (value.work_view_number != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.work_view_number) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WorkReportSubmit value) throws IOException {
            // Known fields are written in tag order from 2 to 9, and a null field produces no
            // bytes at all rather than a default value.
            if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.xcid);
            if (value.xitemid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.xitemid);
            if (value.xvid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.xvid);
            if (value.star_num != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.star_num);
            if (value.duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.duration);
            if (value.sound_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sound_url);
            if (value.work_praise_number != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.work_praise_number);
            if (value.work_view_number != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.work_view_number);
            // Unknown fields always follow the known ones, so their original position among the
            // known tags is not preserved on re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WorkReportSubmit decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks the bounds of this length-delimited message and must be handed back
            // to endMessage once the loop has consumed every tag.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up. A tag seen twice simply
            // calls its setter again, so the later value wins: two tag 5 entries of 2 and 4 leave
            // star_num at 4.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 2: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.xitemid(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.xvid(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.star_num(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.duration(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.sound_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.work_praise_number(ProtoAdapter.INT32.decode(reader)); break;
                    case 9: builder.work_view_number(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // The wire encoding of an unrecognized tag is peeked first so that its raw
                        // value can be read in full and kept, rather than leaving the reader out
                        // of step.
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
        public WorkReportSubmit redact(WorkReportSubmit value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped. Every named field, sound_url included, is kept
            // unchanged in the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

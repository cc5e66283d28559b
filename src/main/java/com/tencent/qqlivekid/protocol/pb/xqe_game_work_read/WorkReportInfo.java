/*
 * Defines an immutable Wire protobuf message with eleven optional fields (one 64-bit integer, six
 * strings and four 32-bit integers), each under a fixed wire tag from 1 to 12, where no field has
 * tag 7. Values go in through the Builder or the constructors and come out through
 * ProtoAdapter_WorkReportInfo, whose encodedSize, encode and decode must agree on the same
 * tag-to-field mapping. A null field means the field is absent: sizing, encoding and printing skip
 * it, and decoding leaves it null unless its tag appears. Bytes under tags this class does not
 * define are carried as unknown fields, kept through newBuilder and re-encoding, and dropped only
 * by redact.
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

public final class WorkReportInfo extends Message<WorkReportInfo, WorkReportInfo.Builder> {
    /**
     * Shared adapter that is handed to the base Message through the constructor and used to
     * serialise instances of this type; it is created during static initialisation, before any
     * instance exists.
     */
    public static final ProtoAdapter<WorkReportInfo> ADAPTER = new ProtoAdapter_WorkReportInfo();

    public static final String DEFAULT_APP_NAME = "";

    public static final String DEFAULT_SOUND_URL = "";

    public static final Integer DEFAULT_WORK_PRAISE_NUMBER = 0;

    public static final Integer DEFAULT_WORK_VIEW_NUMBER = 0;

    public static final String DEFAULT_WORK_TITLE = "";

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_XWORK_ID = 0L;

    public static final String DEFAULT_XCID = "";

    public static final String DEFAULT_XITEMID = "";

    public static final String DEFAULT_XVID = "";

    public static final Integer DEFAULT_STAR_NUM = 0;

    public static final Integer DEFAULT_DURATION = 0;

    /**
     * The tag numbers in these annotations must match the ones hard-coded in encodedSize, encode
     * and decode below; changing them in one place alone makes written data decode into the wrong
     * field or land in unknown fields.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String app_name;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 10
    )
    public final Integer duration;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String sound_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 9
    )
    public final Integer star_num;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 11
    )
    public final Integer work_praise_number;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String work_title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 12
    )
    public final Integer work_view_number;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String xcid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String xitemid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String xvid;

    /**
     * Held as Long because it is written with INT64, while the count fields use INT32 and Integer.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 1
    )
    public final Long xwork_id;

    /**
     * Builds a message with no unknown fields; arguments are stored as given, so a null argument
     * leaves that field absent.
     */
    public WorkReportInfo(Long xwork_id, String work_title, String xcid, String xitemid, String xvid, String app_name, String sound_url, Integer star_num, Integer duration, Integer work_praise_number, Integer work_view_number) {
        this(xwork_id, work_title, xcid, xitemid, xvid, app_name, sound_url, star_num, duration, work_praise_number, work_view_number, ByteString.EMPTY);
    }

    /**
     * Unknown fields go to super so the base class holds them for unknownFields(), equals,
     * hashCode and re-encoding.
     */
    public WorkReportInfo(Long xwork_id, String work_title, String xcid, String xitemid, String xvid, String app_name, String sound_url, Integer star_num, Integer duration, Integer work_praise_number, Integer work_view_number, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.xwork_id = xwork_id;
        this.work_title = work_title;
        this.xcid = xcid;
        this.xitemid = xitemid;
        this.xvid = xvid;
        this.app_name = app_name;
        this.sound_url = sound_url;
        this.star_num = star_num;
        this.duration = duration;
        this.work_praise_number = work_praise_number;
        this.work_view_number = work_view_number;
    }

    @Override
    public Builder newBuilder() {
        // Copies each field and the unknown bytes into a fresh builder; because String, Integer
        // and Long are immutable, changes made through the builder cannot alter this message.
        Builder builder = new Builder();
        builder.xwork_id = xwork_id;
        builder.work_title = work_title;
        builder.xcid = xcid;
        builder.xitemid = xitemid;
        builder.xvid = xvid;
        builder.app_name = app_name;
        builder.sound_url = sound_url;
        builder.star_num = star_num;
        builder.duration = duration;
        builder.work_praise_number = work_praise_number;
        builder.work_view_number = work_view_number;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WorkReportInfo)) return false;
        WorkReportInfo o = (WorkReportInfo) other;
        // Unknown fields are compared first, so two messages with equal known fields but different
        // unknown bytes are not equal; each field comparison treats two nulls as equal, which
        // matches hashCode counting a null as 0.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(xwork_id, o.xwork_id)
                && Internal.equals(work_title, o.work_title)
                && Internal.equals(xcid, o.xcid)
                && Internal.equals(xitemid, o.xitemid)
                && Internal.equals(xvid, o.xvid)
                && Internal.equals(app_name, o.app_name)
                && Internal.equals(sound_url, o.sound_url)
                && Internal.equals(star_num, o.star_num)
                && Internal.equals(duration, o.duration)
                && Internal.equals(work_praise_number, o.work_praise_number)
                && Internal.equals(work_view_number, o.work_view_number);
    }

    @Override
    public int hashCode() {
        // hashCode here is the cache field inherited from Message, where 0 means not yet computed;
        // a message whose hash really comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field, wrapping on int overflow.
            // Example: with unknown-field hash h, xwork_id = 5L and every other field null, the
            // result is h·37^11 + 5·37^10 in 32-bit arithmetic.
            result = result * 37 + (xwork_id != null ? xwork_id.hashCode() : 0);
            result = result * 37 + (work_title != null ? work_title.hashCode() : 0);
            result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
            result = result * 37 + (xitemid != null ? xitemid.hashCode() : 0);
            result = result * 37 + (xvid != null ? xvid.hashCode() : 0);
            result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
            result = result * 37 + (sound_url != null ? sound_url.hashCode() : 0);
            result = result * 37 + (star_num != null ? star_num.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (work_praise_number != null ? work_praise_number.hashCode() : 0);
            result = result * 37 + (work_view_number != null ? work_view_number.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a leading comma and space; the final replace swaps the first two
        // characters for the class name and an opening brace.
        if (xwork_id != null) builder.append(", xwork_id=").append(xwork_id);
        if (work_title != null) builder.append(", work_title=").append(work_title);
        if (xcid != null) builder.append(", xcid=").append(xcid);
        if (xitemid != null) builder.append(", xitemid=").append(xitemid);
        if (xvid != null) builder.append(", xvid=").append(xvid);
        if (app_name != null) builder.append(", app_name=").append(app_name);
        if (sound_url != null) builder.append(", sound_url=").append(sound_url);
        if (star_num != null) builder.append(", star_num=").append(star_num);
        if (duration != null) builder.append(", duration=").append(duration);
        if (work_praise_number != null) builder.append(", work_praise_number=").append(work_praise_number);
        if (work_view_number != null) builder.append(", work_view_number=").append(work_view_number);
        // Example: xwork_id = 5 and star_num = 3 give "WorkReportInfo{xwork_id=5, star_num=3}".
        // When every field is null the buffer is empty, replace clamps its end to length 0, and
        // the result is "WorkReportInfo{}".
        return builder.replace(0, 2, "WorkReportInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_WorkReportInfo extends ProtoAdapter<WorkReportInfo> {
        ProtoAdapter_WorkReportInfo() {
            // LENGTH_DELIMITED means that when this message is nested inside another, it is
            // written as a length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, WorkReportInfo.class);
        }

        @Override
        public int encodedSize(WorkReportInfo value) {
            // Sums the tag-plus-value sizes of present fields and the raw unknown bytes; this must
            // equal exactly what encode writes, because a nested message's length prefix is taken
            // from it. Example: xwork_id = 5 alone costs 2 bytes, one for the tag and one for the
            // varint, while a negative INT32 value takes 10 bytes as a sign-extended varint.
            return (value.xwork_id != null ? INT64.encodedSizeWithTag(1, value.xwork_id) : 0)
                + (value.work_title != null ? STRING.encodedSizeWithTag(2, value.work_title) : 0)
                + (value.xcid != null ? STRING.encodedSizeWithTag(3, value.xcid) : 0)
                + (value.xitemid != null ? STRING.encodedSizeWithTag(4, value.xitemid) : 0)
                + (value.xvid != null ? STRING.encodedSizeWithTag(5, value.xvid) : 0)
                + (value.app_name != null ? STRING.encodedSizeWithTag(6, value.app_name) : 0)
                + (value.sound_url != null ? STRING.encodedSizeWithTag(8, value.sound_url) : 0)
                + (value.star_num != null ? INT32.encodedSizeWithTag(9, value.star_num) : 0)
                + (value.duration != null ? INT32.encodedSizeWithTag(10, value.duration) : 0)
                + (value.work_praise_number != null ? INT32.encodedSizeWithTag(11, value.work_praise_number) : 0)
                + (value.work_view_number != null ? INT32.encodedSizeWithTag(12, value.work_view_number) : 0)
                + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WorkReportInfo value) throws IOException {
            // Fields are written in ascending tag order, each only when non-null; a field holding
            // a default-looking value such as 0 or "" is still written, because only null is
            // skipped.
            if (value.xwork_id != null) INT64.encodeWithTag(writer, 1, value.xwork_id);
            if (value.work_title != null) STRING.encodeWithTag(writer, 2, value.work_title);
            if (value.xcid != null) STRING.encodeWithTag(writer, 3, value.xcid);
            if (value.xitemid != null) STRING.encodeWithTag(writer, 4, value.xitemid);
            if (value.xvid != null) STRING.encodeWithTag(writer, 5, value.xvid);
            if (value.app_name != null) STRING.encodeWithTag(writer, 6, value.app_name);
            if (value.sound_url != null) STRING.encodeWithTag(writer, 8, value.sound_url);
            if (value.star_num != null) INT32.encodeWithTag(writer, 9, value.star_num);
            if (value.duration != null) INT32.encodeWithTag(writer, 10, value.duration);
            if (value.work_praise_number != null) INT32.encodeWithTag(writer, 11, value.work_praise_number);
            if (value.work_view_number != null) INT32.encodeWithTag(writer, 12, value.work_view_number);
            // Unknown fields are appended after the known ones as raw bytes, so data under tags
            // this class does not define survives a decode-and-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WorkReportInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that must be handed to endMessage once nextTag reports
            // -1, which closes this message's scope in the reader.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats in the input, the setter overwrites the earlier value, so
                    // the last occurrence wins.
                    case 1: builder.xwork_id(INT64.decode(reader)); break;
                    case 2: builder.work_title(STRING.decode(reader)); break;
                    case 3: builder.xcid(STRING.decode(reader)); break;
                    case 4: builder.xitemid(STRING.decode(reader)); break;
                    case 5: builder.xvid(STRING.decode(reader)); break;
                    case 6: builder.app_name(STRING.decode(reader)); break;
                    case 8: builder.sound_url(STRING.decode(reader)); break;
                    case 9: builder.star_num(INT32.decode(reader)); break;
                    case 10: builder.duration(INT32.decode(reader)); break;
                    case 11: builder.work_praise_number(INT32.decode(reader)); break;
                    case 12: builder.work_view_number(INT32.decode(reader)); break;
                    // Any other tag, including 7, which no field here has, is read with the raw
                    // adapter for its wire encoding and stored on the builder so that encode can
                    // write it back.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // build also collects the unknown fields gathered in the loop above.
            return builder.build();
        }

        @Override
        public WorkReportInfo redact(WorkReportInfo value) {
            // Copies every known field and drops only the unknown bytes; no field here is marked
            // for redaction, so all of them survive.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<WorkReportInfo, Builder> {
        /**
         * Public mutable fields, each null until set; the setters below store values without
         * checking them and return this for chaining, and a field left null is absent in the built
         * message.
         */
        public String app_name;

        public Integer duration;

        public String sound_url;

        public Integer star_num;

        public Integer work_praise_number;

        public String work_title;

        public Integer work_view_number;

        public String xcid;

        public String xitemid;

        public String xvid;

        public Long xwork_id;

        public Builder app_name(String app_name) {
            this.app_name = app_name;
            return this;
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder sound_url(String sound_url) {
            this.sound_url = sound_url;
            return this;
        }

        public Builder star_num(Integer star_num) {
            this.star_num = star_num;
            return this;
        }

        public Builder work_praise_number(Integer work_praise_number) {
            this.work_praise_number = work_praise_number;
            return this;
        }

        public Builder work_title(String work_title) {
            this.work_title = work_title;
            return this;
        }

        public Builder work_view_number(Integer work_view_number) {
            this.work_view_number = work_view_number;
            return this;
        }

        public Builder xcid(String xcid) {
            this.xcid = xcid;
            return this;
        }

        public Builder xitemid(String xitemid) {
            this.xitemid = xitemid;
            return this;
        }

        public Builder xvid(String xvid) {
            this.xvid = xvid;
            return this;
        }

        public Builder xwork_id(Long xwork_id) {
            this.xwork_id = xwork_id;
            return this;
        }

        @Override
        public WorkReportInfo build() {
            // Passes the current field values together with any unknown fields added through
            // addUnknownField or addUnknownFields, which is how decode and newBuilder carry
            // unknown data into the new message.
            return new WorkReportInfo(xwork_id, work_title, xcid, xitemid, xvid, app_name, sound_url, star_num, duration, work_praise_number, work_view_number, super.buildUnknownFields());
        }
    }
}

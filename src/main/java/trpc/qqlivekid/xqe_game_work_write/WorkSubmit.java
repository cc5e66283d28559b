/*
 * Defines an immutable Wire protobuf message with thirteen optional fields (nine strings, one
 * int64 and three int32s) plus any unknown fields, together with its adapter and a mutable
 * builder. To decode, the adapter fills a Builder tag by tag and then calls build(). To encode, it
 * writes each non-null field under its tag and then the raw unknown bytes, and encodedSize has to
 * add up to exactly what encode writes. newBuilder copies an instance back into a Builder so it
 * can be changed and rebuilt. equals and hashCode cover every field and the unknown fields, and
 * the hash is cached in the inherited hashCode field.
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

public final class WorkSubmit extends Message<WorkSubmit, WorkSubmit.Builder> {
    /**
     * Fixed at 0 so the serialized form of instances stays compatible as long as the field layout
     * is unchanged.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Single shared adapter instance; the constructor hands it to Message, which uses it for
     * encoding, sizing and redaction of every WorkSubmit.
     */
    public static final ProtoAdapter<WorkSubmit> ADAPTER = new ProtoAdapter_WorkSubmit();

    /**
     * Neither decode nor build applies these constants: a field absent from the wire or unset on
     * the builder stays null, not "" or 0.
     */
    public static final String DEFAULT_AU = "";
    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_KTM = "";
    public static final String DEFAULT_SOUND_URL = "";
    public static final Long DEFAULT_SOUND_DURATION = 0L;
    public static final Integer DEFAULT_STAR_NUMBER = 0;
    public static final Integer DEFAULT_STUDY_DURATION = 0;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_XCID = "";
    public static final String DEFAULT_XVID = "";
    public static final String DEFAULT_ZIP_URL = "";
    public static final String DEFAULT_XITEMID = "";

    /**
     * Aliases DEFAULT_STUDY_DURATION, so the value is the same Integer 0.
     */
    public static final Integer DEFAULT_WORK_TYPE = DEFAULT_STUDY_DURATION;

    /**
     * Tag numbers identify fields on the wire; renumbering any tag breaks decoding of bytes
     * produced with the old numbering, while renaming a Java field does not.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String xcid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String xvid;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String xitemid;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sound_url;

    /**
     * Encoded as an INT64 varint, so negative durations take ten bytes on the wire while small
     * positive ones take one or two.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long sound_duration;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String zip_url;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer star_number;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer study_duration;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ktm;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String au;

    /**
     * Last declared tag; decode routes any tag above 13 to the unknown-field path.
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer work_type;

    /**
     * Two nulls compare equal through Internal.equals, but null and "" do not, and encode also
     * writes "" while skipping null, so the two are distinct both in equality and on the wire.
     */
    @Override
    public boolean equals(Object other) {
        if(other == this){
            return true;
        }
        if(!(other instanceof WorkSubmit)){
            return false;
        }
        WorkSubmit o = (WorkSubmit) other;
        // Unknown fields are compared first, so two messages whose known fields match but that
        // carry different unrecognized tags are unequal.
        if (!this.unknownFields().equals(o.unknownFields())
                || !Internal.equals(this.xcid, o.xcid)
                || !Internal.equals(this.xvid, o.xvid)
                || !Internal.equals(this.xitemid, o.xitemid)
                || !Internal.equals(this.image_url, o.image_url)
                || !Internal.equals(this.sound_url, o.sound_url)
                || !Internal.equals(this.sound_duration, o.sound_duration)
                || !Internal.equals(this.title, o.title)
                || !Internal.equals(this.zip_url, o.zip_url)
                || !Internal.equals(this.star_number, o.star_number)
                || !Internal.equals(this.study_duration, o.study_duration)
                || !Internal.equals(this.ktm, o.ktm)
                || !Internal.equals(this.au, o.au)
                || !Internal.equals(this.work_type, o.work_type)
        ){
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Zero marks "not yet computed"; this is sound because every field is final. If a message
        // really hashes to 0, the value is recomputed on each call but stays the same.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field hash, with 0 for null, so field order
            // matters: swapping xcid and xvid values generally changes the result.
            result = result * 37 + (this.xcid != null ? this.xcid.hashCode() : 0);
            result = result * 37 + (this.xvid != null ? this.xvid.hashCode() : 0);
            result = result * 37 + (this.xitemid != null ? this.xitemid.hashCode() : 0);
            result = result * 37 + (this.image_url != null ? this.image_url.hashCode() : 0);
            result = result * 37 + (this.sound_url != null ? this.sound_url.hashCode() : 0);
            result = result * 37 + (this.sound_duration != null ? this.sound_duration.hashCode() : 0);
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.zip_url != null ? this.zip_url.hashCode() : 0);
            result = result * 37 + (this.star_number != null ? this.star_number.hashCode() : 0);
            result = result * 37 + (this.study_duration != null ? this.study_duration.hashCode() : 0);
            result = result * 37 + (this.ktm != null ? this.ktm.hashCode() : 0);
            result = result * 37 + (this.au != null ? this.au.hashCode() : 0);
            result = result * 37 + (this.work_type != null ? this.work_type.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields appear, each with a leading ", " separator, so an all-null message
        // contributes nothing to the builder before the helper call.
        StringBuilder builder = new StringBuilder();
        if (this.xcid != null) {
            builder.append(", xcid=");
            builder.append(this.xcid);
        }

        if (this.xvid != null) {
            builder.append(", xvid=");
            builder.append(this.xvid);
        }

        if (this.xitemid != null) {
            builder.append(", xitemid=");
            builder.append(this.xitemid);
        }

        if (this.image_url != null) {
            builder.append(", image_url=");
            builder.append(this.image_url);
        }

        if (this.sound_url != null) {
            builder.append(", sound_url=");
            builder.append(this.sound_url);
        }

        if (this.sound_duration != null) {
            builder.append(", sound_duration=");
            builder.append(this.sound_duration);
        }

        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }

        if (this.zip_url != null) {
            builder.append(", zip_url=");
            builder.append(this.zip_url);
        }

        if (this.star_number != null) {
            builder.append(", star_number=");
            builder.append(this.star_number);
        }

        if (this.study_duration != null) {
            builder.append(", study_duration=");
            builder.append(this.study_duration);
        }

        if (this.ktm != null) {
            builder.append(", ktm=");
            builder.append(this.ktm);
        }

        if (this.au != null) {
            builder.append(", au=");
            builder.append(this.au);
        }

        if (this.work_type != null) {
            builder.append(", work_type=");
            builder.append(this.work_type);
        }
        // Passes the range 0 to 2, which is the length of the first ", " separator, along with the
        // "WorkSubmit{" prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "WorkSubmit{", '}');
    }

    @Override
    public WorkSubmit.Builder newBuilder() {
        // Copies field references and the unknown bytes, so building straight from the result
        // gives an equal message that still re-emits the unrecognized tags.
        WorkSubmit.Builder builder = new WorkSubmit.Builder();
        builder.xcid = this.xcid;
        builder.xvid = this.xvid;
        builder.xitemid = this.xitemid;
        builder.image_url = this.image_url;
        builder.sound_url = this.sound_url;
        builder.sound_duration = this.sound_duration;
        builder.title = this.title;
        builder.zip_url = this.zip_url;
        builder.star_number = this.star_number;
        builder.study_duration = this.study_duration;
        builder.ktm = this.ktm;
        builder.au = this.au;
        builder.work_type = this.work_type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * LENGTH_DELIMITED is the encoding used when this message is embedded as a field of another
     * message, with encodedSize supplying its length prefix.
     */
    private static final class ProtoAdapter_WorkSubmit extends ProtoAdapter<WorkSubmit> {
        ProtoAdapter_WorkSubmit() {
            super(FieldEncoding.LENGTH_DELIMITED, WorkSubmit.class);
        }

        public WorkSubmit decode(ProtoReader reader) throws IOException {
            WorkSubmit.Builder builder = new WorkSubmit.Builder();
            // The token returned here must be passed to endMessage so the reader can check the
            // message was read to its declared end.
            long token = reader.beginMessage();
            // The outer loop never repeats; its body returns on the first pass once the inner loop
            // has consumed every tag.
            while(true) {
                int tag;
                // nextTag returns -1 at the end of this message's bytes, which ends field
                // processing.
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            // Each setter replaces the previous value, so if a tag appears twice
                            // in the input, the later occurrence wins, for example xcid "a" then
                            // "b" yields "b".
                            builder.xcid(STRING.decode(reader));
                            break;
                        case 2:
                            builder.xvid(STRING.decode(reader));
                            break;
                        case 3:
                            builder.xitemid(STRING.decode(reader));
                            break;
                        case 4:
                            builder.image_url(STRING.decode(reader));
                            break;
                        case 5:
                            builder.sound_url(STRING.decode(reader));
                            break;
                        case 6:
                            // Reads the varint as a 64-bit value; tags 9, 10 and 13 use INT32
                            // instead, so values outside the int range cannot round-trip through
                            // them.
                            builder.sound_duration(INT64.decode(reader));
                            break;
                        case 7:
                            builder.title(STRING.decode(reader));
                            break;
                        case 8:
                            builder.zip_url(STRING.decode(reader));
                            break;
                        case 9:
                            builder.star_number(INT32.decode(reader));
                            break;
                        case 10:
                            builder.study_duration(INT32.decode(reader));
                            break;
                        case 11:
                            builder.ktm(STRING.decode(reader));
                            break;
                        case 12:
                            builder.au(STRING.decode(reader));
                            break;
                        case 13:
                            builder.work_type(INT32.decode(reader));
                            break;
                        default:
                            // Unrecognized tags are kept with the wire encoding they arrived in,
                            // so a message decoded and re-encoded by this code still carries
                            // fields added by a newer schema.
                            FieldEncoding fieldEncoding =
                                    reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
                reader.endMessage(token);
                // Any field whose tag never appeared is left null by build().
                return builder.build();
            }
        }

        /**
         * Known fields are written in ascending tag order, followed by all unknown bytes, so
         * unknown fields that were interleaved in the input come out at the end after a
         * round-trip.
         */
        public void encode(ProtoWriter writer, WorkSubmit value) throws IOException {
            if (value.xcid != null) {
                STRING.encodeWithTag(writer, 1, value.xcid);
            }
            if (value.xvid != null) {
                STRING.encodeWithTag(writer, 2, value.xvid);
            }
            if (value.xitemid != null) {
                STRING.encodeWithTag(writer, 3, value.xitemid);
            }
            if (value.image_url != null) {
                STRING.encodeWithTag(writer, 4, value.image_url);
            }
            if (value.sound_url != null) {
                STRING.encodeWithTag(writer, 5, value.sound_url);
            }
            if (value.sound_duration != null) {
                INT64.encodeWithTag(writer, 6, value.sound_duration);
            }
            if (value.title != null) {
                STRING.encodeWithTag(writer, 7, value.title);
            }
            if (value.zip_url != null) {
                STRING.encodeWithTag(writer, 8, value.zip_url);
            }
            if (value.star_number != null) {
                INT32.encodeWithTag(writer, 9, value.star_number);
            }
            if (value.study_duration != null) {
                INT32.encodeWithTag(writer, 10, value.study_duration);
            }
            if (value.ktm != null) {
                STRING.encodeWithTag(writer, 11, value.ktm);
            }
            if (value.au != null) {
                STRING.encodeWithTag(writer, 12, value.au);
            }
            if (value.work_type != null) {
                INT32.encodeWithTag(writer, 13, value.work_type);
            }
            // Unknown fields are already stored as encoded bytes with their tags, so they are
            // copied verbatim rather than re-encoded.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Only unknown fields are dropped here; no known field is marked as redacted, so every
         * known value, URLs included, survives unchanged.
         */
        @Override
        public WorkSubmit redact(WorkSubmit value){
            WorkSubmit.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        /**
         * Must match encode term for term, because it determines the length prefix when this
         * message is nested. Example: only xcid "ab" set gives a 1-byte key (tag 1,
         * length-delimited), a 1-byte length and 2 bytes of data, 4 in total.
         */
        public int encodedSize(WorkSubmit value) {
            return (value.xcid != null ? STRING.encodedSizeWithTag(1, value.xcid) : 0) + (value.xvid != null ? STRING.encodedSizeWithTag(2, value.xvid) : 0) + (value.xitemid != null ? STRING.encodedSizeWithTag(3, value.xitemid) : 0) + (value.image_url != null ? STRING.encodedSizeWithTag(4, value.image_url) : 0) + (value.sound_url != null ? STRING.encodedSizeWithTag(5, value.sound_url) : 0) + (value.sound_duration != null ? INT64.encodedSizeWithTag(6, value.sound_duration) : 0) + (value.title != null ? STRING.encodedSizeWithTag(7, value.title) : 0) + (value.zip_url != null ? STRING.encodedSizeWithTag(8, value.zip_url) : 0) + (value.star_number != null ? INT32.encodedSizeWithTag(9, value.star_number) : 0) + (value.study_duration != null ? INT32.encodedSizeWithTag(10, value.study_duration) : 0) + (value.ktm != null ? STRING.encodedSizeWithTag(11, value.ktm) : 0) + (value.au != null ? STRING.encodedSizeWithTag(12, value.au) : 0) + (value.work_type != null ? INT32.encodedSizeWithTag(13, value.work_type) : 0) + value.unknownFields().size();
        }
    }


    /**
     * Convenience constructor for callers without unknown fields; passes ByteString.EMPTY so
     * unknownFields() is empty rather than null.
     */
    public WorkSubmit(String xcid, String xvid, String xitemid, String image_url, String sound_url, Long sound_duration, String title,
                      String zip_url, Integer star_number, Integer study_duration, String ktm, String au, Integer work_type){
        this(xcid, xvid, xitemid, image_url, sound_url, sound_duration, title, zip_url, star_number,
                study_duration, ktm, au, work_type, ByteString.EMPTY);
    }

    public WorkSubmit(String xcid, String xvid, String xitemid, String image_url, String sound_url, Long sound_duration, String title, String zip_url, Integer star_number, Integer study_duration, String ktm, String au, Integer work_type, ByteString unknownFields) {
        // Registers the adapter and unknown bytes with Message before the fields are assigned; the
        // fields themselves are stored as given, nulls included.
        super(ADAPTER, unknownFields);
        this.xcid = xcid;
        this.xvid = xvid;
        this.xitemid = xitemid;
        this.image_url = image_url;
        this.sound_url = sound_url;
        this.sound_duration = sound_duration;
        this.title = title;
        this.zip_url = zip_url;
        this.star_number = star_number;
        this.study_duration = study_duration;
        this.ktm = ktm;
        this.au = au;
        this.work_type = work_type;
    }

    /**
     * Mutable counterpart used by decode, newBuilder and callers; setters return the builder for
     * chaining, and the public fields can also be assigned directly.
     */
    public static final class Builder extends Message.Builder<WorkSubmit, WorkSubmit.Builder> {
        public String xcid;
        public String xvid;
        public String xitemid;
        public String image_url;
        public String sound_url;
        public Long sound_duration;
        public String title;
        public String zip_url;
        public Integer star_number;
        public Integer study_duration;
        public String ktm;
        public String au;
        public Integer work_type;

        /**
         * No validation is done, so null clears the field and any string, including "", is
         * accepted and will be encoded.
         */
        public WorkSubmit.Builder xcid(String xcid) {
            this.xcid = xcid;
            return this;
        }

        public WorkSubmit.Builder xvid(String xvid) {
            this.xvid = xvid;
            return this;
        }

        public WorkSubmit.Builder xitemid(String xitemid) {
            this.xitemid = xitemid;
            return this;
        }

        public WorkSubmit.Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public WorkSubmit.Builder sound_url(String sound_url) {
            this.sound_url = sound_url;
            return this;
        }

        /**
         * Setting null means the INT64 field is omitted when encoding, which differs from setting
         * 0L, which is written.
         */
        public WorkSubmit.Builder sound_duration(Long sound_duration) {
            this.sound_duration = sound_duration;
            return this;
        }

        public WorkSubmit.Builder title(String title) {
            this.title = title;
            return this;
        }

        public WorkSubmit.Builder zip_url(String zip_url) {
            this.zip_url = zip_url;
            return this;
        }

        /**
         * Like the other Integer setters, null omits tag 9 entirely, while 0 is encoded as a
         * one-byte varint after its key.
         */
        public WorkSubmit.Builder star_number(Integer star_number) {
            this.star_number = star_number;
            return this;
        }

        public WorkSubmit.Builder study_duration(Integer study_duration) {
            this.study_duration = study_duration;
            return this;
        }

        public WorkSubmit.Builder ktm(String ktm) {
            this.ktm = ktm;
            return this;
        }

        public WorkSubmit.Builder au(String au) {
            this.au = au;
            return this;
        }

        public WorkSubmit.Builder work_type(Integer work_type) {
            this.work_type = work_type;
            return this;
        }

        /**
         * Creates a new immutable message from the current builder state and the unknown fields
         * gathered through addUnknownField or addUnknownFields; the builder is not reset, so it
         * can be changed and built again.
         */
        public WorkSubmit build() {
            return new WorkSubmit(this.xcid, this.xvid, this.xitemid, this.image_url, this.sound_url, this.sound_duration, this.title, this.zip_url, this.star_number, this.study_duration, this.ktm, this.au, this.work_type, this.buildUnknownFields());
        }
    }
}

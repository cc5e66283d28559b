/*
 * Defines an immutable protocol-buffer message with sixteen optional fields (tags 1 to 16) on top
 * of the Wire library. A mutable Builder holds the values, and build() passes them to the full
 * constructor together with any unrecognised bytes. The nested adapter turns wire bytes into a
 * Builder and back. It reads tags in any order and writes known fields in ascending tag order,
 * then the preserved unknown bytes. newBuilder() copies a message back into a Builder, so a
 * decode, edit, build and encode round trip keeps fields this class does not know. equals and
 * hashCode cover both the known fields and those unknown bytes.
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

/**
 * Each field is a nullable boxed value, and null means the field is absent from the wire. Because
 * null and a present zero or empty string are different states, they encode differently and
 * compare as unequal.
 */
public final class WorkInfo
        extends Message<WorkInfo, WorkInfo.Builder> {
    /**
     * This single adapter instance is handed to every message through the super constructor. It is
     * declared first, so it is already set when any instance is created.
     */
    public static final ProtoAdapter<WorkInfo>
            ADAPTER = new ProtoAdapter_WorkInfo();
    /**
     * Fields left unset stay null and are never replaced by these constants. Encoding skips only
     * nulls, so a field explicitly set to its default (0 or "") is still written to the wire.
     */
    public static final String DEFAULT_APP_NAME = "";
    public static final Long DEFAULT_XWORK_ID = 0L;
    public static final Integer DEFAULT_WORK_TYPE = 0;
    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_SOUND_URL = "";
    public static final Integer DEFAULT_STAR_NUM = 0;
    public static final Integer DEFAULT_STUDY_DURATION = 0;
    public static final String DEFAULT_VID = "";
    public static final Integer DEFAULT_WORK_PRAISE_NUMBER = 0;
    public static final Integer DEFAULT_WORK_VIEW_NUMBER = 0;
    public static final String DEFAULT_SHARE_URL = "";
    public static final Integer DEFAULT_STATUS = 0;
    public static final String DEFAULT_WORK_TITLE = "";
    public static final String DEFAULT_XCID = "";
    public static final String DEFAULT_XITEMID = "";
    public static final String DEFAULT_XVID = "";
    /**
     * Fixed serial version, so Java serialization of the message stays compatible across builds of
     * this class.
     */
    private static final long serialVersionUID = 0L;
    /**
     * The declaration order of the fields does not match their tag numbers. Encoding, size and
     * decoding all go by tag (1 to 16), so reordering these declarations changes nothing on the
     * wire, but changing a tag value does.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_name;
    /**
     * The only 64-bit field; all the other numeric fields use INT32 varints.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long xwork_id;
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer work_type;
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sound_url;
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer star_num;
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer study_duration;
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer work_praise_number;
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer work_view_number;
    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String share_url;
    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer status;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String work_title;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String xcid;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String xitemid;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String xvid;

    /**
     * The parameters follow tag order 1 to 16, not field declaration order. Several adjacent
     * parameters are Strings, so passing two of them in swapped positions still compiles. This
     * overload starts with no unknown fields.
     */
    public WorkInfo(
            final Long xwork_id, final String work_title, final String xcid, final String xitemid,
            final String xvid, final String app_name, final Integer work_type, final String image_url,
            final String sound_url, final Integer star_num, final Integer study_duration, final String vid,
            final Integer work_praise_number, final Integer work_view_number, final String share_url, final Integer status) {
        this(xwork_id, work_title, xcid, xitemid, xvid, app_name, work_type, image_url, sound_url,
                star_num, study_duration, vid, work_praise_number, work_view_number, share_url, status, ByteString.EMPTY);
    }

    public WorkInfo(
            final Long xwork_id, final String work_title, final String xcid, final String xitemid,
            final String xvid, final String app_name, final Integer work_type, final String image_url,
            final String sound_url, final Integer star_num, final Integer study_duration, final String vid,
            final Integer work_praise_number, final Integer work_view_number, final String share_url, final Integer status,
            final ByteString unknownFields) {
        // The base class keeps the adapter and the unknown bytes; encode, encodedSize, equals,
        // hashCode and newBuilder all read those bytes back through unknownFields().
        super(ADAPTER, unknownFields);
        this.xwork_id = xwork_id;
        this.work_title = work_title;
        this.xcid = xcid;
        this.xitemid = xitemid;
        this.xvid = xvid;
        this.app_name = app_name;
        this.work_type = work_type;
        this.image_url = image_url;
        this.sound_url = sound_url;
        this.star_num = star_num;
        this.study_duration = study_duration;
        this.vid = vid;
        this.work_praise_number = work_praise_number;
        this.work_view_number = work_view_number;
        this.share_url = share_url;
        this.status = status;
    }

    /**
     * Copies each field reference and the unknown bytes, so calling build() on the result without
     * changes yields a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        final Builder builder = new Builder();
        builder.xwork_id = xwork_id;
        builder.work_title = work_title;
        builder.xcid = xcid;
        builder.xitemid = xitemid;
        builder.xvid = xvid;
        builder.app_name = app_name;
        builder.work_type = work_type;
        builder.image_url = image_url;
        builder.sound_url = sound_url;
        builder.star_num = star_num;
        builder.study_duration = study_duration;
        builder.vid = vid;
        builder.work_praise_number = work_praise_number;
        builder.work_view_number = work_view_number;
        builder.share_url = share_url;
        builder.status = status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * The unknown bytes are compared first, so two messages with identical known fields but
     * different preserved extra fields are unequal. Internal.equals treats two nulls as equal and
     * null against a value as unequal.
     */
    @Override
    public boolean equals(final Object other) {
        if (other == this)
            return true;
        if (!(other instanceof WorkInfo))
            return false;
        final WorkInfo o = (WorkInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(xwork_id, o.xwork_id)
                && Internal.equals(work_title, o.work_title)
                && Internal.equals(xcid, o.xcid)
                && Internal.equals(xitemid, o.xitemid)
                && Internal.equals(xvid, o.xvid)
                && Internal.equals(app_name, o.app_name)
                && Internal.equals(work_type, o.work_type)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(sound_url, o.sound_url)
                && Internal.equals(star_num, o.star_num)
                && Internal.equals(study_duration, o.study_duration)
                && Internal.equals(vid, o.vid)
                && Internal.equals(work_praise_number, o.work_praise_number)
                && Internal.equals(work_view_number, o.work_view_number)
                && Internal.equals(share_url, o.share_url)
                && Internal.equals(status, o.status);
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
     * message whose hash really comes out as 0 is recomputed on every call. Each step multiplies
     * by 37 and adds the next field's hash, or 0 for null. For example, if the running result is R
     * and xwork_id is 5L (hash 5), the next result is 37R + 5. This keeps the value consistent
     * with equals, which compares the same fields.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (xwork_id != null ? xwork_id.hashCode() : 0);
            result = result * 37 + (work_title != null ? work_title.hashCode() : 0);
            result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
            result = result * 37 + (xitemid != null ? xitemid.hashCode() : 0);
            result = result * 37 + (xvid != null ? xvid.hashCode() : 0);
            result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
            result = result * 37 + (work_type != null ? work_type.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (sound_url != null ? sound_url.hashCode() : 0);
            result = result * 37 + (star_num != null ? star_num.hashCode() : 0);
            result = result * 37 + (study_duration != null ? study_duration.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (work_praise_number != null ? work_praise_number.hashCode() : 0);
            result = result * 37 + (work_view_number != null ? work_view_number.hashCode() : 0);
            result = result * 37 + (share_url != null ? share_url.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Only non-null fields are printed, each prefixed with ", ". For example, xwork_id=7 and
     * status=1 build ", xwork_id=7, status=1", which becomes "WorkInfo{xwork_id=7, status=1}".
     * Unknown fields are not printed.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        if (xwork_id != null)
            builder.append(", xwork_id=").append(xwork_id);
        if (work_title != null)
            builder.append(", work_title=").append(work_title);
        if (xcid != null)
            builder.append(", xcid=").append(xcid);
        if (xitemid != null)
            builder.append(", xitemid=").append(xitemid);
        if (xvid != null)
            builder.append(", xvid=").append(xvid);
        if (app_name != null)
            builder.append(", app_name=").append(app_name);
        if (work_type != null)
            builder.append(", work_type=").append(work_type);
        if (image_url != null)
            builder.append(", image_url=").append(image_url);
        if (sound_url != null)
            builder.append(", sound_url=").append(sound_url);
        if (star_num != null)
            builder.append(", star_num=").append(star_num);
        if (study_duration != null)
            builder.append(", study_duration=").append(study_duration);
        if (vid != null)
            builder.append(", vid=").append(vid);
        if (work_praise_number != null)
            builder.append(", work_praise_number=").append(work_praise_number);
        if (work_view_number != null)
            builder.append(", work_view_number=").append(work_view_number);
        if (share_url != null)
            builder.append(", share_url=").append(share_url);
        if (status != null)
            builder.append(", status=").append(status);
        // Replaces the leading ", " with "WorkInfo{" and appends the closing brace
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "WorkInfo{", '}');
    }

    /**
     * LENGTH_DELIMITED is used because a message embedded in another message is written as a
     * length-prefixed byte block.
     */
    private static final class ProtoAdapter_WorkInfo
            extends ProtoAdapter<WorkInfo> {
        ProtoAdapter_WorkInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WorkInfo.class);
        }

        /**
         * The null checks and tags here must mirror encode() exactly, since the size is used to
         * write the length prefix before the bytes themselves. For example, xwork_id = 5 costs 2
         * bytes (a one-byte key for tag 1 plus a one-byte varint). work_title = "ab" costs 4 bytes
         * (key, length byte, two bytes of text).
         */
        @Override
        public int encodedSize(final WorkInfo value) {
            int size = 0;
            size += value.xwork_id != null ? INT64.encodedSizeWithTag(1, value.xwork_id) : 0;
            size += value.work_title != null ? STRING.encodedSizeWithTag(2, value.work_title) : 0;
            size += value.xcid != null ? STRING.encodedSizeWithTag(3, value.xcid) : 0;
            size += value.xitemid != null ? STRING.encodedSizeWithTag(4, value.xitemid) : 0;
            size += value.xvid != null ? STRING.encodedSizeWithTag(5, value.xvid) : 0;
            size += value.app_name != null ? STRING.encodedSizeWithTag(6, value.app_name) : 0;
            size += value.work_type != null ? INT32.encodedSizeWithTag(7, value.work_type) : 0;
            size += value.image_url != null ? STRING.encodedSizeWithTag(8, value.image_url) : 0;
            size += value.sound_url != null ? STRING.encodedSizeWithTag(9, value.sound_url) : 0;
            size += value.star_num != null ? INT32.encodedSizeWithTag(10, value.star_num) : 0;
            size += value.study_duration != null ? INT32.encodedSizeWithTag(11, value.study_duration) : 0;
            size += value.vid != null ? STRING.encodedSizeWithTag(12, value.vid) : 0;
            size += value.work_praise_number != null ? INT32.encodedSizeWithTag(13, value.work_praise_number) : 0;
            size += value.work_view_number != null ? INT32.encodedSizeWithTag(14, value.work_view_number) : 0;
            size += value.share_url != null ? STRING.encodedSizeWithTag(15, value.share_url) : 0;
            size += value.status != null ? INT32.encodedSizeWithTag(16, value.status) : 0;
            // The unknown bytes are counted at their raw length because encode() writes them out
            // verbatim, tags included.
            size += value.unknownFields().size();
            return size;
        }

        /**
         * Fields may arrive in any order. If a tag appears twice, the later value overwrites the
         * earlier one in the builder. Tags absent from the input leave their fields null.
         */
        @Override
        public WorkInfo decode(final ProtoReader reader)
                throws IOException {
            final Builder builder = new Builder();
            // The token returned here must be handed to endMessage, so that the reader returns to
            // the enclosing message's bounds when this message is nested.
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.xwork_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.work_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.xcid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.xitemid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.xvid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.app_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        builder.work_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 8:
                        builder.image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.sound_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 10:
                        builder.star_num(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 11:
                        builder.study_duration(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 12:
                        builder.vid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 13:
                        builder.work_praise_number(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 14:
                        builder.work_view_number(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 15:
                        builder.share_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 16:
                        builder.status(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // For a tag not in 1 to 16, the wire type of the current field is read so
                        // its value can be consumed with the matching raw adapter. It is stored
                        // under the same tag and encoding, which lets encode() write it back
                        // unchanged.
                        final FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // Closes the bounds opened by beginMessage; the decoding loop has already read every
            // field up to the end of this message.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Known fields are written in ascending tag order and null ones are skipped. The unknown
         * bytes always go last, so a field that originally came before known ones ends up after
         * them after a round trip.
         */
        @Override
        public void encode(final ProtoWriter writer, final WorkInfo value)
                throws IOException {
            if (value.xwork_id != null)
                INT64.encodeWithTag(writer, 1, value.xwork_id);
            if (value.work_title != null)
                STRING.encodeWithTag(writer, 2, value.work_title);
            if (value.xcid != null)
                STRING.encodeWithTag(writer, 3, value.xcid);
            if (value.xitemid != null)
                STRING.encodeWithTag(writer, 4, value.xitemid);
            if (value.xvid != null)
                STRING.encodeWithTag(writer, 5, value.xvid);
            if (value.app_name != null)
                STRING.encodeWithTag(writer, 6, value.app_name);
            if (value.work_type != null)
                INT32.encodeWithTag(writer, 7, value.work_type);
            if (value.image_url != null)
                STRING.encodeWithTag(writer, 8, value.image_url);
            if (value.sound_url != null)
                STRING.encodeWithTag(writer, 9, value.sound_url);
            if (value.star_num != null)
                INT32.encodeWithTag(writer, 10, value.star_num);
            if (value.study_duration != null)
                INT32.encodeWithTag(writer, 11, value.study_duration);
            if (value.vid != null)
                STRING.encodeWithTag(writer, 12, value.vid);
            if (value.work_praise_number != null)
                INT32.encodeWithTag(writer, 13, value.work_praise_number);
            if (value.work_view_number != null)
                INT32.encodeWithTag(writer, 14, value.work_view_number);
            if (value.share_url != null)
                STRING.encodeWithTag(writer, 15, value.share_url);
            if (value.status != null)
                INT32.encodeWithTag(writer, 16, value.status);
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Returns a copy without the unknown bytes. No known field is cleared, so every value set
         * on the message is kept in the redacted copy.
         */
        @Override
        public WorkInfo redact(final WorkInfo value) {
            final Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable holder whose public fields can be set directly or through the chained setters; no
     * value is checked. build() does not reset the builder, so it can be called again and yields
     * equal messages until a field changes.
     */
    public static final class Builder
            extends Message.Builder<WorkInfo, Builder> {
        public String app_name;
        public Long xwork_id;
        public Integer work_type;
        public String image_url;
        public String sound_url;
        public Integer star_num;
        public Integer study_duration;
        public String vid;
        public Integer work_praise_number;
        public Integer work_view_number;
        public String share_url;
        public Integer status;
        public String work_title;
        public String xcid;
        public String xitemid;
        public String xvid;

        public Builder() {
        }

        /**
         * Each setter only stores its argument and returns this builder for chaining. Passing null
         * marks the field as absent again, so it is left out of encoding.
         */
        public Builder app_name(final String app_name) {
            this.app_name = app_name;
            return this;
        }

        public Builder xwork_id(final Long xwork_id) {
            this.xwork_id = xwork_id;
            return this;
        }

        public Builder work_type(final Integer work_type) {
            this.work_type = work_type;
            return this;
        }

        public Builder image_url(final String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder sound_url(final String sound_url) {
            this.sound_url = sound_url;
            return this;
        }

        public Builder star_num(final Integer star_num) {
            this.star_num = star_num;
            return this;
        }

        public Builder study_duration(final Integer study_duration) {
            this.study_duration = study_duration;
            return this;
        }

        public Builder vid(final String vid) {
            this.vid = vid;
            return this;
        }

        public Builder work_praise_number(final Integer work_praise_number) {
            this.work_praise_number = work_praise_number;
            return this;
        }

        public Builder work_view_number(final Integer work_view_number) {
            this.work_view_number = work_view_number;
            return this;
        }

        public Builder share_url(final String share_url) {
            this.share_url = share_url;
            return this;
        }

        public Builder status(final Integer status) {
            this.status = status;
            return this;
        }

        public Builder work_title(final String work_title) {
            this.work_title = work_title;
            return this;
        }

        public Builder xcid(final String xcid) {
            this.xcid = xcid;
            return this;
        }

        public Builder xitemid(final String xitemid) {
            this.xitemid = xitemid;
            return this;
        }

        public Builder xvid(final String xvid) {
            this.xvid = xvid;
            return this;
        }

        /**
         * Arguments are passed in the constructor's tag order. buildUnknownFields() supplies the
         * bytes gathered by addUnknownField during decoding or copied in by newBuilder().
         */
        @Override
        public WorkInfo build() {
            return new WorkInfo(xwork_id, work_title, xcid, xitemid, xvid, app_name, work_type, image_url, sound_url,
                    star_num, study_duration, vid, work_praise_number, work_view_number, share_url, status, super.buildUnknownFields());
        }
    }
}

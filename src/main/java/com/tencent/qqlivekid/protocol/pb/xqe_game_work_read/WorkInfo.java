/*
 * Represents a work record as a Wire protobuf message with sixteen optional fields, tags 1 to 16,
 * where a null field means absent. Values are assembled in the nested Builder, either by its
 * setters or by ADAPTER's decode, which reads tags off the wire and calls the matching setter
 * before build creates the message. ADAPTER's encodedSize and encode walk the same fields, skip
 * nulls, and then append any unknown fields kept from decoding, so data under unrecognized tags
 * survives a decode and re-encode round trip. equals and hashCode cover the sixteen fields plus
 * the unknown bytes, and newBuilder copies everything back into a Builder for edits.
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

/**
 * 作品信息
 */
public final class WorkInfo extends Message<WorkInfo, WorkInfo.Builder> {
    /**
     * Single shared adapter handed to every instance through the superclass constructor; it does
     * the sizing, encoding, decoding and redaction for this type.
     */
    public static final ProtoAdapter<WorkInfo> ADAPTER = new ProtoAdapter_WorkInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_APP_NAME = "";

    public static final Long DEFAULT_XWORK_ID = 0L;

    public static final Integer DEFAULT_WORK_TYPE = 0;

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_SOUND_URL = "";

    public static final Integer DEFAULT_STAR_NUM = 0;

    public static final Integer DEFAULT_STUDY_DURATION = 0;

    public static final Integer DEFAULT_WORK_PRAISE_NUMBER = 0;

    public static final Integer DEFAULT_WORK_VIEW_NUMBER = 0;

    public static final Integer DEFAULT_STATUS = 0;

    public static final String DEFAULT_XITEMID = "";

    public static final String DEFAULT_WORK_TITLE = "";

    public static final String DEFAULT_XCID = "";

    public static final String DEFAULT_XVID = "";

    public static final String DEFAULT_VID = "";

    public static final String DEFAULT_SHARE_URL = "";

    /**
     * 作品id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long xwork_id;

    /**
     * 作品标题
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String work_title;

    /**
     * Tag 3, written as a length-delimited string; like every field here, null means absent and
     * the field is left off the wire entirely.
     */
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

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_name;

    /**
     * Tag 7 as INT32: under protobuf rules a negative value is written as a ten-byte sign-extended
     * varint, while small non-negative values take one or two bytes.
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer work_type;

    /**
     * Tag 8 string; decode stores the received text as is, with no checking of its content.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    /**
     * 音频的 url
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sound_url;

    /**
     * 作品的星星数量
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public Integer star_num;

    /**
     * Tag 11 as INT32; like star_num it is not final, so it can be reassigned after construction.
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public Integer study_duration;

    /**
     * Tag 12 string, separate from xvid at tag 5; the two are encoded and compared independently.
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    /**
     * 作品点赞数量
     */
    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer work_praise_number;

    /**
     * 作品观看数量
     */
    @WireField(
            tag = 14,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer work_view_number;

    /**
     * Tag 15 is the last tag whose key fits in one byte; status at tag 16 needs a two-byte key.
     */
    @WireField(
            tag = 15,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String share_url;

    /**
     * 作品状态
     */
    @WireField(
            tag = 16,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer status;

    public WorkInfo(Long xwork_id, String work_title, String xcid, String xitemid, String xvid,
                    String app_name, Integer work_type, String image_url, String sound_url,
                    Integer star_num, Integer study_duration, String vid, Integer work_praise_number,
                    Integer work_view_number, String share_url, Integer status) {
        // Convenience form for messages built in code: it delegates with ByteString.EMPTY, so the
        // message carries no unknown fields.
        this(xwork_id, work_title, xcid, xitemid, xvid, app_name, work_type, image_url, sound_url, star_num, study_duration, vid, work_praise_number, work_view_number, share_url, status, ByteString.EMPTY);
    }

    public WorkInfo(Long xwork_id, String work_title, String xcid, String xitemid, String xvid, String app_name,
                    Integer work_type, String image_url, String sound_url, Integer star_num, Integer study_duration,
                    String vid, Integer work_praise_number, Integer work_view_number, String share_url,
                    Integer status, ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes, which encode later writes
        // back after the known fields.
        super(ADAPTER, unknownFields);
        // Each argument is stored as given, nulls included; the DEFAULT_ constants are not
        // substituted here, so an absent field stays null rather than becoming 0 or an empty
        // string.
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

    @Override
    public Builder newBuilder() {
        // Starts from an empty builder and copies every field, so the result can be edited and
        // rebuilt without touching this message.
        Builder builder = new Builder();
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
        // Unknown fields are carried over too, so a message edited through the builder and rebuilt
        // still re-encodes data under unrecognized tags.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut first; the instanceof check then also returns false for null.
        if (other == this) return true;
        if (!(other instanceof WorkInfo)) return false;
        WorkInfo o = (WorkInfo) other;
        // Unknown bytes are compared first, so two messages with equal known fields still differ
        // if one kept extra tags from decoding; Internal.equals treats two nulls as equal.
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

    @Override
    public int hashCode() {
        // hashCode is the cached value inherited from Message; 0 means not yet computed, so a hash
        // that really works out to 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the field's hash, with null counting as 0.
            // Example: if result is 2 and xwork_id is 5L, whose hash is 5, the step gives
            // 2*37+5=79. Field order matters, so swapping two fields changes the result.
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
            // Stored only after all sixteen fields are folded in, so later calls return the cached
            // number directly.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is appended with a leading ", " and nulls are left out, so a message
        // with only status set yields ", status=" followed by the value before the final call.
        if (xwork_id != null) builder.append(", xwork_id=").append(xwork_id);
        if (work_title != null) builder.append(", work_title=").append(work_title);
        if (xcid != null) builder.append(", xcid=").append(xcid);
        if (xitemid != null) builder.append(", xitemid=").append(xitemid);
        if (xvid != null) builder.append(", xvid=").append(xvid);
        if (app_name != null) builder.append(", app_name=").append(app_name);
        if (work_type != null) builder.append(", work_type=").append(work_type);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (sound_url != null) builder.append(", sound_url=").append(sound_url);
        if (star_num != null) builder.append(", star_num=").append(star_num);
        if (study_duration != null) builder.append(", study_duration=").append(study_duration);
        if (vid != null) builder.append(", vid=").append(vid);
        if (work_praise_number != null) builder.append(", work_praise_number=").append(work_praise_number);
        if (work_view_number != null) builder.append(", work_view_number=").append(work_view_number);
        if (share_url != null) builder.append(", share_url=").append(share_url);
        if (status != null) builder.append(", status=").append(status);
        // The text begins with the two-character separator of the first entry; the helper is
        // handed offsets 0 and 2, the WorkInfo{ prefix and a closing brace. Unknown fields are not
        // listed.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "WorkInfo{", '}');
    }

    /**
     * Mutable staging area: its public fields start null, each setter assigns one field and
     * returns this for chaining, and build passes them all to the full constructor. Setters do no
     * validation, so null is accepted and means the field will be absent.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<WorkInfo, Builder> {
        public Long xwork_id;

        public String work_title;

        public String xcid;

        public String xitemid;

        public String xvid;

        public String app_name;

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

        public Builder() {
        }

        /**
         * 作品id
         */
        public Builder xwork_id(Long xwork_id) {
            this.xwork_id = xwork_id;
            return this;
        }

        /**
         * 作品标题
         */
        public Builder work_title(String work_title) {
            this.work_title = work_title;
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

        public Builder app_name(String app_name) {
            this.app_name = app_name;
            return this;
        }

        /**
         * Replaces any earlier value; passing null clears the field so encode will skip it.
         */
        public Builder work_type(Integer work_type) {
            this.work_type = work_type;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        /**
         * 音频的 url
         */
        public Builder sound_url(String sound_url) {
            this.sound_url = sound_url;
            return this;
        }

        /**
         * 作品的星星数量
         */
        public Builder star_num(Integer star_num) {
            this.star_num = star_num;
            return this;
        }

        public Builder study_duration(Integer study_duration) {
            this.study_duration = study_duration;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        /**
         * 作品点赞数量
         */
        public Builder work_praise_number(Integer work_praise_number) {
            this.work_praise_number = work_praise_number;
            return this;
        }

        /**
         * 作品观看数量
         */
        public Builder work_view_number(Integer work_view_number) {
            this.work_view_number = work_view_number;
            return this;
        }

        public Builder share_url(String share_url) {
            this.share_url = share_url;
            return this;
        }

        /**
         * 作品状态
         */
        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        @Override
        public WorkInfo build() {
            // The unknown fields gathered by addUnknownField during decode, or copied in by
            // newBuilder, are handed to the message here; later setter calls on this builder do
            // not change the message already built.
            return new WorkInfo(xwork_id, work_title, xcid, xitemid, xvid, app_name, work_type, image_url, sound_url, star_num, study_duration, vid, work_praise_number, work_view_number, share_url, status, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_WorkInfo extends ProtoAdapter<WorkInfo> {
        ProtoAdapter_WorkInfo() {
            // LENGTH_DELIMITED because a WorkInfo nested in another message is written as a length
            // prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, WorkInfo.class);
        }

        @Override
        public int encodedSize(WorkInfo value) {
            // Must match exactly what encode writes, field for field, since an enclosing message
            // uses this size as the length prefix. A tag from 1 to 15 costs one key byte and tag
            // 16 costs two; for example xwork_id = 300 takes one key byte plus a two-byte varint,
            // 3 bytes in all.
            return (value.xwork_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.xwork_id) : 0)
                    + (value.work_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.work_title) : 0)
                    + (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.xcid) : 0)
                    + (value.xitemid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.xitemid) : 0)
                    + (value.xvid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.xvid) : 0)
                    + (value.app_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.app_name) : 0)
                    + (value.work_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.work_type) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.image_url) : 0)
                    + (value.sound_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.sound_url) : 0)
                    + (value.star_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.star_num) : 0)
                    + (value.study_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.study_duration) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.vid) : 0)
                    + (value.work_praise_number != null ? ProtoAdapter.INT32.encodedSizeWithTag(13, value.work_praise_number) : 0)
                    + (value.work_view_number != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.work_view_number) : 0)
                    + (value.share_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.share_url) : 0)
                    + (value.status != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.status) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WorkInfo value) throws IOException {
            // Nulls are skipped so absent fields cost no bytes; a field set to 0 or an empty
            // string is still written, because only null counts as absent.
            if (value.xwork_id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.xwork_id);
            if (value.work_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.work_title);
            if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.xcid);
            if (value.xitemid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.xitemid);
            if (value.xvid != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.xvid);
            if (value.app_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.app_name);
            if (value.work_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.work_type);
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.image_url);
            if (value.sound_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sound_url);
            if (value.star_num != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.star_num);
            if (value.study_duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.study_duration);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.vid);
            if (value.work_praise_number != null) ProtoAdapter.INT32.encodeWithTag(writer, 13, value.work_praise_number);
            if (value.work_view_number != null) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.work_view_number);
            if (value.share_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.share_url);
            if (value.status != null) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.status);
            // Unknown fields go last as raw bytes that already include their own keys, matching
            // the unknownFields().size() term in encodedSize.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WorkInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs to restore the outer reader
            // state, so the two calls must pair up even when no known tag appears.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag seen more than once overwrites the earlier value through the setter,
                    // so the last occurrence wins.
                    case 1: builder.xwork_id(ProtoAdapter.INT64.decode(reader)); break;
                    case 2: builder.work_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.xitemid(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.xvid(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.app_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.work_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 8: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.sound_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.star_num(ProtoAdapter.INT32.decode(reader)); break;
                    case 11: builder.study_duration(ProtoAdapter.INT32.decode(reader)); break;
                    case 12: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.work_praise_number(ProtoAdapter.INT32.decode(reader)); break;
                    case 14: builder.work_view_number(ProtoAdapter.INT32.decode(reader)); break;
                    case 15: builder.share_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 16: builder.status(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire type and
                        // kept under that tag, so they are not lost when the message is encoded
                        // again.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Fields never seen in the input stay null rather than taking the DEFAULT_ values.
            return builder.build();
        }

        @Override
        public WorkInfo redact(WorkInfo value) {
            // No field here is marked for redaction, so redacting only drops the unknown fields
            // and keeps all sixteen known values.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

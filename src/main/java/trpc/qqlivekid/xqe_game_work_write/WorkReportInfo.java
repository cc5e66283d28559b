/*
 * Holds one report about a created work as an immutable Wire protobuf message: an id, a title,
 * strings under tags 3 to 5, the game name, a type, an audio URL, a star count, a duration, and
 * praise and view counts. The nested Builder collects values, and build() freezes them into a
 * message. ADAPTER turns messages into bytes and back using field tags 1 to 12. Tags it does not
 * know are kept as unknown fields, so they survive a decode and re-encode. equals and hashCode
 * both include those unknown bytes, and the hash is cached after its first computation.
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
 * 上报创作的作品信息
 */
public final class WorkReportInfo extends Message<WorkReportInfo, WorkReportInfo.Builder> {
    /**
     * ADAPTER is passed to the Message base class by every constructor call, and callers use it
     * for all byte conversion. It is declared before any other static member, so it is already set
     * when any instance is created.
     */
    public static final ProtoAdapter<WorkReportInfo> ADAPTER = new ProtoAdapter_WorkReportInfo();

    private static final long serialVersionUID = 0L;

    /**
     * These DEFAULT_ values are not applied anywhere in this class: the constructor, build() and
     * decode all leave an absent field null. Callers that want a protobuf-style default must fall
     * back to these constants themselves.
     */
    public static final Long DEFAULT_XWORK_ID = 0L;

    public static final String DEFAULT_WORK_TITLE = "";

    public static final String DEFAULT_XCID = "";

    public static final String DEFAULT_XITEMID = "";

    public static final String DEFAULT_XVID = "";

    public static final String DEFAULT_APP_NAME = "";

    public static final Integer DEFAULT_WORK_TYPE = 0;

    public static final String DEFAULT_SOUND_URL = "";

    public static final Integer DEFAULT_STAR_NUM = 0;

    public static final Integer DEFAULT_DURATION = 0;

    public static final Integer DEFAULT_WORK_PRAISE_NUMBER = 0;

    public static final Integer DEFAULT_WORK_VIEW_NUMBER = 0;

    /**
     * 作品id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long xwork_id;

    /**
     * 作品名称
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String work_title;

    /**
     * The string fields at tags 3 to 5 follow the same pattern as the documented fields. Their tag
     * numbers must match the cases in decode and the writes in encode and encodedSize, or values
     * will land in the wrong field.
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

    /**
     * 作品对应游戏名
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String app_name;

    /**
     * 作品类型
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer work_type;

    /**
     * 作品音频地址
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sound_url;

    /**
     * 星数
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer star_num;

    /**
     * 作品时长
     */
    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer duration;

    /**
     * 作品点赞数量
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer work_praise_number;

    /**
     * 作品播放量
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer work_view_number;

    public WorkReportInfo(Long xwork_id, String work_title, String xcid, String xitemid, String xvid, String app_name, Integer work_type, String sound_url, Integer star_num, Integer duration, Integer work_praise_number, Integer work_view_number) {
        // Convenience form for messages built in code, where there are no unrecognized bytes to
        // carry along.
        this(xwork_id, work_title, xcid, xitemid, xvid, app_name, work_type, sound_url, star_num, duration, work_praise_number, work_view_number, ByteString.EMPTY);
    }

    public WorkReportInfo(Long xwork_id, String work_title, String xcid, String xitemid, String xvid, String app_name, Integer work_type, String sound_url, Integer star_num, Integer duration, Integer work_praise_number, Integer work_view_number, ByteString unknownFields) {
        // Any field argument may be null, which means the field is absent and will be skipped when
        // encoding. unknownFields holds raw bytes for tags this class does not know.
        super(ADAPTER, unknownFields);
        this.xwork_id = xwork_id;
        this.work_title = work_title;
        this.xcid = xcid;
        this.xitemid = xitemid;
        this.xvid = xvid;
        this.app_name = app_name;
        this.work_type = work_type;
        this.sound_url = sound_url;
        this.star_num = star_num;
        this.duration = duration;
        this.work_praise_number = work_praise_number;
        this.work_view_number = work_view_number;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes, so calling build() on an untouched copy gives
        // a message equal to this one. redact depends on this copy before it strips the unknown
        // bytes.
        Builder builder = new Builder();
        builder.xwork_id = xwork_id;
        builder.work_title = work_title;
        builder.xcid = xcid;
        builder.xitemid = xitemid;
        builder.xvid = xvid;
        builder.app_name = app_name;
        builder.work_type = work_type;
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
        // The unknown bytes are compared first, so two messages with identical known fields but
        // different unrecognized tags are not equal. Internal.equals treats two nulls as equal, so
        // an absent field only matches another absent field.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(xwork_id, o.xwork_id)
                && Internal.equals(work_title, o.work_title)
                && Internal.equals(xcid, o.xcid)
                && Internal.equals(xitemid, o.xitemid)
                && Internal.equals(xvid, o.xvid)
                && Internal.equals(app_name, o.app_name)
                && Internal.equals(work_type, o.work_type)
                && Internal.equals(sound_url, o.sound_url)
                && Internal.equals(star_num, o.star_num)
                && Internal.equals(duration, o.duration)
                && Internal.equals(work_praise_number, o.work_praise_number)
                && Internal.equals(work_view_number, o.work_view_number);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached value from the Message base class. A value of 0 means it has not
        // been computed yet, so a message whose real hash is 0 just recomputes the same number on
        // each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the field's hash, counting
            // null as 0. For example, if the unknown bytes hash to h and xwork_id is 5L, the value
            // after this line is h*37+5.
            result = result * 37 + (xwork_id != null ? xwork_id.hashCode() : 0);
            result = result * 37 + (work_title != null ? work_title.hashCode() : 0);
            result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
            result = result * 37 + (xitemid != null ? xitemid.hashCode() : 0);
            result = result * 37 + (xvid != null ? xvid.hashCode() : 0);
            result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
            result = result * 37 + (work_type != null ? work_type.hashCode() : 0);
            result = result * 37 + (sound_url != null ? sound_url.hashCode() : 0);
            result = result * 37 + (star_num != null ? star_num.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (work_praise_number != null ? work_praise_number.hashCode() : 0);
            result = result * 37 + (work_view_number != null ? work_view_number.hashCode() : 0);
            // Storing the result is safe to repeat because every field is final, so later calls
            // would compute the same value anyway.
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields are written, each as a piece beginning with the two characters ",
        // ". An all-null message therefore leaves the builder empty.
        StringBuilder builder = new StringBuilder();
        if (xwork_id != null) builder.append(", xwork_id=").append(xwork_id);
        if (work_title != null) builder.append(", work_title=").append(work_title);
        if (xcid != null) builder.append(", xcid=").append(xcid);
        if (xitemid != null) builder.append(", xitemid=").append(xitemid);
        if (xvid != null) builder.append(", xvid=").append(xvid);
        if (app_name != null) builder.append(", app_name=").append(app_name);
        if (work_type != null) builder.append(", work_type=").append(work_type);
        if (sound_url != null) builder.append(", sound_url=").append(sound_url);
        if (star_num != null) builder.append(", star_num=").append(star_num);
        if (duration != null) builder.append(", duration=").append(duration);
        if (work_praise_number != null) builder.append(", work_praise_number=").append(work_praise_number);
        if (work_view_number != null) builder.append(", work_view_number=").append(work_view_number);
        // The span 0 to 2 passed here covers the leading ", " of the first piece. The call also
        // receives the "WorkReportInfo{" prefix and the closing '}'.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "WorkReportInfo{", '}');
    }

    /**
     * A mutable holder whose public fields can be set directly or through the chained setters.
     * build() snapshots the current values into a new message, so the builder can keep changing
     * afterwards without affecting messages already built.
     */
    public static final class Builder extends Message.Builder<WorkReportInfo, Builder> {
        /**
         * Every builder field starts null, so any field not set before build() is absent from the
         * message and from its encoding.
         */
        public Long xwork_id;

        public String work_title;

        public String xcid;

        public String xitemid;

        public String xvid;

        public String app_name;

        public Integer work_type;

        public String sound_url;

        public Integer star_num;

        public Integer duration;

        public Integer work_praise_number;

        public Integer work_view_number;

        /**
         * 作品id
         */
        public Builder xwork_id(Long xwork_id) {
            // Each setter overwrites the field and returns the same builder for chaining. Passing
            // null clears the field, and decode relies on the overwrite when a tag appears twice.
            this.xwork_id = xwork_id;
            return this;
        }

        /**
         * 作品名称
         */
        public Builder work_title(String work_title) {
            this.work_title = work_title;
            return this;
        }

        public Builder xcid(String xcid) {
            // Same pattern as the setters above: the last value set wins.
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

        /**
         * 作品对应游戏名
         */
        public Builder app_name(String app_name) {
            this.app_name = app_name;
            return this;
        }

        /**
         * 作品类型
         */
        public Builder work_type(Integer work_type) {
            this.work_type = work_type;
            return this;
        }

        /**
         * 作品音频地址
         */
        public Builder sound_url(String sound_url) {
            this.sound_url = sound_url;
            return this;
        }

        /**
         * 星数
         */
        public Builder star_num(Integer star_num) {
            this.star_num = star_num;
            return this;
        }

        /**
         * 作品时长
         */
        public Builder duration(Integer duration) {
            this.duration = duration;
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
         * 作品播放量
         */
        public Builder work_view_number(Integer work_view_number) {
            this.work_view_number = work_view_number;
            return this;
        }

        @Override
        public WorkReportInfo build() {
            // buildUnknownFields supplies the unknown tags gathered by decode or copied by
            // newBuilder, so they reach the new message and are written out again by encode.
            return new WorkReportInfo(xwork_id, work_title, xcid, xitemid, xvid, app_name, work_type, sound_url, star_num, duration, work_praise_number, work_view_number, buildUnknownFields());
        }
    }

    /**
     * Reads and writes the protobuf wire form. LENGTH_DELIMITED means that when this message is
     * nested inside another, it is written as a length prefix followed by its bytes.
     */
    private static final class ProtoAdapter_WorkReportInfo extends ProtoAdapter<WorkReportInfo> {
        ProtoAdapter_WorkReportInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, WorkReportInfo.class);
        }

        @Override
        public int encodedSize(WorkReportInfo value) {
            // The total must equal exactly what encode writes, or the length prefix of an
            // enclosing message will be wrong. Example: xwork_id 5 costs 2 bytes (tag byte 8 plus
            // a one-byte varint), and work_title "ab" costs 4 bytes (tag, length 2, two UTF-8
            // bytes). Unknown bytes are counted by raw size because encode copies them verbatim.
            return (value.xwork_id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.xwork_id) : 0)
                    + (value.work_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.work_title) : 0)
                    + (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.xcid) : 0)
                    + (value.xitemid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.xitemid) : 0)
                    + (value.xvid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.xvid) : 0)
                    + (value.app_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.app_name) : 0)
                    + (value.work_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.work_type) : 0)
                    + (value.sound_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.sound_url) : 0)
                    + (value.star_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.star_num) : 0)
                    + (value.duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.duration) : 0)
                    + (value.work_praise_number != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.work_praise_number) : 0)
                    + (value.work_view_number != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.work_view_number) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, WorkReportInfo value) throws IOException {
            // Fields are written in tag order and null fields are skipped entirely, so absent and
            // null produce the same bytes.
            if (value.xwork_id != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.xwork_id);
            }
            if (value.work_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.work_title);
            }
            if (value.xcid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.xcid);
            }
            if (value.xitemid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.xitemid);
            }
            if (value.xvid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.xvid);
            }
            if (value.app_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.app_name);
            }
            if (value.work_type != null) {
                // INT32 writes a negative value such as -1 as a ten-byte varint, so negative
                // counts or types take far more space than small positive ones.
                ProtoAdapter.INT32.encodeWithTag(writer, 7, value.work_type);
            }
            if (value.sound_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.sound_url);
            }
            if (value.star_num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.star_num);
            }
            if (value.duration != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.duration);
            }
            if (value.work_praise_number != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 11, value.work_praise_number);
            }
            if (value.work_view_number != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 12, value.work_view_number);
            }
            // Unrecognized tags are appended after the known fields unchanged. This keeps data
            // from a newer message definition when this code re-encodes it.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public WorkReportInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage after the loop; the
            // pair marks where this message ends inside a nested stream.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop. An empty
            // input yields a message with every field null.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        // If a tag occurs more than once, each case calls the setter again, so the
                        // last value read replaces earlier ones.
                        builder.xwork_id(ProtoAdapter.INT64.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.work_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.xcid(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.xitemid(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.xvid(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 6: {
                        builder.app_name(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 7: {
                        builder.work_type(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 8: {
                        builder.sound_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 9: {
                        builder.star_num(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 10: {
                        builder.duration(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 11: {
                        builder.work_praise_number(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 12: {
                        builder.work_view_number(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        // For a tag not listed above, the wire type is peeked first so the
                        // matching raw adapter can consume exactly that field's bytes. The value
                        // is stored by tag so encode can write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Finishing the message here ends reading at this message's boundary before the
            // builder is frozen.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public WorkReportInfo redact(WorkReportInfo value) {
            // Starts from a full copy and removes only the unknown bytes. No known field is
            // cleared, so every listed value, including sound_url and the ids, stays in the
            // redacted message.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

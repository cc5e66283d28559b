/*
 * Immutable Wire message with three optional strings and two optional 64-bit counts under tags 1
 * to 5. Every field is nullable: decode sets only the tags it finds, and encode and encodedSize
 * skip null fields, so a missing field stays absent rather than taking a default. Unrecognised
 * tags are gathered into the unknown fields during decode and written after the known fields
 * during encode. Field values are copied across one by one in newBuilder() and build(), so adding
 * a field means changing the constructors, newBuilder, equals, hashCode, toString, the three
 * adapter methods and the Builder together.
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

public final class JoinCreatorDialogPageTwo extends Message<JoinCreatorDialogPageTwo, JoinCreatorDialogPageTwo.Builder> {
    public static final ProtoAdapter<JoinCreatorDialogPageTwo> ADAPTER = new ProtoAdapter_JoinCreatorDialogPageTwo();

    private static final long serialVersionUID = 0L;

    /**
     * The DEFAULT_ constants are not applied anywhere in this class: a field that is never set
     * stays null rather than taking these values.
     */
    public static final String DEFAULT_JOIN_INFO_ONE = "";

    public static final String DEFAULT_JOIN_INFO_TWO = "";

    public static final String DEFAULT_JOIN_INFO_DES = "";

    public static final Long DEFAULT_FANS_NUMBER = 0L;

    /**
     * Refers to the same boxed 0L as DEFAULT_FANS_NUMBER.
     */
    public static final Long DEFAULT_VIDEO_NUMBER = DEFAULT_FANS_NUMBER;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String join_info_one;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String join_info_two;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String join_info_des;

    // 粉丝数量
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long fans_number;

    // 视频数量
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long video_number;


    public JoinCreatorDialogPageTwo(String join_info_one, String join_info_two, String join_info_des, Long fans_number, Long video_number) {
        this(join_info_one, join_info_two, join_info_des, fans_number, video_number, ByteString.EMPTY);
    }

    /**
     * Stores the arguments as given, with no null checks or defaults, so a null argument means
     * that field is absent.
     */
    public JoinCreatorDialogPageTwo(String join_info_one, String join_info_two, String join_info_des, Long fans_number, Long video_number, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.join_info_one = join_info_one;
        this.join_info_two = join_info_two;
        this.join_info_des = join_info_des;
        this.fans_number = fans_number;
        this.video_number = video_number;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.join_info_one = join_info_one;
        builder.join_info_two = join_info_two;
        builder.join_info_des = join_info_des;
        builder.fans_number = fans_number;
        builder.video_number = video_number;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof JoinCreatorDialogPageTwo)) return false;
        JoinCreatorDialogPageTwo o = (JoinCreatorDialogPageTwo) other;
        // Internal.equals allows null on either side; unknown fields count too, so identical
        // declared fields with different unrecognised bytes are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(join_info_one, o.join_info_one)
                && Internal.equals(join_info_two, o.join_info_two)
                && Internal.equals(join_info_des, o.join_info_des)
                && Internal.equals(fans_number, o.fans_number)
                && Internal.equals(video_number, o.video_number);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Cached in the inherited hashCode field: each null field adds 0 and each step multiplies
        // by 37. A result of 0 looks uncomputed, so it is worked out again on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (join_info_one != null ? join_info_one.hashCode() : 0);
            result = result * 37 + (join_info_two != null ? join_info_two.hashCode() : 0);
            result = result * 37 + (join_info_des != null ? join_info_des.hashCode() : 0);
            result = result * 37 + (fans_number != null ? fans_number.hashCode() : 0);
            result = result * 37 + (video_number != null ? video_number.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out; each present one begins with ", ", and the helper is given the
        // span 0 to 2 of that first separator.
        if (join_info_one != null) builder.append(", join_info_one=").append(join_info_one);
        if (join_info_two != null) builder.append(", join_info_two=").append(join_info_two);
        if (join_info_des != null) builder.append(", join_info_des=").append(join_info_des);
        if (fans_number != null) builder.append(", fans_number=").append(fans_number);
        if (video_number != null) builder.append(", video_number=").append(video_number);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "JoinCreatorDialogPageTwo{", '}');
    }

    private static final class ProtoAdapter_JoinCreatorDialogPageTwo extends ProtoAdapter<JoinCreatorDialogPageTwo> {
        ProtoAdapter_JoinCreatorDialogPageTwo() {
            super(FieldEncoding.LENGTH_DELIMITED, JoinCreatorDialogPageTwo.class);
        }

        @Override
        public int encodedSize(JoinCreatorDialogPageTwo value) {
            // Each present field costs a key plus a payload. For fans_number = 300 that is one key
            // byte (4 << 3 | 0 = 32) and two varint bytes, 3 in all; for join_info_one = "abc" it
            // is one key byte, one length byte and 3 data bytes, 5 in all. A negative INT64 takes
            // a ten-byte varint. The unknown fields add their raw byte count.
            return (value.join_info_one != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.join_info_one) : 0)
                    + (value.join_info_two != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.join_info_two) : 0)
                    + (value.join_info_des != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.join_info_des) : 0)
                    + (value.fans_number != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.fans_number) : 0)
                    + (value.video_number != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.video_number) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, JoinCreatorDialogPageTwo value) throws IOException {
            // Fields are written in tag order, and the unknown field bytes follow, which gives the
            // same total that encodedSize reports.
            if (value.join_info_one != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.join_info_one);
            if (value.join_info_two != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.join_info_two);
            if (value.join_info_des != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.join_info_des);
            if (value.fans_number != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.fans_number);
            if (value.video_number != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.video_number);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public JoinCreatorDialogPageTwo decode(ProtoReader reader) throws IOException {
            JoinCreatorDialogPageTwo.Builder builder = new JoinCreatorDialogPageTwo.Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag() returns -1 at the end of this message.
                if (tag == -1) break;
                switch (tag) {
                    // If a tag appears more than once, the setter overwrites the earlier value, so
                    // the last one read wins.
                    case 1: builder.join_info_one(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.join_info_two(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.join_info_des(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.fans_number(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.video_number(ProtoAdapter.INT64.decode(reader)); break;
                    default:
                        // Unknown tags are decoded by wire type and kept, so re-encoding keeps
                        // data this class does not declare.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object object = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, object);
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public JoinCreatorDialogPageTwo redact(JoinCreatorDialogPageTwo value) {
            // Only the unknown fields are removed; all five declared fields carry over unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Fields can be set directly or through the chained setters; nothing is validated, and build()
     * accepts any field left null.
     */
    public static final class Builder extends Message.Builder<JoinCreatorDialogPageTwo, Builder> {
        public String join_info_one;
        public String join_info_two;
        public String join_info_des;
        public Long fans_number;
        public Long video_number;

        public Builder join_info_one(String join_info_one) {
            this.join_info_one = join_info_one;
            return this;
        }

        public Builder join_info_two(String join_info_two) {
            this.join_info_two = join_info_two;
            return this;
        }

        public Builder join_info_des(String join_info_des) {
            this.join_info_des = join_info_des;
            return this;
        }

        public Builder fans_number(Long fans_number) {
            this.fans_number = fans_number;
            return this;
        }

        public Builder video_number(Long video_number) {
            this.video_number = video_number;
            return this;
        }

        @Override
        public JoinCreatorDialogPageTwo build() {
            // Each call makes a new message from the current field values, so the builder can be
            // changed and built again.
            return new JoinCreatorDialogPageTwo(join_info_one, join_info_two, join_info_des, fans_number, video_number, super.buildUnknownFields());
        }
    }
}

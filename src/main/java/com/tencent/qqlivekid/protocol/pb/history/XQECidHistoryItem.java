/*
 * Defines one history entry as an immutable Wire protobuf message with twelve optional fields
 * (strings, int64 and int32 values and a repeated FiveDimensionsInfo list), plus a Builder and a
 * private ProtoAdapter. Scalar fields are nullable. A null field is skipped alike by encodedSize,
 * encode and toString, and decode leaves a field null when its tag is absent. The adapter decodes
 * by filling a Builder tag by tag and calling build, while newBuilder copies every field back for
 * editing. Equality and hashing look only at cid, which also decides how request messages holding
 * lists of these items compare.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.FiveDimensionsInfo;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class XQECidHistoryItem extends Message<XQECidHistoryItem, XQECidHistoryItem.Builder> {
    public static final ProtoAdapter<XQECidHistoryItem> ADAPTER = new ProtoAdapter_XQECidHistoryItem();

    /**
     * Default values for the scalar fields. Neither decode nor build applies them, so a field
     * missing from the input stays null, and code that wants a fallback must read these constants
     * itself.
     */
    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_CID_COVER = "";

    public static final String DEFAULT_CID_TITLE = "";

    public static final String DEFAULT_END_TIME = "";

    public static final String DEFAULT_JUMP_URL = "";

    public static final String DEFAULT_NGID = "";

    public static final String DEFAULT_VID = "";

    public static final Long DEFAULT_DURATION = 0L;

    public static final Long DEFAULT_PLAY_TIME = 0L;

    public static final Integer DEFAULT_PAY_STATUS = 0;

    public static final Integer DEFAULT_PLAY_MODE = 0;

    public static final long serialVersionUID = 0L;

    /**
     * Tag 1; the only field read by equals and hashCode.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid_title;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cid_cover;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ngid;

    /**
     * INT64 is written as a varint, so a non-negative duration below 128 takes one byte after the
     * tag, while any negative value takes ten.
     */
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long duration;

    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long play_time;

    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String end_time;

    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String jump_url;

    /**
     * Tag 10, repeated. Unlike the scalar fields, it is read with isEmpty and asRepeated without a
     * null check, and an empty list contributes no bytes.
     */
    @WireField(
        tag = 10,
        adapter = "trpc.vip_qqlivekid.vip_channel_userinfo.FiveDimensionsInfo#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<FiveDimensionsInfo> five_dime_list;

    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pay_status;

    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer play_mode;

    public XQECidHistoryItem(String cid, String cid_title, String cid_cover, String ngid, Long duration,
            String vid, Long play_time, String end_time, String jump_url, List<FiveDimensionsInfo> five_dime_list,
            Integer pay_status, Integer play_mode) {
        this(cid, cid_title, cid_cover, ngid, duration, vid, play_time, end_time, jump_url, five_dime_list, pay_status, play_mode, ByteString.EMPTY);
    }

    /**
     * Stores every scalar value as given, null included, so null stays the marker for an absent
     * field. Only the list is copied.
     */
    public XQECidHistoryItem(String cid, String cid_title, String cid_cover, String ngid, Long duration,
            String vid, Long play_time, String end_time, String jump_url, List<FiveDimensionsInfo> five_dime_list,
            Integer pay_status, Integer play_mode, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.cid = cid;
        this.cid_title = cid_title;
        this.cid_cover = cid_cover;
        this.ngid = ngid;
        this.duration = duration;
        this.vid = vid;
        this.play_time = play_time;
        this.end_time = end_time;
        this.jump_url = jump_url;
        this.five_dime_list = Internal.immutableCopyOf("five_dime_list", five_dime_list);
        this.pay_status = pay_status;
        this.play_mode = play_mode;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.cid = cid;
        builder.cid_title = cid_title;
        builder.cid_cover = cid_cover;
        builder.ngid = ngid;
        builder.duration = duration;
        builder.vid = vid;
        builder.play_time = play_time;
        builder.end_time = end_time;
        builder.jump_url = jump_url;
        // The list gets a mutable copy so builder edits cannot reach this item. The scalar fields
        // hold immutable String, Long and Integer values, so sharing them is enough.
        builder.five_dime_list = Internal.copyOf("five_dime_list", five_dime_list);
        builder.pay_status = pay_status;
        builder.play_mode = play_mode;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    // Items are compared by cid alone.
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof XQECidHistoryItem)) return false;
        XQECidHistoryItem o = (XQECidHistoryItem) other;
        // Internal.equals treats two null cids as equal, so all items without a cid match one
        // another. A HashSet of items keeps only the first item added for each cid.
        return Internal.equals(cid, o.cid);
    }

    @Override
    public int hashCode() {
        // Uses only cid so that the hash stays consistent with equals. A null cid gives 0, and
        // because 0 also means not cached, that hash is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = cid != null ? cid.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Skips null fields and an empty list. Example: an item with only cid "a" and vid "b"
        // builds ", cid=a, vid=b" before the helper wraps it with the class name and a closing
        // brace.
        if (cid != null) builder.append(", cid=").append(cid);
        if (cid_title != null) builder.append(", cid_title=").append(cid_title);
        if (cid_cover != null) builder.append(", cid_cover=").append(cid_cover);
        if (ngid != null) builder.append(", ngid=").append(ngid);
        if (duration != null) builder.append(", duration=").append(duration);
        if (vid != null) builder.append(", vid=").append(vid);
        if (play_time != null) builder.append(", play_time=").append(play_time);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (jump_url != null) builder.append(", jump_url=").append(jump_url);
        if (!five_dime_list.isEmpty()) builder.append(", five_dime_list=").append(five_dime_list);
        if (pay_status != null) builder.append(", pay_status=").append(pay_status);
        if (play_mode != null) builder.append(", play_mode=").append(play_mode);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XQECidHistoryItem{", '}');
    }

    public static final class Builder extends Message.Builder<XQECidHistoryItem, Builder> {
        public String cid;

        public String cid_title;

        public String cid_cover;

        public String ngid;

        public Long duration;

        public String vid;

        public Long play_time;

        public String end_time;

        public String jump_url;

        public List<FiveDimensionsInfo> five_dime_list;

        public Integer pay_status;

        public Integer play_mode;

        /**
         * Only the list starts non-null, so decode can append to it at once. The scalar fields
         * start null, meaning absent.
         */
        public Builder() {
            five_dime_list = Internal.newMutableList();
        }

        /**
         * The scalar setters store values without checks and return this for chaining. Setting
         * null clears a field, so it is not encoded.
         */
        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder cid_title(String cid_title) {
            this.cid_title = cid_title;
            return this;
        }

        public Builder cid_cover(String cid_cover) {
            this.cid_cover = cid_cover;
            return this;
        }

        public Builder ngid(String ngid) {
            this.ngid = ngid;
            return this;
        }

        public Builder duration(Long duration) {
            this.duration = duration;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder play_time(Long play_time) {
            this.play_time = play_time;
            return this;
        }

        public Builder end_time(String end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder jump_url(String jump_url) {
            this.jump_url = jump_url;
            return this;
        }

        /**
         * Checks the elements, then keeps the caller's list itself. The copy is only made when
         * build calls the constructor.
         */
        public Builder five_dime_list(List<FiveDimensionsInfo> five_dime_list) {
            Internal.checkElementsNotNull(five_dime_list);
            this.five_dime_list = five_dime_list;
            return this;
        }

        public Builder pay_status(Integer pay_status) {
            this.pay_status = pay_status;
            return this;
        }

        public Builder play_mode(Integer play_mode) {
            this.play_mode = play_mode;
            return this;
        }

        @Override
        public XQECidHistoryItem build() {
            // Arguments go in constructor order. Several neighbours share a type, such as the
            // String fields cid and cid_title or the Long fields duration and play_time, so
            // swapping any two of them would still compile.
            return new XQECidHistoryItem(cid, cid_title, cid_cover, ngid, duration, vid, play_time, end_time, jump_url, five_dime_list, pay_status, play_mode, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQECidHistoryItem extends ProtoAdapter<XQECidHistoryItem> {
        ProtoAdapter_XQECidHistoryItem() {
            super(FieldEncoding.LENGTH_DELIMITED, XQECidHistoryItem.class);
        }

        @Override
        public int encodedSize(XQECidHistoryItem value) {
            // Sums the tagged size of each present field, using the same null checks as encode. A
            // field added to encode but not here would make the outer length prefix wrong.
            // Example: cid "ab" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
            return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0)
                    + (value.cid_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid_title) : 0)
                    + (value.cid_cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cid_cover) : 0)
                    + (value.ngid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.ngid) : 0)
                    + (value.duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.duration) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.vid) : 0)
                    + (value.play_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.play_time) : 0)
                    + (value.end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.end_time) : 0)
                    + (value.jump_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.jump_url) : 0)
                    + FiveDimensionsInfo.ADAPTER.asRepeated().encodedSizeWithTag(10, value.five_dime_list)
                    + (value.pay_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.pay_status) : 0)
                    + (value.play_mode != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.play_mode) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XQECidHistoryItem value) throws IOException {
            // Writes fields in tag order 1 to 12 and then the unknown bytes verbatim.
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
            if (value.cid_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid_title);
            if (value.cid_cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cid_cover);
            if (value.ngid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ngid);
            if (value.duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.duration);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.vid);
            if (value.play_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.play_time);
            if (value.end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.end_time);
            if (value.jump_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.jump_url);
            FiveDimensionsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.five_dime_list);
            if (value.pay_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.pay_status);
            if (value.play_mode != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.play_mode);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XQECidHistoryItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Reads until nextTag returns -1. A repeated scalar tag calls its setter again, so the
            // last value wins, while tag 10 appends instead.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.cid_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.cid_cover(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.ngid(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.duration(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.play_time(ProtoAdapter.INT64.decode(reader)); break;
                    case 8: builder.end_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.jump_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Appends one element per occurrence of tag 10, in wire order.
                    case 10: builder.five_dime_list.add(FiveDimensionsInfo.ADAPTER.decode(reader)); break;
                    case 11: builder.pay_status(ProtoAdapter.INT32.decode(reader)); break;
                    case 12: builder.play_mode(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // Unrecognised tags are decoded raw by their wire type and stored, then
                        // re-emitted after the known fields on encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be handed back here so the reader resumes the
            // enclosing message; this runs once for each item in a request's list.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public XQECidHistoryItem redact(XQECidHistoryItem value) {
            // Redacts the nested FiveDimensionsInfo elements and drops the unknown fields. All
            // scalar fields, cid included, are kept because none is marked as redacted.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.five_dime_list, FiveDimensionsInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

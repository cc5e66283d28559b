/*
 * Holds one order record as an immutable protobuf message with 23 optional fields, along with a
 * Wire adapter that sizes, writes and reads it, and a mutable Builder. Decoding reads tags one at
 * a time into a Builder, and build() then creates the immutable OrderInfo. newBuilder() copies an
 * instance back into a Builder so it can be changed and rebuilt. Encoding writes each non-null
 * field in tag order and then the unknown-field bytes kept from decoding, so data this class does
 * not model survives a round trip. The only mutable state is the builder's fields and the hash
 * value that Message caches after its first computation.
 */
package com.tencent.qqlivekid.protocol.pb.vip_order_list;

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
 * Every field is public, final and may be null. Null means the field was absent on the wire or
 * never set, and encode, encodedSize, hashCode and toString all treat null as "nothing here". An
 * instance never changes after construction, apart from the cached hash.
 */
public final class OrderInfo extends Message<OrderInfo, OrderInfo.Builder> {
    /**
     * This single adapter instance goes to every OrderInfo through the super constructor, so all
     * serialization of this type runs through ProtoAdapter_OrderInfo below.
     */
    public static final ProtoAdapter<OrderInfo> ADAPTER = new ProtoAdapter_OrderInfo();

    /**
     * The constructors store their arguments as given and do not substitute these defaults for
     * null, so an absent field reads as null, not as the value here.
     */
    public static final String DEFAULT_BEGIN_TIME = "";

    public static final Integer DEFAULT_CHECKUP_GRADE = 0;

    public static final Integer DEFAULT_VID_CHECKUP_GRADE = 0;

    public static final String DEFAULT_CID = "";

    public static final String DEFAULT_END_TIME = "";

    public static final String DEFAULT_EPISODE_ALL = "";

    public static final String DEFAULT_OID = "";

    public static final Integer DEFAULT_ORDER_SOURCE = 0;

    public static final String DEFAULT_ORDER_VID = "";

    public static final Integer DEFAULT_PAY_TYPE = 0;

    public static final String DEFAULT_PAYCHANNEL = "";

    public static final String DEFAULT_PIC = "";

    public static final Integer DEFAULT_PRODUCT_TYPE = 0;

    public static final String DEFAULT_WEB_URL = "";

    public static final String DEFAULT_LIVE_BEGIN_TIME = "";

    public static final String DEFAULT_LIVE_END_TIME = "";

    public static final Integer DEFAULT_SHOW_STATUS = 0;

    public static final String DEFAULT_DISPLAY_TITLE = "";

    /**
     * A decoded message whose tag 19 was absent still has a null source field, not this constant,
     * because the builder's field starts out null and decode only sets it when the tag appears.
     */
    public static final SOURCE DEFAULT_SOURCE = SOURCE.DEFAULT;

    public static final String DEFAULT_EXTRA_INFO = "";

    public static final String DEFAULT_BUYER_NAME = "";

    public static final Long DEFAULT_BUYER_VUID = 0L;

    /**
     * Wire's Message is Serializable, and this fixed id keeps Java serialization of OrderInfo
     * independent of the class's shape.
     */
    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String begin_time;

    /**
     * UINT32 values are kept in a signed Integer. A wire value above 2147483647 decodes as a
     * negative number (4294967295 becomes -1), and encoding writes it back as the same unsigned
     * value.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 2
    )
    public final Integer checkup_grade;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 3
    )
    public final Integer vid_checkup_grade;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String cid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String end_time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String episode_all;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String oid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 8
    )
    public final Integer order_source;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String order_vid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 10
    )
    public final Integer pay_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String paychannel;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 12
    )
    public final String pic;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 13
    )
    public final Integer product_type;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 14
    )
    public final String web_url;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 15
    )
    public final String live_begin_time;

    /**
     * From tag 16 onward the field key takes two bytes on the wire, because the key is the tag
     * shifted left by three bits plus the wire type. Tag 16 gives 128, which no longer fits in one
     * varint byte, while tag 15 with a length-delimited type gives 122 and still does.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 16
    )
    public final String live_end_time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            tag = 17
    )
    public final Integer show_status;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 18
    )
    public final String display_title;

    /**
     * The enum is sent as a varint. decode handles numbers that SOURCE does not recognize
     * separately, keeping them in the unknown fields instead of this field.
     */
    @WireField(
            adapter = "trpc.vip_order.vip_order_list.SOURCE#ADAPTER",
            tag = 19
    )
    public final SOURCE source;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 20
    )
    public final String extra_info;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 21
    )
    public final String buyer_name;

    /**
     * INT64 is written as a plain varint, so a negative buyer_vuid always costs ten bytes, while 0
     * costs one.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 22
    )
    public final Long buyer_vuid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 23
    )
    public final String new_pic_hz;

    /**
     * Passes ByteString.EMPTY as the unknown fields, so a message built this way carries no
     * unknown data and encodes only its known fields.
     */
    public OrderInfo(String begin_time, Integer checkup_grade, Integer vid_checkup_grade, String cid, String end_time, String episode_all, String oid, Integer order_source, String order_vid, Integer pay_type, String paychannel, String pic, Integer product_type, String web_url, String live_begin_time, String live_end_time, Integer show_status, String display_title, SOURCE source, String extra_info, String buyer_name, Long buyer_vuid, String new_pic_hz) {
        this(begin_time, checkup_grade, vid_checkup_grade, cid, end_time, episode_all, oid, order_source, order_vid, pay_type, paychannel, pic, product_type, web_url, live_begin_time, live_end_time, show_status, display_title, source, extra_info, buyer_name, buyer_vuid, ByteString.EMPTY, new_pic_hz);
    }

    /**
     * The unknown-field bytes come second to last, before new_pic_hz, so positional callers must
     * keep that order. Message's constructor keeps the adapter and the unknown bytes, and these
     * are what unknownFields() and serialization read later.
     */
    public OrderInfo(String begin_time, Integer checkup_grade, Integer vid_checkup_grade, String cid, String end_time, String episode_all, String oid, Integer order_source, String order_vid, Integer pay_type, String paychannel, String pic, Integer product_type, String web_url, String live_begin_time, String live_end_time, Integer show_status, String display_title, SOURCE source, String extra_info, String buyer_name, Long buyer_vuid, ByteString unknownFields, String new_pic_hz) {
        super(ADAPTER, unknownFields);
        this.begin_time = begin_time;
        this.checkup_grade = checkup_grade;
        this.vid_checkup_grade = vid_checkup_grade;
        this.cid = cid;
        this.end_time = end_time;
        this.episode_all = episode_all;
        this.oid = oid;
        this.order_source = order_source;
        this.order_vid = order_vid;
        this.pay_type = pay_type;
        this.paychannel = paychannel;
        this.pic = pic;
        this.product_type = product_type;
        this.web_url = web_url;
        this.live_begin_time = live_begin_time;
        this.live_end_time = live_end_time;
        this.show_status = show_status;
        this.display_title = display_title;
        this.source = source;
        this.extra_info = extra_info;
        this.buyer_name = buyer_name;
        this.buyer_vuid = buyer_vuid;
        this.new_pic_hz = new_pic_hz;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder. Changing the builder never
     * affects this instance, because the instance's fields are final.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.begin_time = begin_time;
        builder.checkup_grade = checkup_grade;
        builder.vid_checkup_grade = vid_checkup_grade;
        builder.cid = cid;
        builder.end_time = end_time;
        builder.episode_all = episode_all;
        builder.oid = oid;
        builder.order_source = order_source;
        builder.order_vid = order_vid;
        builder.pay_type = pay_type;
        builder.paychannel = paychannel;
        builder.pic = pic;
        builder.product_type = product_type;
        builder.web_url = web_url;
        builder.live_begin_time = live_begin_time;
        builder.live_end_time = live_end_time;
        builder.show_status = show_status;
        builder.display_title = display_title;
        builder.source = source;
        builder.extra_info = extra_info;
        builder.buyer_name = buyer_name;
        builder.buyer_vuid = buyer_vuid;
        builder.new_pic_hz = new_pic_hz;
        // Carrying unknown fields over means that a decode, modify, build, encode cycle still
        // emits the fields this class does not declare. Without this line those fields would be
        // silently dropped.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when their unknown bytes and all 23 fields match. The class is
     * final, so the instanceof check cannot admit a subclass with extra state.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OrderInfo)) return false;
        OrderInfo o = (OrderInfo) other;
        // Unknown fields are compared first, so messages with identical known fields but different
        // unknown bytes are unequal. Internal.equals treats two nulls as equal and a null against
        // a non-null as unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(begin_time, o.begin_time)
                && Internal.equals(checkup_grade, o.checkup_grade)
                && Internal.equals(vid_checkup_grade, o.vid_checkup_grade)
                && Internal.equals(cid, o.cid)
                && Internal.equals(end_time, o.end_time)
                && Internal.equals(episode_all, o.episode_all)
                && Internal.equals(oid, o.oid)
                && Internal.equals(order_source, o.order_source)
                && Internal.equals(order_vid, o.order_vid)
                && Internal.equals(pay_type, o.pay_type)
                && Internal.equals(paychannel, o.paychannel)
                && Internal.equals(pic, o.pic)
                && Internal.equals(product_type, o.product_type)
                && Internal.equals(web_url, o.web_url)
                && Internal.equals(live_begin_time, o.live_begin_time)
                && Internal.equals(live_end_time, o.live_end_time)
                && Internal.equals(show_status, o.show_status)
                && Internal.equals(display_title, o.display_title)
                && Internal.equals(source, o.source)
                && Internal.equals(extra_info, o.extra_info)
                && Internal.equals(buyer_name, o.buyer_name)
                && Internal.equals(buyer_vuid, o.buyer_vuid)
                && Internal.equals(new_pic_hz, o.new_pic_hz);
    }

    /**
     * Computes the hash lazily and stores it in Message's hashCode field, so later calls skip the
     * 23-step fold.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks "not yet computed". A message whose real hash comes out as 0 is recomputed on
        // every call but always gets the same value, since the fields are final.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null adding 0. If
            // the unknown-field hash is u, begin_time is null and checkup_grade is 5, then after
            // two steps the result is u*37*37+5, because an Integer's hash is its own value. The
            // fixed field order is part of the result, so equal messages always hash alike.
            result = result * 37 + (begin_time != null ? begin_time.hashCode() : 0);
            result = result * 37 + (checkup_grade != null ? checkup_grade.hashCode() : 0);
            result = result * 37 + (vid_checkup_grade != null ? vid_checkup_grade.hashCode() : 0);
            result = result * 37 + (cid != null ? cid.hashCode() : 0);
            result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
            result = result * 37 + (episode_all != null ? episode_all.hashCode() : 0);
            result = result * 37 + (oid != null ? oid.hashCode() : 0);
            result = result * 37 + (order_source != null ? order_source.hashCode() : 0);
            result = result * 37 + (order_vid != null ? order_vid.hashCode() : 0);
            result = result * 37 + (pay_type != null ? pay_type.hashCode() : 0);
            result = result * 37 + (paychannel != null ? paychannel.hashCode() : 0);
            result = result * 37 + (pic != null ? pic.hashCode() : 0);
            result = result * 37 + (product_type != null ? product_type.hashCode() : 0);
            result = result * 37 + (web_url != null ? web_url.hashCode() : 0);
            result = result * 37 + (live_begin_time != null ? live_begin_time.hashCode() : 0);
            result = result * 37 + (live_end_time != null ? live_end_time.hashCode() : 0);
            result = result * 37 + (show_status != null ? show_status.hashCode() : 0);
            result = result * 37 + (display_title != null ? display_title.hashCode() : 0);
            result = result * 37 + (source != null ? source.hashCode() : 0);
            result = result * 37 + (extra_info != null ? extra_info.hashCode() : 0);
            result = result * 37 + (buyer_name != null ? buyer_name.hashCode() : 0);
            result = result * 37 + (buyer_vuid != null ? buyer_vuid.hashCode() : 0);
            result = result * 37 + (new_pic_hz != null ? new_pic_hz.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Builds a readable form listing only the non-null fields, in tag order.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field writes a leading ", ", so no field needs a first-item special case.
        // Null fields leave no trace in the output.
        if (begin_time != null) builder.append(", begin_time=").append(begin_time);
        if (checkup_grade != null) builder.append(", checkup_grade=").append(checkup_grade);
        if (vid_checkup_grade != null) builder.append(", vid_checkup_grade=").append(vid_checkup_grade);
        if (cid != null) builder.append(", cid=").append(cid);
        if (end_time != null) builder.append(", end_time=").append(end_time);
        if (episode_all != null) builder.append(", episode_all=").append(episode_all);
        if (oid != null) builder.append(", oid=").append(oid);
        if (order_source != null) builder.append(", order_source=").append(order_source);
        if (order_vid != null) builder.append(", order_vid=").append(order_vid);
        if (pay_type != null) builder.append(", pay_type=").append(pay_type);
        if (paychannel != null) builder.append(", paychannel=").append(paychannel);
        if (pic != null) builder.append(", pic=").append(pic);
        if (product_type != null) builder.append(", product_type=").append(product_type);
        if (web_url != null) builder.append(", web_url=").append(web_url);
        if (live_begin_time != null) builder.append(", live_begin_time=").append(live_begin_time);
        if (live_end_time != null) builder.append(", live_end_time=").append(live_end_time);
        if (show_status != null) builder.append(", show_status=").append(show_status);
        if (display_title != null) builder.append(", display_title=").append(display_title);
        if (source != null) builder.append(", source=").append(source);
        if (extra_info != null) builder.append(", extra_info=").append(extra_info);
        if (buyer_name != null) builder.append(", buyer_name=").append(buyer_name);
        if (buyer_vuid != null) builder.append(", buyer_vuid=").append(buyer_vuid);
        if (new_pic_hz != null) builder.append(", new_pic_hz=").append(new_pic_hz);
        // The range 0 to 2 covers exactly the two-character ", " written by the first present
        // field, and the same call supplies the "OrderInfo{" prefix and the closing '}'.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "OrderInfo{", '}');
    }

    /**
     * LENGTH_DELIMITED is the wire type used when an OrderInfo is nested inside another message,
     * where its bytes are preceded by their length.
     */
    private static final class ProtoAdapter_OrderInfo extends ProtoAdapter<OrderInfo> {
        ProtoAdapter_OrderInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, OrderInfo.class);
        }

        /**
         * The sum must equal, byte for byte, what encode writes, because a length prefix computed
         * from it comes before the body. For example, begin_time "abc" costs 5 bytes (key 10,
         * length 3, then three bytes), and checkup_grade 5 costs 2 bytes (key 16, then the value).
         * Changing one method without the other corrupts any enclosing message.
         */
        @Override
        public int encodedSize(OrderInfo value) {
            return (value.begin_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.begin_time) : 0)
                    + (value.checkup_grade != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.checkup_grade) : 0)
                    + (value.vid_checkup_grade != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.vid_checkup_grade) : 0)
                    + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.cid) : 0)
                    + (value.end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.end_time) : 0)
                    + (value.episode_all != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.episode_all) : 0)
                    + (value.oid != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.oid) : 0)
                    + (value.order_source != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.order_source) : 0)
                    + (value.order_vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.order_vid) : 0)
                    + (value.pay_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.pay_type) : 0)
                    + (value.paychannel != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.paychannel) : 0)
                    + (value.pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.pic) : 0)
                    + (value.product_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(13, value.product_type) : 0)
                    + (value.web_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.web_url) : 0)
                    + (value.live_begin_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.live_begin_time) : 0)
                    + (value.live_end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.live_end_time) : 0)
                    + (value.show_status != null ? ProtoAdapter.UINT32.encodedSizeWithTag(17, value.show_status) : 0)
                    + (value.display_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.display_title) : 0)
                    + (value.source != null ? SOURCE.ADAPTER.encodedSizeWithTag(19, value.source) : 0)
                    + (value.extra_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.extra_info) : 0)
                    + (value.buyer_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.buyer_name) : 0)
                    + (value.buyer_vuid != null ? ProtoAdapter.INT64.encodedSizeWithTag(22, value.buyer_vuid) : 0)
                    + (value.new_pic_hz != null ? ProtoAdapter.STRING.encodedSizeWithTag(23, value.new_pic_hz) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order. Each field's tag, adapter and null test must stay
         * in step with encodedSize above.
         */
        @Override
        public void encode(ProtoWriter writer, OrderInfo value) throws IOException {
            // Only null is skipped. An empty string or a zero is still written, so checkup_grade 0
            // costs 2 bytes while a null checkup_grade costs none.
            if (value.begin_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.begin_time);
            if (value.checkup_grade != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.checkup_grade);
            if (value.vid_checkup_grade != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.vid_checkup_grade);
            if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cid);
            if (value.end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.end_time);
            if (value.episode_all != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.episode_all);
            if (value.oid != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.oid);
            if (value.order_source != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.order_source);
            if (value.order_vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.order_vid);
            if (value.pay_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.pay_type);
            if (value.paychannel != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.paychannel);
            if (value.pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.pic);
            if (value.product_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 13, value.product_type);
            if (value.web_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.web_url);
            if (value.live_begin_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.live_begin_time);
            if (value.live_end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.live_end_time);
            if (value.show_status != null) ProtoAdapter.UINT32.encodeWithTag(writer, 17, value.show_status);
            if (value.display_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.display_title);
            if (value.source != null) SOURCE.ADAPTER.encodeWithTag(writer, 19, value.source);
            if (value.extra_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.extra_info);
            if (value.buyer_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 21, value.buyer_name);
            if (value.buyer_vuid != null) ProtoAdapter.INT64.encodeWithTag(writer, 22, value.buyer_vuid);
            if (value.new_pic_hz != null) ProtoAdapter.STRING.encodeWithTag(writer, 23, value.new_pic_hz);
            // The unknown bytes are appended after all known fields, so preserved data moves to
            // the end of the message. Protobuf readers accept fields in any order, so this does
            // not affect parsing.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads one message's fields in whatever order they arrive and collects them in a Builder.
         * Tags that never appear leave their fields null.
         */
        @Override
        public OrderInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go back to endMessage so the reader can check that
            // this message's bounds were consumed exactly, including when it is nested.
            long token = reader.beginMessage();
            // nextTag returns -1 when the message or stream ends. A tag seen twice calls its
            // setter twice, so for these single-value fields the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.begin_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.checkup_grade(ProtoAdapter.UINT32.decode(reader)); break;
                    case 3: builder.vid_checkup_grade(ProtoAdapter.UINT32.decode(reader)); break;
                    case 4: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.end_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.episode_all(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.oid(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.order_source(ProtoAdapter.UINT32.decode(reader)); break;
                    case 9: builder.order_vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.pay_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 11: builder.paychannel(ProtoAdapter.STRING.decode(reader)); break;
                    case 12: builder.pic(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.product_type(ProtoAdapter.UINT32.decode(reader)); break;
                    case 14: builder.web_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 15: builder.live_begin_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 16: builder.live_end_time(ProtoAdapter.STRING.decode(reader)); break;
                    case 17: builder.show_status(ProtoAdapter.UINT32.decode(reader)); break;
                    case 18: builder.display_title(ProtoAdapter.STRING.decode(reader)); break;
                    // Decoding the enum can fail on a number that SOURCE does not define. The
                    // catch turns that failure into preserved data instead of an error.
                    case 19: {
                        try {
                            builder.source(SOURCE.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The raw number from the exception is stored as a varint unknown
                            // field under tag 19. source then keeps whatever it held before,
                            // normally null, and re-encoding writes the number back after the
                            // known fields.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 20: builder.extra_info(ProtoAdapter.STRING.decode(reader)); break;
                    case 21: builder.buyer_name(ProtoAdapter.STRING.decode(reader)); break;
                    case 22: builder.buyer_vuid(ProtoAdapter.INT64.decode(reader)); break;
                    case 23: builder.new_pic_hz(ProtoAdapter.STRING.decode(reader)); break;
                    // Any tag not listed is read raw according to its wire type and kept, so newer
                    // senders' fields pass through this class unchanged.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the message before building, so a malformed length surfaces as an IOException
            // instead of a partly filled object.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Returns a copy stripped of unknown fields. No declared field is marked for redaction, so
         * every known value, buyer_name and buyer_vuid included, is kept as is.
         */
        @Override
        public OrderInfo redact(OrderInfo value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable collector used by decode and by callers. build() can be called with any
     * combination of nulls, and each call makes a new immutable OrderInfo.
     */
    public static final class Builder extends Message.Builder<OrderInfo, Builder> {
        /**
         * The fields are public and start null. Setting them directly has the same effect as
         * calling the matching setter.
         */
        public String begin_time;

        public Integer checkup_grade;

        public Integer vid_checkup_grade;

        public String cid;

        public String end_time;

        public String episode_all;

        public String oid;

        public Integer order_source;

        public String order_vid;

        public Integer pay_type;

        public String paychannel;

        public String pic;

        public Integer product_type;

        public String web_url;

        public String live_begin_time;

        public String live_end_time;

        public Integer show_status;

        public String display_title;

        public SOURCE source;

        public String extra_info;

        public String buyer_name;

        public Long buyer_vuid;

        public String new_pic_hz;

        /**
         * Each setter stores its argument unchanged, null included, and returns this so calls can
         * be chained. A later call for the same field replaces the earlier value, and decode
         * relies on this when a tag repeats.
         */
        public Builder begin_time(String begin_time) {
            this.begin_time = begin_time;
            return this;
        }

        public Builder checkup_grade(Integer checkup_grade) {
            this.checkup_grade = checkup_grade;
            return this;
        }

        public Builder vid_checkup_grade(Integer vid_checkup_grade) {
            this.vid_checkup_grade = vid_checkup_grade;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder end_time(String end_time) {
            this.end_time = end_time;
            return this;
        }

        public Builder episode_all(String episode_all) {
            this.episode_all = episode_all;
            return this;
        }

        public Builder oid(String oid) {
            this.oid = oid;
            return this;
        }

        public Builder order_source(Integer order_source) {
            this.order_source = order_source;
            return this;
        }

        public Builder order_vid(String order_vid) {
            this.order_vid = order_vid;
            return this;
        }

        public Builder pay_type(Integer pay_type) {
            this.pay_type = pay_type;
            return this;
        }

        public Builder paychannel(String paychannel) {
            this.paychannel = paychannel;
            return this;
        }

        public Builder pic(String pic) {
            this.pic = pic;
            return this;
        }

        public Builder product_type(Integer product_type) {
            this.product_type = product_type;
            return this;
        }

        public Builder web_url(String web_url) {
            this.web_url = web_url;
            return this;
        }

        public Builder live_begin_time(String live_begin_time) {
            this.live_begin_time = live_begin_time;
            return this;
        }

        public Builder live_end_time(String live_end_time) {
            this.live_end_time = live_end_time;
            return this;
        }

        public Builder show_status(Integer show_status) {
            this.show_status = show_status;
            return this;
        }

        public Builder display_title(String display_title) {
            this.display_title = display_title;
            return this;
        }

        public Builder source(SOURCE source) {
            this.source = source;
            return this;
        }

        public Builder extra_info(String extra_info) {
            this.extra_info = extra_info;
            return this;
        }

        public Builder buyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
            return this;
        }

        public Builder buyer_vuid(Long buyer_vuid) {
            this.buyer_vuid = buyer_vuid;
            return this;
        }

        public Builder new_pic_hz(String new_pic_hz) {
            this.new_pic_hz = new_pic_hz;
            return this;
        }

        /**
         * Makes no checks, since no field is required. The bytes gathered by addUnknownField or
         * addUnknownFields are handed over through buildUnknownFields, in the constructor's
         * second-to-last position.
         */
        @Override
        public OrderInfo build() {
            return new OrderInfo(begin_time, checkup_grade, vid_checkup_grade, cid, end_time, episode_all, oid, order_source, order_vid, pay_type, paychannel, pic, product_type, web_url, live_begin_time, live_end_time, show_status, display_title, source, extra_info, buyer_name, buyer_vuid, super.buildUnknownFields(), new_pic_hz);
        }
    }
}

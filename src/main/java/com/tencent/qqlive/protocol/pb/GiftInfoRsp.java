/*
 * Holds one gift record as an immutable protobuf message and converts it to and from the wire
 * format with the Wire library. The nested adapter is the single codec. Its encode writes each
 * non-null scalar and every element of the four repeated lists under a fixed tag, and its
 * encodedSize must return exactly the byte count encode produces. Its decode fills a Builder tag
 * by tag and then calls build. Builder, build and newBuilder move data between the mutable and
 * immutable forms, and lists are copied when they cross from one form to the other. Tags the
 * adapter does not know, and enum numbers with no PRICE_UNIT constant, are kept as unknown bytes
 * and written back after the known fields.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * Every field is a nullable boxed value or a list, and null means the field was absent on the wire
 * or never set; the adapter skips null fields when writing. The class and all its fields are
 * final, so any change goes through newBuilder, the setters and build, which yields a new message.
 */
public final class GiftInfoRsp extends Message<GiftInfoRsp, GiftInfoRsp.Builder> {
    /**
     * Single codec for this type, handed to the Message superclass by the constructor so inherited
     * encode and decode calls reach the adapter methods below.
     */
    public static final ProtoAdapter<GiftInfoRsp> ADAPTER = new ProtoAdapter_GiftInfoRsp();
    /**
     * Nothing in this class copies these constants into fields: an absent field stays null after
     * decode or build. A reader that wants a non-null value has to fall back to the matching
     * constant itself.
     */
    public static final String DEFAULT_ACTIVE_ICON = "";
    public static final String DEFAULT_APNG_URL = "";
    public static final String DEFAULT_BIG_ICON = "";
    public static final String DEFAULT_COMMENT = "";
    public static final String DEFAULT_DIPLAY_WORD = "";
    public static final String DEFAULT_DISPLAY_CONFIG = "";
    public static final String DEFAULT_EFFECT_ID = "";
    public static final String DEFAULT_GIFT_COMMENT = "";
    public static final String DEFAULT_GIFT_NAME = "";
    public static final String DEFAULT_MIDDLE_ICON = "";
    public static final String DEFAULT_RESOURCE_PACK = "";
    public static final String DEFAULT_SMALL_ICON = "";
    public static final Integer DEFAULT_GIFT_ID = 0;
    public static final Integer DEFAULT_PRICE = 0;
    public static final Integer DEFAULT_DISPLAY_TYPE = 0;
    public static final Integer DEFAULT_TIMESTAMP = 0;
    public static final Integer DEFAULT_GIFT_TYPE = 0;
    public static final Integer DEFAULT_DEFAULT_NUM = 0;
    public static final Integer DEFAULT_PRIORITY = 0;
    public static final Integer DEFAULT_STYLE = 0;
    public static final Integer DEFAULT_SPEED = 0;
    public static final Integer DEFAULT_NOBEL_TYPE = 0;
    public static final Integer DEFAULT_EFFECT_TYPE = 0;
    /**
     * gift_scene is the only 64-bit field, which is why its default is a Long rather than an
     * Integer.
     */
    public static final Long DEFAULT_GIFT_SCENE = 0L;
    public static final Boolean DEFAULT_DISPLAY_ICON = Boolean.FALSE;
    public static final Boolean DEFAULT_DISPLAY_GIFT_NAME = Boolean.FALSE;
    public static final Integer DEFAULT_HIDE_GIFT_TYPE = 0;
    public static final Integer DEFAULT_BELONG = 0;
    public static final Integer DEFAULT_BEGIN_TS = 0;
    public static final Integer DEFAULT_END_TS = 0;
    public static final Integer DEFAULT_IS_LOCKED = 0;
    public static final Integer DEFAULT_FRIEND_SCENCE = 0;
    public static final Integer DEFAULT_VISIBLE = 0;
    public static final Integer DEFAULT_GIFT_USAGE = 0;
    /**
     * Refers to the enum constant named DEFAULT; which wire number that constant carries is
     * defined in PRICE_UNIT, not here.
     */
    public static final PRICE_UNIT DEFAULT_PRICE_UNIT = PRICE_UNIT.DEFAULT;

    private static final long serialVersionUID = 0L;

    /**
     * Each annotation records the field's tag and wire adapter. The same tag number is hard-coded
     * again in encodedSize, encode and decode below, which do not read the annotation. A tag
     * changed here must therefore be changed in all three places, or the bytes and the annotation
     * will disagree.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 20)
    public final String active_icon;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 18)
    public final String apng_url;
    /**
     * UINT32 fields are held in a signed Integer. A wire value above 2147483647 decodes to a
     * negative Integer, and a negative Integer is written back as the same 32 unsigned bits. The
     * bits round-trip, but the number reads wrong if it is treated as signed.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 31)
    public final Integer begin_ts;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 30)
    public final Integer belong;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String big_icon;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 11)
    public final String comment;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 7)
    public final Integer default_num;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 27)
    public final String diplay_word;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 37)
    public final String display_config;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 26)
    public final Boolean display_gift_name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 25)
    public final Boolean display_icon;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 4)
    public final Integer display_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 17)
    public final String effect_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 22)
    public final Integer effect_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 32)
    public final Integer end_ts;
    /**
     * Tag 1000 is far above every other tag, which runs from 1 to 39. Its key is 1000 × 8 + 2 =
     * 8002, which needs two varint bytes.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FreeGiftInfo#ADAPTER", tag = 1000)
    public final FreeGiftInfo free_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 35)
    public final Integer friend_scence;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 24)
    public final String gift_comment;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 1)
    public final Integer gift_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String gift_name;
    /**
     * Encoded as an unsigned 64-bit varint, so values at or above 2^63 come back as negative
     * Longs, in the same way as the UINT32 caveat.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 23)
    public final Long gift_scene;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 6)
    public final Integer gift_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 38)
    public final Integer gift_usage;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 29)
    public final Integer hide_gift_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 34)
    public final Integer is_locked;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 28)
    public final String middle_icon;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 21)
    public final Integer nobel_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 3)
    public final Integer price;
    /**
     * If decode meets an enum number that PRICE_UNIT does not know, this field stays null and the
     * number is kept among the unknown fields.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PRICE_UNIT#ADAPTER", tag = 39)
    public final PRICE_UNIT price_unit;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 8)
    public final Integer priority;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 14)
    public final String resource_pack;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String small_icon;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 16)
    public final Integer speed;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 15)
    public final Integer style;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 5)
    public final Integer timestamp;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 36)
    public final Integer visible;
    /**
     * Repeated message fields: every element is written as its own tagged record, and decode
     * appends one element per record. The constructor always stores a list here, never null, so
     * equals, hashCode and toString call methods on these lists directly.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.GiftNewEffect#ADAPTER", label = WireField.Label.REPEATED, tag = 33)
    public final List<GiftNewEffect> click_effect_list;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.GiftEffect#ADAPTER", label = WireField.Label.REPEATED, tag = 12)
    public final List<GiftEffect> gift_effect_list;
    /**
     * Same element type as click_effect_list. Only the tag, 19 versus 33, tells the two lists
     * apart on the wire, so swapping the tags in the adapter would move elements between them
     * without any error.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.GiftNewEffect#ADAPTER", label = WireField.Label.REPEATED, tag = 19)
    public final List<GiftNewEffect> new_effect_list;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.SpecialNumber#ADAPTER", label = WireField.Label.REPEATED, tag = 13)
    public final List<SpecialNumber> special_num_list;

    /**
     * Codec for the message. It holds no fields of its own, so the single ADAPTER instance carries
     * no state from one call to the next.
     */
    private static final class ProtoAdapter_GiftInfoRsp extends ProtoAdapter<GiftInfoRsp> {
        ProtoAdapter_GiftInfoRsp() {
            // LENGTH_DELIMITED means that, when this message is embedded in another, it is written
            // as a length prefix followed by the bytes that encode produces.
            super(FieldEncoding.LENGTH_DELIMITED, GiftInfoRsp.class);
        }

        /**
         * Must equal, byte for byte, what encode writes, because a writer embedding this message
         * emits this number as the length prefix before calling encode. A field written in encode
         * but not counted here breaks every enclosing message. Each present field costs its key
         * plus its value. For example, gift_id 1 at tag 1 costs 2 bytes (key 8, value 1), and
         * price 300 at tag 3 costs 3 bytes (key 24, value bytes 0xAC 0x02).
         */
        @Override
        public int encodedSize(GiftInfoRsp giftInfoRsp) {
            Integer gift_id = giftInfoRsp.gift_id;
            // Only null adds nothing. A present zero still costs its key and value, so gift_id set
            // to 0 takes 2 bytes where leaving it null takes none.
            int size = gift_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, gift_id) : 0;
            String gift_name = giftInfoRsp.gift_name;
            // A string costs its key, a length varint and its UTF-8 bytes: gift_name "abc" at tag
            // 2 is 1 + 1 + 3 = 5 bytes.
            size += (gift_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, gift_name) : 0);
            Integer price = giftInfoRsp.price;
            size += (price != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, price) : 0);
            Integer display_type = giftInfoRsp.display_type;
            size += (display_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, display_type) : 0);
            Integer timestamp = giftInfoRsp.timestamp;
            size += (timestamp != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, timestamp) : 0);
            Integer gift_type = giftInfoRsp.gift_type;
            size += (gift_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, gift_type) : 0);
            Integer default_num = giftInfoRsp.default_num;
            size += (default_num != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, default_num) : 0);
            Integer priority = giftInfoRsp.priority;
            size += (priority != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, priority) : 0);
            String small_icon = giftInfoRsp.small_icon;
            size += (small_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, small_icon) : 0);
            String big_icon = giftInfoRsp.big_icon;
            size += (big_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, big_icon) : 0);
            String comment = giftInfoRsp.comment;
            // The repeated sizes are folded into the same sum in tag order. For every element,
            // asRepeated counts a key, a length and the element's own size. An empty list
            // contributes 0.
            size += (comment != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, comment) : 0) + GiftEffect.ADAPTER.asRepeated().encodedSizeWithTag(12, giftInfoRsp.gift_effect_list) + SpecialNumber.ADAPTER.asRepeated().encodedSizeWithTag(13, giftInfoRsp.special_num_list);
            String resource_pack = giftInfoRsp.resource_pack;
            size += (resource_pack != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, resource_pack) : 0);
            Integer style = giftInfoRsp.style;
            size += (style != null ? ProtoAdapter.UINT32.encodedSizeWithTag(15, style) : 0);
            Integer speed = giftInfoRsp.speed;
            // speed at tag 16 is the first field whose key needs two bytes: 16 × 8 + 0 = 128,
            // which exceeds the one-byte limit of 127. style at tag 15 gives 120 and still fits in
            // one byte.
            size += (speed != null ? ProtoAdapter.UINT32.encodedSizeWithTag(16, speed) : 0);
            String effect_id = giftInfoRsp.effect_id;
            size += (effect_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, effect_id) : 0);
            String apng_url = giftInfoRsp.apng_url;
            size += (apng_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, apng_url) : 0) + GiftNewEffect.ADAPTER.asRepeated().encodedSizeWithTag(19, giftInfoRsp.new_effect_list);
            String active_icon = giftInfoRsp.active_icon;
            size += (active_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, active_icon) : 0);
            Integer nobel_type = giftInfoRsp.nobel_type;
            size += (nobel_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(21, nobel_type) : 0);
            Integer effect_type = giftInfoRsp.effect_type;
            size += (effect_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(22, effect_type) : 0);
            Long gift_scene = giftInfoRsp.gift_scene;
            // An unsigned 64-bit varint takes from 1 to 10 bytes. A negative Long takes the full
            // 10.
            size += (gift_scene != null ? ProtoAdapter.UINT64.encodedSizeWithTag(23, gift_scene) : 0);
            String gift_comment = giftInfoRsp.gift_comment;
            size += (gift_comment != null ? ProtoAdapter.STRING.encodedSizeWithTag(24, gift_comment) : 0);
            Boolean display_icon = giftInfoRsp.display_icon;
            // A present Boolean, true or false, adds its key plus one value byte. For tag 25 the
            // key is 25 × 8 = 200, which needs two bytes, so the field costs 3 bytes in all.
            size += (display_icon != null ? ProtoAdapter.BOOL.encodedSizeWithTag(25, display_icon) : 0);
            Boolean display_gift_name = giftInfoRsp.display_gift_name;
            size += (display_gift_name != null ? ProtoAdapter.BOOL.encodedSizeWithTag(26, display_gift_name) : 0);
            String diplay_word = giftInfoRsp.diplay_word;
            size += (diplay_word != null ? ProtoAdapter.STRING.encodedSizeWithTag(27, diplay_word) : 0);
            String middle_icon = giftInfoRsp.middle_icon;
            size += (middle_icon != null ? ProtoAdapter.STRING.encodedSizeWithTag(28, middle_icon) : 0);
            Integer hide_gift_type = giftInfoRsp.hide_gift_type;
            size += (hide_gift_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(29, hide_gift_type) : 0);
            Integer belong = giftInfoRsp.belong;
            size += (belong != null ? ProtoAdapter.UINT32.encodedSizeWithTag(30, belong) : 0);
            Integer begin_ts = giftInfoRsp.begin_ts;
            size += (begin_ts != null ? ProtoAdapter.UINT32.encodedSizeWithTag(31, begin_ts) : 0);
            Integer end_ts = giftInfoRsp.end_ts;
            size += (end_ts != null ? ProtoAdapter.UINT32.encodedSizeWithTag(32, end_ts) : 0) + GiftNewEffect.ADAPTER.asRepeated().encodedSizeWithTag(33, giftInfoRsp.click_effect_list);
            Integer is_locked = giftInfoRsp.is_locked;
            size += (is_locked != null ? ProtoAdapter.UINT32.encodedSizeWithTag(34, is_locked) : 0);
            Integer friend_scence = giftInfoRsp.friend_scence;
            size += (friend_scence != null ? ProtoAdapter.UINT32.encodedSizeWithTag(35, friend_scence) : 0);
            Integer visible = giftInfoRsp.visible;
            size += (visible != null ? ProtoAdapter.UINT32.encodedSizeWithTag(36, visible) : 0);
            String display_config = giftInfoRsp.display_config;
            size += (display_config != null ? ProtoAdapter.STRING.encodedSizeWithTag(37, display_config) : 0);
            Integer gift_usage = giftInfoRsp.gift_usage;
            size += (gift_usage != null ? ProtoAdapter.UINT32.encodedSizeWithTag(38, gift_usage) : 0);
            PRICE_UNIT price_unit = giftInfoRsp.price_unit;
            // The enum is sized by PRICE_UNIT.ADAPTER as its constant's number written as a varint
            // under tag 39.
            size += (price_unit != null ? PRICE_UNIT.ADAPTER.encodedSizeWithTag(39, price_unit) : 0);
            // free_info is counted last, matching its place in encode as the highest tag. The
            // order of the sum does not change the result.
            int freeInfoSize = 0;
            FreeGiftInfo freeGiftInfo = giftInfoRsp.free_info;
            if (freeGiftInfo != null) {
                freeInfoSize = FreeGiftInfo.ADAPTER.encodedSizeWithTag(1000, freeGiftInfo);
            }
            // Unknown fields add their raw byte length, because encode copies those bytes back
            // unchanged after all the known fields.
            return size + freeInfoSize + giftInfoRsp.unknownFields().size();
        }

        /**
         * Writes the known fields in ascending tag order, then free_info at 1000, then the
         * retained unknown bytes. When a decoded message is re-encoded, its unknown fields
         * therefore move to the end, even if they sat between known tags in the input.
         */
        @Override
        public void encode(ProtoWriter protoWriter, GiftInfoRsp giftInfoRsp) throws IOException {
            Integer gift_id = giftInfoRsp.gift_id;
            // A null check is the only presence test. Zero, false and empty text are still written
            // when set, so on the wire a field set to its default differs from an unset one.
            if (gift_id != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 1, gift_id);
            }
            String gift_name = giftInfoRsp.gift_name;
            if (gift_name != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, gift_name);
            }
            Integer price = giftInfoRsp.price;
            if (price != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 3, price);
            }
            Integer display_type = giftInfoRsp.display_type;
            if (display_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 4, display_type);
            }
            Integer timestamp = giftInfoRsp.timestamp;
            if (timestamp != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 5, timestamp);
            }
            Integer gift_type = giftInfoRsp.gift_type;
            if (gift_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 6, gift_type);
            }
            Integer default_num = giftInfoRsp.default_num;
            if (default_num != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 7, default_num);
            }
            Integer priority = giftInfoRsp.priority;
            if (priority != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 8, priority);
            }
            String small_icon = giftInfoRsp.small_icon;
            if (small_icon != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 9, small_icon);
            }
            String big_icon = giftInfoRsp.big_icon;
            if (big_icon != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 10, big_icon);
            }
            String comment = giftInfoRsp.comment;
            if (comment != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 11, comment);
            }
            // Each list element is written as a separate tag-12 record with its own length prefix.
            // An empty list writes nothing. The list itself is never null after construction.
            GiftEffect.ADAPTER.asRepeated().encodeWithTag(protoWriter, 12, giftInfoRsp.gift_effect_list);
            SpecialNumber.ADAPTER.asRepeated().encodeWithTag(protoWriter, 13, giftInfoRsp.special_num_list);
            String resource_pack = giftInfoRsp.resource_pack;
            if (resource_pack != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 14, resource_pack);
            }
            Integer style = giftInfoRsp.style;
            if (style != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 15, style);
            }
            Integer speed = giftInfoRsp.speed;
            if (speed != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 16, speed);
            }
            String effect_id = giftInfoRsp.effect_id;
            if (effect_id != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 17, effect_id);
            }
            String apng_url = giftInfoRsp.apng_url;
            if (apng_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 18, apng_url);
            }
            GiftNewEffect.ADAPTER.asRepeated().encodeWithTag(protoWriter, 19, giftInfoRsp.new_effect_list);
            String active_icon = giftInfoRsp.active_icon;
            if (active_icon != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 20, active_icon);
            }
            Integer nobel_type = giftInfoRsp.nobel_type;
            if (nobel_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 21, nobel_type);
            }
            Integer effect_type = giftInfoRsp.effect_type;
            if (effect_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 22, effect_type);
            }
            Long gift_scene = giftInfoRsp.gift_scene;
            if (gift_scene != null) {
                // The only 64-bit write. A Long passed here is sent as unsigned, so a negative
                // value becomes a 10-byte varint.
                ProtoAdapter.UINT64.encodeWithTag(protoWriter, 23, gift_scene);
            }
            String gift_comment = giftInfoRsp.gift_comment;
            if (gift_comment != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 24, gift_comment);
            }
            Boolean display_icon = giftInfoRsp.display_icon;
            if (display_icon != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 25, display_icon);
            }
            Boolean display_gift_name = giftInfoRsp.display_gift_name;
            if (display_gift_name != null) {
                ProtoAdapter.BOOL.encodeWithTag(protoWriter, 26, display_gift_name);
            }
            String diplay_word = giftInfoRsp.diplay_word;
            if (diplay_word != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 27, diplay_word);
            }
            String middle_icon = giftInfoRsp.middle_icon;
            if (middle_icon != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 28, middle_icon);
            }
            Integer hide_gift_type = giftInfoRsp.hide_gift_type;
            if (hide_gift_type != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 29, hide_gift_type);
            }
            Integer belong = giftInfoRsp.belong;
            if (belong != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 30, belong);
            }
            Integer begin_ts = giftInfoRsp.begin_ts;
            if (begin_ts != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 31, begin_ts);
            }
            Integer end_ts = giftInfoRsp.end_ts;
            if (end_ts != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 32, end_ts);
            }
            GiftNewEffect.ADAPTER.asRepeated().encodeWithTag(protoWriter, 33, giftInfoRsp.click_effect_list);
            Integer is_locked = giftInfoRsp.is_locked;
            if (is_locked != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 34, is_locked);
            }
            Integer friend_scence = giftInfoRsp.friend_scence;
            if (friend_scence != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 35, friend_scence);
            }
            Integer visible = giftInfoRsp.visible;
            if (visible != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 36, visible);
            }
            String display_config = giftInfoRsp.display_config;
            if (display_config != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 37, display_config);
            }
            Integer gift_usage = giftInfoRsp.gift_usage;
            if (gift_usage != null) {
                ProtoAdapter.UINT32.encodeWithTag(protoWriter, 38, gift_usage);
            }
            PRICE_UNIT price_unit = giftInfoRsp.price_unit;
            if (price_unit != null) {
                // The enum is written as its constant's number under tag 39. A number that was
                // unknown at decode time is not written here; it is written later, from the
                // unknown bytes.
                PRICE_UNIT.ADAPTER.encodeWithTag(protoWriter, 39, price_unit);
            }
            FreeGiftInfo freeGiftInfo = giftInfoRsp.free_info;
            if (freeGiftInfo != null) {
                // free_info is written after tag 39 because 1000 is the highest tag, which keeps
                // the known fields in ascending order.
                FreeGiftInfo.ADAPTER.encodeWithTag(protoWriter, 1000, freeGiftInfo);
            }
            // Raw bytes of the tags this adapter did not recognise during decode, keys included.
            // They are copied verbatim, and their length was already counted in encodedSize.
            protoWriter.writeBytes(giftInfoRsp.unknownFields());
        }

        /**
         * Reads fields in whatever order they arrive and builds once the reader reports the end of
         * this message. A scalar tag seen twice keeps the later value, because each setter
         * overwrites. A repeated tag appends. A second free_info replaces the first without
         * merging. Fields that are missing stay null, and lists that are missing stay empty.
         */
        @Override
        public GiftInfoRsp decode(ProtoReader protoReader) throws IOException {
            // A fresh builder is made on each call, so decode keeps nothing from one message to
            // the next.
            Builder builder = new Builder();
            // beginMessage bounds reading to this message's length, so nextTag returns -1 at the
            // message's end instead of running into the enclosing bytes. The returned token must
            // be passed back to endMessage.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 is the reader's end-of-message signal and the loop's only normal exit.
                // Malformed input or a read failure leaves by IOException instead.
                if (nextTag == -1) {
                    // Closes the bound opened by beginMessage before the builder is turned into a
                    // message.
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                }
                // Tag 1000 is tested before the switch, so the switch only has to cover tags 1 to
                // 39 and unknown tags. Either way, each pass through the loop consumes exactly one
                // field.
                if (nextTag != 1000) {
                    switch (nextTag) {
                        case 1:
                            builder.gift_id(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 2:
                            builder.gift_name(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 3:
                            builder.price(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 4:
                            builder.display_type(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 5:
                            builder.timestamp(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 6:
                            builder.gift_type(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 7:
                            builder.default_num(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 8:
                            builder.priority(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 9:
                            builder.small_icon(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 10:
                            builder.big_icon(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 11:
                            builder.comment(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 12:
                            // A repeated message tag: each occurrence decodes one element and
                            // appends it to the builder's list, which starts out empty and
                            // mutable.
                            builder.gift_effect_list.add(GiftEffect.ADAPTER.decode(protoReader));
                            break;
                        case 13:
                            builder.special_num_list.add(SpecialNumber.ADAPTER.decode(protoReader));
                            break;
                        case 14:
                            builder.resource_pack(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 15:
                            builder.style(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 16:
                            builder.speed(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 17:
                            builder.effect_id(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 18:
                            builder.apng_url(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 19:
                            builder.new_effect_list.add(GiftNewEffect.ADAPTER.decode(protoReader));
                            break;
                        case 20:
                            builder.active_icon(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 21:
                            builder.nobel_type(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 22:
                            builder.effect_type(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 23:
                            // UINT64 decode yields a Long for gift_scene. Every other integer tag
                            // uses UINT32 and yields an Integer.
                            builder.gift_scene(ProtoAdapter.UINT64.decode(protoReader));
                            break;
                        case 24:
                            builder.gift_comment(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 25:
                            builder.display_icon(ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        case 26:
                            builder.display_gift_name(ProtoAdapter.BOOL.decode(protoReader));
                            break;
                        case 27:
                            builder.diplay_word(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 28:
                            builder.middle_icon(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 29:
                            builder.hide_gift_type(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 30:
                            builder.belong(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 31:
                            builder.begin_ts(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 32:
                            builder.end_ts(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 33:
                            builder.click_effect_list.add(GiftNewEffect.ADAPTER.decode(protoReader));
                            break;
                        case 34:
                            builder.is_locked(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 35:
                            builder.friend_scence(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 36:
                            builder.visible(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        case 37:
                            builder.display_config(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 38:
                            builder.gift_usage(ProtoAdapter.UINT32.decode(protoReader));
                            break;
                        // An enum number with no PRICE_UNIT constant raises
                        // EnumConstantNotFoundException. The catch stores that number as an
                        // unknown varint under tag 39, so price_unit stays null while re-encoding
                        // writes the number back unchanged. For example, if 99 is not a known
                        // constant, field 39 with value 99 survives a decode and encode round
                        // trip.
                        case 39:
                            try {
                                builder.price_unit(PRICE_UNIT.ADAPTER.decode(protoReader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(nextTag, FieldEncoding.VARINT, Long.valueOf((long) e.value));
                                break;
                            }
                        default:
                            // For an unrecognised tag, the wire type is peeked so the matching raw
                            // adapter reads exactly one value of that shape. This keeps the reader
                            // aligned on the next tag and keeps the value for re-encoding.
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    // free_info at tag 1000 is decoded as a nested message. A later occurrence
                    // replaces the earlier value.
                    builder.free_info(FreeGiftInfo.ADAPTER.decode(protoReader));
                }
            }
        }

        /**
         * Returns a copy in which the nested messages of the four lists and free_info have each
         * been passed through their own adapter's redact, and in which all unknown fields are
         * dropped. None of the scalar fields or the enum is annotated for redaction, so they pass
         * through unchanged.
         */
        @Override
        public GiftInfoRsp redact(GiftInfoRsp giftInfoRsp) {
            Builder newBuilder = giftInfoRsp.newBuilder();
            // redactElements replaces the elements of the builder's list, which is the mutable
            // copy made by newBuilder, so the original message is left as it was.
            Internal.redactElements(newBuilder.gift_effect_list, GiftEffect.ADAPTER);
            Internal.redactElements(newBuilder.special_num_list, SpecialNumber.ADAPTER);
            Internal.redactElements(newBuilder.new_effect_list, GiftNewEffect.ADAPTER);
            Internal.redactElements(newBuilder.click_effect_list, GiftNewEffect.ADAPTER);
            // free_info is optional, so it is redacted only when present, and a null stays null.
            FreeGiftInfo freeGiftInfo = newBuilder.free_info;
            if (freeGiftInfo != null) {
                newBuilder.free_info = FreeGiftInfo.ADAPTER.redact(freeGiftInfo);
            }
            // Unknown fields are dropped rather than redacted, so a redacted copy never carries
            // bytes that the adapter could not interpret.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    /**
     * Constructor for a message with no unknown fields: it forwards every argument and passes
     * ByteString.EMPTY as the unknown bytes.
     */
    public GiftInfoRsp(Integer gift_id, String gift_name, Integer price, Integer display_type, Integer timestamp, Integer gift_type, Integer default_num, Integer priority, String small_icon, String big_icon, String comment, List<GiftEffect> gift_effect_list, List<SpecialNumber> special_num_list, String resource_pack, Integer style, Integer speed, String effect_id, String apng_url, List<GiftNewEffect> new_effect_list, String active_icon, Integer nobel_type, Integer effect_type, Long gift_scene, String gift_comment, Boolean display_icon, Boolean display_gift_name, String diplay_word, String middle_icon, Integer hide_gift_type, Integer belong, Integer begin_ts, Integer end_ts, List<GiftNewEffect> click_effect_list, Integer is_locked, Integer friend_scence, Integer visible, String display_config, Integer gift_usage, PRICE_UNIT price_unit, FreeGiftInfo free_info) {
        this(gift_id, gift_name, price, display_type, timestamp, gift_type, default_num, priority, small_icon, big_icon, comment, gift_effect_list, special_num_list, resource_pack, style, speed, effect_id, apng_url, new_effect_list, active_icon, nobel_type, effect_type, gift_scene, gift_comment, display_icon, display_gift_name, diplay_word, middle_icon, hide_gift_type, belong, begin_ts, end_ts, click_effect_list, is_locked, friend_scence, visible, display_config, gift_usage, price_unit, free_info, ByteString.EMPTY);
    }

    /**
     * Full constructor, called by Builder.build. The argument order must match build exactly. Many
     * neighbouring parameters share a type, such as the long runs of Integer and String, so a
     * swapped pair would still compile and would quietly put data in the wrong field.
     */
    public GiftInfoRsp(Integer gift_id, String gift_name, Integer price, Integer display_type, Integer timestamp, Integer gift_type, Integer default_num, Integer priority, String small_icon, String big_icon, String comment, List<GiftEffect> gift_effect_list, List<SpecialNumber> special_num_list, String resource_pack, Integer style, Integer speed, String effect_id, String apng_url, List<GiftNewEffect> new_effect_list, String active_icon, Integer nobel_type, Integer effect_type, Long gift_scene, String gift_comment, Boolean display_icon, Boolean display_gift_name, String diplay_word, String middle_icon, Integer hide_gift_type, Integer belong, Integer begin_ts, Integer end_ts, List<GiftNewEffect> click_effect_list, Integer is_locked, Integer friend_scence, Integer visible, String display_config, Integer gift_usage, PRICE_UNIT price_unit, FreeGiftInfo free_info, ByteString byteString) {
        // Hands the adapter and the unknown bytes to Message, which serves unknownFields() and
        // holds the hashCode cache used below.
        super(ADAPTER, byteString);
        this.gift_id = gift_id;
        this.gift_name = gift_name;
        this.price = price;
        this.display_type = display_type;
        this.timestamp = timestamp;
        this.gift_type = gift_type;
        this.default_num = default_num;
        this.priority = priority;
        this.small_icon = small_icon;
        this.big_icon = big_icon;
        this.comment = comment;
        // Lists are stored as unmodifiable copies made by Internal.immutableCopyOf, so later edits
        // to the builder's list do not reach this message. A null list is rejected here.
        this.gift_effect_list = Internal.immutableCopyOf("gift_effect_list", gift_effect_list);
        this.special_num_list = Internal.immutableCopyOf("special_num_list", special_num_list);
        this.resource_pack = resource_pack;
        this.style = style;
        this.speed = speed;
        this.effect_id = effect_id;
        this.apng_url = apng_url;
        this.new_effect_list = Internal.immutableCopyOf("new_effect_list", new_effect_list);
        this.active_icon = active_icon;
        this.nobel_type = nobel_type;
        this.effect_type = effect_type;
        this.gift_scene = gift_scene;
        this.gift_comment = gift_comment;
        this.display_icon = display_icon;
        this.display_gift_name = display_gift_name;
        this.diplay_word = diplay_word;
        this.middle_icon = middle_icon;
        this.hide_gift_type = hide_gift_type;
        this.belong = belong;
        this.begin_ts = begin_ts;
        this.end_ts = end_ts;
        this.click_effect_list = Internal.immutableCopyOf("click_effect_list", click_effect_list);
        this.is_locked = is_locked;
        this.friend_scence = friend_scence;
        this.visible = visible;
        this.display_config = display_config;
        this.gift_usage = gift_usage;
        this.price_unit = price_unit;
        this.free_info = free_info;
    }

    /**
     * Starts a mutable builder from this message's values, so a caller can change some fields and
     * build a new message while this one stays as it is.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.gift_id = this.gift_id;
        builder.gift_name = this.gift_name;
        builder.price = this.price;
        builder.display_type = this.display_type;
        builder.timestamp = this.timestamp;
        builder.gift_type = this.gift_type;
        builder.default_num = this.default_num;
        builder.priority = this.priority;
        builder.small_icon = this.small_icon;
        builder.big_icon = this.big_icon;
        builder.comment = this.comment;
        // copyOf gives the builder its own mutable list. Adding to builder.gift_effect_list then
        // neither fails on the unmodifiable original nor changes it.
        builder.gift_effect_list = Internal.copyOf("gift_effect_list", this.gift_effect_list);
        builder.special_num_list = Internal.copyOf("special_num_list", this.special_num_list);
        builder.resource_pack = this.resource_pack;
        builder.style = this.style;
        builder.speed = this.speed;
        builder.effect_id = this.effect_id;
        builder.apng_url = this.apng_url;
        builder.new_effect_list = Internal.copyOf("new_effect_list", this.new_effect_list);
        builder.active_icon = this.active_icon;
        builder.nobel_type = this.nobel_type;
        builder.effect_type = this.effect_type;
        builder.gift_scene = this.gift_scene;
        builder.gift_comment = this.gift_comment;
        builder.display_icon = this.display_icon;
        builder.display_gift_name = this.display_gift_name;
        builder.diplay_word = this.diplay_word;
        builder.middle_icon = this.middle_icon;
        builder.hide_gift_type = this.hide_gift_type;
        builder.belong = this.belong;
        builder.begin_ts = this.begin_ts;
        builder.end_ts = this.end_ts;
        builder.click_effect_list = Internal.copyOf("click_effect_list", this.click_effect_list);
        builder.is_locked = this.is_locked;
        builder.friend_scence = this.friend_scence;
        builder.visible = this.visible;
        builder.display_config = this.display_config;
        builder.gift_usage = this.gift_usage;
        builder.price_unit = this.price_unit;
        builder.free_info = this.free_info;
        // Carries the unknown bytes over, so a message rebuilt through newBuilder still re-encodes
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GiftInfoRsp)) {
            return false;
        }
        GiftInfoRsp giftInfoRsp = (GiftInfoRsp) obj;
        // Two messages are equal only if their unknown bytes and every field match. A message that
        // decoded an unrecognised PRICE_UNIT number therefore differs from one where price_unit
        // was simply absent, even though both hold null in price_unit. Internal.equals treats two
        // nulls as equal.
        return unknownFields().equals(giftInfoRsp.unknownFields()) && Internal.equals(this.gift_id, giftInfoRsp.gift_id) && Internal.equals(this.gift_name, giftInfoRsp.gift_name) && Internal.equals(this.price, giftInfoRsp.price) && Internal.equals(this.display_type, giftInfoRsp.display_type) && Internal.equals(this.timestamp, giftInfoRsp.timestamp) && Internal.equals(this.gift_type, giftInfoRsp.gift_type) && Internal.equals(this.default_num, giftInfoRsp.default_num) && Internal.equals(this.priority, giftInfoRsp.priority) && Internal.equals(this.small_icon, giftInfoRsp.small_icon) && Internal.equals(this.big_icon, giftInfoRsp.big_icon) && Internal.equals(this.comment, giftInfoRsp.comment) && this.gift_effect_list.equals(giftInfoRsp.gift_effect_list) && this.special_num_list.equals(giftInfoRsp.special_num_list) && Internal.equals(this.resource_pack, giftInfoRsp.resource_pack) && Internal.equals(this.style, giftInfoRsp.style) && Internal.equals(this.speed, giftInfoRsp.speed) && Internal.equals(this.effect_id, giftInfoRsp.effect_id) && Internal.equals(this.apng_url, giftInfoRsp.apng_url) && this.new_effect_list.equals(giftInfoRsp.new_effect_list) && Internal.equals(this.active_icon, giftInfoRsp.active_icon) && Internal.equals(this.nobel_type, giftInfoRsp.nobel_type) && Internal.equals(this.effect_type, giftInfoRsp.effect_type) && Internal.equals(this.gift_scene, giftInfoRsp.gift_scene) && Internal.equals(this.gift_comment, giftInfoRsp.gift_comment) && Internal.equals(this.display_icon, giftInfoRsp.display_icon) && Internal.equals(this.display_gift_name, giftInfoRsp.display_gift_name) && Internal.equals(this.diplay_word, giftInfoRsp.diplay_word) && Internal.equals(this.middle_icon, giftInfoRsp.middle_icon) && Internal.equals(this.hide_gift_type, giftInfoRsp.hide_gift_type) && Internal.equals(this.belong, giftInfoRsp.belong) && Internal.equals(this.begin_ts, giftInfoRsp.begin_ts) && Internal.equals(this.end_ts, giftInfoRsp.end_ts) && this.click_effect_list.equals(giftInfoRsp.click_effect_list) && Internal.equals(this.is_locked, giftInfoRsp.is_locked) && Internal.equals(this.friend_scence, giftInfoRsp.friend_scence) && Internal.equals(this.visible, giftInfoRsp.visible) && Internal.equals(this.display_config, giftInfoRsp.display_config) && Internal.equals(this.gift_usage, giftInfoRsp.gift_usage) && Internal.equals(this.price_unit, giftInfoRsp.price_unit) && Internal.equals(this.free_info, giftInfoRsp.free_info);
    }

    /**
     * Computed once and cached in the inherited hashCode field, where 0 means not yet computed. A
     * message whose hash happens to be 0 is recomputed on every call, with the same result.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Seeded from the unknown bytes, since equals also compares them. Each step adds one
        // field's hash (0 for null) and multiplies by 37, so the result depends on field order.
        // The last field is added without a final multiply.
        result = unknownFields().hashCode() * 37;
        result = (result + (this.gift_id != null ? this.gift_id.hashCode() : 0)) * 37;
        result = (result + (this.gift_name != null ? this.gift_name.hashCode() : 0)) * 37;
        result = (result + (this.price != null ? this.price.hashCode() : 0)) * 37;
        result = (result + (this.display_type != null ? this.display_type.hashCode() : 0)) * 37;
        result = (result + (this.timestamp != null ? this.timestamp.hashCode() : 0)) * 37;
        result = (result + (this.gift_type != null ? this.gift_type.hashCode() : 0)) * 37;
        result = (result + (this.default_num != null ? this.default_num.hashCode() : 0)) * 37;
        result = (result + (this.priority != null ? this.priority.hashCode() : 0)) * 37;
        result = (result + (this.small_icon != null ? this.small_icon.hashCode() : 0)) * 37;
        result = (result + (this.big_icon != null ? this.big_icon.hashCode() : 0)) * 37;
        result = (result + (this.comment != null ? this.comment.hashCode() : 0)) * 37;
        result = (result + this.gift_effect_list.hashCode()) * 37;
        result = (result + this.special_num_list.hashCode()) * 37;
        result = (result + (this.resource_pack != null ? this.resource_pack.hashCode() : 0)) * 37;
        result = (result + (this.style != null ? this.style.hashCode() : 0)) * 37;
        result = (result + (this.speed != null ? this.speed.hashCode() : 0)) * 37;
        result = (result + (this.effect_id != null ? this.effect_id.hashCode() : 0)) * 37;
        result = (result + (this.apng_url != null ? this.apng_url.hashCode() : 0)) * 37;
        result = (result + this.new_effect_list.hashCode()) * 37;
        result = (result + (this.active_icon != null ? this.active_icon.hashCode() : 0)) * 37;
        result = (result + (this.nobel_type != null ? this.nobel_type.hashCode() : 0)) * 37;
        result = (result + (this.effect_type != null ? this.effect_type.hashCode() : 0)) * 37;
        result = (result + (this.gift_scene != null ? this.gift_scene.hashCode() : 0)) * 37;
        result = (result + (this.gift_comment != null ? this.gift_comment.hashCode() : 0)) * 37;
        result = (result + (this.display_icon != null ? this.display_icon.hashCode() : 0)) * 37;
        result = (result + (this.display_gift_name != null ? this.display_gift_name.hashCode() : 0)) * 37;
        result = (result + (this.diplay_word != null ? this.diplay_word.hashCode() : 0)) * 37;
        result = (result + (this.middle_icon != null ? this.middle_icon.hashCode() : 0)) * 37;
        result = (result + (this.hide_gift_type != null ? this.hide_gift_type.hashCode() : 0)) * 37;
        result = (result + (this.belong != null ? this.belong.hashCode() : 0)) * 37;
        result = (result + (this.begin_ts != null ? this.begin_ts.hashCode() : 0)) * 37;
        result = (result + (this.end_ts != null ? this.end_ts.hashCode() : 0)) * 37;
        result = (result + this.click_effect_list.hashCode()) * 37;
        result = (result + (this.is_locked != null ? this.is_locked.hashCode() : 0)) * 37;
        result = (result + (this.friend_scence != null ? this.friend_scence.hashCode() : 0)) * 37;
        result = (result + (this.visible != null ? this.visible.hashCode() : 0)) * 37;
        result = (result + (this.display_config != null ? this.display_config.hashCode() : 0)) * 37;
        result = (result + (this.gift_usage != null ? this.gift_usage.hashCode() : 0)) * 37;
        result = (result + (this.price_unit != null ? this.price_unit.hashCode() : 0)) * 37;
        result = result + (this.free_info != null ? this.free_info.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    /**
     * Prints only present fields and non-empty lists, each as ", name=value", and then replaces
     * the leading ", " with the class name and an opening brace. With only gift_id 7 set, ",
     * gift_id=7" becomes "GiftInfoRsp{gift_id=7}". With nothing set, the range 0 to 2 is clamped
     * to the empty text, giving "GiftInfoRsp{}". Values, text fields included, are printed in
     * full.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.gift_id != null) {
            sb.append(", gift_id=");
            sb.append(this.gift_id);
        }
        if (this.gift_name != null) {
            sb.append(", gift_name=");
            sb.append(this.gift_name);
        }
        if (this.price != null) {
            sb.append(", price=");
            sb.append(this.price);
        }
        if (this.display_type != null) {
            sb.append(", display_type=");
            sb.append(this.display_type);
        }
        if (this.timestamp != null) {
            sb.append(", timestamp=");
            sb.append(this.timestamp);
        }
        if (this.gift_type != null) {
            sb.append(", gift_type=");
            sb.append(this.gift_type);
        }
        if (this.default_num != null) {
            sb.append(", default_num=");
            sb.append(this.default_num);
        }
        if (this.priority != null) {
            sb.append(", priority=");
            sb.append(this.priority);
        }
        if (this.small_icon != null) {
            sb.append(", small_icon=");
            sb.append(this.small_icon);
        }
        if (this.big_icon != null) {
            sb.append(", big_icon=");
            sb.append(this.big_icon);
        }
        if (this.comment != null) {
            sb.append(", comment=");
            sb.append(this.comment);
        }
        // Empty lists are skipped just as null scalars are, so an empty list and an unset list
        // print the same way.
        if (!this.gift_effect_list.isEmpty()) {
            sb.append(", gift_effect_list=");
            sb.append(this.gift_effect_list);
        }
        if (!this.special_num_list.isEmpty()) {
            sb.append(", special_num_list=");
            sb.append(this.special_num_list);
        }
        if (this.resource_pack != null) {
            sb.append(", resource_pack=");
            sb.append(this.resource_pack);
        }
        if (this.style != null) {
            sb.append(", style=");
            sb.append(this.style);
        }
        if (this.speed != null) {
            sb.append(", speed=");
            sb.append(this.speed);
        }
        if (this.effect_id != null) {
            sb.append(", effect_id=");
            sb.append(this.effect_id);
        }
        if (this.apng_url != null) {
            sb.append(", apng_url=");
            sb.append(this.apng_url);
        }
        if (!this.new_effect_list.isEmpty()) {
            sb.append(", new_effect_list=");
            sb.append(this.new_effect_list);
        }
        if (this.active_icon != null) {
            sb.append(", active_icon=");
            sb.append(this.active_icon);
        }
        if (this.nobel_type != null) {
            sb.append(", nobel_type=");
            sb.append(this.nobel_type);
        }
        if (this.effect_type != null) {
            sb.append(", effect_type=");
            sb.append(this.effect_type);
        }
        if (this.gift_scene != null) {
            sb.append(", gift_scene=");
            sb.append(this.gift_scene);
        }
        if (this.gift_comment != null) {
            sb.append(", gift_comment=");
            sb.append(this.gift_comment);
        }
        if (this.display_icon != null) {
            sb.append(", display_icon=");
            sb.append(this.display_icon);
        }
        if (this.display_gift_name != null) {
            sb.append(", display_gift_name=");
            sb.append(this.display_gift_name);
        }
        if (this.diplay_word != null) {
            sb.append(", diplay_word=");
            sb.append(this.diplay_word);
        }
        if (this.middle_icon != null) {
            sb.append(", middle_icon=");
            sb.append(this.middle_icon);
        }
        if (this.hide_gift_type != null) {
            sb.append(", hide_gift_type=");
            sb.append(this.hide_gift_type);
        }
        if (this.belong != null) {
            sb.append(", belong=");
            sb.append(this.belong);
        }
        if (this.begin_ts != null) {
            sb.append(", begin_ts=");
            sb.append(this.begin_ts);
        }
        if (this.end_ts != null) {
            sb.append(", end_ts=");
            sb.append(this.end_ts);
        }
        if (!this.click_effect_list.isEmpty()) {
            sb.append(", click_effect_list=");
            sb.append(this.click_effect_list);
        }
        if (this.is_locked != null) {
            sb.append(", is_locked=");
            sb.append(this.is_locked);
        }
        if (this.friend_scence != null) {
            sb.append(", friend_scence=");
            sb.append(this.friend_scence);
        }
        if (this.visible != null) {
            sb.append(", visible=");
            sb.append(this.visible);
        }
        if (this.display_config != null) {
            sb.append(", display_config=");
            sb.append(this.display_config);
        }
        if (this.gift_usage != null) {
            sb.append(", gift_usage=");
            sb.append(this.gift_usage);
        }
        if (this.price_unit != null) {
            sb.append(", price_unit=");
            sb.append(this.price_unit);
        }
        if (this.free_info != null) {
            sb.append(", free_info=");
            sb.append(this.free_info);
        }
        // Relies on every appended piece starting with the two characters ", ", so the first two
        // characters are always that separator whenever anything was appended.
        StringBuilder replace = sb.replace(0, 2, "GiftInfoRsp{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable staging area for one message. Its fields are public, so decode, newBuilder and
     * redact assign them directly. Scalars start null, meaning absent, and lists start empty and
     * mutable, so decode can append to them without any setup.
     */
    public static final class Builder extends Message.Builder<GiftInfoRsp, Builder> {
        public String active_icon;
        public String apng_url;
        public Integer begin_ts;
        public Integer belong;
        public String big_icon;
        public List<GiftNewEffect> click_effect_list = Internal.newMutableList();
        public String comment;
        public Integer default_num;
        public String diplay_word;
        public String display_config;
        public Boolean display_gift_name;
        public Boolean display_icon;
        public Integer display_type;
        public String effect_id;
        public Integer effect_type;
        public Integer end_ts;
        public FreeGiftInfo free_info;
        public Integer friend_scence;
        public List<GiftEffect> gift_effect_list = Internal.newMutableList();
        public String gift_comment;
        public Integer gift_id;
        public String gift_name;
        public Long gift_scene;
        public Integer gift_type;
        public Integer gift_usage;
        public Integer hide_gift_type;
        public Integer is_locked;
        public String middle_icon;
        public List<GiftNewEffect> new_effect_list = Internal.newMutableList();
        public Integer nobel_type;
        public Integer price;
        public PRICE_UNIT price_unit;
        public Integer priority;
        public String resource_pack;
        public String small_icon;
        public List<SpecialNumber> special_num_list = Internal.newMutableList();
        public Integer speed;
        public Integer style;
        public Integer timestamp;
        public Integer visible;

        /**
         * Scalar setters store the value as given, and null returns the field to absent. Each
         * setter returns this, so calls can be chained.
         */
        public Builder gift_id(Integer gift_id) {
            this.gift_id = gift_id;
            return this;
        }

        public Builder gift_name(String gift_name) {
            this.gift_name = gift_name;
            return this;
        }

        public Builder price(Integer price) {
            this.price = price;
            return this;
        }

        public Builder display_type(Integer display_type) {
            this.display_type = display_type;
            return this;
        }

        public Builder timestamp(Integer timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder gift_type(Integer gift_type) {
            this.gift_type = gift_type;
            return this;
        }

        public Builder default_num(Integer default_num) {
            this.default_num = default_num;
            return this;
        }

        public Builder priority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public Builder small_icon(String small_icon) {
            this.small_icon = small_icon;
            return this;
        }

        public Builder big_icon(String big_icon) {
            this.big_icon = big_icon;
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Throws if the list or any of its elements is null, then keeps the caller's list itself
         * rather than a copy. Changes the caller makes to that list before build still take
         * effect, and build is where the immutable copy is made.
         */
        public Builder gift_effect_list(List<GiftEffect> gift_effect_list) {
            Internal.checkElementsNotNull(gift_effect_list);
            this.gift_effect_list = gift_effect_list;
            return this;
        }

        public Builder special_num_list(List<SpecialNumber> special_num_list) {
            Internal.checkElementsNotNull(special_num_list);
            this.special_num_list = special_num_list;
            return this;
        }

        public Builder resource_pack(String resource_pack) {
            this.resource_pack = resource_pack;
            return this;
        }

        public Builder style(Integer style) {
            this.style = style;
            return this;
        }

        public Builder speed(Integer speed) {
            this.speed = speed;
            return this;
        }

        public Builder effect_id(String effect_id) {
            this.effect_id = effect_id;
            return this;
        }

        public Builder apng_url(String apng_url) {
            this.apng_url = apng_url;
            return this;
        }

        public Builder new_effect_list(List<GiftNewEffect> new_effect_list) {
            Internal.checkElementsNotNull(new_effect_list);
            this.new_effect_list = new_effect_list;
            return this;
        }

        public Builder active_icon(String active_icon) {
            this.active_icon = active_icon;
            return this;
        }

        public Builder nobel_type(Integer nobel_type) {
            this.nobel_type = nobel_type;
            return this;
        }

        public Builder effect_type(Integer effect_type) {
            this.effect_type = effect_type;
            return this;
        }

        public Builder gift_scene(Long gift_scene) {
            this.gift_scene = gift_scene;
            return this;
        }

        public Builder gift_comment(String gift_comment) {
            this.gift_comment = gift_comment;
            return this;
        }

        public Builder display_icon(Boolean display_icon) {
            this.display_icon = display_icon;
            return this;
        }

        public Builder display_gift_name(Boolean display_gift_name) {
            this.display_gift_name = display_gift_name;
            return this;
        }

        public Builder diplay_word(String diplay_word) {
            this.diplay_word = diplay_word;
            return this;
        }

        public Builder middle_icon(String middle_icon) {
            this.middle_icon = middle_icon;
            return this;
        }

        public Builder hide_gift_type(Integer hide_gift_type) {
            this.hide_gift_type = hide_gift_type;
            return this;
        }

        public Builder belong(Integer belong) {
            this.belong = belong;
            return this;
        }

        public Builder begin_ts(Integer begin_ts) {
            this.begin_ts = begin_ts;
            return this;
        }

        public Builder end_ts(Integer end_ts) {
            this.end_ts = end_ts;
            return this;
        }

        public Builder click_effect_list(List<GiftNewEffect> click_effect_list) {
            Internal.checkElementsNotNull(click_effect_list);
            this.click_effect_list = click_effect_list;
            return this;
        }

        public Builder is_locked(Integer is_locked) {
            this.is_locked = is_locked;
            return this;
        }

        public Builder friend_scence(Integer friend_scence) {
            this.friend_scence = friend_scence;
            return this;
        }

        public Builder visible(Integer visible) {
            this.visible = visible;
            return this;
        }

        public Builder display_config(String display_config) {
            this.display_config = display_config;
            return this;
        }

        public Builder gift_usage(Integer gift_usage) {
            this.gift_usage = gift_usage;
            return this;
        }

        /**
         * No check is made: any PRICE_UNIT constant or null is accepted.
         */
        public Builder price_unit(PRICE_UNIT price_unit) {
            this.price_unit = price_unit;
            return this;
        }

        /**
         * Stores the nested message by reference; no copy is made.
         */
        public Builder free_info(FreeGiftInfo free_info) {
            this.free_info = free_info;
            return this;
        }

        /**
         * No field is required, so build does not check for missing values. The builder stays
         * usable afterwards, and each call produces a new message with its own list copies.
         */
        @Override
        public GiftInfoRsp build() {
            // buildUnknownFields returns the bytes gathered by addUnknownField during decode, or
            // by addUnknownFields in newBuilder, and the constructor hands them to Message.
            return new GiftInfoRsp(this.gift_id, this.gift_name, this.price, this.display_type, this.timestamp, this.gift_type, this.default_num, this.priority, this.small_icon, this.big_icon, this.comment, this.gift_effect_list, this.special_num_list, this.resource_pack, this.style, this.speed, this.effect_id, this.apng_url, this.new_effect_list, this.active_icon, this.nobel_type, this.effect_type, this.gift_scene, this.gift_comment, this.display_icon, this.display_gift_name, this.diplay_word, this.middle_icon, this.hide_gift_type, this.belong, this.begin_ts, this.end_ts, this.click_effect_list, this.is_locked, this.friend_scence, this.visible, this.display_config, this.gift_usage, this.price_unit, this.free_info, super.buildUnknownFields());
        }
    }
}

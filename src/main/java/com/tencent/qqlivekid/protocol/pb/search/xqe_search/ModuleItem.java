/*
 * Defines an immutable protocol-buffer message for one search result item, built on the Wire
 * runtime, with twenty tagged fields. Most fields are strings, two are int32 values, one is a
 * nested Creater message, and two are repeated string lists. Instances are made only through the
 * constructor, either directly, from Builder.build(), or from the nested adapter's decode(), which
 * fills a Builder tag by tag. The adapter's encodedSize() and encode() walk the fields in tag
 * order and skip null singular fields, so the two must stay in step. Unrecognised tags are kept as
 * unknown fields and written back out on encode.
 */
package com.tencent.qqlivekid.protocol.pb.search.xqe_search;

import app.util.LogStringUtil;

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

public final class ModuleItem extends Message<ModuleItem, ModuleItem.Builder> {
    /**
     * Single shared adapter that Wire uses for every encode, decode and redact of this message;
     * Message's constructor receives it, so it must be initialised before any instance is built.
     */
    public static final ProtoAdapter<ModuleItem> ADAPTER = new ProtoAdapter_ModuleItem();
    /**
     * Defaults for the string fields are all empty strings; nothing in this class applies them, so
     * an unset field stays null and is left out of the encoding.
     */
    public static final String DEFAULT_AREA = "";
    public static final String DEFAULT_CID = "";
    public static final String DEFAULT_COVER_HZ = "";
    public static final String DEFAULT_COVER_VT = "";
    public static final String DEFAULT_EDITION = "";
    public static final String DEFAULT_EPISODE_UPDATED = "";
    public static final String DEFAULT_ITEM_TYPE = "";
    public static final String DEFAULT_LANGUE = "";
    public static final String DEFAULT_TAG_LIST = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TYPE_NAME = "";
    public static final String DEFAULT_UNION_TYPE = "";
    public static final String DEFAULT_UPLOAD_TIME = "";
    public static final String DEFAULT_VID = "";
    public static final String DEFAULT_VIDEO_LANGUAGE_NAME = "";
    /**
     * Default for the int32 fields: 0 for pay_status, and block_status reuses the same value.
     */
    public static final Integer DEFAULT_PAY_STATUS = 0;
    public static final Integer DEFAULT_BLOCK_STATUS = DEFAULT_PAY_STATUS;
    private static final long serialVersionUID = 0;

    /**
     * Field declaration order is not tag order; the tag number in each annotation, not the
     * position here, decides where the value sits on the wire.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String upload_time;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String area;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String vid;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 17
    )
    public final String edition;
    /**
     * Repeated field: each element is written as its own tag-16 entry, and decoding appends one
     * element per entry it meets.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            tag = 16
    )
    public final List<String> role_names;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 13
    )
    public final String tag_list;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String episode_updated;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String union_type;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String cover_hz;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 15
    )
    public final String type_name;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String title;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 14
    )
    public final String langue;
    /**
     * Nested message at tag 12, encoded, decoded and redacted through Creater.ADAPTER.
     */
    @WireField(
            adapter = "trpc.qqlivekid.xqe_search.Creater#ADAPTER",
            tag = 12
    )
    public final Creater creater;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String item_type;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String cover_vt;
    /**
     * Int32 at tag 20; unlike the other fields it is not declared final.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 20
    )
    public Integer block_status;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String cid;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 18
    )
    public final String video_language_name;
    /**
     * Second repeated string field, tag 19; it is handled the same way as role_names and is
     * separate from the single string tag_list at tag 13.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            tag = 19
    )
    public final List<String> tag;
    /**
     * Int32 at tag 10; null means absent, so a null value and a value of 0 encode differently.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 10
    )
    public final Integer pay_status;

    /**
     * Convenience constructor for messages built in code: it passes ByteString.EMPTY so the
     * instance carries no unknown fields.
     */
    public ModuleItem(String item_type, String cid, String vid, String title, String area, String union_type, String episode_updated, String cover_hz, String cover_vt, Integer pay_status, String upload_time, Creater creater, String tag_list, String langue, String type_name, List<String> role_names, String edition, String video_language_name, List<String> tag, Integer block_status) {
        this(item_type, cid, vid, title, area, union_type, episode_updated, cover_hz, cover_vt, pay_status, upload_time, creater, tag_list, langue, type_name, role_names, edition, video_language_name, tag, block_status, ByteString.EMPTY);
    }

    /**
     * Full constructor, reached from build() and from decode(); unknownFields holds the raw bytes
     * of tags this class does not know, which encode() appends after the known fields.
     */
    public ModuleItem(String item_type, String cid, String vid, String title, String area, String union_type, String episode_updated, String cover_hz, String cover_vt, Integer pay_status, String upload_time, Creater creater, String tag_list, String langue, String type_name, List<String> role_names, String edition, String video_language_name, List<String> tag, Integer block_status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.item_type = item_type;
        this.cid = cid;
        this.vid = vid;
        this.title = title;
        this.area = area;
        this.union_type = union_type;
        this.episode_updated = episode_updated;
        this.cover_hz = cover_hz;
        this.cover_vt = cover_vt;
        this.pay_status = pay_status;
        this.upload_time = upload_time;
        this.creater = creater;
        this.tag_list = tag_list;
        this.langue = langue;
        this.type_name = type_name;
        // The lists are stored as immutable copies, so later changes to a Builder's list, or to a
        // caller's list, cannot alter this message.
        this.role_names = Internal.immutableCopyOf("role_names", role_names);
        this.edition = edition;
        this.video_language_name = video_language_name;
        this.tag = Internal.immutableCopyOf("tag", tag);
        this.block_status = block_status;
    }

    /**
     * Value equality over all twenty fields plus the unknown-field bytes, so two items that differ
     * only in unrecognised tags are not equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ModuleItem)) {
            return false;
        } else {
            ModuleItem o = (ModuleItem)other;
            // Checks run unknownFields first and then each field in tag order, stopping at the
            // first mismatch; the two lists are compared with List.equals with no null check
            // because the constructor always stores a copy, while singular fields go through
            // Internal.equals so that two nulls count as equal.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.item_type, o.item_type) ? false : (!Internal.equals(this.cid, o.cid) ? false : (!Internal.equals(this.vid, o.vid) ? false : (!Internal.equals(this.title, o.title) ? false : (!Internal.equals(this.area, o.area) ? false : (!Internal.equals(this.union_type, o.union_type) ? false : (!Internal.equals(this.episode_updated, o.episode_updated) ? false : (!Internal.equals(this.cover_hz, o.cover_hz) ? false : (!Internal.equals(this.cover_vt, o.cover_vt) ? false : (!Internal.equals(this.pay_status, o.pay_status) ? false : (!Internal.equals(this.upload_time, o.upload_time) ? false : (!Internal.equals(this.creater, o.creater) ? false : (!Internal.equals(this.tag_list, o.tag_list) ? false : (!Internal.equals(this.langue, o.langue) ? false : (!Internal.equals(this.type_name, o.type_name) ? false : (!this.role_names.equals(o.role_names) ? false : (!Internal.equals(this.edition, o.edition) ? false : (!Internal.equals(this.video_language_name, o.video_language_name) ? false : (!this.tag.equals(o.tag) ? false : Internal.equals(this.block_status, o.block_status))))))))))))))))))));
        }
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field; 0 marks "not yet
     * computed", so a message whose hash really is 0 is recomputed on every call, which gives the
     * same answer.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Starts from the unknown-field bytes so the hash agrees with equals(); each step is
            // result * 37 + h, for example a running result of 2 and a field hash of 5 give 2 * 37
            // + 5 = 79.
            result = this.unknownFields().hashCode();
            // A null field adds 0, so a null field and a field whose hash is 0 contribute the same
            // amount.
            result = result * 37 + (this.item_type != null ? this.item_type.hashCode() : 0);
            result = result * 37 + (this.cid != null ? this.cid.hashCode() : 0);
            result = result * 37 + (this.vid != null ? this.vid.hashCode() : 0);
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 37 + (this.area != null ? this.area.hashCode() : 0);
            result = result * 37 + (this.union_type != null ? this.union_type.hashCode() : 0);
            result = result * 37 + (this.episode_updated != null ? this.episode_updated.hashCode() : 0);
            result = result * 37 + (this.cover_hz != null ? this.cover_hz.hashCode() : 0);
            result = result * 37 + (this.cover_vt != null ? this.cover_vt.hashCode() : 0);
            result = result * 37 + (this.pay_status != null ? this.pay_status.hashCode() : 0);
            result = result * 37 + (this.upload_time != null ? this.upload_time.hashCode() : 0);
            result = result * 37 + (this.creater != null ? this.creater.hashCode() : 0);
            result = result * 37 + (this.tag_list != null ? this.tag_list.hashCode() : 0);
            result = result * 37 + (this.langue != null ? this.langue.hashCode() : 0);
            result = result * 37 + (this.type_name != null ? this.type_name.hashCode() : 0);
            // The lists are hashed without a null guard, matching equals(), which also treats them
            // as never null.
            result = result * 37 + this.role_names.hashCode();
            result = result * 37 + (this.edition != null ? this.edition.hashCode() : 0);
            result = result * 37 + (this.video_language_name != null ? this.video_language_name.hashCode() : 0);
            result = result * 37 + this.tag.hashCode();
            result = result * 37 + (this.block_status != null ? this.block_status.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Copies every field into a fresh Builder so the caller can change some of them and build a
     * new message; this message itself is never altered.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.item_type = this.item_type;
        builder.cid = this.cid;
        builder.vid = this.vid;
        builder.title = this.title;
        builder.area = this.area;
        builder.union_type = this.union_type;
        builder.episode_updated = this.episode_updated;
        builder.cover_hz = this.cover_hz;
        builder.cover_vt = this.cover_vt;
        builder.pay_status = this.pay_status;
        builder.upload_time = this.upload_time;
        builder.creater = this.creater;
        builder.tag_list = this.tag_list;
        builder.langue = this.langue;
        builder.type_name = this.type_name;
        // Lists are copied into mutable lists here because the message holds immutable ones and
        // the builder must allow add().
        builder.role_names = Internal.copyOf("role_names", this.role_names);
        builder.edition = this.edition;
        builder.video_language_name = this.video_language_name;
        builder.tag = Internal.copyOf("tag", this.tag);
        builder.block_status = this.block_status;
        // Unknown fields are carried over so a message rebuilt from this builder still encodes the
        // tags this class does not recognise.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Lists only the set fields: null singular fields and empty lists are skipped.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.item_type != null) {
            // Every entry is written with a leading ", " separator, including the first one.
            builder.append(", item_type=");
            builder.append(this.item_type);
        }

        if (this.cid != null) {
            builder.append(", cid=");
            builder.append(this.cid);
        }

        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }

        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }

        if (this.area != null) {
            builder.append(", area=");
            builder.append(this.area);
        }

        if (this.union_type != null) {
            builder.append(", union_type=");
            builder.append(this.union_type);
        }

        if (this.episode_updated != null) {
            builder.append(", episode_updated=");
            builder.append(this.episode_updated);
        }

        if (this.cover_hz != null) {
            builder.append(", cover_hz=");
            builder.append(this.cover_hz);
        }

        if (this.cover_vt != null) {
            builder.append(", cover_vt=");
            builder.append(this.cover_vt);
        }

        if (this.pay_status != null) {
            builder.append(", pay_status=");
            builder.append(this.pay_status);
        }

        if (this.upload_time != null) {
            builder.append(", upload_time=");
            builder.append(this.upload_time);
        }

        if (this.creater != null) {
            builder.append(", creater=");
            builder.append(this.creater);
        }

        if (this.tag_list != null) {
            builder.append(", tag_list=");
            builder.append(this.tag_list);
        }

        if (this.langue != null) {
            builder.append(", langue=");
            builder.append(this.langue);
        }

        if (this.type_name != null) {
            builder.append(", type_name=");
            builder.append(this.type_name);
        }

        if (!this.role_names.isEmpty()) {
            builder.append(", role_names=");
            builder.append(this.role_names);
        }

        if (this.edition != null) {
            builder.append(", edition=");
            builder.append(this.edition);
        }

        if (this.video_language_name != null) {
            builder.append(", video_language_name=");
            builder.append(this.video_language_name);
        }

        if (!this.tag.isEmpty()) {
            builder.append(", tag=");
            builder.append(this.tag);
        }

        if (this.block_status != null) {
            builder.append(", block_status=");
            builder.append(this.block_status);
        }

        // The buffer and the range 0 to 2 (the width of the leading ", ") are passed together with
        // the "ModuleItem{" prefix and the closing '}' to build the final text.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ModuleItem{", '}');
    }

    /**
     * Wire adapter doing the binary work; the message is length-delimited, so when it is nested
     * inside another message it is written as a length followed by encodedSize() bytes.
     */
    private static final class ProtoAdapter_ModuleItem extends ProtoAdapter<ModuleItem> {
        ProtoAdapter_ModuleItem() {
            super(FieldEncoding.LENGTH_DELIMITED, ModuleItem.class);
        }

        /**
         * Sums the tag-plus-value size of each present field in the same order and with the same
         * null checks as encode(); if the two disagree, the length prefix written for this message
         * will not match the bytes that follow it.
         */
        public int encodedSize(ModuleItem value) {
            // Repeated lists add nothing when empty, one entry per element otherwise, and the raw
            // unknown-field byte count is added at the end.
            return (value.item_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_type) : 0) + (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid) : 0) + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.vid) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title) : 0) + (value.area != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.area) : 0) + (value.union_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.union_type) : 0) + (value.episode_updated != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.episode_updated) : 0) + (value.cover_hz != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.cover_hz) : 0) + (value.cover_vt != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.cover_vt) : 0) + (value.pay_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.pay_status) : 0) + (value.upload_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.upload_time) : 0) + (value.creater != null ? Creater.ADAPTER.encodedSizeWithTag(12, value.creater) : 0) + (value.tag_list != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.tag_list) : 0) + (value.langue != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.langue) : 0) + (value.type_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.type_name) : 0) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(16, value.role_names) + (value.edition != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.edition) : 0) + (value.video_language_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.video_language_name) : 0) + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(19, value.tag) + (value.block_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(20, value.block_status) : 0) + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order, 1 to 20, whatever order they are declared in;
         * singular fields are written only when non-null.
         */
        public void encode(ProtoWriter writer, ModuleItem value) throws IOException {
            if (value.item_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_type);
            }

            if (value.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
            }

            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.vid);
            }

            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            }

            if (value.area != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.area);
            }

            if (value.union_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.union_type);
            }

            if (value.episode_updated != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.episode_updated);
            }

            if (value.cover_hz != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.cover_hz);
            }

            if (value.cover_vt != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.cover_vt);
            }

            if (value.pay_status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.pay_status);
            }

            if (value.upload_time != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 11, value.upload_time);
            }

            if (value.creater != null) {
                Creater.ADAPTER.encodeWithTag(writer, 12, value.creater);
            }

            if (value.tag_list != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 13, value.tag_list);
            }

            if (value.langue != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 14, value.langue);
            }

            if (value.type_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, value.type_name);
            }

            // Repeated strings are written without a null check: an empty list writes nothing, and
            // a list of n items writes n separate tag-16 records, as strings are not packed.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 16, value.role_names);
            if (value.edition != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 17, value.edition);
            }

            if (value.video_language_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 18, value.video_language_name);
            }

            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 19, value.tag);
            if (value.block_status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 20, value.block_status);
            }

            // Unknown fields go last, as raw bytes already holding their own tags, so unrecognised
            // data survives a decode–encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag() returns -1 at the end of this message, filling a Builder;
         * fields missing from the input stay null and lists stay empty.
         */
        public ModuleItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage() must be handed back to endMessage() so the reader can
            // check that this nested message ended where its length said.
            long token = reader.beginMessage();

            // The outer loop runs once: the inner loop drains all tags and the code after it
            // returns.
            while(true) {
                int tag;
                while((tag = reader.nextTag()) != -1) {
                    switch(tag) {
                        case 1:
                            // A singular tag that appears more than once simply overwrites the
                            // earlier value, so the last one read wins.
                            builder.item_type(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.cid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.vid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.area(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.union_type(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.episode_updated(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.cover_hz(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 9:
                            builder.cover_vt(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 10:
                            builder.pay_status(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 11:
                            builder.upload_time(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 12:
                            builder.creater(Creater.ADAPTER.decode(reader));
                            break;
                        case 13:
                            builder.tag_list(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 14:
                            builder.langue(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 15:
                            builder.type_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 16:
                            // Repeated tags append to the builder's list, which the Builder
                            // constructor creates empty and mutable.
                            builder.role_names.add(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 17:
                            builder.edition(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 18:
                            builder.video_language_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 19:
                            builder.tag.add(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 20:
                            builder.block_status(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            // Any other tag is decoded with the raw adapter for its wire type and
                            // kept as an unknown field, so the message can be re-encoded without
                            // losing it.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        /**
         * Builds a copy suitable for logging: the nested creater is redacted by its own adapter
         * and unknown fields are dropped, while every field of this message is kept.
         */
        public ModuleItem redact(ModuleItem value) {
            Builder builder = value.newBuilder();
            if (builder.creater != null) {
                builder.creater = Creater.ADAPTER.redact(builder.creater);
            }

            // Unknown fields are cleared because their contents cannot be inspected and might hold
            // values that should be redacted.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart of the message; its public fields can be set directly or through the
     * chained setters, and build() freezes them into a new ModuleItem.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ModuleItem, Builder> {
        public String upload_time;
        public String area;
        public String vid;
        public String edition;
        public List<String> role_names;
        public String tag_list;
        public String episode_updated;
        public String union_type;
        public String cover_hz;
        public String type_name;
        public String title;
        public String langue;
        public Creater creater;
        public String item_type;
        public String cover_vt;
        public Integer block_status;
        public String cid;
        public String video_language_name;
        public List<String> tag;
        public Integer pay_status;

        /**
         * Starts both repeated fields as empty mutable lists so decode() can add to them straight
         * away; every other field starts null, which means absent.
         */
        public Builder() {
            this.role_names = Internal.newMutableList();
            this.tag = Internal.newMutableList();
        }

        public Builder item_type(String item_type) {
            this.item_type = item_type;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder area(String area) {
            this.area = area;
            return this;
        }

        public Builder union_type(String union_type) {
            this.union_type = union_type;
            return this;
        }

        public Builder episode_updated(String episode_updated) {
            this.episode_updated = episode_updated;
            return this;
        }

        public Builder cover_hz(String cover_hz) {
            this.cover_hz = cover_hz;
            return this;
        }

        public Builder cover_vt(String cover_vt) {
            this.cover_vt = cover_vt;
            return this;
        }

        public Builder pay_status(Integer pay_status) {
            this.pay_status = pay_status;
            return this;
        }

        public Builder upload_time(String upload_time) {
            this.upload_time = upload_time;
            return this;
        }

        public Builder creater(Creater creater) {
            this.creater = creater;
            return this;
        }

        public Builder tag_list(String tag_list) {
            this.tag_list = tag_list;
            return this;
        }

        public Builder langue(String langue) {
            this.langue = langue;
            return this;
        }

        public Builder type_name(String type_name) {
            this.type_name = type_name;
            return this;
        }

        /**
         * Rejects a list with null elements at the time it is set, because a null string could not
         * be encoded later; the caller's list is kept as given until build() copies it.
         */
        public Builder role_names(List<String> role_names) {
            Internal.checkElementsNotNull(role_names);
            this.role_names = role_names;
            return this;
        }

        public Builder edition(String edition) {
            this.edition = edition;
            return this;
        }

        public Builder video_language_name(String video_language_name) {
            this.video_language_name = video_language_name;
            return this;
        }

        /**
         * Same check as role_names: null elements are rejected before the list is stored.
         */
        public Builder tag(List<String> tag) {
            Internal.checkElementsNotNull(tag);
            this.tag = tag;
            return this;
        }

        public Builder block_status(Integer block_status) {
            this.block_status = block_status;
            return this;
        }

        /**
         * Passes every field, plus the unknown fields gathered by addUnknownField() or
         * addUnknownFields(), to the full constructor, which makes immutable copies of the lists;
         * the builder can therefore be reused or changed after building without affecting the
         * result.
         */
        public ModuleItem build() {
            return new ModuleItem(this.item_type, this.cid, this.vid, this.title, this.area, this.union_type, this.episode_updated, this.cover_hz, this.cover_vt, this.pay_status, this.upload_time, this.creater, this.tag_list, this.langue, this.type_name, this.role_names, this.edition, this.video_language_name, this.tag, this.block_status, super.buildUnknownFields());
        }
    }
}

/*
 * Defines an immutable protobuf message with eighteen optional fields (fifteen strings, two INT32
 * values and one nested Creater message), a Wire adapter that sizes, writes, reads and redacts it,
 * and a mutable Builder that assembles it. Decoding feeds each tag into a Builder, whose build()
 * calls the full constructor. newBuilder() goes the other way, copying a message back into a
 * Builder so redact and callers can derive changed copies. A field absent from input stays null,
 * and encodedSize, encode and toString all skip null fields. Bytes under unrecognised tags are
 * kept as unknown fields, carried through newBuilder, written back by encode and counted by equals
 * and hashCode. encodedSize and encode must list the same fields with the same tags, since the
 * computed size has to match the bytes written.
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

import okio.ByteString;

public final class GameModuleItem extends Message<GameModuleItem, GameModuleItem.Builder> {
    /**
     * Single shared adapter. The constructor hands it to the Message base, so every instance
     * serializes through ProtoAdapter_GameModuleItem below.
     */
    public static final ProtoAdapter<GameModuleItem> ADAPTER = new ProtoAdapter_GameModuleItem();
    private static final long serialVersionUID = 0;
    /**
     * The DEFAULT_ constants are not applied by the constructor, build or decode shown here, so a
     * field missing from the input stays null. A field set to "" is still written on the wire and
     * compared by value, while a null field is skipped, so null and these values are different
     * states.
     */
    public static final String DEFAULT_APP_NAME = "";
    public static final String DEFAULT_AREA = "";
    public static final String DEFAULT_CID = "";
    public static final String DEFAULT_COVER = "";
    public static final String DEFAULT_EDITION = "";
    public static final String DEFAULT_ITEM_TYPE = "";
    public static final String DEFAULT_JUMP_URL = "";
    public static final String DEFAULT_SUB_APP_NAME = "";
    public static final String DEFAULT_TAG = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TYPE_NAME = "";
    public static final String DEFAULT_UPLOAD_TIME = "";
    public static final String DEFAULT_VID = "";
    public static final String DEFAULT_XCID = "";
    public static final String DEFAULT_XITEMID = "";
    public static final Integer DEFAULT_PAY_STATUS = 0;
    /**
     * Both INT32 defaults are the same boxed zero object.
     */
    public static final Integer DEFAULT_BLOCK_STATUS = DEFAULT_PAY_STATUS;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String app_name;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String area;

    /**
     * A nullable Integer rather than int, so an absent value (null) can be told apart from a zero
     * that was actually sent.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 18
    )
    public final Integer block_status;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 17
    )
    public final String cid;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String cover;
    /**
     * Nested message field. Its own ADAPTER sizes, writes, reads and redacts it in the adapter
     * below.
     */
    @WireField(
            adapter = "trpc.qqlivekid.xqe_search.Creater#ADAPTER",
            tag = 11
    )
    public final Creater creater;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 14
    )
    public final String edition;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String item_type;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 15
    )
    public final String jump_url;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 9
    )
    public final Integer pay_status;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 7
    )
    public final String sub_app_name;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 12
    )
    public final String tag;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 13
    )
    public final String type_name;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public final String upload_time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 16
    )
    public final String vid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String xcid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String xitemid;

    /**
     * Convenience constructor for messages with no unknown fields; it passes ByteString.EMPTY to
     * the full constructor.
     */
    public GameModuleItem(String item_type, String xcid, String xitemid, String cid, String vid, String title, String area, String app_name, String sub_app_name, String cover, Integer pay_status, String upload_time, Creater creater, String tag, String type_name, String edition, String jump_url, Integer block_status) {
        this(item_type, xcid, xitemid, cid, vid, title, area, app_name, sub_app_name, cover, pay_status, upload_time, creater, tag, type_name, edition, jump_url, block_status, ByteString.EMPTY);
    }

    /**
     * Stores every argument exactly as given, with no null checks. The unknown-field bytes go to
     * the Message base together with ADAPTER.
     */
    public GameModuleItem(String item_type, String xcid, String xitemid, String cid, String vid, String title, String area, String app_name, String sub_app_name, String cover, Integer pay_status, String upload_time, Creater creater, String tag, String type_name, String edition, String jump_url, Integer block_status, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.item_type = item_type;
        this.xcid = xcid;
        this.xitemid = xitemid;
        this.cid = cid;
        this.vid = vid;
        this.title = title;
        this.area = area;
        this.app_name = app_name;
        this.sub_app_name = sub_app_name;
        this.cover = cover;
        this.pay_status = pay_status;
        this.upload_time = upload_time;
        this.creater = creater;
        this.tag = tag;
        this.type_name = type_name;
        this.edition = edition;
        this.jump_url = jump_url;
        this.block_status = block_status;
    }

    /**
     * Equality also requires matching unknown-field bytes. A message decoded with extra tags is
     * therefore unequal to one built with the same known fields.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof GameModuleItem)) {
            return false;
        }
        GameModuleItem o = (GameModuleItem) other;
        // Internal.equals treats two nulls as equal and a null against a value as unequal.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.item_type, o.item_type) && Internal.equals(this.xcid, o.xcid) && Internal.equals(this.xitemid, o.xitemid) && Internal.equals(this.cid, o.cid) && Internal.equals(this.vid, o.vid) && Internal.equals(this.title, o.title) && Internal.equals(this.area, o.area) && Internal.equals(this.app_name, o.app_name) && Internal.equals(this.sub_app_name, o.sub_app_name) && Internal.equals(this.cover, o.cover) && Internal.equals(this.pay_status, o.pay_status) && Internal.equals(this.upload_time, o.upload_time) && Internal.equals(this.creater, o.creater) && Internal.equals(this.tag, o.tag) && Internal.equals(this.type_name, o.type_name) && Internal.equals(this.edition, o.edition) && Internal.equals(this.jump_url, o.jump_url) && Internal.equals(this.block_status, o.block_status))) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose combined hash happens to be 0 is recomputed on each call, giving the same
        // answer because every field is final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Horner-style fold in constructor order: with u for the unknown fields and h1 to h18 for
        // item_type through block_status, the result is u*37^18 + h1*37^17 + ... + h18, wrapping
        // on int overflow. A null field contributes 0 but still takes part in the multiplication.
        result = (((((((((((((((((((((((((((((((((((unknownFields().hashCode() * 37) + (this.item_type != null ? this.item_type.hashCode() : 0)) * 37) + (this.xcid != null ? this.xcid.hashCode() : 0)) * 37) + (this.xitemid != null ? this.xitemid.hashCode() : 0)) * 37) + (this.cid != null ? this.cid.hashCode() : 0)) * 37) + (this.vid != null ? this.vid.hashCode() : 0)) * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.area != null ? this.area.hashCode() : 0)) * 37) + (this.app_name != null ? this.app_name.hashCode() : 0)) * 37) + (this.sub_app_name != null ? this.sub_app_name.hashCode() : 0)) * 37) + (this.cover != null ? this.cover.hashCode() : 0)) * 37) + (this.pay_status != null ? this.pay_status.hashCode() : 0)) * 37) + (this.upload_time != null ? this.upload_time.hashCode() : 0)) * 37) + (this.creater != null ? this.creater.hashCode() : 0)) * 37) + (this.tag != null ? this.tag.hashCode() : 0)) * 37) + (this.type_name != null ? this.type_name.hashCode() : 0)) * 37) + (this.edition != null ? this.edition.hashCode() : 0)) * 37) + (this.jump_url != null ? this.jump_url.hashCode() : 0)) * 37) + (this.block_status != null ? this.block_status.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    /**
     * Appends only non-null fields, each prefixed with ", ", in constructor order. creater is
     * appended through its own toString.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.item_type != null) {
            builder.append(", item_type=");
            builder.append(this.item_type);
        }
        if (this.xcid != null) {
            builder.append(", xcid=");
            builder.append(this.xcid);
        }
        if (this.xitemid != null) {
            builder.append(", xitemid=");
            builder.append(this.xitemid);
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
        if (this.app_name != null) {
            builder.append(", app_name=");
            builder.append(this.app_name);
        }
        if (this.sub_app_name != null) {
            builder.append(", sub_app_name=");
            builder.append(this.sub_app_name);
        }
        if (this.cover != null) {
            builder.append(", cover=");
            builder.append(this.cover);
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
        if (this.tag != null) {
            builder.append(", tag=");
            builder.append(this.tag);
        }
        if (this.type_name != null) {
            builder.append(", type_name=");
            builder.append(this.type_name);
        }
        if (this.edition != null) {
            builder.append(", edition=");
            builder.append(this.edition);
        }
        if (this.jump_url != null) {
            builder.append(", jump_url=");
            builder.append(this.jump_url);
        }
        if (this.block_status != null) {
            builder.append(", block_status=");
            builder.append(this.block_status);
        }
        // Every appended part starts with the two-character separator ", ", so positions 0 to 2
        // hold the separator in front of the first field. The call receives that range together
        // with the class-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GameModuleItem{", '}');
    }

    /**
     * Copies every field reference into a fresh Builder. creater is assigned, not rebuilt, so the
     * builder and this message refer to the same Creater object.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.item_type = this.item_type;
        builder.xcid = this.xcid;
        builder.xitemid = this.xitemid;
        builder.cid = this.cid;
        builder.vid = this.vid;
        builder.title = this.title;
        builder.area = this.area;
        builder.app_name = this.app_name;
        builder.sub_app_name = this.sub_app_name;
        builder.cover = this.cover;
        builder.pay_status = this.pay_status;
        builder.upload_time = this.upload_time;
        builder.creater = this.creater;
        builder.tag = this.tag;
        builder.type_name = this.type_name;
        builder.edition = this.edition;
        builder.jump_url = this.jump_url;
        builder.block_status = this.block_status;
        // Unknown fields travel with the copy, so a round trip through newBuilder and build keeps
        // them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * LENGTH_DELIMITED means that, when this message sits inside another message, it is written as
     * a length-prefixed field.
     */
    private static final class ProtoAdapter_GameModuleItem extends ProtoAdapter<GameModuleItem> {
        ProtoAdapter_GameModuleItem() {
            super(FieldEncoding.LENGTH_DELIMITED, GameModuleItem.class);
        }

        /**
         * Must report exactly the bytes encode writes, since Wire relies on this size for length
         * prefixes when the message is nested. Tags 1 to 15 take a one-byte key, so item_type "ab"
         * costs 1 key + 1 length + 2 data = 4 bytes. cid uses tag 17, whose key needs two bytes,
         * so the same "ab" costs 5.
         */
        public int encodedSize(GameModuleItem value) {
            int size;
            int blockStatusSize = 0;
            // The first field initialises size so that later checks only add. The field order here
            // mirrors encode rather than tag order.
            if (value.item_type != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_type);
            } else {
                size = 0;
            }
            if (value.xcid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.xcid);
            }
            if (value.xitemid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.xitemid);
            }
            if (value.cid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(17, value.cid);
            }
            if (value.vid != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.vid);
            }
            if (value.title != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.title);
            }
            if (value.area != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.area);
            }
            if (value.app_name != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.app_name);
            }
            if (value.sub_app_name != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.sub_app_name);
            }
            if (value.cover != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.cover);
            }
            if (value.pay_status != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.pay_status);
            }
            if (value.upload_time != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.upload_time);
            }
            if (value.creater != null) {
                size += Creater.ADAPTER.encodedSizeWithTag(11, value.creater);
            }
            if (value.tag != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.tag);
            }
            if (value.type_name != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.type_name);
            }
            if (value.edition != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.edition);
            }
            if (value.jump_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.jump_url);
            }
            if (value.block_status != null) {
                // block_status is summed into blockStatusSize, separately from size, so the total
                // must add both parts. Tag 18 needs a two-byte key, so a value of 5 costs 3 bytes.
                // A negative INT32 is encoded as a ten-byte varint.
                blockStatusSize = ProtoAdapter.INT32.encodedSizeWithTag(18, value.block_status);
            }
            // Unknown fields are counted by their raw byte length because encode copies them out
            // as stored.
            return blockStatusSize + (size + value.unknownFields().size());
        }

        /**
         * Writes non-null fields in constructor order, so cid (17) and vid (16) follow xitemid (3)
         * instead of appearing in tag order. Protobuf readers accept fields in any order, as does
         * decode below.
         */
        public void encode(ProtoWriter writer, GameModuleItem value) throws IOException {
            if (value.item_type != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_type);
            }
            if (value.xcid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.xcid);
            }
            if (value.xitemid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.xitemid);
            }
            if (value.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 17, value.cid);
            }
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 16, value.vid);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            }
            if (value.area != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.area);
            }
            if (value.app_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.app_name);
            }
            if (value.sub_app_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sub_app_name);
            }
            if (value.cover != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.cover);
            }
            if (value.pay_status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.pay_status);
            }
            if (value.upload_time != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.upload_time);
            }
            if (value.creater != null) {
                Creater.ADAPTER.encodeWithTag(writer, 11, value.creater);
            }
            if (value.tag != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.tag);
            }
            if (value.type_name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 13, value.type_name);
            }
            if (value.edition != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 14, value.edition);
            }
            if (value.jump_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, value.jump_url);
            }
            if (value.block_status != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 18, value.block_status);
            }
            // Unknown fields go last as raw bytes, so tags this class did not recognise on decode
            // are passed on to the next reader.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Works on a copy from newBuilder, so the argument is left untouched. Only creater is
         * changed, through its own adapter's redact, and unknown fields are dropped; every string
         * and INT32 field is kept as is.
         */
        public GameModuleItem redact(GameModuleItem value) {
            Builder builder = value.newBuilder();
            if (builder.creater != null) {
                builder.creater = Creater.ADAPTER.redact(builder.creater);
            }
            builder.clearUnknownFields();
            return builder.build();
        }

        public GameModuleItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag reports
            // the end of this message's bytes.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    // A tag seen twice overwrites the earlier value. That includes creater,
                    // because the setter assigns rather than merging two Creater messages.
                    switch (tag) {
                        case 1:
                            builder.item_type(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.xcid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.xitemid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            builder.title(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.area(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.app_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 7:
                            builder.sub_app_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.cover(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 9:
                            builder.pay_status(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 10:
                            builder.upload_time(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 11:
                            builder.creater(Creater.ADAPTER.decode(reader));
                            break;
                        case 12:
                            builder.tag(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 13:
                            builder.type_name(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 14:
                            builder.edition(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 15:
                            builder.jump_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 16:
                            builder.vid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 17:
                            builder.cid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 18:
                            builder.block_status(ProtoAdapter.INT32.decode(reader));
                            break;
                        // An unrecognised tag is decoded raw according to its wire encoding and
                        // stored with that encoding, so encode can later write it back.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }
    }

    /**
     * Mutable holder with no validation. Fields are public, each setter just assigns and returns
     * this for chaining, and any field left unset reaches the message as null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<GameModuleItem, Builder> {
        public String app_name;
        public String area;
        public Integer block_status;
        public String cid;
        public String cover;
        public Creater creater;
        public String edition;
        public String item_type;
        public String jump_url;
        public Integer pay_status;
        public String sub_app_name;
        public String tag;
        public String title;
        public String type_name;
        public String upload_time;
        public String vid;
        public String xcid;
        public String xitemid;

        public Builder app_name(String app_name) {
            this.app_name = app_name;
            return this;
        }

        public Builder area(String area) {
            this.area = area;
            return this;
        }

        public Builder block_status(Integer block_status) {
            this.block_status = block_status;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder cover(String cover) {
            this.cover = cover;
            return this;
        }

        public Builder creater(Creater creater) {
            this.creater = creater;
            return this;
        }

        public Builder edition(String edition) {
            this.edition = edition;
            return this;
        }

        public Builder item_type(String item_type) {
            this.item_type = item_type;
            return this;
        }

        public Builder jump_url(String jump_url) {
            this.jump_url = jump_url;
            return this;
        }

        public Builder pay_status(Integer pay_status) {
            this.pay_status = pay_status;
            return this;
        }

        public Builder sub_app_name(String sub_app_name) {
            this.sub_app_name = sub_app_name;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder type_name(String type_name) {
            this.type_name = type_name;
            return this;
        }

        public Builder upload_time(String upload_time) {
            this.upload_time = upload_time;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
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

        /**
         * Passes fields in the constructor's parameter order, which differs from the declaration
         * order above. buildUnknownFields supplies whatever was added through addUnknownField or
         * addUnknownFields, such as the unknown fields copied by newBuilder or decoded by the
         * adapter.
         */
        public GameModuleItem build() {
            return new GameModuleItem(this.item_type, this.xcid, this.xitemid, this.cid, this.vid, this.title, this.area, this.app_name, this.sub_app_name, this.cover, this.pay_status, this.upload_time, this.creater, this.tag, this.type_name, this.edition, this.jump_url, this.block_status, super.buildUnknownFields());
        }
    }
}

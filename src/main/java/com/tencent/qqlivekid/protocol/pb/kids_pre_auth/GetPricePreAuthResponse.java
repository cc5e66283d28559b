/*
 * Holds the reply to a price pre-authorization request as an immutable Wire protobuf message with
 * eleven fields under tags 1 to 11. The fields are four INT32 values, a repeated string list, two
 * nested price messages, two INT64 values and two strings. Messages come from the Builder, either
 * filled directly or by the adapter's decode loop, which passes each tag to the matching setter
 * and then calls build. encodedSize and encode skip null fields and append any unknown fields kept
 * from decoding, so a decode/encode round trip keeps tags this class does not recognize.
 * newBuilder turns a message back into a Builder, and redact uses that path to strip unknown
 * fields.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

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

public final class GetPricePreAuthResponse extends Message<GetPricePreAuthResponse, GetPricePreAuthResponse.Builder> {
    /**
     * Shared adapter passed to Message in every constructor call, so all serialization of this
     * type goes through ProtoAdapter_GetPricePreAuthResponse.
     */
    public static final ProtoAdapter<GetPricePreAuthResponse> ADAPTER = new ProtoAdapter_GetPricePreAuthResponse();
    /**
     * None of the methods here apply these defaults: an absent field stays null, and a caller
     * wanting the default value reads it from these constants.
     */
    public static final String DEFAULT_CID_TITLE = "";
    public static final Integer DEFAULT_PAY = 0;
    public static final Integer DEFAULT_PAY_STATE = 0;
    public static final Integer DEFAULT_PAY_WAY = 0;
    public static final Long DEFAULT_SINGLE_VIEW_END_TIME = 0L;
    public static final String DEFAULT_VID_TITLE = "";
    public static final Long DEFAULT_VIEW_END_TIME = 0L;
    public static final Integer DEFAULT_VIP_STATUS = 0;
    private static final long serialVersionUID = 0;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 1
    )
    public final Integer vip_status;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 2
    )
    public final Integer pay;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 3
    )
    public final Integer pay_way;

    /**
     * Never null on a built message because the constructor always stores a copy; an empty list
     * means no tag-4 records were present.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            tag = 4
    )
    public final List<String> pay_way_arr;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Integer pay_state;

    /**
     * Nested message written as a length-delimited submessage under tag 6; null when absent.
     */
    @WireField(
            adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.PriceBasicInfo#ADAPTER",
            tag = 6
    )
    public final PriceBasicInfo cash;

    @WireField(
            adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.DiamondPriceBasicInfo#ADAPTER",
            tag = 7
    )
    public final DiamondPriceBasicInfo diamond;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 8
    )
    public final Long view_end_time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 9
    )
    public final Long single_view_end_time;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 10
    )
    public final String cid_title;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 11
    )
    public final String vid_title;

    /**
     * For messages with no unknown fields; delegates with ByteString.EMPTY.
     */
    public GetPricePreAuthResponse(Integer vip_status, Integer pay, Integer pay_way, List<String> pay_way_arr, Integer pay_state, PriceBasicInfo cash, DiamondPriceBasicInfo diamond, Long view_end_time, Long single_view_end_time, String cid_title, String vid_title) {
        this(vip_status, pay, pay_way, pay_way_arr, pay_state, cash, diamond, view_end_time, single_view_end_time, cid_title, vid_title, ByteString.EMPTY);
    }

    /**
     * Every field is stored as given except pay_way_arr, which is copied into an immutable list so
     * later changes to the caller's or a Builder's list cannot reach this message.
     */
    public GetPricePreAuthResponse(Integer vip_status, Integer pay, Integer pay_way, List<String> pay_way_arr, Integer pay_state, PriceBasicInfo cash, DiamondPriceBasicInfo diamond, Long view_end_time, Long single_view_end_time, String cid_title, String vid_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vip_status = vip_status;
        this.pay = pay;
        this.pay_way = pay_way;
        this.pay_way_arr = Internal.immutableCopyOf("pay_way_arr", pay_way_arr);
        this.pay_state = pay_state;
        this.cash = cash;
        this.diamond = diamond;
        this.view_end_time = view_end_time;
        this.single_view_end_time = single_view_end_time;
        this.cid_title = cid_title;
        this.vid_title = vid_title;
    }

    /**
     * The list is copied into a fresh mutable one so edits through the builder leave this message
     * unchanged, and unknown fields are carried over so a rebuilt message still contains them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vip_status = this.vip_status;
        builder.pay = this.pay;
        builder.pay_way = this.pay_way;
        builder.pay_way_arr = Internal.copyOf("pay_way_arr", this.pay_way_arr);
        builder.pay_state = this.pay_state;
        builder.cash = this.cash;
        builder.diamond = this.diamond;
        builder.view_end_time = this.view_end_time;
        builder.single_view_end_time = this.single_view_end_time;
        builder.cid_title = this.cid_title;
        builder.vid_title = this.vid_title;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetPricePreAuthResponse)) {
            return false;
        }
        GetPricePreAuthResponse o = (GetPricePreAuthResponse) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognized tags are unequal; pay_way_arr needs no null check because it is
        // never null.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.vip_status, o.vip_status) && Internal.equals(this.pay, o.pay) && Internal.equals(this.pay_way, o.pay_way) && this.pay_way_arr.equals(o.pay_way_arr) && Internal.equals(this.pay_state, o.pay_state) && Internal.equals(this.cash, o.cash) && Internal.equals(this.diamond, o.diamond) && Internal.equals(this.view_end_time, o.view_end_time) && Internal.equals(this.single_view_end_time, o.single_view_end_time) && Internal.equals(this.cid_title, o.cid_title) && Internal.equals(this.vid_title, o.vid_title);
    }

    @Override
    public int hashCode() {
        // Message keeps the hash in the inherited hashCode field, where 0 means not yet computed,
        // so a message whose hash really is 0 recomputes it on every call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        Integer num = 0;
        // Folds with multiplier 37 in tag order: start from the unknown fields' hash, then for
        // each field multiply by 37 and add its hash, using 0 for null. The last field, vid_title,
        // is added below through num, which stays 0 when it is null.
        int hashCode = ((((((((((((((((((((unknownFields().hashCode() * 37) + (this.vip_status != null ? this.vip_status.hashCode() : 0)) * 37) + (this.pay != null ? this.pay.hashCode() : 0)) * 37) + (this.pay_way != null ? this.pay_way.hashCode() : 0)) * 37) + this.pay_way_arr.hashCode()) * 37) + (this.pay_state != null ? this.pay_state.hashCode() : 0)) * 37) + (this.cash != null ? this.cash.hashCode() : 0)) * 37) + (this.diamond != null ? this.diamond.hashCode() : 0)) * 37) + (this.view_end_time != null ? this.view_end_time.hashCode() : 0)) * 37) + (this.single_view_end_time != null ? this.single_view_end_time.hashCode() : 0)) * 37) + (this.cid_title != null ? this.cid_title.hashCode() : 0)) * 37;
        if (this.vid_title != null) {
            num = this.vid_title.hashCode();
        }
        int i2 = hashCode + num.intValue();
        this.hashCode = i2;
        return i2;
    }

    @Override
    public String toString() {
        // Each non-null field, and the list only when non-empty, is appended with a leading ", "
        // separator.
        StringBuilder sb = new StringBuilder();
        if (this.vip_status != null) {
            sb.append(", vip_status=");
            sb.append(this.vip_status);
        }
        if (this.pay != null) {
            sb.append(", pay=");
            sb.append(this.pay);
        }
        if (this.pay_way != null) {
            sb.append(", pay_way=");
            sb.append(this.pay_way);
        }
        if (!this.pay_way_arr.isEmpty()) {
            sb.append(", pay_way_arr=");
            sb.append(this.pay_way_arr);
        }
        if (this.pay_state != null) {
            sb.append(", pay_state=");
            sb.append(this.pay_state);
        }
        if (this.cash != null) {
            sb.append(", cash=");
            sb.append(this.cash);
        }
        if (this.diamond != null) {
            sb.append(", diamond=");
            sb.append(this.diamond);
        }
        if (this.view_end_time != null) {
            sb.append(", view_end_time=");
            sb.append(this.view_end_time);
        }
        if (this.single_view_end_time != null) {
            sb.append(", single_view_end_time=");
            sb.append(this.single_view_end_time);
        }
        if (this.cid_title != null) {
            sb.append(", cid_title=");
            sb.append(this.cid_title);
        }
        if (this.vid_title != null) {
            sb.append(", vid_title=");
            sb.append(this.vid_title);
        }
        // Overwrites the first separator with the class prefix: ", pay=2" becomes
        // "GetPricePreAuthResponse{pay=2}". With nothing set the builder is empty, replace clamps
        // the end to length 0, and the result is "GetPricePreAuthResponse{}".
        StringBuilder replace = sb.replace(0, 2, "GetPricePreAuthResponse{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable staging object. Setters return this for chaining, and each build call creates a new
     * message from the current state.
     */
    public static final class Builder extends Message.Builder<GetPricePreAuthResponse, Builder> {
        public PriceBasicInfo cash;
        public String cid_title;
        public DiamondPriceBasicInfo diamond;
        public Integer pay;
        public Integer pay_state;
        public Integer pay_way;
        public Long single_view_end_time;
        public String vid_title;
        public Long view_end_time;
        public Integer vip_status;
        /**
         * Starts as an empty mutable list so decode can append tag-4 values with add and no null
         * check.
         */
        public List<String> pay_way_arr = Internal.newMutableList();

        public Builder vip_status(Integer vip_status) {
            this.vip_status = vip_status;
            return this;
        }

        public Builder pay(Integer pay) {
            this.pay = pay;
            return this;
        }

        public Builder pay_way(Integer pay_way) {
            this.pay_way = pay_way;
            return this;
        }

        /**
         * Throws if any element is null. The list itself is stored without a copy, so changes made
         * to it before build still appear in the built message.
         */
        public Builder pay_way_arr(List<String> pay_way_arr) {
            Internal.checkElementsNotNull(pay_way_arr);
            this.pay_way_arr = pay_way_arr;
            return this;
        }

        public Builder pay_state(Integer pay_state) {
            this.pay_state = pay_state;
            return this;
        }

        public Builder cash(PriceBasicInfo cash) {
            this.cash = cash;
            return this;
        }

        public Builder diamond(DiamondPriceBasicInfo diamond) {
            this.diamond = diamond;
            return this;
        }

        public Builder view_end_time(Long view_end_time) {
            this.view_end_time = view_end_time;
            return this;
        }

        public Builder single_view_end_time(Long single_view_end_time) {
            this.single_view_end_time = single_view_end_time;
            return this;
        }

        public Builder cid_title(String cid_title) {
            this.cid_title = cid_title;
            return this;
        }

        public Builder vid_title(String vid_title) {
            this.vid_title = vid_title;
            return this;
        }

        @Override
        public GetPricePreAuthResponse build() {
            // The constructor copies pay_way_arr, so the builder's list can keep changing after
            // this call without affecting the returned message.
            return new GetPricePreAuthResponse(this.vip_status, this.pay, this.pay_way, this.pay_way_arr, this.pay_state, this.cash, this.diamond, this.view_end_time, this.single_view_end_time, this.cid_title, this.vid_title, super.buildUnknownFields());
        }
    }

    /**
     * Registered as LENGTH_DELIMITED because the message is written with a length prefix when it
     * is embedded in another message.
     */
    private static final class ProtoAdapter_GetPricePreAuthResponse extends ProtoAdapter<GetPricePreAuthResponse> {
        ProtoAdapter_GetPricePreAuthResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, GetPricePreAuthResponse.class);
        }

        @Override
        public int encodedSize(GetPricePreAuthResponse value) {
            int i;
            int i2;
            // Sums the size of each present field, key included, with the same null checks and
            // tags as encode, plus the raw unknown-field bytes. The two must agree, or the length
            // prefix written for an embedded message would be wrong. For example, vip_status = 1
            // costs 2 bytes (a 1-byte key and a 1-byte varint), while a negative INT32 costs 11
            // because it is sign-extended to a 10-byte varint.
            int i3 = 0;
            if (value.vip_status != null) {
                i = INT32.encodedSizeWithTag(1, value.vip_status);
            } else {
                i = 0;
            }
            if (value.pay != null) {
                i += INT32.encodedSizeWithTag(2, value.pay);
            }
            if (value.pay_way != null) {
                i += INT32.encodedSizeWithTag(3, value.pay_way);
            }
            // The repeated adapter counts one key plus a length-prefixed string per element and 0
            // for an empty list, so no null check is needed.
            int encodedSizeWithTag = i + STRING.asRepeated().encodedSizeWithTag(4, value.pay_way_arr);
            if (value.pay_state != null) {
                i2 = INT32.encodedSizeWithTag(5, value.pay_state);
            } else {
                i2 = 0;
            }
            int i4 = encodedSizeWithTag + i2;
            if (value.cash != null) {
                i4 += PriceBasicInfo.ADAPTER.encodedSizeWithTag(6, value.cash);
            }
            if (value.diamond != null) {
                i4 += DiamondPriceBasicInfo.ADAPTER.encodedSizeWithTag(7, value.diamond);
            }
            if (value.view_end_time != null) {
                i4 += INT64.encodedSizeWithTag(8, value.view_end_time);
            }
            if (value.single_view_end_time != null) {
                i4 += INT64.encodedSizeWithTag(9, value.single_view_end_time);
            }
            if (value.cid_title != null) {
                i4 += STRING.encodedSizeWithTag(10, value.cid_title);
            }
            if (value.vid_title != null) {
                i3 = STRING.encodedSizeWithTag(11, value.vid_title);
            }
            return i4 + i3 + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetPricePreAuthResponse value) throws IOException {
            // Writes fields in ascending tag order and omits nulls, so a null field is absent from
            // the output rather than written as its default.
            if (value.vip_status != null) {
                INT32.encodeWithTag(writer, 1, value.vip_status);
            }
            if (value.pay != null) {
                INT32.encodeWithTag(writer, 2, value.pay);
            }
            if (value.pay_way != null) {
                INT32.encodeWithTag(writer, 3, value.pay_way);
            }
            // Each element becomes its own tag-4 record; an empty list writes nothing.
            STRING.asRepeated().encodeWithTag(writer, 4, value.pay_way_arr);
            if (value.pay_state != null) {
                INT32.encodeWithTag(writer, 5, value.pay_state);
            }
            if (value.cash != null) {
                PriceBasicInfo.ADAPTER.encodeWithTag(writer, 6, value.cash);
            }
            if (value.diamond != null) {
                DiamondPriceBasicInfo.ADAPTER.encodeWithTag(writer, 7, value.diamond);
            }
            if (value.view_end_time != null) {
                INT64.encodeWithTag(writer, 8, value.view_end_time);
            }
            if (value.single_view_end_time != null) {
                INT64.encodeWithTag(writer, 9, value.single_view_end_time);
            }
            if (value.cid_title != null) {
                STRING.encodeWithTag(writer, 10, value.cid_title);
            }
            if (value.vid_title != null) {
                STRING.encodeWithTag(writer, 11, value.vid_title);
            }
            // Unknown fields kept during decode are written back as raw bytes after the known
            // fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetPricePreAuthResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed to endMessage, which checks that the reader
            // stopped exactly at this message's end.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up; only then is the
                // builder turned into a message.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else {
                    switch(nextTag) {
                        case 1:
                            // If a scalar tag appears twice, the later value wins because the
                            // setter overwrites.
                            builder.vip_status(INT32.decode(reader));
                            break;
                        case 2:
                            builder.pay(INT32.decode(reader));
                            break;
                        case 3:
                            builder.pay_way(INT32.decode(reader));
                            break;
                        case 4:
                            // Each tag-4 record appends one string, so repeated occurrences build
                            // up in wire order.
                            builder.pay_way_arr.add(STRING.decode(reader));
                            break;
                        case 5:
                            builder.pay_state(INT32.decode(reader));
                            break;
                        case 6:
                            builder.cash(PriceBasicInfo.ADAPTER.decode(reader));
                            break;
                        case 7:
                            builder.diamond(DiamondPriceBasicInfo.ADAPTER.decode(reader));
                            break;
                        case 8:
                            builder.view_end_time(INT64.decode(reader));
                            break;
                        case 9:
                            builder.single_view_end_time(INT64.decode(reader));
                            break;
                        case 10:
                            builder.cid_title(STRING.decode(reader));
                            break;
                        case 11:
                            builder.vid_title(STRING.decode(reader));
                            break;
                        default:
                            // Any other tag is read according to its wire type and kept as an
                            // unknown field instead of causing a failure.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                }
            }
        }

        @Override
        public GetPricePreAuthResponse redact(GetPricePreAuthResponse value) {
            // Nested price messages are redacted through their own adapters and unknown fields are
            // dropped; the scalar and string fields are copied unchanged.
            Builder newBuilder = value.newBuilder();
            if (newBuilder.cash != null) {
                newBuilder.cash = PriceBasicInfo.ADAPTER.redact(newBuilder.cash);
            }
            if (newBuilder.diamond != null) {
                newBuilder.diamond = DiamondPriceBasicInfo.ADAPTER.redact(newBuilder.diamond);
            }
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}

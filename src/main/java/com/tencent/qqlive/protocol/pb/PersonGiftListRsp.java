/*
 * Immutable protocol-buffer message carrying a signed 32-bit code (tag 1), two repeated lists of
 * nested messages (tags 2 and 3) and any unknown field bytes. The Builder starts both lists as
 * empty mutable lists, and decode appends one element each time tag 2 or 3 occurs. The constructor
 * stores what Internal.immutableCopyOf returns for each list. equals, hashCode and toString call
 * list methods with no null check, and redact also redacts each nested element through that
 * element's own adapter.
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
import java.util.List;

import okio.ByteString;

public final class PersonGiftListRsp extends Message<PersonGiftListRsp, PersonGiftListRsp.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<PersonGiftListRsp> ADAPTER = new ProtoAdapter_PersonGiftListRsp();

    public static final Integer DEFAULT_RET = 0;
    /**
     * 错误码
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer ret;

    /**
     * 礼物信息
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.TabAndGiftInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<TabAndGiftInfo> gift_info_list;

    /**
     * 不展示的礼物
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.GiftInfoRsp#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<GiftInfoRsp> hide_gift_info_list;

    /**
     * Unknown fields start empty; both lists must be given, since equals, hashCode and toString
     * call methods on them without a null check.
     */
    public PersonGiftListRsp(Integer ret, List<TabAndGiftInfo> gift_info_list, List<GiftInfoRsp> hide_gift_info_list) {
        this(ret, gift_info_list, hide_gift_info_list, ByteString.EMPTY);
    }

    public PersonGiftListRsp(Integer ret, List<TabAndGiftInfo> gift_info_list, List<GiftInfoRsp> hide_gift_info_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ret = ret;
        // Every later read of the lists goes through what Internal.immutableCopyOf returns here,
        // not through the caller's list object.
        this.gift_info_list = Internal.immutableCopyOf("gift_info_list", gift_info_list);
        this.hide_gift_info_list = Internal.immutableCopyOf("hide_gift_info_list", hide_gift_info_list);
    }

    @Override

    public boolean equals(Object other) {
        // The lists are compared with List.equals, so both the order and the count of elements
        // matter; ret uses the null-aware Internal.equals.
        if (other == this) return true;
        if (!(other instanceof PersonGiftListRsp)) return false;
        PersonGiftListRsp o = (PersonGiftListRsp) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ret, o.ret)
                && gift_info_list.equals(o.gift_info_list)
                && hide_gift_info_list.equals(o.hide_gift_info_list);
    }

    @Override
    public int hashCode() {
        // Cached like the request hash: 0 means not computed, and each step is result*37 plus the
        // next hash. An empty list adds its List.hashCode, which is 1.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ret != null ? ret.hashCode() : 0);
            result = result * 37 + gift_info_list.hashCode();
            result = result * 37 + hide_gift_info_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ret = ret;
        // The builder gets lists from Internal.copyOf, so adding to them or redacting them in the
        // builder works on those lists rather than on this message's own.
        builder.gift_info_list = Internal.copyOf("gift_info_list", gift_info_list);
        builder.hide_gift_info_list = Internal.copyOf("hide_gift_info_list", hide_gift_info_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ret != null) builder.append(", ret=").append(ret);
        // Empty lists are left out of the text, just as a null ret is.
        if (!gift_info_list.isEmpty()) builder.append(", gift_info_list=").append(gift_info_list);
        if (!hide_gift_info_list.isEmpty()) builder.append(", hide_gift_info_list=").append(hide_gift_info_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PersonGiftListRsp{", '}');
    }

    public static final class Builder extends Message.Builder<PersonGiftListRsp, Builder> {
        public Integer ret;

        public List<TabAndGiftInfo> gift_info_list;

        public List<GiftInfoRsp> hide_gift_info_list;

        public Builder() {
            // The lists start empty and mutable so decode can append to them without calling a
            // setter.
            gift_info_list = Internal.newMutableList();
            hide_gift_info_list = Internal.newMutableList();
        }

        /**
         * 错误码
         */
        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        /**
         * 礼物信息
         */
        public Builder gift_info_list(List<TabAndGiftInfo> gift_info_list) {
            // Elements are checked for null before storing. The caller's list object itself is
            // kept, so changes the caller makes to it before build() appear in the built message.
            Internal.checkElementsNotNull(gift_info_list);
            this.gift_info_list = gift_info_list;
            return this;
        }

        /**
         * 不展示的礼物
         */
        public Builder hide_gift_info_list(List<GiftInfoRsp> hide_gift_info_list) {
            Internal.checkElementsNotNull(hide_gift_info_list);
            this.hide_gift_info_list = hide_gift_info_list;
            return this;
        }

        @Override
        public PersonGiftListRsp build() {
            return new PersonGiftListRsp(ret, gift_info_list, hide_gift_info_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PersonGiftListRsp extends ProtoAdapter<PersonGiftListRsp> {
        ProtoAdapter_PersonGiftListRsp() {
            super(FieldEncoding.LENGTH_DELIMITED, PersonGiftListRsp.class);
        }

        @Override
        public int encodedSize(PersonGiftListRsp value) {
            return (value.ret != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret) : 0)
                    + TabAndGiftInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.gift_info_list)
                    + GiftInfoRsp.ADAPTER.asRepeated().encodedSizeWithTag(3, value.hide_gift_info_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PersonGiftListRsp value) throws IOException {
            if (value.ret != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret);
            TabAndGiftInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.gift_info_list);
            GiftInfoRsp.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.hide_gift_info_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PersonGiftListRsp decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.ret(ProtoAdapter.INT32.decode(reader)); break;
                    // Each occurrence of tag 2 or 3 appends one decoded element, so a list's order
                    // follows the order in which its elements appear in the input.
                    case 2: builder.gift_info_list.add(TabAndGiftInfo.ADAPTER.decode(reader)); break;
                    case 3: builder.hide_gift_info_list.add(GiftInfoRsp.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public PersonGiftListRsp redact(PersonGiftListRsp value) {
            Builder builder = value.newBuilder();
            // Each nested element is redacted through its own adapter before this message's
            // unknown fields are dropped.
            Internal.redactElements(builder.gift_info_list, TabAndGiftInfo.ADAPTER);
            Internal.redactElements(builder.hide_gift_info_list, GiftInfoRsp.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}

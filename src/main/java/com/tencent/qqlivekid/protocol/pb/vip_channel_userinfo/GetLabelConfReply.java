/*
 * Carries two repeated lists, one of FiveDimensionsInfo and one of AnimationStarsInfo, and encodes
 * them under tags 1 and 2 through Wire. Decoding starts from a Builder whose lists are empty and
 * mutable, appends one element each time a known tag occurs, and keeps any other tag as an unknown
 * field. equals, hashCode and toString call list methods without null checks, so both lists must
 * be non-null when the message is built.
 */
package com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo;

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

public final class GetLabelConfReply extends Message<GetLabelConfReply, GetLabelConfReply.Builder> {
    
    public static final ProtoAdapter<GetLabelConfReply> ADAPTER = new ProtoAdapter_GetLabelConfReply();
    
    private static final long serialVersionUID = 0L;
    /**
     * 五维标签配置
     */@WireField(adapter = "trpc.vip_qqlivekid.vip_channel_userinfo.FiveDimensionsInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<FiveDimensionsInfo> five_dimensions_list;
    /**
     * Like tag 1, this field is repeated, so it may occur any number of times in the bytes, and
     * each occurrence adds one element in order.
     */
    @WireField(adapter = "trpc.vip_qqlivekid.vip_channel_userinfo.AnimationStarsInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
    public final List<AnimationStarsInfo> animation_stars_list;

    public GetLabelConfReply(List<FiveDimensionsInfo> five_dimensions_list, List<AnimationStarsInfo> animation_stars_list) {
        this(five_dimensions_list, animation_stars_list, ByteString.EMPTY);
    }
    
    public GetLabelConfReply(List<FiveDimensionsInfo> five_dimensions_list, List<AnimationStarsInfo> animation_stars_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.five_dimensions_list = Internal.immutableCopyOf("five_dimensions_list", five_dimensions_list);
        this.animation_stars_list = Internal.immutableCopyOf("animation_stars_list", animation_stars_list);
    }
    
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // redact later edits these builder lists with redactElements, so they are taken from
        // Internal.copyOf rather than being the message's own lists.
        builder.five_dimensions_list = Internal.copyOf("five_dimensions_list", five_dimensions_list);
        builder.animation_stars_list = Internal.copyOf("animation_stars_list", animation_stars_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetLabelConfReply)) return false;
        GetLabelConfReply o = (GetLabelConfReply) other;
        // Lists are compared with List.equals, so order matters: the same elements in a different
        // order make the messages unequal.
        return unknownFields().equals(o.unknownFields())
                && five_dimensions_list.equals(o.five_dimensions_list)
                && animation_stars_list.equals(o.animation_stars_list);
    }
    
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Uses the same multiply-by-37 scheme as the other messages: with unknown-field hash u
            // and list hashes a and b, the cached result is (u*37 + a)*37 + b.
            result = unknownFields().hashCode();
            result = result * 37 + five_dimensions_list.hashCode();
            result = result * 37 + animation_stars_list.hashCode();
            hashCode = result;
        }
        return result;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are left out of the text entirely rather than printed as empty brackets.
        if (!five_dimensions_list.isEmpty()) builder.append(", five_dimensions_list=").append(five_dimensions_list);
        if (!animation_stars_list.isEmpty()) builder.append(", animation_stars_list=").append(animation_stars_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetLabelConfReply{", '}');
    }
    
    private static final class ProtoAdapter_GetLabelConfReply extends ProtoAdapter<GetLabelConfReply> {
        ProtoAdapter_GetLabelConfReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetLabelConfReply.class);
        }
        
        @Override
        public int encodedSize(GetLabelConfReply value) {
            // asRepeated sizes every element with its own tag and length, and an empty list adds
            // 0, so a reply with both lists empty and no unknown fields has size 0.
            return FiveDimensionsInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.five_dimensions_list)
                    + AnimationStarsInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.animation_stars_list)
                    + value.unknownFields().size();
        }
        
        @Override
        public void encode(ProtoWriter writer, GetLabelConfReply value) throws IOException {
            // All tag 1 elements are written before all tag 2 elements, followed by the unknown
            // bytes, so if the tags were interleaved in decoded input, the output order differs
            // from it.
            FiveDimensionsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.five_dimensions_list);
            AnimationStarsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.animation_stars_list);
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public GetLabelConfReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // Each occurrence of tag 1 decodes one nested message and appends it, so
                        // list order follows the order in the bytes.
                        builder.five_dimensions_list.add(FiveDimensionsInfo.ADAPTER.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.animation_stars_list.add(AnimationStarsInfo.ADAPTER.decode(reader));
                        break;
                    }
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
        public GetLabelConfReply redact(GetLabelConfReply value) {
            Builder builder = value.newBuilder();
            // Each element is redacted with its own adapter; for FiveDimensionsInfo this removes
            // only that element's unknown fields.
            Internal.redactElements(builder.five_dimensions_list, FiveDimensionsInfo.ADAPTER);
            Internal.redactElements(builder.animation_stars_list, AnimationStarsInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
    
    public static final class Builder extends Message.Builder<GetLabelConfReply, GetLabelConfReply.Builder> {
        public List<FiveDimensionsInfo> five_dimensions_list;
        
        public List<AnimationStarsInfo> animation_stars_list;

        /**
         * The lists start empty and mutable because decode adds to them directly instead of
         * calling the setters.
         */
        public Builder() {
            five_dimensions_list = Internal.newMutableList();
            animation_stars_list = Internal.newMutableList();
        }

        public Builder animation_stars_list(List<AnimationStarsInfo> animation_stars_list) {
            // The setter keeps the caller's list object itself, so changing that list afterwards
            // changes what build will receive.
            Internal.checkElementsNotNull(animation_stars_list);
            this.animation_stars_list = animation_stars_list;
            return this;
        }
        
        public Builder five_dimensions_list(List<FiveDimensionsInfo> five_dimensions_list) {
            Internal.checkElementsNotNull(five_dimensions_list);
            this.five_dimensions_list = five_dimensions_list;
            return this;
        }
        
        @Override
        public GetLabelConfReply build() {
            return new GetLabelConfReply(five_dimensions_list, animation_stars_list, super.buildUnknownFields());
        }
    }
}

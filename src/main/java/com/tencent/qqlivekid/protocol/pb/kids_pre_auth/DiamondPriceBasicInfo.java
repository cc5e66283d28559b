/*
 * Holds five optional 32-bit integers, four prices and a display rate, as an immutable Wire
 * protobuf message keyed by tags 1 to 5. Builder collects values and build() freezes them; the
 * nested adapter turns a builder filled from the wire into a message and writes a message back
 * out, and ADAPTER is that single shared adapter. A field left null means it was never set or
 * never received, and encode skips it. Tags the adapter does not know are kept as unknown fields
 * and written back after the known ones, so they survive a decode and re-encode.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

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

public final class DiamondPriceBasicInfo extends Message<DiamondPriceBasicInfo, DiamondPriceBasicInfo.Builder> {
   public static final ProtoAdapter<DiamondPriceBasicInfo> ADAPTER = new ProtoAdapter_DiamondPriceBasicInfo();
   /**
    * These zero defaults are never applied by the constructors, builder or decoder shown here; an
    * absent field stays null, so callers that want zero must fall back to these constants
    * themselves.
    */
   public static final Integer DEFAULT_DISPLAY_RATE;
   public static final Integer DEFAULT_NON_VIP_PRICE;
   public static final Integer DEFAULT_SINGLE_NON_VIP_PRICE;
   public static final Integer DEFAULT_SINGLE_VIP_PRICE;
   public static final Integer DEFAULT_VIP_PRICE;
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
   )
   public final Integer display_rate;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
   )
   public final Integer non_vip_price;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 4
   )
   public final Integer single_non_vip_price;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
   )
   public final Integer single_vip_price;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
   )
   public final Integer vip_price;

   static {
      DEFAULT_VIP_PRICE = Integer.valueOf(0);
      DEFAULT_NON_VIP_PRICE = Integer.valueOf(0);
      DEFAULT_SINGLE_VIP_PRICE = Integer.valueOf(0);
      DEFAULT_SINGLE_NON_VIP_PRICE = Integer.valueOf(0);
      DEFAULT_DISPLAY_RATE = Integer.valueOf(0);
   }

   /**
    * Convenience form with no unknown fields, for messages built in code rather than decoded.
    */
   public DiamondPriceBasicInfo(Integer vip_price, Integer non_vip_price, Integer single_vip_price, Integer single_non_vip_price, Integer display_rate) {
      this(vip_price, non_vip_price, single_vip_price, single_non_vip_price, display_rate, ByteString.EMPTY);
   }

   /**
    * Values are stored as given, nulls included; nothing here checks ranges or replaces null with
    * a default.
    */
   public DiamondPriceBasicInfo(Integer vip_price, Integer non_vip_price, Integer single_vip_price, Integer single_non_vip_price, Integer display_rate, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.vip_price = vip_price;
      this.non_vip_price = non_vip_price;
      this.single_vip_price = single_vip_price;
      this.single_non_vip_price = single_non_vip_price;
      this.display_rate = display_rate;
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof DiamondPriceBasicInfo)) {
         return false;
      } else {
         DiamondPriceBasicInfo o = (DiamondPriceBasicInfo)other;
         // Unknown fields are compared first, so two messages with equal prices but different
         // unrecognised bytes are not equal; Internal.equals treats two nulls as equal.
         return !this.unknownFields().equals(o.unknownFields())?false:(!Internal.equals(this.vip_price, o.vip_price)?false:(!Internal.equals(this.non_vip_price, o.non_vip_price)?false:(!Internal.equals(this.single_vip_price, o.single_vip_price)?false:(!Internal.equals(this.single_non_vip_price, o.single_non_vip_price)?false:Internal.equals(this.display_rate, o.display_rate)))));
      }
   }

   @Override
   public int hashCode() {
      // The hash is cached in the inherited hashCode field, and zero marks it as not yet computed,
      // so a message whose hash really is zero recomputes it on every call.
      int result = this.hashCode;
      if(result == 0) {
         // Each field folds in as result*37 plus its hash, with null counting as 0. Example: with
         // only vip_price=10 and unknown-field hash h, the result is h*37^5 + 10*37^4 = h*69343957
         // + 18741610, using int overflow.
         result = this.unknownFields().hashCode();
         int scaled = result * 37;
         byte noHash = 0;
         Integer fieldHash;
         if(this.vip_price != null) {
            fieldHash = Integer.valueOf(this.vip_price.hashCode());
         } else {
            fieldHash = Integer.valueOf(0);
         }

         result = scaled + fieldHash.intValue();
         scaled = result * 37;
         if(this.non_vip_price != null) {
            fieldHash = Integer.valueOf(this.non_vip_price.hashCode());
         } else {
            fieldHash = Integer.valueOf(0);
         }

         result = scaled + fieldHash.intValue();
         scaled = result * 37;
         if(this.single_vip_price != null) {
            fieldHash = Integer.valueOf(this.single_vip_price.hashCode());
         } else {
            fieldHash = Integer.valueOf(0);
         }

         result = scaled + fieldHash.intValue();
         scaled = result * 37;
         if(this.single_non_vip_price != null) {
            fieldHash = Integer.valueOf(this.single_non_vip_price.hashCode());
         } else {
            fieldHash = Integer.valueOf(0);
         }

         result = scaled + fieldHash.intValue();
         scaled = result * 37;
         int displayRateHash = noHash;
         if(this.display_rate != null) {
            displayRateHash = this.display_rate.hashCode();
         }

         result = scaled + displayRateHash;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public DiamondPriceBasicInfo.Builder newBuilder() {
      // Copies every field and the unknown fields, so changing the builder never alters this
      // immutable message.
      DiamondPriceBasicInfo.Builder builder = new DiamondPriceBasicInfo.Builder();
      builder.vip_price = this.vip_price;
      builder.non_vip_price = this.non_vip_price;
      builder.single_vip_price = this.single_vip_price;
      builder.single_non_vip_price = this.single_non_vip_price;
      builder.display_rate = this.display_rate;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public String toString() {
      // Only non-null fields are printed, each written with a leading comma and space.
      StringBuilder builder = new StringBuilder();
      if(this.vip_price != null) {
         builder.append(", vip_price=");
         builder.append(this.vip_price);
      }

      if(this.non_vip_price != null) {
         builder.append(", non_vip_price=");
         builder.append(this.non_vip_price);
      }

      if(this.single_vip_price != null) {
         builder.append(", single_vip_price=");
         builder.append(this.single_vip_price);
      }

      if(this.single_non_vip_price != null) {
         builder.append(", single_non_vip_price=");
         builder.append(this.single_non_vip_price);
      }

      if(this.display_rate != null) {
         builder.append(", display_rate=");
         builder.append(this.display_rate);
      }

      // LogStringUtil builds the final text from this buffer with the offsets 0 and 2, the
      // class-name prefix and a closing brace.
      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DiamondPriceBasicInfo{", '}');
   }

   /**
    * Mutable counterpart used both by callers and by the decoder; every setter returns this so
    * calls can be chained, and a later call to the same setter overwrites the earlier value.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<DiamondPriceBasicInfo, DiamondPriceBasicInfo.Builder> {
      public Integer display_rate;
      public Integer non_vip_price;
      public Integer single_non_vip_price;
      public Integer single_vip_price;
      public Integer vip_price;

      public DiamondPriceBasicInfo.Builder display_rate(Integer display_rate) {
         this.display_rate = display_rate;
         return this;
      }

      public DiamondPriceBasicInfo.Builder non_vip_price(Integer non_vip_price) {
         this.non_vip_price = non_vip_price;
         return this;
      }

      public DiamondPriceBasicInfo.Builder single_non_vip_price(Integer single_non_vip_price) {
         this.single_non_vip_price = single_non_vip_price;
         return this;
      }

      public DiamondPriceBasicInfo.Builder single_vip_price(Integer single_vip_price) {
         this.single_vip_price = single_vip_price;
         return this;
      }

      public DiamondPriceBasicInfo.Builder vip_price(Integer vip_price) {
         this.vip_price = vip_price;
         return this;
      }

      @Override
      public DiamondPriceBasicInfo build() {
         // Passes the current field values and any accumulated unknown fields to the full
         // constructor; the builder can be changed and built again afterwards.
         return new DiamondPriceBasicInfo(this.vip_price, this.non_vip_price, this.single_vip_price, this.single_non_vip_price, this.display_rate, this.buildUnknownFields());
      }
   }

   /**
    * LENGTH_DELIMITED is the encoding used when this message is nested inside another, where it is
    * written with a length prefix.
    */
   private static final class ProtoAdapter_DiamondPriceBasicInfo extends ProtoAdapter<DiamondPriceBasicInfo> {
      ProtoAdapter_DiamondPriceBasicInfo() {
         super(FieldEncoding.LENGTH_DELIMITED, DiamondPriceBasicInfo.class);
      }

      @Override
      public int encodedSize(DiamondPriceBasicInfo value) {
         // Size must match what encode writes byte for byte, since a writer relies on it for
         // length prefixes. Each present field costs a tag byte plus a varint: vip_price=10 takes
         // 2 bytes, while any negative INT32 is sign-extended to a 10-byte varint and so takes 11.
         int noSize = 0;
         int vipPriceSize;
         if(value.vip_price != null) {
            vipPriceSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.vip_price);
         } else {
            vipPriceSize = 0;
         }

         int nonVipPriceSize;
         if(value.non_vip_price != null) {
            nonVipPriceSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value.non_vip_price);
         } else {
            nonVipPriceSize = 0;
         }

         int singleVipPriceSize;
         if(value.single_vip_price != null) {
            singleVipPriceSize = ProtoAdapter.INT32.encodedSizeWithTag(3, value.single_vip_price);
         } else {
            singleVipPriceSize = 0;
         }

         int singleNonVipPriceSize;
         if(value.single_non_vip_price != null) {
            singleNonVipPriceSize = ProtoAdapter.INT32.encodedSizeWithTag(4, value.single_non_vip_price);
         } else {
            singleNonVipPriceSize = 0;
         }

         int displayRateSize = noSize;
         if(value.display_rate != null) {
            displayRateSize = ProtoAdapter.INT32.encodedSizeWithTag(5, value.display_rate);
         }

         // Unknown fields are counted by their raw byte length because encode copies them out
         // unchanged.
         return vipPriceSize + nonVipPriceSize + singleVipPriceSize + singleNonVipPriceSize + displayRateSize + value.unknownFields().size();
      }

      @Override
      public DiamondPriceBasicInfo decode(ProtoReader reader) throws IOException {
         DiamondPriceBasicInfo.Builder builder = new DiamondPriceBasicInfo.Builder();
         // The token from beginMessage must be handed back to endMessage so the reader can check
         // that it stopped exactly at the end of this message.
         long token = reader.beginMessage();

         while(true) {
            // nextTag returns -1 once the message's bytes are used up, which is the only way out
            // of this loop.
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // If a tag appears more than once, the setter overwrites the value, so the last
               // occurrence wins.
               builder.vip_price(ProtoAdapter.INT32.decode(reader));
               break;
            case 2:
               builder.non_vip_price(ProtoAdapter.INT32.decode(reader));
               break;
            case 3:
               builder.single_vip_price(ProtoAdapter.INT32.decode(reader));
               break;
            case 4:
               builder.single_non_vip_price(ProtoAdapter.INT32.decode(reader));
               break;
            case 5:
               builder.display_rate(ProtoAdapter.INT32.decode(reader));
               break;
            default:
               // Any other tag is read with the raw adapter for its wire type and stored, so
               // fields added later by a sender are carried through rather than dropped.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      @Override
      public void encode(ProtoWriter writer, DiamondPriceBasicInfo value) throws IOException {
         // Fields are written in tag order and only when non-null, so an explicit 0 is still sent
         // while an unset field is omitted.
         if(value.vip_price != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.vip_price);
         }

         if(value.non_vip_price != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.non_vip_price);
         }

         if(value.single_vip_price != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.single_vip_price);
         }

         if(value.single_non_vip_price != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.single_non_vip_price);
         }

         if(value.display_rate != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.display_rate);
         }

         // Unknown fields go last as raw bytes, after all known fields.
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public DiamondPriceBasicInfo redact(DiamondPriceBasicInfo value) {
         // Only the unknown fields are cleared; none of the five known fields is treated as
         // sensitive, so all their values stay in the redacted copy.
         DiamondPriceBasicInfo.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}

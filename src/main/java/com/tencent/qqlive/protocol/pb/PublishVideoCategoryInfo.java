/*
 * Holds a message with two optional nested parts, a base part under tag 1 and a UI part under tag
 * 2, and converts it to and from protobuf wire bytes through the Wire library. Instances are
 * immutable: the Builder collects values and build() creates the message, while newBuilder() goes
 * the other way so a copy can be edited. The private adapter decodes, encodes, sizes and redacts
 * messages, handing each nested part to that part's own ADAPTER. Unrecognised tags are carried
 * along as unknown fields, so they survive a decode and re-encode.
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

public final class PublishVideoCategoryInfo extends Message<PublishVideoCategoryInfo, PublishVideoCategoryInfo.Builder> {
   /**
    * One adapter is shared by every instance through the superclass constructor; the field
    * annotations name the nested types' ADAPTER constants in the same way.
    */
   public static final ProtoAdapter<PublishVideoCategoryInfo> ADAPTER = new ProtoAdapter_PublishVideoCategoryInfo();
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.PublishVideoCategoryBaseInfo#ADAPTER",
      tag = 1
   )
   public final PublishVideoCategoryBaseInfo base_info;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.PublishVideoCategoryUiInfo#ADAPTER",
      tag = 2
   )
   public final PublishVideoCategoryUiInfo ui_info;

   /**
    * Starts with an empty unknown-field buffer; decoded messages come through the three-argument
    * form via Builder.build() instead.
    */
   public PublishVideoCategoryInfo(PublishVideoCategoryBaseInfo base_info, PublishVideoCategoryUiInfo ui_info) {
      this(base_info, ui_info, ByteString.EMPTY);
   }

   public PublishVideoCategoryInfo(PublishVideoCategoryBaseInfo base_info, PublishVideoCategoryUiInfo ui_info, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.base_info = base_info;
      this.ui_info = ui_info;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(other != this) {
         if(!(other instanceof PublishVideoCategoryInfo)) {
            result = false;
         } else {
            PublishVideoCategoryInfo info = (PublishVideoCategoryInfo)other;
            // Unknown fields take part in equality, so two messages with identical base and UI
            // parts still differ if one carried extra unrecognised tags.
            if(!this.unknownFields().equals(info.unknownFields()) || !Internal.equals(this.base_info, info.base_info) || !Internal.equals(this.ui_info, info.ui_info)) {
               result = false;
            }
         }
      }

      return result;
   }

   public int hashCode() {
      // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
      // hash that really works out to 0 is recomputed on each call.
      int cached = this.hashCode;
      int result = cached;
      if(cached == 0) {
         int fieldHash;
         if(this.base_info != null) {
            fieldHash = this.base_info.hashCode();
         } else {
            fieldHash = 0;
         }

         // Combines as (u*37 + b)*37 + c, where u, b and c hash the unknown fields, base part and
         // UI part, and absent parts count as 0; for example u=1, b=2, c=3 gives (37+2)*37+3 =
         // 1446, and overflow wraps.
         int partial = fieldHash + this.unknownFields().hashCode() * 37;
         if(this.ui_info != null) {
            fieldHash = this.ui_info.hashCode();
         } else {
            fieldHash = 0;
         }

         this.hashCode = partial * 37 + fieldHash;
         result = this.hashCode;
      }

      return result;
   }

   public PublishVideoCategoryInfo.Builder newBuilder() {
      PublishVideoCategoryInfo.Builder builder = new PublishVideoCategoryInfo.Builder();
      builder.base_info = this.base_info;
      builder.ui_info = this.ui_info;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Each present field is appended with a leading ", ", and the helper below is given
      // positions 0 to 2, the span of that first separator, plus the class-name prefix and closing
      // brace.
      if(this.base_info != null) {
         builder.append(", base_info=");
         builder.append(this.base_info);
      }

      if(this.ui_info != null) {
         builder.append(", ui_info=");
         builder.append(this.ui_info);
      }

      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishVideoCategoryInfo{", '}');
   }

   public static final class Builder extends Message.Builder<PublishVideoCategoryInfo, PublishVideoCategoryInfo.Builder> {
      public PublishVideoCategoryBaseInfo base_info;
      public PublishVideoCategoryUiInfo ui_info;

      @Override
      public PublishVideoCategoryInfo build() {
         // Unset builder fields stay null and are simply omitted on encode, so an empty builder
         // still builds.
         return new PublishVideoCategoryInfo(this.base_info, this.ui_info, this.buildUnknownFields());
      }

      public PublishVideoCategoryInfo.Builder base_info(PublishVideoCategoryBaseInfo base_info) {
         this.base_info = base_info;
         return this;
      }

      public PublishVideoCategoryInfo.Builder ui_info(PublishVideoCategoryUiInfo ui_info) {
         this.ui_info = ui_info;
         return this;
      }
   }

   private static final class ProtoAdapter_PublishVideoCategoryInfo extends ProtoAdapter<PublishVideoCategoryInfo> {
      ProtoAdapter_PublishVideoCategoryInfo() {
         super(FieldEncoding.LENGTH_DELIMITED, PublishVideoCategoryInfo.class);
      }

      public PublishVideoCategoryInfo decode(ProtoReader reader) throws IOException {
         PublishVideoCategoryInfo.Builder builder = new PublishVideoCategoryInfo.Builder();
         // The token must be passed back to endMessage once nextTag returns -1, which marks the
         // end of this message's bytes.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            // If a tag repeats, each later value replaces the earlier one through the setter.
            case 1:
               builder.base_info(PublishVideoCategoryBaseInfo.ADAPTER.decode(reader));
               break;
            case 2:
               builder.ui_info(PublishVideoCategoryUiInfo.ADAPTER.decode(reader));
               break;
            default:
               // An unrecognised tag is read with the raw adapter for its wire encoding and kept
               // in the builder, so encode() writes it back unchanged.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      public void encode(ProtoWriter writer, PublishVideoCategoryInfo info) throws IOException {
         // Absent parts are skipped entirely rather than written as empty messages.
         if(info.base_info != null) {
            PublishVideoCategoryBaseInfo.ADAPTER.encodeWithTag(writer, 1, info.base_info);
         }

         if(info.ui_info != null) {
            PublishVideoCategoryUiInfo.ADAPTER.encodeWithTag(writer, 2, info.ui_info);
         }

         // Unknown fields always come after the known ones, whatever their position in the input.
         writer.writeBytes(info.unknownFields());
      }

      /**
       * Must total exactly the bytes encode() writes: each present part with its tag and length
       * prefix, plus the raw unknown-field bytes.
       */
      public int encodedSize(PublishVideoCategoryInfo info) {
         int uiInfoSize = 0;
         int baseInfoSize;
         if(info.base_info != null) {
            baseInfoSize = PublishVideoCategoryBaseInfo.ADAPTER.encodedSizeWithTag(1, info.base_info);
         } else {
            baseInfoSize = 0;
         }

         if(info.ui_info != null) {
            uiInfoSize = PublishVideoCategoryUiInfo.ADAPTER.encodedSizeWithTag(2, info.ui_info);
         }

         return info.unknownFields().size() + (baseInfoSize + uiInfoSize);
      }

      public PublishVideoCategoryInfo redact(PublishVideoCategoryInfo info) {
         // Works on a builder copy so the input message is untouched; each nested part is redacted
         // by its own adapter and unknown fields are dropped.
         PublishVideoCategoryInfo.Builder builder = info.newBuilder();
         if(builder.base_info != null) {
            builder.base_info = PublishVideoCategoryBaseInfo.ADAPTER.redact(builder.base_info);
         }

         if(builder.ui_info != null) {
            builder.ui_info = PublishVideoCategoryUiInfo.ADAPTER.redact(builder.ui_info);
         }

         builder.clearUnknownFields();
         return builder.build();
      }
   }
}

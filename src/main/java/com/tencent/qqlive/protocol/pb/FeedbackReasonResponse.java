/*
 * Defines an immutable protobuf message holding an optional response status, an ordered list of
 * reason entries and a string-to-string report map, along with the Wire adapter that converts it
 * to and from wire bytes. Decoding goes through the Builder: the adapter reads each tag, fills the
 * builder's mutable list and map, and build() passes them to the constructor, which freezes them.
 * Encoding and size calculation walk the same three fields in tag order and then append the
 * unknown fields kept from decoding, so unrecognised data survives a decode-encode round trip.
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
import java.util.Map;

import okio.ByteString;

public final class FeedbackReasonResponse extends Message<FeedbackReasonResponse, FeedbackReasonResponse.Builder> {
   public static final ProtoAdapter<FeedbackReasonResponse> ADAPTER = new ProtoAdapter_FeedbackReasonResponse();
   private static final long serialVersionUID = 0L;
   /**
    * Optional. When null it is left out of encoding, the size and toString.
    */
   @WireField(adapter = "com.tencent.qqlive.protocol.pb.ResponsStatus#ADAPTER", tag = 1)
   public final ResponsStatus status;
   /**
    * Never null after construction, and empty when no tag-2 entries were read.
    */
   @WireField(adapter = "com.tencent.qqlive.protocol.pb.ReasonInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 2)
   public final List<ReasonInfo> reason_infos;
   /**
    * Tag 3 with string keys and values. It is empty rather than null when nothing was sent.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
   )
   public final Map<String, String> report_dict;

   public FeedbackReasonResponse(ResponsStatus status, List<ReasonInfo> reason_infos, Map<String, String> report_dict) {
      this(status, reason_infos, report_dict, ByteString.EMPTY);
   }

   public FeedbackReasonResponse(ResponsStatus status, List<ReasonInfo> reason_infos, Map<String, String> report_dict, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.status = status;
      // Internal.immutableCopyOf rejects a null list or map and makes an unmodifiable copy, so
      // later changes to the builder's collections do not reach this message.
      this.reason_infos = Internal.immutableCopyOf("reason_infos", reason_infos);
      this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
   }

   public FeedbackReasonResponse.Builder newBuilder() {
      FeedbackReasonResponse.Builder builder = new FeedbackReasonResponse.Builder();
      builder.status = this.status;
      // Mutable copies, so edits on the returned builder leave this message untouched.
      builder.reason_infos = Internal.copyOf("reason_infos", this.reason_infos);
      builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof FeedbackReasonResponse)) {
         return false;
      } else {
         FeedbackReasonResponse o = (FeedbackReasonResponse)other;
         // Unknown fields take part in equality, so two messages with the same status, reasons and
         // map but different unrecognised bytes are not equal. Internal.equals lets two null
         // statuses match.
         return !this.unknownFields().equals(o.unknownFields()) ||
                 !Internal.equals(this.status, o.status) ||
                 !this.reason_infos.equals(o.reason_infos) ||
                 !this.report_dict.equals(o.report_dict) ? false : true;
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
      // message whose hash really is 0 is recomputed on each call, which gives the same value
      // because the fields are final.
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.status != null ? this.status.hashCode() : 0);
         // The running value is multiplied by 37 before LogStringUtil folds in the reasons, and
         // the map's hash is then added.
         result = LogStringUtil.hashListScaled(this.reason_infos, result * 37, 37) + this.report_dict.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Only a non-null status and non-empty collections are appended, each with a leading comma and
    * space.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.status != null) {
         builder.append(", status=").append(this.status);
      }

      if (!this.reason_infos.isEmpty()) {
         builder.append(", reason_infos=").append(this.reason_infos);
      }

      if (!this.report_dict.isEmpty()) {
         builder.append(", report_dict=").append(this.report_dict);
      }

      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedbackReasonResponse{", '}');
   }

   private static final class ProtoAdapter_FeedbackReasonResponse extends ProtoAdapter<FeedbackReasonResponse> {
      /**
       * Built once per adapter instance. Each map entry is handled as its own tag-3
       * length-delimited record with string key and value.
       */
      private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

      ProtoAdapter_FeedbackReasonResponse() {
         super(FieldEncoding.LENGTH_DELIMITED, FeedbackReasonResponse.class);
      }

      public int encodedSize(FeedbackReasonResponse value) {
         // Must agree byte for byte with encode. A null status or an empty list adds 0, and the
         // unknown fields add their raw length.
         return (value.status != null ? ResponsStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0) +
                 ReasonInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.reason_infos) +
                 this.report_dict.encodedSizeWithTag(3, value.report_dict) +
                 value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, FeedbackReasonResponse value) throws IOException {
         if (value.status != null) {
            ResponsStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
         }

         ReasonInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.reason_infos);
         this.report_dict.encodeWithTag(writer, 3, value.report_dict);
         writer.writeBytes(value.unknownFields());
      }

      public FeedbackReasonResponse decode(ProtoReader reader) throws IOException {
         FeedbackReasonResponse.Builder builder = new FeedbackReasonResponse.Builder();
         // The token from beginMessage has to be handed back to endMessage once nextTag reports
         // the end.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // -1 marks the end of this message's bytes, and only then is the builder turned into
            // the immutable message.
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.status(ResponsStatus.ADAPTER.decode(reader));
               break;
            case 2:
               // Each tag-2 occurrence appends one element, so the list keeps wire order.
               builder.reason_infos.add(ReasonInfo.ADAPTER.decode(reader));
               break;
            case 3:
               // Each tag-3 occurrence decodes to an entry that is merged in. A key sent twice
               // keeps the later value.
               builder.report_dict.putAll(this.report_dict.decode(reader));
               break;
            default:
               // Unrecognised tags are read with their own wire encoding and kept on the builder,
               // so encode writes them back out.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      /**
       * Status and every reason are redacted by their own adapters, the report map is kept as is,
       * and unknown fields are dropped.
       */
      public FeedbackReasonResponse redact(FeedbackReasonResponse value) {
         FeedbackReasonResponse.Builder builder = value.newBuilder();
         if (builder.status != null) {
            builder.status = ResponsStatus.ADAPTER.redact(builder.status);
         }

         Internal.redactElements(builder.reason_infos, ReasonInfo.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Mutable counterpart filled by decode and newBuilder. Its collections start empty, not null.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<FeedbackReasonResponse, FeedbackReasonResponse.Builder> {
      public ResponsStatus status;
      public List<ReasonInfo> reason_infos = Internal.newMutableList();
      public Map<String, String> report_dict = Internal.newMutableMap();

      public FeedbackReasonResponse.Builder status(ResponsStatus status) {
         this.status = status;
         return this;
      }

      public FeedbackReasonResponse.Builder reason_infos(List<ReasonInfo> reason_infos) {
         // Rejects a null list or a null element. The list is stored as given and frozen only in
         // build().
         Internal.checkElementsNotNull(reason_infos);
         this.reason_infos = reason_infos;
         return this;
      }

      public FeedbackReasonResponse.Builder report_dict(Map<String, String> report_dict) {
         Internal.checkElementsNotNull(report_dict);
         this.report_dict = report_dict;
         return this;
      }

      /**
       * buildUnknownFields gathers what decode or newBuilder added, and the constructor then
       * freezes the list and map.
       */
      public FeedbackReasonResponse build() {
         return new FeedbackReasonResponse(this.status, this.reason_infos, this.report_dict, super.buildUnknownFields());
      }
   }
}

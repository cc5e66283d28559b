/*
 * Defines an immutable Wire protobuf message that wraps a single repeated field, a list of
 * InnerAdLottieEventItem under tag 1. Decoding appends each tag-1 record to the Builder's list in
 * wire order, and build() then freezes the list. Encoding writes the list and then any preserved
 * unknown fields. In a built message the list is never null, and an absent field reads as an empty
 * list.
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

public final class InnerAdLottieEventList extends Message<InnerAdLottieEventList, InnerAdLottieEventList.Builder> {
  public static final ProtoAdapter<InnerAdLottieEventList> ADAPTER = new ProtoAdapter_InnerAdLottieEventList();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.InnerAdLottieEventItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<InnerAdLottieEventItem> lottie_event_list;

  public InnerAdLottieEventList(List<InnerAdLottieEventItem> lottie_event_list) {
    this(lottie_event_list, ByteString.EMPTY);
  }

  /**
   * immutableCopyOf rejects a null list, so callers pass an empty list to mean no events. The
   * message keeps its own unmodifiable copy.
   */
  public InnerAdLottieEventList(List<InnerAdLottieEventItem> lottie_event_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lottie_event_list = Internal.immutableCopyOf("lottie_event_list", lottie_event_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy lets the Builder add or remove events without touching this message.
    builder.lottie_event_list = Internal.copyOf("lottie_event_list", lottie_event_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InnerAdLottieEventList)) return false;
    InnerAdLottieEventList o = (InnerAdLottieEventList) other;
    return unknownFields().equals(o.unknownFields())
        && lottie_event_list.equals(o.lottie_event_list);
  }

  @Override
  public int hashCode() {
    // With an empty list (List hash 1) the result is h*37 + 1, where h is the unknown-fields hash.
    // A stored 0 means the value has not been cached yet.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + lottie_event_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!lottie_event_list.isEmpty()) builder.append(", lottie_event_list=").append(lottie_event_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InnerAdLottieEventList{", '}');
  }

  private static final class ProtoAdapter_InnerAdLottieEventList extends ProtoAdapter<InnerAdLottieEventList> {
    ProtoAdapter_InnerAdLottieEventList() {
      super(FieldEncoding.LENGTH_DELIMITED, InnerAdLottieEventList.class);
    }

    @Override
    public int encodedSize(InnerAdLottieEventList value) {
      // asRepeated writes one tag-1 record per element, so the size is the sum over the elements
      // plus the raw unknown bytes. An empty list adds nothing.
      return InnerAdLottieEventItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.lottie_event_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InnerAdLottieEventList value) throws IOException {
      InnerAdLottieEventItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.lottie_event_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InnerAdLottieEventList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must reach endMessage to close this span; nextTag returns -1 at its end.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence is one event, appended in the order it is read.
          case 1: builder.lottie_event_list.add(InnerAdLottieEventItem.ADAPTER.decode(reader)); break;
          default: {
            // Undefined tags are read with the raw adapter for their wire type and kept so they
            // are re-encoded later.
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
    public InnerAdLottieEventList redact(InnerAdLottieEventList value) {
      Builder builder = value.newBuilder();
      // Each event is redacted through its own adapter, and unknown fields are dropped.
      Internal.redactElements(builder.lottie_event_list, InnerAdLottieEventItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<InnerAdLottieEventList, Builder> {
    public List<InnerAdLottieEventItem> lottie_event_list;

    public Builder() {
      // The list starts empty and mutable so the decoder can append to it directly.
      lottie_event_list = Internal.newMutableList();
    }

    public Builder lottie_event_list(List<InnerAdLottieEventItem> lottie_event_list) {
      // Throws if the list or any element is null. The list is held by reference until build()
      // copies it.
      Internal.checkElementsNotNull(lottie_event_list);
      this.lottie_event_list = lottie_event_list;
      return this;
    }

    @Override
    public InnerAdLottieEventList build() {
      return new InnerAdLottieEventList(lottie_event_list, super.buildUnknownFields());
    }
  }
}

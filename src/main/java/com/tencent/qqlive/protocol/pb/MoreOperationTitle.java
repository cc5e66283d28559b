/*
 * Holds a message with an optional RichTitle (tag 1) and a repeated list of Operation messages
 * (tag 2). The Builder collects the values, and the constructor freezes the list into an immutable
 * copy. The nested adapter encodes the title if present, then each operation, then any preserved
 * unknown bytes. Decoding reverses this into a Builder, and redaction also redacts the nested
 * title and operations through their own adapters.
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

public final class MoreOperationTitle extends Message<MoreOperationTitle, MoreOperationTitle.Builder> {
  public static final ProtoAdapter<MoreOperationTitle> ADAPTER = new ProtoAdapter_MoreOperationTitle();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.RichTitle#ADAPTER"
  )
  public final RichTitle title;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Operation> operation_list;

  public MoreOperationTitle(RichTitle title, List<Operation> operation_list) {
    this(title, operation_list, ByteString.EMPTY);
  }

  public MoreOperationTitle(RichTitle title, List<Operation> operation_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    // The immutable copy keeps a Builder's later list changes out of this message.
    this.operation_list = Internal.immutableCopyOf("operation_list", operation_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.operation_list = Internal.copyOf("operation_list", operation_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MoreOperationTitle)) return false;
    MoreOperationTitle o = (MoreOperationTitle) other;
    // Internal.equals is used for the nullable title, and unknown bytes count toward equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && operation_list.equals(o.operation_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null title adds 0, so the hash is U * 37 * 37 + L with unknown-field hash U and list
      // hash L.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + operation_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    // Only non-null or non-empty fields are printed. A message holding just two operations yields
    // ", operation_list=[...]" before the utility swaps the leading ", " for the class prefix.
    if (!operation_list.isEmpty()) builder.append(", operation_list=").append(operation_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "MoreOperationTitle{", '}');
  }

  public static final class Builder extends Message.Builder<MoreOperationTitle, Builder> {
    public RichTitle title;

    public List<Operation> operation_list;

    public Builder() {
      // Starts empty so the decoder can add to it directly.
      operation_list = Internal.newMutableList();
    }

    public Builder title(RichTitle title) {
      this.title = title;
      return this;
    }

    public Builder operation_list(List<Operation> operation_list) {
      // Wire's check rejects null elements; the list is kept by reference until build copies it.
      Internal.checkElementsNotNull(operation_list);
      this.operation_list = operation_list;
      return this;
    }

    @Override
    public MoreOperationTitle build() {
      return new MoreOperationTitle(title, operation_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MoreOperationTitle extends ProtoAdapter<MoreOperationTitle> {
    ProtoAdapter_MoreOperationTitle() {
      super(FieldEncoding.LENGTH_DELIMITED, MoreOperationTitle.class);
    }

    @Override
    public int encodedSize(MoreOperationTitle value) {
      // A missing title adds no bytes. This sum must match what encode writes, field by field.
      return (value.title != null ? RichTitle.ADAPTER.encodedSizeWithTag(1, value.title) : 0)
          + Operation.ADAPTER.asRepeated().encodedSizeWithTag(2, value.operation_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MoreOperationTitle value) throws IOException {
      if (value.title != null) RichTitle.ADAPTER.encodeWithTag(writer, 1, value.title);
      // Each element is written as its own tag-2 record, in list order.
      Operation.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.operation_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MoreOperationTitle decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A later tag-1 record replaces an earlier title rather than merging with it.
          case 1: builder.title(RichTitle.ADAPTER.decode(reader)); break;
          // Each tag-2 record appends one Operation, so the wire order becomes the list order.
          case 2: builder.operation_list.add(Operation.ADAPTER.decode(reader)); break;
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
    public MoreOperationTitle redact(MoreOperationTitle value) {
      Builder builder = value.newBuilder();
      if (builder.title != null) builder.title = RichTitle.ADAPTER.redact(builder.title);
      // Redacts each operation in place in the Builder's list, which newBuilder already copied
      // from the message.
      Internal.redactElements(builder.operation_list, Operation.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

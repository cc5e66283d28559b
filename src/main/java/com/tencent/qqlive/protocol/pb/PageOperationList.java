/*
 * Wraps a repeated field of Operation messages, tag 1, as an immutable Wire protobuf message. The
 * constructor freezes the list, Builder provides a mutable list to append to, and newBuilder
 * copies a message back into a Builder. The nested adapter writes every element under tag 1,
 * followed by the retained unknown fields. When decoding, it appends each tag-1 record to the
 * builder's list in the order the records arrive.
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

public final class PageOperationList extends Message<PageOperationList, PageOperationList.Builder> {
  public static final ProtoAdapter<PageOperationList> ADAPTER = new ProtoAdapter_PageOperationList();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Operation> page_operation_list;

  public PageOperationList(List<Operation> page_operation_list) {
    this(page_operation_list, ByteString.EMPTY);
  }

  public PageOperationList(List<Operation> page_operation_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message stores an unmodifiable copy, so later changes to the caller's list or a
    // builder's list do not reach it.
    this.page_operation_list = Internal.immutableCopyOf("page_operation_list", page_operation_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so edits made through it leave this message unchanged.
    builder.page_operation_list = Internal.copyOf("page_operation_list", page_operation_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PageOperationList)) return false;
    PageOperationList o = (PageOperationList) other;
    return unknownFields().equals(o.unknownFields())
        && page_operation_list.equals(o.page_operation_list);
  }

  @Override
  public int hashCode() {
    // Zero marks a hash that has not yet been computed. The list is never null after construction,
    // so it needs no null check.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + page_operation_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text entirely.
    if (!page_operation_list.isEmpty()) builder.append(", page_operation_list=").append(page_operation_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PageOperationList{", '}');
  }

  public static final class Builder extends Message.Builder<PageOperationList, Builder> {
    public List<Operation> page_operation_list;

    public Builder() {
      // Starts as a mutable list so that decode can add elements one at a time.
      page_operation_list = Internal.newMutableList();
    }

    public Builder page_operation_list(List<Operation> page_operation_list) {
      // Null elements are rejected here, but the given list itself is stored without a copy until
      // build copies it.
      Internal.checkElementsNotNull(page_operation_list);
      this.page_operation_list = page_operation_list;
      return this;
    }

    @Override
    public PageOperationList build() {
      return new PageOperationList(page_operation_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PageOperationList extends ProtoAdapter<PageOperationList> {
    ProtoAdapter_PageOperationList() {
      super(FieldEncoding.LENGTH_DELIMITED, PageOperationList.class);
    }

    @Override
    public int encodedSize(PageOperationList value) {
      // The repeated adapter adds up the tagged size of every element, and an empty list adds
      // zero.
      return Operation.ADAPTER.asRepeated().encodedSizeWithTag(1, value.page_operation_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PageOperationList value) throws IOException {
      Operation.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.page_operation_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PageOperationList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record holds one Operation and is appended, so the order on the wire
          // becomes the order of the list.
          case 1: builder.page_operation_list.add(Operation.ADAPTER.decode(reader)); break;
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
    public PageOperationList redact(PageOperationList value) {
      Builder builder = value.newBuilder();
      // Each element is replaced by its own redacted form before the unknown fields are dropped.
      Internal.redactElements(builder.page_operation_list, Operation.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

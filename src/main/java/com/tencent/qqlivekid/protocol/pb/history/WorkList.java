/*
 * Models one page of a work history listing as a Wire protocol buffer message, with an optional
 * paging block under tag 1 and any number of history items under tag 2. Instances are immutable.
 * To change one, call newBuilder(), which copies the fields out, then build(), which copies them
 * into a new message. The nested adapter is the only path to and from bytes. It keeps tags it does
 * not recognise as unknown fields, so they survive a decode and re-encode.
 */
package com.tencent.qqlivekid.protocol.pb.history;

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

/**
 * 作品列表
 */
public final class WorkList extends Message<WorkList, WorkList.Builder> {
  /**
   * Shared adapter passed to the superclass constructor and used to size, write and read this
   * message, including when it is nested in another one.
   */
  public static final ProtoAdapter<WorkList> ADAPTER = new ProtoAdapter_WorkList();

  private static final long serialVersionUID = 0L;

  /**
   * 分页信息
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_history_read.PageRsp#ADAPTER"
  )
  public final PageRsp page_info;

  /**
   * Repeated field: the wire form holds one tag-2 entry per item in list order, and the list is
   * empty rather than null when no items arrived.
   */
  @WireField(
      tag = 2,
      adapter = "XQEWorkHistoryItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XQEWorkHistoryItem> WorkList;

  public WorkList(PageRsp page_info, List<XQEWorkHistoryItem> WorkList) {
    this(page_info, WorkList, ByteString.EMPTY);
  }

  public WorkList(PageRsp page_info, List<XQEWorkHistoryItem> WorkList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_info = page_info;
    // The caller's list is copied into an unmodifiable list, so later edits to that list or to a
    // builder's list do not reach this message.
    this.WorkList = Internal.immutableCopyOf("WorkList", WorkList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_info = page_info;
    builder.WorkList = Internal.copyOf("WorkList", WorkList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WorkList)) return false;
    WorkList o = (WorkList) other;
    // Inside this class, the name WorkList in an expression means the field, not the type, because
    // Java prefers a variable over a type of the same name.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(page_info, o.page_info)
        && WorkList.equals(o.WorkList);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, where 0 means not yet computed, so a message
    // whose hash really is 0 recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page_info != null ? page_info.hashCode() : 0);
      result = result * 37 + WorkList.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_info != null) builder.append(", page_info=").append(page_info);
    if (!WorkList.isEmpty()) builder.append(", WorkList=").append(WorkList);
    // Each present field is written with a leading ", ", and replacing the first two characters
    // swaps that for the class prefix. With only page_info set this gives
    // "WorkList{page_info=...}", and with nothing set the empty builder yields "WorkList{}".
    return builder.replace(0, 2, "WorkList{").append('}').toString();
  }

  private static final class ProtoAdapter_WorkList extends ProtoAdapter<WorkList> {
    ProtoAdapter_WorkList() {
      super(FieldEncoding.LENGTH_DELIMITED, WorkList.class);
    }

    @Override
    public int encodedSize(WorkList value) {
      // Must agree byte for byte with encode: a null page_info adds nothing, an empty list adds
      // nothing, and unknown fields count at their stored length.
      return (value.page_info != null ? PageRsp.ADAPTER.encodedSizeWithTag(1, value.page_info) : 0)
          + XQEWorkHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.WorkList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WorkList value) throws IOException {
      if (value.page_info != null) PageRsp.ADAPTER.encodeWithTag(writer, 1, value.page_info);
      XQEWorkHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.WorkList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WorkList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Each tag-2 entry appends to the builder's
      // list, while a repeated tag 1 overwrites the earlier page_info.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.page_info(PageRsp.ADAPTER.decode(reader)); break;
          case 2: builder.WorkList.add(XQEWorkHistoryItem.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read in their own wire encoding and kept, so fields this class
            // does not declare come back out of encode unchanged.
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
    public WorkList redact(WorkList value) {
      Builder builder = value.newBuilder();
      if (builder.page_info != null) builder.page_info = PageRsp.ADAPTER.redact(builder.page_info);
      Internal.redactElements(builder.WorkList, XQEWorkHistoryItem.ADAPTER);
      // Redaction drops unknown fields because their contents cannot be redacted field by field.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<WorkList, Builder> {
    public PageRsp page_info;

    public List<XQEWorkHistoryItem> WorkList;

    public Builder() {
      WorkList = Internal.newMutableList();
    }

    /**
     * After its elements are checked for null, the given list is kept by reference, not copied;
     * the copy happens when build() calls the constructor.
     */
    public Builder WorkList(List<XQEWorkHistoryItem> WorkList) {
      Internal.checkElementsNotNull(WorkList);
      this.WorkList = WorkList;
      return this;
    }

    /**
     * 分页信息
     */
    public Builder page_info(PageRsp page_info) {
      this.page_info = page_info;
      return this;
    }

    @Override
    public WorkList build() {
      return new WorkList(page_info, WorkList, super.buildUnknownFields());
    }
  }
}

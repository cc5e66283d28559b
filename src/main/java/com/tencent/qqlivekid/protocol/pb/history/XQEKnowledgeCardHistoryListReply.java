/*
 * Carries the reply of a knowledge-card history query as a Wire protocol buffer message whose only
 * declared field is a repeated list of history items under tag 1. Messages are immutable. To
 * change the list, call newBuilder(), edit the builder's mutable copy, then call build(). The
 * nested adapter reads bytes into a builder one tag at a time and holds on to tags it does not
 * know. On encode it writes those tags back after the known items, so the reply round-trips
 * without loss.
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
 * 返回
 */
public final class XQEKnowledgeCardHistoryListReply extends Message<XQEKnowledgeCardHistoryListReply, XQEKnowledgeCardHistoryListReply.Builder> {
  /**
   * Single shared adapter handed to the superclass and used to size, write and read this message.
   */
  public static final ProtoAdapter<XQEKnowledgeCardHistoryListReply> ADAPTER = new ProtoAdapter_XQEKnowledgeCardHistoryListReply();

  private static final long serialVersionUID = 0L;

  /**
   * Each item is its own tag-1 entry on the wire, and an absent field decodes as an empty list,
   * not null.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQEKnowledgeHistoryItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XQEKnowledgeHistoryItem> knoledgecard_history_list;

  public XQEKnowledgeCardHistoryListReply(List<XQEKnowledgeHistoryItem> knoledgecard_history_list) {
    this(knoledgecard_history_list, ByteString.EMPTY);
  }

  public XQEKnowledgeCardHistoryListReply(List<XQEKnowledgeHistoryItem> knoledgecard_history_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copies the caller's list into an unmodifiable one, so later edits to that list do not affect
    // the message.
    this.knoledgecard_history_list = Internal.immutableCopyOf("knoledgecard_history_list", knoledgecard_history_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so edits there leave this message untouched.
    builder.knoledgecard_history_list = Internal.copyOf("knoledgecard_history_list", knoledgecard_history_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XQEKnowledgeCardHistoryListReply)) return false;
    XQEKnowledgeCardHistoryListReply o = (XQEKnowledgeCardHistoryListReply) other;
    // Two replies are equal only when their unknown bytes match as well as their item lists,
    // compared element by element in order.
    return Internal.equals(unknownFields(), o.unknownFields())
        && knoledgecard_history_list.equals(o.knoledgecard_history_list);
  }

  @Override
  public int hashCode() {
    // Cached in the superclass field, with 0 meaning not yet computed. The value is the
    // unknown-field hash times 37 plus the list hash, and a result of exactly 0 is recomputed on
    // every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + knoledgecard_history_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With an empty list nothing is appended, so replacing the first two characters of the empty
    // builder just inserts the prefix, giving "XQEKnowledgeCardHistoryListReply{}".
    if (!knoledgecard_history_list.isEmpty()) builder.append(", knoledgecard_history_list=").append(knoledgecard_history_list);
    return builder.replace(0, 2, "XQEKnowledgeCardHistoryListReply{").append('}').toString();
  }

  private static final class ProtoAdapter_XQEKnowledgeCardHistoryListReply extends ProtoAdapter<XQEKnowledgeCardHistoryListReply> {
    ProtoAdapter_XQEKnowledgeCardHistoryListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, XQEKnowledgeCardHistoryListReply.class);
    }

    @Override
    public int encodedSize(XQEKnowledgeCardHistoryListReply value) {
      // Must match encode exactly: an empty list contributes zero bytes, and unknown fields count
      // at their stored length.
      return XQEKnowledgeHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.knoledgecard_history_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XQEKnowledgeCardHistoryListReply value) throws IOException {
      XQEKnowledgeHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.knoledgecard_history_list);
      // Unknown fields are written after the known items, so tag order on the wire can differ from
      // the order in which the tags were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XQEKnowledgeCardHistoryListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry decodes one item and appends it, so the list keeps wire order and
          // duplicates are kept.
          case 1: builder.knoledgecard_history_list.add(XQEKnowledgeHistoryItem.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read in its own wire encoding and stored, so it is written back out
            // on the next encode.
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
    public XQEKnowledgeCardHistoryListReply redact(XQEKnowledgeCardHistoryListReply value) {
      Builder builder = value.newBuilder();
      // Each item is replaced by its own adapter's redacted form, and unknown fields are then
      // dropped because their contents cannot be redacted.
      Internal.redactElements(builder.knoledgecard_history_list, XQEKnowledgeHistoryItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<XQEKnowledgeCardHistoryListReply, Builder> {
    public List<XQEKnowledgeHistoryItem> knoledgecard_history_list;

    public Builder() {
      knoledgecard_history_list = Internal.newMutableList();
    }

    /**
     * Rejects a list that contains null elements, then stores it by reference; build() makes the
     * immutable copy.
     */
    public Builder knoledgecard_history_list(List<XQEKnowledgeHistoryItem> knoledgecard_history_list) {
      Internal.checkElementsNotNull(knoledgecard_history_list);
      this.knoledgecard_history_list = knoledgecard_history_list;
      return this;
    }

    @Override
    public XQEKnowledgeCardHistoryListReply build() {
      return new XQEKnowledgeCardHistoryListReply(knoledgecard_history_list, super.buildUnknownFields());
    }
  }
}

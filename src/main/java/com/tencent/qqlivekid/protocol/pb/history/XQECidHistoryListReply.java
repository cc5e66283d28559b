/*
 * Immutable Wire protobuf message for the history-list reply, carrying one repeated field (tag 1)
 * of XQECidHistoryItem entries. Instances come from the constructors, from Builder.build(), or
 * from ADAPTER.decode, which collects items into a Builder and then builds. newBuilder copies the
 * list back into a mutable Builder so a changed copy can be made without touching the original.
 * Tags the adapter does not know are kept as unknown fields, and encode writes them back after the
 * known data.
 */
package com.tencent.qqlivekid.protocol.pb.history;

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

public final class XQECidHistoryListReply extends Message<XQECidHistoryListReply, XQECidHistoryListReply.Builder> {
  /**
   * Single shared codec for this type; the Message base class receives it in the constructor, and
   * the nested adapter below implements it.
   */
  public static final ProtoAdapter<XQECidHistoryListReply> ADAPTER = new ProtoAdapter_XQECidHistoryListReply();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1, repeated: on the wire each element is written as its own tag-1 entry, and decode
   * appends one element per entry it reads.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQECidHistoryItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XQECidHistoryItem> cid_history_list;

  /**
   * Convenience constructor for messages that have no unknown fields to carry.
   */
  public XQECidHistoryListReply(List<XQECidHistoryItem> cid_history_list) {
    this(cid_history_list, ByteString.EMPTY);
  }

  public XQECidHistoryListReply(List<XQECidHistoryItem> cid_history_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so later changes to the caller's list or a Builder's list do not
    // reach this message.
    this.cid_history_list = Internal.immutableCopyOf("cid_history_list", cid_history_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies into a mutable list, so adding to the builder cannot change this immutable message.
    builder.cid_history_list = Internal.copyOf("cid_history_list", cid_history_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XQECidHistoryListReply)) return false;
    XQECidHistoryListReply o = (XQECidHistoryListReply) other;
    // Two replies are equal only if their preserved unknown bytes match as well as their item
    // lists.
    return unknownFields().equals(o.unknownFields())
        && cid_history_list.equals(o.cid_history_list);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the base-class field, where 0 means not yet computed. For example, an
    // unknown-field hash of 2 and a list hash of 5 give 2*37+5 = 79. A result that is truly 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + cid_history_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list adds nothing to the text, so an empty reply prints only the type name and
    // braces.
    if (!cid_history_list.isEmpty()) builder.append(", cid_history_list=").append(cid_history_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XQECidHistoryListReply{", '}');
  }

  /**
   * Mutable builder whose list starts empty rather than null, so decode can call add on it
   * directly.
   */
  public static final class Builder extends Message.Builder<XQECidHistoryListReply, Builder> {
    public List<XQECidHistoryItem> cid_history_list;

    public Builder() {
      cid_history_list = Internal.newMutableList();
    }

    /**
     * Rejects a null list or null elements, then keeps the caller's list itself rather than a copy
     * until build copies it.
     */
    public Builder cid_history_list(List<XQECidHistoryItem> cid_history_list) {
      Internal.checkElementsNotNull(cid_history_list);
      this.cid_history_list = cid_history_list;
      return this;
    }

    @Override
    public XQECidHistoryListReply build() {
      // Passes along any unknown fields gathered during decode so they survive re-encoding.
      return new XQECidHistoryListReply(cid_history_list, super.buildUnknownFields());
    }
  }

  /**
   * Protobuf codec for the reply, written as a length-delimited field when it is nested inside
   * other messages.
   */
  private static final class ProtoAdapter_XQECidHistoryListReply extends ProtoAdapter<XQECidHistoryListReply> {
    ProtoAdapter_XQECidHistoryListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, XQECidHistoryListReply.class);
    }

    @Override
    public int encodedSize(XQECidHistoryListReply value) {
      // Each item costs its tag byte plus a length varint plus its own size. For example, two
      // 10-byte items give 2*(1+1+10) = 24, and an empty list gives 0.
      return XQECidHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cid_history_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XQECidHistoryListReply value) throws IOException {
      XQECidHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cid_history_list);
      // Unknown bytes are written last and unchanged, so data from newer senders round-trips.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XQECidHistoryListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Appends to the builder's list directly instead of going through the setter, which
          // would replace the list.
          case 1: builder.cid_history_list.add(XQECidHistoryItem.ADAPTER.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and kept as an unknown
          // field instead of being dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage; the token must be the one it returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public XQECidHistoryListReply redact(XQECidHistoryListReply value) {
      // Redaction runs each item through its own adapter's redact and drops unknown fields, so
      // nothing unparsed leaks into logs.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.cid_history_list, XQECidHistoryItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Wraps a single history entry that is either a work item or a knowledge-card item, never both, in
 * the manner of a protobuf oneof encoded with Wire. The constructor rejects having both set, and
 * each Builder setter clears the other field, so the last setter called decides which kind is
 * held. The adapter hands each nested field to that type's own ADAPTER for sizing, encoding,
 * decoding and redaction, and keeps unrecognised tags as unknown-field bytes.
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

import okio.ByteString;

public final class XQEXitemHistoryItem extends Message<XQEXitemHistoryItem, XQEXitemHistoryItem.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<XQEXitemHistoryItem> ADAPTER = new ProtoAdapter_XQEXitemHistoryItem();

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQEWorkHistoryItem#ADAPTER"
  )
  public final XQEWorkHistoryItem work_info;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQEKnowledgeHistoryItem#ADAPTER"
  )
  public final XQEKnowledgeHistoryItem knowledge_card_info;

  public XQEXitemHistoryItem(XQEWorkHistoryItem work_info,
      XQEKnowledgeHistoryItem knowledge_card_info) {
    this(work_info, knowledge_card_info, ByteString.EMPTY);
  }

  public XQEXitemHistoryItem(XQEWorkHistoryItem work_info,
      XQEKnowledgeHistoryItem knowledge_card_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.countNonNull counts the non-null arguments. Leaving both null is allowed and gives
    // an empty entry, but setting both throws. A Builder whose public fields were assigned
    // directly, bypassing the setters, can reach this throw from build().
    if (Internal.countNonNull(work_info, knowledge_card_info) > 1) {
      throw new IllegalArgumentException("at most one of work_info, knowledge_card_info may be non-null");
    }
    this.work_info = work_info;
    this.knowledge_card_info = knowledge_card_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.work_info = work_info;
    builder.knowledge_card_info = knowledge_card_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XQEXitemHistoryItem)) return false;
    XQEXitemHistoryItem o = (XQEXitemHistoryItem) other;
    // Nested items are compared with their own equals, so any difference in unknown bytes inside
    // them also makes the wrappers unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(work_info, o.work_info)
        && Internal.equals(knowledge_card_info, o.knowledge_card_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (work_info != null ? work_info.hashCode() : 0);
      result = result * 37 + (knowledge_card_info != null ? knowledge_card_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (work_info != null) builder.append(", work_info=").append(work_info);
    if (knowledge_card_info != null) builder.append(", knowledge_card_info=").append(knowledge_card_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XQEXitemHistoryItem{", '}');
  }

  private static final class ProtoAdapter_XQEXitemHistoryItem extends ProtoAdapter<XQEXitemHistoryItem> {
    ProtoAdapter_XQEXitemHistoryItem() {
      super(FieldEncoding.LENGTH_DELIMITED, XQEXitemHistoryItem.class);
    }

    @Override
    public int encodedSize(XQEXitemHistoryItem value) {
      // A nested field's size is its key, plus its length prefix, plus the nested message's own
      // encodedSize. An empty work item still costs 2 bytes: key 0x0A (tag 1, length-delimited)
      // and length 0.
      return (value.work_info != null ? XQEWorkHistoryItem.ADAPTER.encodedSizeWithTag(1, value.work_info) : 0)
          + (value.knowledge_card_info != null ? XQEKnowledgeHistoryItem.ADAPTER.encodedSizeWithTag(2, value.knowledge_card_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XQEXitemHistoryItem value) throws IOException {
      // Because of the constructor check, at most one of these two writes happens, followed by the
      // unknown bytes.
      if (value.work_info != null) XQEWorkHistoryItem.ADAPTER.encodeWithTag(writer, 1, value.work_info);
      if (value.knowledge_card_info != null) XQEKnowledgeHistoryItem.ADAPTER.encodeWithTag(writer, 2, value.knowledge_card_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XQEXitemHistoryItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each setter clears the other field, so input carrying both tag 1 and tag 2 decodes to
          // whichever came last instead of failing the at-most-one check. For example, tag 1
          // followed by tag 2 yields only knowledge_card_info.
          case 1: builder.work_info(XQEWorkHistoryItem.ADAPTER.decode(reader)); break;
          case 2: builder.knowledge_card_info(XQEKnowledgeHistoryItem.ADAPTER.decode(reader)); break;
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
    public XQEXitemHistoryItem redact(XQEXitemHistoryItem value) {
      Builder builder = value.newBuilder();
      // Unlike the work item's redact, this one recurses into whichever nested message is present
      // before dropping this level's unknown fields. Assigning the builder fields directly skips
      // the setters' clearing, which keeps the invariant because newBuilder copied at most one
      // non-null value.
      if (builder.work_info != null) builder.work_info = XQEWorkHistoryItem.ADAPTER.redact(builder.work_info);
      if (builder.knowledge_card_info != null) builder.knowledge_card_info = XQEKnowledgeHistoryItem.ADAPTER.redact(builder.knowledge_card_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * The setters keep the one-of rule, but the public fields do not: assigning both directly makes
   * build() throw.
   */
  public static final class Builder extends Message.Builder<XQEXitemHistoryItem, Builder> {
    public XQEWorkHistoryItem work_info;

    public XQEKnowledgeHistoryItem knowledge_card_info;

    /**
     * This also nulls knowledge_card_info even when the argument is null, so work_info(null)
     * leaves the entry empty.
     */
    public Builder work_info(XQEWorkHistoryItem work_info) {
      this.work_info = work_info;
      this.knowledge_card_info = null;
      return this;
    }

    public Builder knowledge_card_info(XQEKnowledgeHistoryItem knowledge_card_info) {
      this.knowledge_card_info = knowledge_card_info;
      this.work_info = null;
      return this;
    }

    @Override
    public XQEXitemHistoryItem build() {
      // This is where a conflicting pair set through the public fields surfaces as an
      // IllegalArgumentException.
      return new XQEXitemHistoryItem(work_info, knowledge_card_info, super.buildUnknownFields());
    }
  }
}

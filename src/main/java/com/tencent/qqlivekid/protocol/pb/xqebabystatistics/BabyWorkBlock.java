/*
 * Holds two repeated message fields and converts them to and from protobuf bytes: a list of
 * BabyWorkSummaryStat entries under tag 1 and a list of XQEWorkHistoryItem entries under tag 2.
 * Instances cannot be changed; edits go through newBuilder(), which copies the lists into a
 * mutable Builder, and build(), which freezes them again. ADAPTER does the byte work. Decode fills
 * a fresh Builder with one element per tag it reads. Encode writes tag 1, then tag 2, then any
 * unknown fields kept from decoding, and encodedSize must add up those same parts.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlivekid.protocol.pb.history.XQEWorkHistoryItem;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class BabyWorkBlock extends Message<BabyWorkBlock, BabyWorkBlock.Builder> {
  /**
   * One shared adapter, handed to the superclass by the constructor; other messages reach this
   * type's encoding and decoding through it.
   */
  public static final ProtoAdapter<BabyWorkBlock> ADAPTER = new ProtoAdapter_BabyWorkBlock();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.BabyWorkSummaryStat#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BabyWorkSummaryStat> summary_status;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQEWorkHistoryItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<XQEWorkHistoryItem> list;

  public BabyWorkBlock(List<BabyWorkSummaryStat> summary_status,
      List<XQEWorkHistoryItem> list) {
    this(summary_status, list, ByteString.EMPTY);
  }

  public BabyWorkBlock(List<BabyWorkSummaryStat> summary_status,
      List<XQEWorkHistoryItem> list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both lists are kept as immutable copies, so a Builder whose lists are changed after build()
    // cannot alter this message.
    this.summary_status = Internal.immutableCopyOf("summary_status", summary_status);
    this.list = Internal.immutableCopyOf("list", list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies let the caller edit the builder's lists without touching this instance.
    builder.summary_status = Internal.copyOf("summary_status", summary_status);
    builder.list = Internal.copyOf("list", list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BabyWorkBlock)) return false;
    BabyWorkBlock o = (BabyWorkBlock) other;
    // Unknown fields count toward equality, so two messages with the same lists but different
    // unrecognised tags from decoding are not equal.
    return unknownFields().equals(o.unknownFields())
        && summary_status.equals(o.summary_status)
        && list.equals(o.list);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached field inherited from Message, and 0 means not yet computed, so a real
    // hash of 0 is worked out again on every call. Caching holds only because no field can change
    // after construction.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode() * 37;
      result = LogStringUtil.hashListScaled(summary_status, result, 37) + list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text entirely.
    if (!summary_status.isEmpty()) builder.append(", summary_status=").append(summary_status);
    if (!list.isEmpty()) builder.append(", list=").append(list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "BabyWorkBlock{", '}');
  }

  public static final class Builder extends Message.Builder<BabyWorkBlock, Builder> {
    public List<BabyWorkSummaryStat> summary_status;

    public List<XQEWorkHistoryItem> list;

    public Builder() {
      // Starts with empty mutable lists so decode can append elements directly.
      summary_status = Internal.newMutableList();
      list = Internal.newMutableList();
    }

    public Builder summary_status(List<BabyWorkSummaryStat> summary_status) {
      // Rejects null elements; the caller's list object is kept as given until build() copies it.
      Internal.checkElementsNotNull(summary_status);
      this.summary_status = summary_status;
      return this;
    }

    public Builder list(List<XQEWorkHistoryItem> list) {
      Internal.checkElementsNotNull(list);
      this.list = list;
      return this;
    }

    @Override
    public BabyWorkBlock build() {
      return new BabyWorkBlock(summary_status, list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BabyWorkBlock extends ProtoAdapter<BabyWorkBlock> {
    ProtoAdapter_BabyWorkBlock() {
      super(FieldEncoding.LENGTH_DELIMITED, BabyWorkBlock.class);
    }

    @Override
    public int encodedSize(BabyWorkBlock value) {
      // Must count exactly what encode writes: the repeated adapter sizes each element with its
      // tag and length prefix, and the unknown-field bytes are added as they are.
      return BabyWorkSummaryStat.ADAPTER.asRepeated().encodedSizeWithTag(1, value.summary_status)
          + XQEWorkHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BabyWorkBlock value) throws IOException {
      // Tag 1 elements are written before tag 2 and unknown fields last; an empty list writes
      // nothing.
      BabyWorkSummaryStat.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.summary_status);
      XQEWorkHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BabyWorkBlock decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. Each occurrence of tag 1 or 2
      // appends one element, so wire order is kept and repeated entries are never merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.summary_status.add(BabyWorkSummaryStat.ADAPTER.decode(reader)); break;
          case 2: builder.list.add(XQEWorkHistoryItem.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, so
            // re-encoding the result writes it back out.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be paired with the token from beginMessage, which limits reading to this message's
      // length.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BabyWorkBlock redact(BabyWorkBlock value) {
      Builder builder = value.newBuilder();
      // Each nested element is redacted by its own adapter; unknown fields are then dropped
      // because their content cannot be judged.
      Internal.redactElements(builder.summary_status, BabyWorkSummaryStat.ADAPTER);
      Internal.redactElements(builder.list, XQEWorkHistoryItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

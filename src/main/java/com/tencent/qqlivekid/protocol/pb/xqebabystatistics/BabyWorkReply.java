/*
 * Immutable protobuf reply message wrapping one optional nested work-list message under field tag
 * 1, with its Wire builder and codec. Decoding goes tag by tag into a Builder, then build creates
 * the instance; encoding writes the nested message and then any unknown bytes. newBuilder copies
 * an instance for modification, and unrecognised fields travel with the message through decode,
 * rebuild and encode, and count in equality and hashing.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BabyWorkReply extends Message<BabyWorkReply, BabyWorkReply.Builder> {
  /**
   * Shared codec passed to the superclass so the message can encode itself.
   */
  public static final ProtoAdapter<BabyWorkReply> ADAPTER = new ProtoAdapter_BabyWorkReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.WorkListByType#ADAPTER"
  )
  public final WorkListByType work_list;

  /**
   * Creates a message without unknown fields; a null work_list is simply omitted on encode.
   */
  public BabyWorkReply(WorkListByType work_list) {
    this(work_list, ByteString.EMPTY);
  }

  public BabyWorkReply(WorkListByType work_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.work_list = work_list;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.work_list = work_list;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BabyWorkReply)) return false;
    BabyWorkReply o = (BabyWorkReply) other;
    // Unknown fields count too, so equal work_list values alone are not enough for equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(work_list, o.work_list);
  }

  @Override
  public int hashCode() {
    // Lazily caches the hash in the inherited field, with 0 as the "not computed" marker.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (work_list != null ? work_list.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (work_list != null) builder.append(", work_list=").append(work_list);
    // Replacing characters 0 to 2 removes the ", " before the first field: ", work_list=W" becomes
    // "BabyWorkReply{work_list=W}", and an empty builder becomes "BabyWorkReply{}".
    return builder.replace(0, 2, "BabyWorkReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BabyWorkReply, Builder> {
    public WorkListByType work_list;

    public Builder() {
    }

    public Builder work_list(WorkListByType work_list) {
      this.work_list = work_list;
      return this;
    }

    @Override
    public BabyWorkReply build() {
      return new BabyWorkReply(work_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BabyWorkReply extends ProtoAdapter<BabyWorkReply> {
    ProtoAdapter_BabyWorkReply() {
      super(FieldEncoding.LENGTH_DELIMITED, BabyWorkReply.class);
    }

    @Override
    public int encodedSize(BabyWorkReply value) {
      // Mirrors encode: the nested message's tag, length and body when present, else 0, plus the
      // unknown bytes.
      return (value.work_list != null ? WorkListByType.ADAPTER.encodedSizeWithTag(1, value.work_list) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BabyWorkReply value) throws IOException {
      if (value.work_list != null) WorkListByType.ADAPTER.encodeWithTag(writer, 1, value.work_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BabyWorkReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag signals the end of this message with -1; a second tag 1 replaces the
      // first value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.work_list(WorkListByType.ADAPTER.decode(reader)); break;
          default: {
            // Other tags are read as raw values of their wire type and kept as unknown fields.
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
    public BabyWorkReply redact(BabyWorkReply value) {
      Builder builder = value.newBuilder();
      // The nested work list is redacted by its own adapter before unknown fields are cleared.
      if (builder.work_list != null) builder.work_list = WorkListByType.ADAPTER.redact(builder.work_list);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

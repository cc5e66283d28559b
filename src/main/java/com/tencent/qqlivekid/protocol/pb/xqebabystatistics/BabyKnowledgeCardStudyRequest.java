/*
 * Immutable protobuf request message with one optional 32-bit integer, res_knowledge_type, under
 * tag 1, plus its Wire builder and codec. The codec decodes bytes through a Builder into an
 * instance and writes an instance back out, keeping unrecognised fields as raw bytes that are
 * re-emitted after the known field. newBuilder and build form the copy-and-modify path, and
 * equality and hashing cover both the integer and those unknown bytes.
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

public final class BabyKnowledgeCardStudyRequest extends Message<BabyKnowledgeCardStudyRequest, BabyKnowledgeCardStudyRequest.Builder> {
  public static final ProtoAdapter<BabyKnowledgeCardStudyRequest> ADAPTER = new ProtoAdapter_BabyKnowledgeCardStudyRequest();

  /**
   * The constructors do not substitute this default; a null field stays null and is simply not
   * encoded.
   */
  public static final Integer DEFAULT_RES_KNOWLEDGE_TYPE = 0;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer res_knowledge_type;

  /**
   * Builds a message with no unknown fields; pass null to leave tag 1 out of the encoding.
   */
  public BabyKnowledgeCardStudyRequest(Integer res_knowledge_type) {
    this(res_knowledge_type, ByteString.EMPTY);
  }

  public BabyKnowledgeCardStudyRequest(Integer res_knowledge_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.res_knowledge_type = res_knowledge_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.res_knowledge_type = res_knowledge_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BabyKnowledgeCardStudyRequest)) return false;
    BabyKnowledgeCardStudyRequest o = (BabyKnowledgeCardStudyRequest) other;
    // Both the integer and the unknown bytes must match; Internal.equals treats two nulls as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(res_knowledge_type, o.res_knowledge_type);
  }

  @Override
  public int hashCode() {
    // A computed hash of 0 is indistinguishable from "not cached yet" and is recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (res_knowledge_type != null ? res_knowledge_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (res_knowledge_type != null) builder.append(", res_knowledge_type=").append(res_knowledge_type);
    // Drops the leading ", ": res_knowledge_type 3 gives
    // "BabyKnowledgeCardStudyRequest{res_knowledge_type=3}", and a null field gives
    // "BabyKnowledgeCardStudyRequest{}".
    return builder.replace(0, 2, "BabyKnowledgeCardStudyRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BabyKnowledgeCardStudyRequest, Builder> {
    public Integer res_knowledge_type;

    public Builder() {
    }

    public Builder res_knowledge_type(Integer res_knowledge_type) {
      this.res_knowledge_type = res_knowledge_type;
      return this;
    }

    @Override
    public BabyKnowledgeCardStudyRequest build() {
      // Carries over unknown fields added to the builder, so a message decoded and rebuilt keeps
      // them.
      return new BabyKnowledgeCardStudyRequest(res_knowledge_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BabyKnowledgeCardStudyRequest extends ProtoAdapter<BabyKnowledgeCardStudyRequest> {
    ProtoAdapter_BabyKnowledgeCardStudyRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, BabyKnowledgeCardStudyRequest.class);
    }

    @Override
    public int encodedSize(BabyKnowledgeCardStudyRequest value) {
      // INT32 uses a varint: value 5 costs one tag byte plus one value byte, 2 bytes, while a
      // negative value such as -1 is sign-extended to a 10-byte varint, 11 bytes in all.
      return (value.res_knowledge_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.res_knowledge_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BabyKnowledgeCardStudyRequest value) throws IOException {
      // Written whenever non-null, including 0, so an explicit 0 still differs from an absent
      // field after a round trip.
      if (value.res_knowledge_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.res_knowledge_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BabyKnowledgeCardStudyRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, leaving the last one read.
          case 1: builder.res_knowledge_type(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by wire type and kept, so they survive re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage so the reader restores the enclosing bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BabyKnowledgeCardStudyRequest redact(BabyKnowledgeCardStudyRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; the integer is kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

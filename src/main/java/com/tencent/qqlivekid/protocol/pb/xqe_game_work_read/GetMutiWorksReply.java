/*
 * Carries a reply that holds a repeated list of WorkInfo messages under tag 3, and lets it be
 * encoded, decoded, compared and redacted. Decode collects each tag-3 entry into the Builder's
 * list in arrival order, and build() turns that list into the message's field. Encode writes every
 * element back with its own tag, followed by any unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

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

public final class GetMutiWorksReply extends Message<GetMutiWorksReply, GetMutiWorksReply.Builder> {
  public static final ProtoAdapter<GetMutiWorksReply> ADAPTER = new ProtoAdapter_GetMutiWorksReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 3,
      adapter = "trpc.qqlivekid.xqe_game_work_read.WorkInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WorkInfo> work_list;

  public GetMutiWorksReply(List<WorkInfo> work_list) {
    this(work_list, ByteString.EMPTY);
  }

  public GetMutiWorksReply(List<WorkInfo> work_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.work_list = Internal.immutableCopyOf("work_list", work_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.work_list = Internal.copyOf("work_list", work_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMutiWorksReply)) return false;
    GetMutiWorksReply o = (GetMutiWorksReply) other;
    // Unknown fields take part in equality, so two replies with the same works but different
    // leftover bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && work_list.equals(o.work_list);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // An empty list still adds its own hash here, unlike a null scalar. The cached value lives
      // in super.hashCode, where 0 means not yet computed.
      result = result * 37 + work_list.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out, so a reply with no works prints as GetMutiWorksReply{}.
    if (!work_list.isEmpty()) builder.append(", work_list=").append(work_list);
    return builder.replace(0, 2, "GetMutiWorksReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMutiWorksReply, Builder> {
    public List<WorkInfo> work_list;

    public Builder() {
      // Starting with an empty mutable list lets decode append elements directly without a null
      // check.
      work_list = Internal.newMutableList();
    }

    public Builder work_list(List<WorkInfo> work_list) {
      Internal.checkElementsNotNull(work_list);
      // The list is kept as given, so later changes to the caller's list are seen by this builder
      // until build().
      this.work_list = work_list;
      return this;
    }

    @Override
    public GetMutiWorksReply build() {
      return new GetMutiWorksReply(work_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetMutiWorksReply extends ProtoAdapter<GetMutiWorksReply> {
    ProtoAdapter_GetMutiWorksReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMutiWorksReply.class);
    }

    @Override
    public int encodedSize(GetMutiWorksReply value) {
      // Each element is sized as a tag byte, a length prefix and its own encoded WorkInfo; an
      // empty list adds 0.
      return WorkInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.work_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMutiWorksReply value) throws IOException {
      WorkInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.work_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMutiWorksReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 3 holds one WorkInfo, decoded as a nested message and appended,
          // so the order on the wire is the order in the list.
          case 3: builder.work_list.add(WorkInfo.ADAPTER.decode(reader)); break;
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
    public GetMutiWorksReply redact(GetMutiWorksReply value) {
      Builder builder = value.newBuilder();
      // Runs WorkInfo's own redaction over each element, so redacted fields inside nested works
      // are cleared before the unknown fields are dropped.
      Internal.redactElements(builder.work_list, WorkInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

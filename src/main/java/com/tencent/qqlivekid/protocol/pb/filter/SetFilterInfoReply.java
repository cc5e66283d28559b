/*
 * Wraps a single optional FilterInfo message under tag 1 and converts it to and from protobuf
 * bytes with a private Wire adapter. The adapter hands the nested value to FilterInfo.ADAPTER for
 * sizing, writing, reading and redaction, so this class handles only the field's presence and the
 * unknown-field bytes. Builder collects the field during decode or from callers, and build()
 * produces the immutable message.
 */
package com.tencent.qqlivekid.protocol.pb.filter;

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

public final class SetFilterInfoReply extends Message<SetFilterInfoReply, SetFilterInfoReply.Builder> {
  public static final ProtoAdapter<SetFilterInfoReply> ADAPTER = new ProtoAdapter_SetFilterInfoReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.vipQqlivekidGroup.xqeChannel.xqeChannel.FilterInfo#ADAPTER"
  )
  public final FilterInfo info;

  /**
   * info may be null, meaning the field was absent; it is then skipped when encoding and counts as
   * 0 in the hash.
   */
  public SetFilterInfoReply(FilterInfo info) {
    this(info, ByteString.EMPTY);
  }

  public SetFilterInfoReply(FilterInfo info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.info = info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder holds the same FilterInfo reference as this message; it is not copied.
    builder.info = info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetFilterInfoReply)) return false;
    SetFilterInfoReply o = (SetFilterInfoReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(info, o.info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is cached in the inherited field, with 0 marking it as not yet computed; it mixes
      // the unknown fields and info with multiplier 37.
      result = result * 37 + (info != null ? info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (info != null) builder.append(", info=").append(info);
    return LogStringUtil.replaceAndAppendChar(builder,0,2,"SetFilterInfoReply{",'}');
  }

  public static final class Builder extends Message.Builder<SetFilterInfoReply, Builder> {
    public FilterInfo info;

    public Builder() {
    }

    public Builder info(FilterInfo info) {
      this.info = info;
      return this;
    }

    @Override
    public SetFilterInfoReply build() {
      return new SetFilterInfoReply(info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetFilterInfoReply extends ProtoAdapter<SetFilterInfoReply> {
    ProtoAdapter_SetFilterInfoReply() {
      super(FieldEncoding.LENGTH_DELIMITED, SetFilterInfoReply.class);
    }

    @Override
    public int encodedSize(SetFilterInfoReply value) {
      int size = 0;
      // encodedSizeWithTag counts the tag-1 key, the length prefix and the nested bytes, because a
      // FilterInfo is written length-delimited.
      size += value.info != null ? FilterInfo.ADAPTER.encodedSizeWithTag(1, value.info) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SetFilterInfoReply value) throws IOException {
      if (value.info != null) FilterInfo.ADAPTER.encodeWithTag(writer, 1, value.info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetFilterInfoReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears twice, the later FilterInfo replaces the earlier one rather than
          // being merged with it.
          case 1: builder.info(FilterInfo.ADAPTER.decode(reader)); break;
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
    public SetFilterInfoReply redact(SetFilterInfoReply value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted by its own adapter and replaced in the builder; a null info
      // is left null.
      if (builder.info != null) builder.info = FilterInfo.ADAPTER.redact(builder.info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

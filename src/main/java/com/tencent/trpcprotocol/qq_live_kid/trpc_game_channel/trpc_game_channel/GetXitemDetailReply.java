/*
 * Holds a reply made of two optional nested messages, a Collection under tag 1 and an XitemDetail
 * under tag 2, and converts it to and from protobuf wire bytes through the Wire runtime. Instances
 * are immutable: newBuilder copies both fields and the unknown bytes into a mutable Builder, and
 * that Builder's build creates a new reply. The shared ADAPTER does the wire work and hands each
 * nested field to that type's own ADAPTER. equals, hashCode, toString and the codec all treat a
 * null field as absent.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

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

public final class GetXitemDetailReply extends Message<GetXitemDetailReply, GetXitemDetailReply.Builder> {
  /**
   * Created once when the class loads and passed to Message by every constructor call; all sizing,
   * encoding, decoding and redaction of this type goes through it.
   */
  public static final ProtoAdapter<GetXitemDetailReply> ADAPTER = new ProtoAdapter_GetXitemDetailReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Collection#ADAPTER"
  )
  public final Collection collection;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.XitemDetail#ADAPTER"
  )
  public final XitemDetail detail;

  public GetXitemDetailReply(Collection collection, XitemDetail detail) {
    this(collection, detail, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this class does not recognise, so they survive a
   * decode followed by an encode; the two-argument constructor passes an empty ByteString.
   */
  public GetXitemDetailReply(Collection collection, XitemDetail detail, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.collection = collection;
    this.detail = detail;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.collection = collection;
    builder.detail = detail;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetXitemDetailReply)) return false;
    GetXitemDetailReply o = (GetXitemDetailReply) other;
    // Unknown bytes are compared as well, so two replies with equal fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(collection, o.collection)
        && Internal.equals(detail, o.detail);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message in which 0 means not yet computed, so a result
    // that happens to be 0 is recomputed on every call. With both fields null the value is the
    // unknown-field hash times 37 times 37, that is times 1369.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (collection != null ? collection.hashCode() : 0);
      result = result * 37 + (detail != null ? detail.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", ". When a field is present, the first separator spans
    // indexes 0 to 2, and that range is passed to LogStringUtil with the type prefix and the
    // closing brace.
    if (collection != null) builder.append(", collection=").append(collection);
    if (detail != null) builder.append(", detail=").append(detail);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetXitemDetailReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetXitemDetailReply, Builder> {
    public Collection collection;

    public XitemDetail detail;

    public Builder() {
    }

    public Builder collection(Collection collection) {
      this.collection = collection;
      return this;
    }

    public Builder detail(XitemDetail detail) {
      this.detail = detail;
      return this;
    }

    @Override
    public GetXitemDetailReply build() {
      // buildUnknownFields returns what addUnknownField and addUnknownFields collected, which is
      // how decode keeps unrecognised tags on the built reply.
      return new GetXitemDetailReply(collection, detail, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetXitemDetailReply extends ProtoAdapter<GetXitemDetailReply> {
    ProtoAdapter_GetXitemDetailReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetXitemDetailReply.class);
    }

    @Override
    public int encodedSize(GetXitemDetailReply value) {
      // A null field adds no bytes, matching encode, which skips it; the unknown bytes are counted
      // at their stored size because encode writes them verbatim.
      return (value.collection != null ? Collection.ADAPTER.encodedSizeWithTag(1, value.collection) : 0)
          + (value.detail != null ? XitemDetail.ADAPTER.encodedSizeWithTag(2, value.detail) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetXitemDetailReply value) throws IOException {
      if (value.collection != null) Collection.ADAPTER.encodeWithTag(writer, 1, value.collection);
      if (value.detail != null) XitemDetail.ADAPTER.encodeWithTag(writer, 2, value.detail);
      // Unknown bytes are always written after the known tags, whatever their position in the
      // input was.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetXitemDetailReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage. A tag 1 or 2 that
      // appears again replaces the earlier value, so the last occurrence is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.collection(Collection.ADAPTER.decode(reader)); break;
          case 2: builder.detail(XitemDetail.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and recorded, so a
            // later encode emits it again.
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
    public GetXitemDetailReply redact(GetXitemDetailReply value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted by their own adapters, and unknown bytes are dropped because
      // their content cannot be inspected.
      if (builder.collection != null) builder.collection = Collection.ADAPTER.redact(builder.collection);
      if (builder.detail != null) builder.detail = XitemDetail.ADAPTER.redact(builder.detail);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

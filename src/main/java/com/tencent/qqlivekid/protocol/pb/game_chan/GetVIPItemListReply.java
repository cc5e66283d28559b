/*
 * Holds an immutable protobuf reply with an optional XitemList under tag 1 and a string-to-string
 * page_context map under tag 2, plus any fields it did not recognise. The message keeps an
 * immutable copy of the map, while its Builder keeps a mutable one. The private map adapter writes
 * each entry as its own tag-2 record, and decode merges those records back into the Builder's map.
 * Unlike data, page_context is never null, and an empty map counts as absent.
 */
package com.tencent.qqlivekid.protocol.pb.game_chan;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class GetVIPItemListReply extends Message<GetVIPItemListReply, GetVIPItemListReply.Builder> {
  public static final ProtoAdapter<GetVIPItemListReply> ADAPTER = new ProtoAdapter_GetVIPItemListReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.game_chan.XitemList#ADAPTER"
  )
  public final XitemList data;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  public GetVIPItemListReply(XitemList data, Map<String, String> page_context) {
    this(data, page_context, ByteString.EMPTY);
  }

  public GetVIPItemListReply(XitemList data, Map<String, String> page_context,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.data = data;
    // The copy separates the message from the caller's map, so later changes to that map do not
    // reach this immutable reply.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.data = data;
    // Gives the Builder a mutable copy, so putting entries there leaves this message's map
    // unchanged.
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetVIPItemListReply)) return false;
    GetVIPItemListReply o = (GetVIPItemListReply) other;
    // page_context is compared without a null check, because the constructor always stores a copy.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(data, o.data)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (data != null) builder.append(", data=").append(data);
    // An empty map is left out of the text, just as a null data is.
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    return builder.replace(0, 2, "GetVIPItemListReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetVIPItemListReply, Builder> {
    public XitemList data;

    public Map<String, String> page_context;

    public Builder() {
      // Starts with an empty mutable map, so decode can call putAll on it straight away.
      page_context = Internal.newMutableMap();
    }

    public Builder data(XitemList data) {
      this.data = data;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      // Rejects null keys or values here, before the map is stored. The caller's map is stored as
      // it is and is only copied when build runs.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public GetVIPItemListReply build() {
      return new GetVIPItemListReply(data, page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetVIPItemListReply extends ProtoAdapter<GetVIPItemListReply> {
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_GetVIPItemListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetVIPItemListReply.class);
    }

    @Override
    public int encodedSize(GetVIPItemListReply value) {
      // The map adapter sizes and writes one tag-2 record for each entry, so an empty map adds 0
      // bytes and writes nothing.
      return (value.data != null ? XitemList.ADAPTER.encodedSizeWithTag(1, value.data) : 0)
          + page_context.encodedSizeWithTag(2, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetVIPItemListReply value) throws IOException {
      if (value.data != null) XitemList.ADAPTER.encodeWithTag(writer, 1, value.data);
      page_context.encodeWithTag(writer, 2, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetVIPItemListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.data(XitemList.ADAPTER.decode(reader)); break;
          // Each tag-2 record decodes to a one-entry map that is merged into the Builder's map. If
          // the key "a" comes first with "1" and later with "2", the result holds "a"="2".
          case 2: builder.page_context.putAll(page_context.decode(reader)); break;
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
    public GetVIPItemListReply redact(GetVIPItemListReply value) {
      Builder builder = value.newBuilder();
      // The nested list is redacted and unknown fields are dropped, while page_context is kept as
      // it is.
      if (builder.data != null) builder.data = XitemList.ADAPTER.redact(builder.data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

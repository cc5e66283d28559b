/*
 * Wraps a map from int32 keys to Poster messages as a Wire protobuf message with a single map
 * field, tag 1. The message stores an immutable copy of the map, so callers' later edits don't
 * reach it. The Builder holds a mutable map that decode fills entry by entry and that build copies
 * again. ProtoAdapter_PosterMap encodes every entry through one map adapter built from INT32 and
 * Poster.ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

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

public final class PosterMap extends Message<PosterMap, PosterMap.Builder> {
  public static final ProtoAdapter<PosterMap> ADAPTER = new ProtoAdapter_PosterMap();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Map<Integer, Poster> poster_map;

  public PosterMap(Map<Integer, Poster> poster_map) {
    this(poster_map, ByteString.EMPTY);
  }

  public PosterMap(Map<Integer, Poster> poster_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // A null map is rejected here and a read-only copy is taken. equals, hashCode and toString
    // below rely on the field never being null.
    this.poster_map = Internal.immutableCopyOf("poster_map", poster_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so that the builder, and redact, which rewrites its values, can change it
    // without touching this message.
    builder.poster_map = Internal.copyOf("poster_map", poster_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PosterMap)) return false;
    PosterMap o = (PosterMap) other;
    return unknownFields().equals(o.unknownFields())
        && poster_map.equals(o.poster_map);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + poster_map.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map adds nothing, so the field is left out of the text entirely.
    if (!poster_map.isEmpty()) builder.append(", poster_map=").append(poster_map);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PosterMap{", '}');
  }

  public static final class Builder extends Message.Builder<PosterMap, Builder> {
    public Map<Integer, Poster> poster_map;

    public Builder() {
      // Starts empty rather than null so that decode can putAll into it directly.
      poster_map = Internal.newMutableMap();
    }

    public Builder poster_map(Map<Integer, Poster> poster_map) {
      // Null keys or values are rejected here, but the given map itself is kept by reference until
      // build copies it.
      Internal.checkElementsNotNull(poster_map);
      this.poster_map = poster_map;
      return this;
    }

    @Override
    public PosterMap build() {
      return new PosterMap(poster_map, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PosterMap extends ProtoAdapter<PosterMap> {
    /**
     * One map adapter is shared by size, encode and decode. It writes each entry as its own tag-1
     * record holding a key and a value.
     */
    private final ProtoAdapter<Map<Integer, Poster>> poster_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Poster.ADAPTER);

    ProtoAdapter_PosterMap() {
      super(FieldEncoding.LENGTH_DELIMITED, PosterMap.class);
    }

    @Override
    public int encodedSize(PosterMap value) {
      // An empty map contributes 0 bytes, so a PosterMap with no entries and no unknown fields
      // encodes to nothing.
      return poster_map.encodedSizeWithTag(1, value.poster_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PosterMap value) throws IOException {
      poster_map.encodeWithTag(writer, 1, value.poster_map);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PosterMap decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes to one entry and is merged in, and a key seen again wins.
          // Records 1→A, 2→B, 1→C give {1: C, 2: B}.
          case 1: builder.poster_map.putAll(poster_map.decode(reader)); break;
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
    public PosterMap redact(PosterMap value) {
      Builder builder = value.newBuilder();
      // Each Poster value is replaced by its redacted form in the builder's copy, leaving the
      // original message's map untouched.
      Internal.redactElements(builder.poster_map, Poster.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

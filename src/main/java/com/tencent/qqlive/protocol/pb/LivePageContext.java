/*
 * Defines an immutable protobuf message that holds one string-to-string map, with a Builder to
 * create it and a private Wire adapter that writes the map as tag-1 entries and reads it back.
 * Unknown tags seen while decoding are kept and written again after the map, and redact returns a
 * copy without them.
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

public final class LivePageContext extends Message<LivePageContext, LivePageContext.Builder> {
  public static final ProtoAdapter<LivePageContext> ADAPTER = new ProtoAdapter_LivePageContext();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_params;

  public LivePageContext(Map<String, String> page_params) {
    this(page_params, ByteString.EMPTY);
  }

  public LivePageContext(Map<String, String> page_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both constructors end here, so page_params is a read-only copy that later changes to the
    // caller's map cannot reach.
    this.page_params = Internal.immutableCopyOf("page_params", page_params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_params = Internal.copyOf("page_params", page_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LivePageContext)) return false;
    LivePageContext o = (LivePageContext) other;
    return unknownFields().equals(o.unknownFields())
        && page_params.equals(o.page_params);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is cached with 0 meaning not yet computed, and the map's hash is added after the
      // unknown fields' hash times 37.
      result = result * 37 + page_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map is left out of the text entirely.
    if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LivePageContext{", '}');
  }

  public static final class Builder extends Message.Builder<LivePageContext, Builder> {
    public Map<String, String> page_params;

    public Builder() {
      page_params = Internal.newMutableMap();
    }

    /**
     * Stores the caller's map by reference after checking its entries; build() makes the immutable
     * copy, so edits made before build() are included.
     */
    public Builder page_params(Map<String, String> page_params) {
      Internal.checkElementsNotNull(page_params);
      this.page_params = page_params;
      return this;
    }

    @Override
    public LivePageContext build() {
      return new LivePageContext(page_params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LivePageContext extends ProtoAdapter<LivePageContext> {
    private final ProtoAdapter<Map<String, String>> page_params;

    ProtoAdapter_LivePageContext() {
      super(FieldEncoding.LENGTH_DELIMITED, LivePageContext.class);
      this.page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(LivePageContext value) {
      // Must agree with encode: the map adapter sizes every entry under tag 1, and the raw unknown
      // bytes are added on top.
      return page_params.encodedSizeWithTag(1, value.page_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LivePageContext value) throws IOException {
      page_params.encodeWithTag(writer, 1, value.page_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LivePageContext decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record holds one entry, and putAll merges them, so a duplicate key keeps
          // the value read last.
          case 1: builder.page_params.putAll(page_params.decode(reader)); break;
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
    public LivePageContext redact(LivePageContext value) {
      Builder builder = value.newBuilder();
      // No field here is marked for redaction, so the map is kept and only the unknown fields are
      // cleared.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

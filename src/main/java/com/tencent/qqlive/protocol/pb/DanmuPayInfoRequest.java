/*
 * Carries a string-to-string map of page parameters as a request message and converts it to and
 * from protobuf bytes through the shared ADAPTER. The three PB_ constants name the package,
 * service and method the request is tied to. Messages are immutable. newBuilder seeds a Builder
 * with the map and unknown fields, and build creates a new instance. Decoding merges map entries
 * one record at a time and keeps unrecognized tags as unknown fields, which encode writes back
 * after the map.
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

public final class DanmuPayInfoRequest extends Message<DanmuPayInfoRequest, DanmuPayInfoRequest.Builder> {
  public static final ProtoAdapter<DanmuPayInfoRequest> ADAPTER = new ProtoAdapter_DanmuPayInfoRequest();

  public static final String PB_METHOD_NAME = "getDanmuPayInfo";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "DanmuPayInfoService";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_params;

  public DanmuPayInfoRequest(Map<String, String> page_params) {
    this(page_params, ByteString.EMPTY);
  }

  public DanmuPayInfoRequest(Map<String, String> page_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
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
    if (!(other instanceof DanmuPayInfoRequest)) return false;
    DanmuPayInfoRequest o = (DanmuPayInfoRequest) other;
    return unknownFields().equals(o.unknownFields())
        && page_params.equals(o.page_params);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. It
    // chains the unknown-field hash times 37 plus the map's hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + page_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map adds no field text, so only the class-name prefix and the closing brace are
    // passed on to LogStringUtil.
    if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DanmuPayInfoRequest{", '}');
  }

  public static final class Builder extends Message.Builder<DanmuPayInfoRequest, Builder> {
    public Map<String, String> page_params;

    public Builder() {
      // The builder starts with an empty mutable map so that decode can merge entries into it with
      // putAll.
      page_params = Internal.newMutableMap();
    }

    public Builder page_params(Map<String, String> page_params) {
      // The entries are checked for null, then the caller's map object itself becomes the
      // builder's map.
      Internal.checkElementsNotNull(page_params);
      this.page_params = page_params;
      return this;
    }

    @Override
    public DanmuPayInfoRequest build() {
      return new DanmuPayInfoRequest(page_params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DanmuPayInfoRequest extends ProtoAdapter<DanmuPayInfoRequest> {
    private final ProtoAdapter<Map<String, String>> page_params;

    ProtoAdapter_DanmuPayInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DanmuPayInfoRequest.class);
      // Both key and value use the STRING adapter, and each entry goes on the wire as its own
      // tag-1 record.
      this.page_params = ProtoAdapter.newMapAdapter(STRING, STRING);
    }

    @Override
    public int encodedSize(DanmuPayInfoRequest value) {
      return page_params.encodedSizeWithTag(1, value.page_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DanmuPayInfoRequest value) throws IOException {
      page_params.encodeWithTag(writer, 1, value.page_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DanmuPayInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record yields one entry that is merged into the builder's map; for a
          // repeated key, the value decoded last is kept.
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
    public DanmuPayInfoRequest redact(DanmuPayInfoRequest value) {
      Builder builder = value.newBuilder();
      // page_params is kept as it is; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

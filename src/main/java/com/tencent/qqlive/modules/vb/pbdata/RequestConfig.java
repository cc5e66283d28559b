/*
 * Describes a request as an immutable Wire protobuf message: an INT32 request_type under tag 1, a
 * string-to-string pb_request_map under tag 2 and a sub_data_key string under tag 3. The Builder
 * collects values, starting from an empty mutable map, and build() freezes the map into an
 * immutable copy along with any unknown fields. The adapter writes non-null scalars and every map
 * entry. It decodes through a Builder, merging map entries and keeping unrecognised tags, so a
 * round trip preserves them. encodedSize mirrors encode field by field, so the two must change
 * together.
 */
package com.tencent.qqlive.modules.vb.pbdata;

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

public final class RequestConfig extends Message<RequestConfig, RequestConfig.Builder> {
  public static final ProtoAdapter<RequestConfig> ADAPTER = new ProtoAdapter_RequestConfig();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_REQUEST_TYPE = 0;

  public static final String DEFAULT_SUB_DATA_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer request_type;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> pb_request_map;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_data_key;

  public RequestConfig(Integer request_type, Map<String, String> pb_request_map,
      String sub_data_key) {
    this(request_type, pb_request_map, sub_data_key, ByteString.EMPTY);
  }

  public RequestConfig(Integer request_type, Map<String, String> pb_request_map,
      String sub_data_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.request_type = request_type;
    // Takes an immutable copy, so the builder's map can keep changing without affecting this
    // message.
    this.pb_request_map = Internal.immutableCopyOf("pb_request_map", pb_request_map);
    this.sub_data_key = sub_data_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.request_type = request_type;
    // Gives the builder a mutable copy, since the message's own map is immutable.
    builder.pb_request_map = Internal.copyOf("pb_request_map", pb_request_map);
    builder.sub_data_key = sub_data_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RequestConfig)) return false;
    RequestConfig o = (RequestConfig) other;
    // Map comparison ignores entry order, but unknown fields are compared by content, so extra
    // unrecognised bytes make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(request_type, o.request_type)
        && pb_request_map.equals(o.pb_request_map)
        && Internal.equals(sub_data_key, o.sub_data_key);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero marks the hash as not yet cached; a true hash of zero is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (request_type != null ? request_type.hashCode() : 0);
      result = result * 37 + pb_request_map.hashCode();
      result = result * 37 + (sub_data_key != null ? sub_data_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (request_type != null) builder.append(", request_type=").append(request_type);
    // An empty map is skipped like a null scalar, so a message with nothing set appends nothing
    // here.
    if (!pb_request_map.isEmpty()) builder.append(", pb_request_map=").append(pb_request_map);
    if (sub_data_key != null) builder.append(", sub_data_key=").append(sub_data_key);
    // Each appended field begins with ", ", and that separator occupies the range 0 to 2 passed
    // here.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RequestConfig{", '}');
  }

  public static final class Builder extends Message.Builder<RequestConfig, Builder> {
    public Integer request_type;

    public Map<String, String> pb_request_map;

    public String sub_data_key;

    public Builder() {
      // Starts empty and mutable, so decode can putAll straight into it without calling the
      // setter.
      pb_request_map = Internal.newMutableMap();
    }

    public Builder request_type(Integer request_type) {
      this.request_type = request_type;
      return this;
    }

    public Builder pb_request_map(Map<String, String> pb_request_map) {
      Internal.checkElementsNotNull(pb_request_map);
      // Stores the caller's map by reference after the null check; build() makes the immutable
      // copy, and entries decoded into this builder would land in the caller's map.
      this.pb_request_map = pb_request_map;
      return this;
    }

    public Builder sub_data_key(String sub_data_key) {
      this.sub_data_key = sub_data_key;
      return this;
    }

    @Override
    public RequestConfig build() {
      return new RequestConfig(request_type, pb_request_map, sub_data_key, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RequestConfig extends ProtoAdapter<RequestConfig> {
    private final ProtoAdapter<Map<String, String>> pb_request_map = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_RequestConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, RequestConfig.class);
    }

    @Override
    public int encodedSize(RequestConfig value) {
      // Example: request_type 2 costs 2 bytes and sub_data_key "ab" costs 4, one tag, one length
      // and two data. A map entry {"k":"v"} is a 6-byte entry body plus a tag byte and a length
      // byte, 8 in all.
      return (value.request_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.request_type) : 0)
          + pb_request_map.encodedSizeWithTag(2, value.pb_request_map)
          + (value.sub_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.sub_data_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RequestConfig value) throws IOException {
      if (value.request_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.request_type);
      // Unlike the scalars, the map has no null check; each entry is written as its own tag-2
      // record, and an empty map writes nothing.
      pb_request_map.encodeWithTag(writer, 2, value.pb_request_map);
      if (value.sub_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sub_data_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RequestConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            builder.request_type(ProtoAdapter.INT32.decode(reader));
            break;
          case 2:
            // Merged with putAll, so entries from separate tag-2 records accumulate and a repeated
            // key keeps the later value.
            builder.pb_request_map.putAll(pb_request_map.decode(reader));
            break;
          case 3:
            builder.sub_data_key(ProtoAdapter.STRING.decode(reader));
            break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognised tags are kept with their wire type, so encode can write them back
            // unchanged.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Ends the scope opened by beginMessage and must run after the tag loop, before the builder
      // is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RequestConfig redact(RequestConfig value) {
      Builder builder = value.newBuilder();
      // No field is marked for redaction, so all three known fields are kept and only unknown
      // fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

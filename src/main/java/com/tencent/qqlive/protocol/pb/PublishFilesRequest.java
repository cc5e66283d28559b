/*
 * Defines an immutable protobuf message holding two string-to-string maps at tags 1 and 2, a
 * Builder that starts with empty mutable maps, and a Wire adapter that sizes, writes, reads and
 * redacts it. The constructor stores immutable copies, so the message's maps are never null;
 * newBuilder() hands out fresh copies for editing and build() copies them again. Decoding merges
 * each map entry read from the wire into the builder's maps before build().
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

public final class PublishFilesRequest extends Message<PublishFilesRequest, PublishFilesRequest.Builder> {
  public static final ProtoAdapter<PublishFilesRequest> ADAPTER = new ProtoAdapter_PublishFilesRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Package, service and method names are kept as constants; this class does not read them.
   */
  public static final String PB_METHOD_NAME = "doPublishFilseVideo";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "PublishFilesService";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final Map<String, String> page_params;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final Map<String, String> page_context;

  public PublishFilesRequest(Map<String, String> page_params, Map<String, String> page_context) {
    this(page_params, page_context, ByteString.EMPTY);
  }

  public PublishFilesRequest(Map<String, String> page_params, Map<String, String> page_context,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.immutableCopyOf rejects a null map by throwing NullPointerException with the field
    // name, which is why equals, hashCode and toString use the maps without null checks.
    this.page_params = Internal.immutableCopyOf("page_params", page_params);
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own copies, so changing them leaves this message unaffected.
    builder.page_params = Internal.copyOf("page_params", page_params);
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishFilesRequest)) return false;
    PublishFilesRequest o = (PublishFilesRequest) other;
    // Maps compare by content, so messages with the same entries inserted in a different order are
    // equal.
    return unknownFields().equals(o.unknownFields())
        && page_params.equals(o.page_params)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    // Cached in the field inherited from Message; 0 means not yet computed, so a real hash of 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode() * 37;
      result = LogStringUtil.hashMapScaled(page_params, result, 37) + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty maps are left out of the text entirely rather than shown as {}.
    if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishFilesRequest{", '}');
  }

  public static final class Builder extends Message.Builder<PublishFilesRequest, Builder> {
    public Map<String, String> page_params;

    public Map<String, String> page_context;

    public Builder() {
      // The maps start empty so decode can putAll into them, and a builder used without setters
      // builds a message with empty maps instead of failing on null.
      page_params = Internal.newMutableMap();
      page_context = Internal.newMutableMap();
    }

    public Builder page_params(Map<String, String> page_params) {
      // Throws if the map or any key or value is null; the map is then kept by reference, so
      // changes the caller later makes to it show up in the next build().
      Internal.checkElementsNotNull(page_params);
      this.page_params = page_params;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public PublishFilesRequest build() {
      return new PublishFilesRequest(page_params, page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishFilesRequest extends ProtoAdapter<PublishFilesRequest> {
    private final ProtoAdapter<Map<String, String>> page_params;

    private final ProtoAdapter<Map<String, String>> page_context;

    ProtoAdapter_PublishFilesRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishFilesRequest.class);
      // Each map field gets its own map adapter, built once per adapter instance and reused on
      // every call.
      this.page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(PublishFilesRequest value) {
      // The map adapter sizes each entry as its own tagged record, so an empty map adds 0 bytes.
      return page_params.encodedSizeWithTag(1, value.page_params)
          + page_context.encodedSizeWithTag(2, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishFilesRequest value) throws IOException {
      // Every entry is written as a separate tag-1 or tag-2 record, followed by the raw unknown
      // fields.
      page_params.encodeWithTag(writer, 1, value.page_params);
      page_context.encodeWithTag(writer, 2, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishFilesRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 or tag-2 record decodes to one entry, which putAll merges into the
          // builder's map; a key that appears again replaces its earlier value.
          case 1: builder.page_params.putAll(page_params.decode(reader)); break;
          case 2: builder.page_context.putAll(page_context.decode(reader)); break;
          default: {
            // Unrecognized tags are kept as unknown fields so encode can write them back.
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
    public PublishFilesRequest redact(PublishFilesRequest value) {
      // Neither map is marked redacted, so only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

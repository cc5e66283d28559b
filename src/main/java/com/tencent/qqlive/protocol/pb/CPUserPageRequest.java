/*
 * Holds one request message whose only field is a string-to-string map, and converts it to and
 * from protobuf bytes with the Wire library. The nested adapter reads bytes into a Builder, and
 * build() freezes the builder's map into the immutable message. newBuilder() goes the other way
 * and returns a fresh mutable copy. Tags the adapter does not know are kept as unknown fields and
 * written back after the map, so a decode followed by an encode keeps them.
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

public final class CPUserPageRequest extends Message<CPUserPageRequest, CPUserPageRequest.Builder> {
  public static final String PB_METHOD_NAME = "getCPUserPage";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "UserProfileService";

  public static final ProtoAdapter<CPUserPageRequest> ADAPTER = new ProtoAdapter_CPUserPageRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_params;

  public CPUserPageRequest(Map<String, String> page_params) {
    this(page_params, ByteString.EMPTY);
  }

  public CPUserPageRequest(Map<String, String> page_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message keeps its own unmodifiable copy, so later edits to the builder's or the caller's
    // map don't change a built request.
    this.page_params = Internal.immutableCopyOf("page_params", page_params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a fresh mutable copy, so putting entries into it leaves this instance
    // unchanged.
    builder.page_params = Internal.copyOf("page_params", page_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CPUserPageRequest)) return false;
    CPUserPageRequest o = (CPUserPageRequest) other;
    return unknownFields().equals(o.unknownFields())
        && page_params.equals(o.page_params);
  }

  @Override
  public int hashCode() {
    // The hash is cached in Message's field, with 0 meaning not yet computed. For example, an
    // unknown-fields hash of 1 and a map hash of 5 give 1*37+5 = 42, which later calls return
    // directly.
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
    if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CPUserPageRequest{", '}');
  }

  private static final class ProtoAdapter_CPUserPageRequest extends ProtoAdapter<CPUserPageRequest> {
    private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_CPUserPageRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CPUserPageRequest.class);
    }

    @Override
    public int encodedSize(CPUserPageRequest value) {
      return page_params.encodedSizeWithTag(2, value.page_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CPUserPageRequest value) throws IOException {
      page_params.encodeWithTag(writer, 2, value.page_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CPUserPageRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bytes of this message, bounded by the token from beginMessage,
      // are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each map entry arrives as its own tag-2 record, so entries are merged one at a time. A
          // key seen twice keeps the later value, because putAll replaces it.
          case 2: builder.page_params.putAll(page_params.decode(reader)); break;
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
    public CPUserPageRequest redact(CPUserPageRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; the map entries are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<CPUserPageRequest, Builder> {
    public Map<String, String> page_params;

    public Builder() {
      // Starts as an empty mutable map because decode adds entries with putAll rather than calling
      // the setter.
      page_params = Internal.newMutableMap();
    }

    public Builder page_params(Map<String, String> page_params) {
      Internal.checkElementsNotNull(page_params);
      // The map is kept by reference here; the immutable copy is made only in build().
      this.page_params = page_params;
      return this;
    }

    @Override
    public CPUserPageRequest build() {
      return new CPUserPageRequest(page_params, super.buildUnknownFields());
    }
  }
}

/*
 * Wire protobuf request message whose single field is a map of string parameters under tag 1. The
 * constructor stores an immutable copy of the map, and newBuilder() hands back a mutable copy for
 * editing. The private adapter writes each map entry as its own tag 1 record and merges those
 * records back into the builder's map when decoding. Unrecognised tags are kept as unknown fields.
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

public final class UserInfoCardRequest extends Message<UserInfoCardRequest, UserInfoCardRequest.Builder> {
  public static final ProtoAdapter<UserInfoCardRequest> ADAPTER = new ProtoAdapter_UserInfoCardRequest();

  /**
   * These name the package, service and method for this request; the code shown here does not read
   * them.
   */
  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "ilive_user_info_card";

  public static final String PB_METHOD_NAME = "user_info_card";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> request_params;

  public UserInfoCardRequest(Map<String, String> request_params) {
    this(request_params, ByteString.EMPTY);
  }

  public UserInfoCardRequest(Map<String, String> request_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying here means later changes to a builder's map do not alter a message that has already
    // been built. The stored map is never null, which is why equals, hashCode and toString call it
    // without a null check.
    this.request_params = Internal.immutableCopyOf("request_params", request_params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // This gives the builder its own mutable copy, so editing it leaves this message unchanged.
    builder.request_params = Internal.copyOf("request_params", request_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfoCardRequest)) return false;
    UserInfoCardRequest o = (UserInfoCardRequest) other;
    return unknownFields().equals(o.unknownFields())
        && request_params.equals(o.request_params);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + request_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map is left out, and the text is then just the prefix and the closing brace.
    if (!request_params.isEmpty()) builder.append(", request_params=").append(request_params);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserInfoCardRequest{", '}');
  }

  public static final class Builder extends Message.Builder<UserInfoCardRequest, Builder> {
    public Map<String, String> request_params;

    public Builder() {
      // The map is created here so decode can add entries straight into it without a null check.
      request_params = Internal.newMutableMap();
    }

    public Builder request_params(Map<String, String> request_params) {
      // The map is checked for null entries before it is stored. Assigning the public field
      // directly skips this check.
      Internal.checkElementsNotNull(request_params);
      this.request_params = request_params;
      return this;
    }

    @Override
    public UserInfoCardRequest build() {
      return new UserInfoCardRequest(request_params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfoCardRequest extends ProtoAdapter<UserInfoCardRequest> {
    /**
     * This map adapter is built once per adapter instance and is reused for encoding, sizing and
     * decoding.
     */
    private final ProtoAdapter<Map<String, String>> request_params;

    ProtoAdapter_UserInfoCardRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfoCardRequest.class);
      this.request_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(UserInfoCardRequest value) {
      // With an empty map this size is just the unknown fields, since the map adapter writes
      // nothing when there are no entries.
      return request_params.encodedSizeWithTag(1, value.request_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfoCardRequest value) throws IOException {
      request_params.encodeWithTag(writer, 1, value.request_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfoCardRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 record holds one entry, and putAll merges it in. Example: records a→1 then
          // a→2 leave a→2.
          case 1: builder.request_params.putAll(request_params.decode(reader)); break;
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
    public UserInfoCardRequest redact(UserInfoCardRequest value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped; every map key and value is kept as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

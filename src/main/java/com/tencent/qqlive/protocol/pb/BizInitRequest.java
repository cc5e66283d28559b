/*
 * Models the request for a business initialisation page: a RequestType enum plus a map from int32
 * keys to BizParamsValue, encoded through the Wire library. The constants name the package,
 * service and method used for this request. The constructor stores an immutable copy of the map,
 * and newBuilder() hands back a mutable copy, so built messages stay unchanged while builders can
 * be edited. Decoding merges map entries into the builder and stores enum numbers it does not know
 * as unknown varint fields, so they are re-encoded rather than lost.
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

public final class BizInitRequest extends Message<BizInitRequest, BizInitRequest.Builder> {
  public static final ProtoAdapter<BizInitRequest> ADAPTER = new ProtoAdapter_BizInitRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "BizInitService";

  public static final String PB_METHOD_NAME = "getBizInitPage";

  /**
   * Not applied automatically: an absent tag 1 leaves request_type null.
   */
  public static final RequestType DEFAULT_REQUEST_TYPE = RequestType.REQUEST_TYPE_UNSPECIFIED;

  /**
   * 页面请求的类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.RequestType#ADAPTER"
  )
  public final RequestType request_type;

  /**
   * 业务参数列表
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.qqlive.protocol.pb.BizParamsValue#ADAPTER"
  )
  public final Map<Integer, BizParamsValue> biz_params;

  public BizInitRequest(RequestType request_type, Map<Integer, BizParamsValue> biz_params) {
    this(request_type, biz_params, ByteString.EMPTY);
  }

  public BizInitRequest(RequestType request_type, Map<Integer, BizParamsValue> biz_params,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.request_type = request_type;
    // Wire's immutableCopyOf rejects a null map, so biz_params is never null afterwards. This is
    // why equals() and hashCode() use it without null checks.
    this.biz_params = Internal.immutableCopyOf("biz_params", biz_params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.request_type = request_type;
    // A mutable copy, so edits made through the builder cannot reach this message's map.
    builder.biz_params = Internal.copyOf("biz_params", biz_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BizInitRequest)) return false;
    BizInitRequest o = (BizInitRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(request_type, o.request_type)
        && biz_params.equals(o.biz_params);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (request_type != null ? request_type.hashCode() : 0);
      result = result * 37 + biz_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (request_type != null) builder.append(", request_type=").append(request_type);
    // An empty map is left out of the text; null is not possible, as the constructor guarantees a
    // map.
    if (!biz_params.isEmpty()) builder.append(", biz_params=").append(biz_params);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "BizInitRequest{", '}');
  }

  private static final class ProtoAdapter_BizInitRequest extends ProtoAdapter<BizInitRequest> {
    /**
     * The map adapter encodes each entry as a nested message, with an int32 key and a
     * BizParamsValue value, all under tag 2.
     */
    private final ProtoAdapter<Map<Integer, BizParamsValue>> biz_params = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, BizParamsValue.ADAPTER);

    ProtoAdapter_BizInitRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, BizInitRequest.class);
    }

    @Override
    public int encodedSize(BizInitRequest value) {
      return (value.request_type != null ? RequestType.ADAPTER.encodedSizeWithTag(1, value.request_type) : 0)
          + biz_params.encodedSizeWithTag(2, value.biz_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BizInitRequest value) throws IOException {
      if (value.request_type != null) RequestType.ADAPTER.encodeWithTag(writer, 1, value.request_type);
      biz_params.encodeWithTag(writer, 2, value.biz_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BizInitRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number with no matching constant throws, and the catch below keeps that
              // raw number instead of failing the whole decode.
              builder.request_type(RequestType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The number is stored as an unknown varint under tag 1, so re-encoding the message
              // writes the same value again.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each occurrence of tag 2 holds one entry. putAll merges them, so a later entry with
          // the same key replaces the earlier one.
          case 2: builder.biz_params.putAll(biz_params.decode(reader)); break;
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
    public BizInitRequest redact(BizInitRequest value) {
      Builder builder = value.newBuilder();
      // Each map value is redacted in place by BizParamsValue's adapter. The builder holds its own
      // copy, so the original message is not affected.
      Internal.redactElements(builder.biz_params, BizParamsValue.ADAPTER);
      // Unknown fields, including unmatched enum numbers saved during decode, are dropped from the
      // redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<BizInitRequest, Builder> {
    public RequestType request_type;

    public Map<Integer, BizParamsValue> biz_params;

    public Builder() {
      // Starts with an empty mutable map so that decode() can call putAll without a null check.
      biz_params = Internal.newMutableMap();
    }

    /**
     * 页面请求的类型
     */
    public Builder request_type(RequestType request_type) {
      this.request_type = request_type;
      return this;
    }

    /**
     * 业务参数列表
     */
    public Builder biz_params(Map<Integer, BizParamsValue> biz_params) {
      // Rejects null keys or values before the map is accepted. The caller's map is stored as is,
      // so later changes to it show up in the builder.
      Internal.checkElementsNotNull(biz_params);
      this.biz_params = biz_params;
      return this;
    }

    @Override
    public BizInitRequest build() {
      // The constructor makes the immutable copy of biz_params, so this builder's map can still be
      // changed after build().
      return new BizInitRequest(request_type, biz_params, super.buildUnknownFields());
    }
  }
}

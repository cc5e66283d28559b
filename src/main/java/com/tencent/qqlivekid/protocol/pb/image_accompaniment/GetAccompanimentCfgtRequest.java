/*
 * Models a protobuf request with two optional scalar fields, an int32 at tag 1 and a string at tag
 * 2, and serialises it through the Wire runtime. A null field means absent: encode and encodedSize
 * skip it, toString leaves it out, and decode leaves it null when the tag never appears.
 * Unrecognised tags read during decode are kept as unknown fields and written back after the known
 * fields.
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetAccompanimentCfgtRequest extends Message<GetAccompanimentCfgtRequest, GetAccompanimentCfgtRequest.Builder> {
  public static final ProtoAdapter<GetAccompanimentCfgtRequest> ADAPTER = new ProtoAdapter_GetAccompanimentCfgtRequest();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_DEV_TYPE = 0;

  public static final String DEFAULT_APPVER = "";

  /**
   * 设备类型
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer dev_type;

  /**
   * 应用版本号
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appver;

  public GetAccompanimentCfgtRequest(Integer dev_type, String appver) {
    this(dev_type, appver, ByteString.EMPTY);
  }

  /**
   * Values are stored as given, with no defaulting and no null check, so a field the caller leaves
   * out stays null.
   */
  public GetAccompanimentCfgtRequest(Integer dev_type, String appver, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.dev_type = dev_type;
    this.appver = appver;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.dev_type = dev_type;
    builder.appver = appver;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetAccompanimentCfgtRequest)) return false;
    GetAccompanimentCfgtRequest o = (GetAccompanimentCfgtRequest) other;
    // Internal.equals treats two nulls as equal, so two requests with the same fields absent
    // compare equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(dev_type, o.dev_type)
        && Internal.equals(appver, o.appver);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0, which keeps the cached hash consistent with equals for absent
      // fields.
      result = result * 37 + (dev_type != null ? dev_type.hashCode() : 0);
      result = result * 37 + (appver != null ? appver.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (dev_type != null) builder.append(", dev_type=").append(dev_type);
    if (appver != null) builder.append(", appver=").append(appver);
    // With both fields null the buffer is empty and the result is GetAccompanimentCfgtRequest{}.
    // Otherwise the leading ", " of the first printed field is replaced by the class name.
    return builder.replace(0, 2, "GetAccompanimentCfgtRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetAccompanimentCfgtRequest, Builder> {
    public Integer dev_type;

    public String appver;

    /**
     * Starts with both fields null, which build() turns into a message where both fields are
     * absent on the wire.
     */
    public Builder() {
    }

    /**
     * 设备类型
     */
    public Builder dev_type(Integer dev_type) {
      this.dev_type = dev_type;
      return this;
    }

    /**
     * 应用版本号
     */
    public Builder appver(String appver) {
      this.appver = appver;
      return this;
    }

    @Override
    public GetAccompanimentCfgtRequest build() {
      return new GetAccompanimentCfgtRequest(dev_type, appver, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetAccompanimentCfgtRequest extends ProtoAdapter<GetAccompanimentCfgtRequest> {
    ProtoAdapter_GetAccompanimentCfgtRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAccompanimentCfgtRequest.class);
    }

    @Override
    public int encodedSize(GetAccompanimentCfgtRequest value) {
      // Absent fields add nothing, so a request built with no fields and no unknown data has an
      // encoded size of zero.
      return (value.dev_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.dev_type) : 0)
          + (value.appver != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.appver) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAccompanimentCfgtRequest value) throws IOException {
      if (value.dev_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.dev_type);
      if (value.appver != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.appver);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAccompanimentCfgtRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later value overwrites the earlier one, so the last occurrence
          // on the wire wins.
          case 1: builder.dev_type(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.appver(ProtoAdapter.STRING.decode(reader)); break;
          // Other tags are kept as unknown fields, so a decode followed by an encode preserves
          // them.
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
    public GetAccompanimentCfgtRequest redact(GetAccompanimentCfgtRequest value) {
      // Both fields are copied unchanged and only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Immutable protobuf request message with one optional string, app_name, under tag 1, plus its
 * Wire builder and codec. The codec decodes through a Builder and encodes the string followed by
 * any unknown-field bytes, so fields this class does not model survive a round trip. newBuilder
 * copies an instance for modification, and equality and hashing cover the string and the unknown
 * bytes.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BabyWorkRequest extends Message<BabyWorkRequest, BabyWorkRequest.Builder> {
  public static final ProtoAdapter<BabyWorkRequest> ADAPTER = new ProtoAdapter_BabyWorkRequest();

  public static final String DEFAULT_APP_NAME = "";

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_name;

  /**
   * Creates a message with no unknown fields; a null app_name leaves tag 1 out of the encoding.
   */
  public BabyWorkRequest(String app_name) {
    this(app_name, ByteString.EMPTY);
  }

  public BabyWorkRequest(String app_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_name = app_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_name = app_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BabyWorkRequest)) return false;
    BabyWorkRequest o = (BabyWorkRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_name, o.app_name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Cached in the inherited field; a hash of 0 is recomputed on each call because 0 marks "not
      // computed".
      result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (app_name != null) builder.append(", app_name=").append(app_name);
    // The string is appended unquoted: app_name "abc" gives "BabyWorkRequest{app_name=abc}", and a
    // null name gives "BabyWorkRequest{}".
    return builder.replace(0, 2, "BabyWorkRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BabyWorkRequest, Builder> {
    public String app_name;

    public Builder() {
    }

    public Builder app_name(String app_name) {
      this.app_name = app_name;
      return this;
    }

    @Override
    public BabyWorkRequest build() {
      // Keeps unknown fields gathered in the builder, whether from decode or newBuilder.
      return new BabyWorkRequest(app_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BabyWorkRequest extends ProtoAdapter<BabyWorkRequest> {
    ProtoAdapter_BabyWorkRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, BabyWorkRequest.class);
    }

    @Override
    public int encodedSize(BabyWorkRequest value) {
      // STRING is length-delimited UTF-8: "abc" costs one tag byte, one length byte and three data
      // bytes, 5 in all.
      return (value.app_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BabyWorkRequest value) throws IOException {
      if (value.app_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BabyWorkRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; if tag 1 repeats, the later string wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.app_name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded by wire type and stored, so they are written back on
            // encode.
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
    public BabyWorkRequest redact(BabyWorkRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed; app_name is returned as it was.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

/*
 * Carries three optional string identifiers under tags 1 to 3 and converts them to and from
 * protobuf bytes. The immutable message is created either through its constructors or through
 * Builder, which newBuilder() seeds from an existing instance and the nested adapter fills while
 * decoding. Unrecognised fields met during decoding are kept on the instance and written back
 * after the known ones, so equality, hashing and re-encoding all take them into account.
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

import okio.ByteString;

public final class MarkInfo extends Message<MarkInfo, MarkInfo.Builder> {
  public static final ProtoAdapter<MarkInfo> ADAPTER = new ProtoAdapter_MarkInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These empty-string defaults are never substituted for null in this class. An unset field stays
   * null and is simply not encoded.
   */
  public static final String DEFAULT_RES_ID = "";

  public static final String DEFAULT_TASK_ID = "";

  public static final String DEFAULT_DATA_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String res_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String task_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_key;

  public MarkInfo(String res_id, String task_id, String data_key) {
    // A directly constructed message starts with no unknown fields.
    this(res_id, task_id, data_key, ByteString.EMPTY);
  }

  public MarkInfo(String res_id, String task_id, String data_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.res_id = res_id;
    this.task_id = task_id;
    this.data_key = data_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.res_id = res_id;
    builder.task_id = task_id;
    builder.data_key = data_key;
    // Carrying the unknown fields over lets a rebuilt copy encode the same extra data as the
    // original.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MarkInfo)) return false;
    MarkInfo o = (MarkInfo) other;
    // Unknown fields are compared first. Each string is then compared null-safely, so null equals
    // only null and never an empty string.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(res_id, o.res_id)
        && Internal.equals(task_id, o.task_id)
        && Internal.equals(data_key, o.data_key);
  }

  @Override
  public int hashCode() {
    // Computed lazily into the inherited cache. The running value is multiplied by 37 before each
    // field's hash is added, so position matters: swapping the res_id and task_id values generally
    // changes the result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (res_id != null ? res_id.hashCode() : 0);
      result = result * 37 + (task_id != null ? task_id.hashCode() : 0);
      result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear, each prefixed by ", ", which the LogStringUtil call below
    // receives along with the range 0 to 2.
    if (res_id != null) builder.append(", res_id=").append(res_id);
    if (task_id != null) builder.append(", task_id=").append(task_id);
    if (data_key != null) builder.append(", data_key=").append(data_key);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "MarkInfo{", '}');
  }

  public static final class Builder extends Message.Builder<MarkInfo, Builder> {
    public String res_id;

    public String task_id;

    public String data_key;

    public Builder() {
    }

    /**
     * Setters return this so calls can be chained. Passing null unsets the field, so it is left
     * out on encode.
     */
    public Builder res_id(String res_id) {
      this.res_id = res_id;
      return this;
    }

    public Builder task_id(String task_id) {
      this.task_id = task_id;
      return this;
    }

    public Builder data_key(String data_key) {
      this.data_key = data_key;
      return this;
    }

    @Override
    public MarkInfo build() {
      // Pairs the builder's current strings with the unknown fields it has gathered.
      return new MarkInfo(res_id, task_id, data_key, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MarkInfo extends ProtoAdapter<MarkInfo> {
    ProtoAdapter_MarkInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MarkInfo.class);
    }

    @Override
    public int encodedSize(MarkInfo value) {
      // A null field contributes no bytes, but an empty string still costs a one-byte tag and a
      // one-byte zero length, 2 bytes in all.
      return (value.res_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.res_id) : 0)
          + (value.task_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.task_id) : 0)
          + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.data_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MarkInfo value) throws IOException {
      if (value.res_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.res_id);
      if (value.task_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.task_id);
      if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.data_key);
      // The kept unknown bytes follow the known tags unchanged, matching the size counted in
      // encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MarkInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag gives -1. A duplicate tag replaces the earlier value, because the
      // setter simply assigns.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.res_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.task_id(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire type of an unknown tag decides how many bytes are consumed, which keeps the
            // reader aligned for the next tag.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here to close this message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MarkInfo redact(MarkInfo value) {
      // Keeps all three strings and strips only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

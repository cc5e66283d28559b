/*
 * Defines an immutable protobuf message with one optional Boolean under tag 1, plus a Builder and
 * a nested Wire ProtoAdapter that sizes, encodes, decodes and redacts it. The field has three
 * states: null for absent, false, and true. An explicit false is still written to the wire, which
 * keeps it distinct from absent. Decoding fills a Builder and calls build, and any unrecognised
 * tags are kept as unknown fields and written back after the known field.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SetCloudConfigRequest extends Message<SetCloudConfigRequest, SetCloudConfigRequest.Builder> {
  public static final ProtoAdapter<SetCloudConfigRequest> ADAPTER = new ProtoAdapter_SetCloudConfigRequest();

  /**
   * Provides a default value for readers of the field; the constructors and decoder here store
   * null, not this value, when the field is absent.
   */
  public static final Boolean DEFAULT_DISABLE_SHORT_VIDEO = false;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean disable_short_video;

  public SetCloudConfigRequest(Boolean disable_short_video) {
    this(disable_short_video, ByteString.EMPTY);
  }

  public SetCloudConfigRequest(Boolean disable_short_video, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as given, so null remains null and is not replaced by the default.
    this.disable_short_video = disable_short_video;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.disable_short_video = disable_short_video;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetCloudConfigRequest)) return false;
    SetCloudConfigRequest o = (SetCloudConfigRequest) other;
    // Internal.equals compares null safely, so an absent value equals only another absent value,
    // never an explicit false.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(disable_short_video, o.disable_short_video);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null value contributes 0; Boolean.hashCode gives different values for true and false.
      result = result * 37 + (disable_short_video != null ? disable_short_video.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only a non-null value is printed, and the leading ", " is replaced by the class name: true
    // gives "SetCloudConfigRequest{disable_short_video=true}", and null gives
    // "SetCloudConfigRequest{}".
    if (disable_short_video != null) builder.append(", disable_short_video=").append(disable_short_video);
    return builder.replace(0, 2, "SetCloudConfigRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SetCloudConfigRequest, Builder> {
    public Boolean disable_short_video;

    public Builder() {
    }

    /**
     * Sets {@code SetCloudConfigRequest.disable_short_video}.
     */
    public Builder disable_short_video(Boolean disable_short_video) {
      this.disable_short_video = disable_short_video;
      return this;
    }

    @Override
    public SetCloudConfigRequest build() {
      return new SetCloudConfigRequest(disable_short_video, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetCloudConfigRequest extends ProtoAdapter<SetCloudConfigRequest> {
    ProtoAdapter_SetCloudConfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SetCloudConfigRequest.class);
    }

    @Override
    public int encodedSize(SetCloudConfigRequest value) {
      // A present value always takes 2 bytes: the key for tag 1 with varint wire type is a single
      // byte, and the value 0 or 1 is another single byte.
      return (value.disable_short_video != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.disable_short_video) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetCloudConfigRequest value) throws IOException {
      // An explicit false is written like true, so a decoder can tell it apart from an absent
      // field.
      if (value.disable_short_video != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.disable_short_video);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetCloudConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last occurrence wins.
          case 1: builder.disable_short_video(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are read by wire type and kept so that re-encoding preserves them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from beginMessage so the reader returns to the enclosing message's
      // bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetCloudConfigRequest redact(SetCloudConfigRequest value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown fields; the boolean is copied through newBuilder and kept
      // as it is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

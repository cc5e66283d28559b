/*
 * Holds a praise request with two optional fields, the praise data at tag 1 and the action type at
 * tag 2, and converts it to and from protobuf bytes through the Wire library. Instances are
 * immutable: a change goes through newBuilder, the builder's setters and build. The nested adapter
 * does the encoding, decoding and redaction. Tags it does not recognise are kept as unknown-field
 * bytes, so decoding and then re-encoding does not lose them.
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

public final class PraiseRequest extends Message<PraiseRequest, PraiseRequest.Builder> {
  /**
   * These three constants name the package, service and method that go with this request type;
   * nothing in this class reads them.
   */
  public static final String PB_METHOD_NAME = "doPraiseAction";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "PraiseService";

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PraiseRequest> ADAPTER = new ProtoAdapter_PraiseRequest();

  /**
   * The constructor does not fill this in, so an absent tag 2 stays null after decoding instead of
   * taking this value.
   */
  public static final PraiseActionType DEFAULT_PRAISE_ACTION_TYPE = PraiseActionType.PRAISE_ACTION_TYPE_UNSPECIFIED;

  /**
   * 点赞的数据
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.PraiseBaseData#ADAPTER"
  )
  public final PraiseBaseData praise_data;

  /**
   * 点赞行为
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.PraiseActionType#ADAPTER"
  )
  public final PraiseActionType praise_action_type;

  public PraiseRequest(PraiseBaseData praise_data, PraiseActionType praise_action_type) {
    // Starts with no unknown fields, so a message built here encodes only its two known fields.
    this(praise_data, praise_action_type, ByteString.EMPTY);
  }

  public PraiseRequest(PraiseBaseData praise_data, PraiseActionType praise_action_type,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.praise_data = praise_data;
    this.praise_action_type = praise_action_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.praise_data = praise_data;
    builder.praise_action_type = praise_action_type;
    // Carrying the unknown bytes over means that a rebuild made after newBuilder encodes them
    // again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PraiseRequest)) return false;
    PraiseRequest o = (PraiseRequest) other;
    // The unknown bytes count toward equality, so two requests with the same fields but different
    // unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(praise_data, o.praise_data)
        && Internal.equals(praise_action_type, o.praise_action_type);
  }

  @Override
  public int hashCode() {
    // Wire caches the hash in an inherited field and uses 0 to mean "not yet computed", so a hash
    // that really is 0 is worked out again on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (praise_data != null ? praise_data.hashCode() : 0);
      result = result * 37 + (praise_action_type != null ? praise_action_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field begins with ", ", so a non-empty buffer always starts with a
    // two-character separator at offset 0; the call below is given that range together with the
    // class-name prefix.
    if (praise_data != null) builder.append(", praise_data=").append(praise_data);
    if (praise_action_type != null) builder.append(", praise_action_type=").append(praise_action_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PraiseRequest{", '}');
  }

  public static final class Builder extends Message.Builder<PraiseRequest, Builder> {
    /**
     * 点赞的数据
     */
    public PraiseBaseData praise_data;

    /**
     * 点赞行为
     */
    public PraiseActionType praise_action_type;

    public Builder() {
    }

    /**
     * 点赞行为
     */
    public Builder praise_action_type(PraiseActionType praise_action_type) {
      this.praise_action_type = praise_action_type;
      return this;
    }

    /**
     * 点赞的数据
     */
    public Builder praise_data(PraiseBaseData praise_data) {
      this.praise_data = praise_data;
      return this;
    }

    @Override
    public PraiseRequest build() {
      return new PraiseRequest(praise_data, praise_action_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PraiseRequest extends ProtoAdapter<PraiseRequest> {
    ProtoAdapter_PraiseRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PraiseRequest.class);
    }

    @Override
    public int encodedSize(PraiseRequest value) {
      return (value.praise_data != null ? PraiseBaseData.ADAPTER.encodedSizeWithTag(1, value.praise_data) : 0)
          + (value.praise_action_type != null ? PraiseActionType.ADAPTER.encodedSizeWithTag(2, value.praise_action_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PraiseRequest value) throws IOException {
      if (value.praise_data != null) PraiseBaseData.ADAPTER.encodeWithTag(writer, 1, value.praise_data);
      if (value.praise_action_type != null) PraiseActionType.ADAPTER.encodeWithTag(writer, 2, value.praise_action_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PraiseRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag calls the setter again, so the later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.praise_data(PraiseBaseData.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            try {
              builder.praise_action_type(PraiseActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An action-type number with no matching constant is not dropped; it is stored as a
              // VARINT unknown field, so re-encoding writes the same number back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // The wire type is read before the value so that the matching raw adapter can consume
            // exactly this field's bytes.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage restores the reader's outer limit, and the reader checks that
      // this message's bytes were consumed exactly.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PraiseRequest redact(PraiseRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested data is redacted; the action type is kept as it is.
      if (builder.praise_data != null) builder.praise_data = PraiseBaseData.ADAPTER.redact(builder.praise_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

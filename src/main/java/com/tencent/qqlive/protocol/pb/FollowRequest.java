/*
 * Defines the request that performs a follow action on a target: the FollowData it names and a
 * FollowActionType enum. Both fields are nullable and no default is substituted, so an absent
 * field stays null after decode. The nested adapter skips null fields when sizing and encoding. On
 * decode it keeps enum numbers this build has no constant for as unknown varint fields, so they
 * are sent again unchanged when the message is re-encoded.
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

/**
 * 关注行为接口请求，对指定follow_data执行关注动作
 */
public final class FollowRequest extends Message<FollowRequest, FollowRequest.Builder> {
  /**
   * Plain constants naming the package, service and method; nothing in this class reads them.
   */
  public static final String PB_METHOD_NAME = "doFollowAction";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "FollowService";

  private static final long serialVersionUID = 0L;

  /**
   * One shared adapter instance passed to Message by the constructor; all encoding and decoding of
   * this type goes through it.
   */
  public static final ProtoAdapter<FollowRequest> ADAPTER = new ProtoAdapter_FollowRequest();

  /**
   * Not applied by the constructor, builder or decoder; a missing action type stays null rather
   * than taking this value.
   */
  public static final FollowActionType DEFAULT_FOLLOW_ACTION_TYPE = FollowActionType.FOLLOW_ACTION_TYPE_UNSPECIFIED;

  /**
   * 关注数据
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.FollowData#ADAPTER"
  )
  public final FollowData follow_data;

  /**
   * 关注动作
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.FollowActionType#ADAPTER"
  )
  public final FollowActionType follow_action_type;

  public FollowRequest(FollowData follow_data, FollowActionType follow_action_type) {
    this(follow_data, follow_action_type, ByteString.EMPTY);
  }

  public FollowRequest(FollowData follow_data, FollowActionType follow_action_type,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.follow_data = follow_data;
    // Both values are stored as given, and null is allowed for either.
    this.follow_action_type = follow_action_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.follow_data = follow_data;
    builder.follow_action_type = follow_action_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FollowRequest)) return false;
    FollowRequest o = (FollowRequest) other;
    // Unknown fields take part in equality, so a request carrying an unrecognised action number
    // kept as an unknown field differs from one without it.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(follow_data, o.follow_data)
        && Internal.equals(follow_action_type, o.follow_action_type);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Cached in the field inherited from Message: (u*37+d)*37+a, with 0 for each null field. For
      // example u=1, d=0, a=0 gives 1369. A total of 0 is never cached and is recomputed on each
      // call.
      result = result * 37 + (follow_data != null ? follow_data.hashCode() : 0);
      result = result * 37 + (follow_action_type != null ? follow_action_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (follow_data != null) builder.append(", follow_data=").append(follow_data);
    // Null fields are left out; each printed field starts with a comma and space for the helper to
    // strip.
    if (follow_action_type != null) builder.append(", follow_action_type=").append(follow_action_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FollowRequest{", '}');
  }

  public static final class Builder extends Message.Builder<FollowRequest, Builder> {
    public FollowData follow_data;

    public FollowActionType follow_action_type;

    /**
     * No defaults: both fields start null.
     */
    public Builder() {
    }

    public Builder follow_data(FollowData follow_data) {
      this.follow_data = follow_data;
      return this;
    }

    public Builder follow_action_type(FollowActionType follow_action_type) {
      this.follow_action_type = follow_action_type;
      return this;
    }

    @Override
    public FollowRequest build() {
      return new FollowRequest(follow_data, follow_action_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FollowRequest extends ProtoAdapter<FollowRequest> {
    ProtoAdapter_FollowRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, FollowRequest.class);
    }

    @Override
    public int encodedSize(FollowRequest value) {
      // Adds a field's size only when encode will write it, so null fields cost 0 bytes and the
      // result matches encode exactly.
      return (value.follow_data != null ? FollowData.ADAPTER.encodedSizeWithTag(1, value.follow_data) : 0)
          + (value.follow_action_type != null
              ? FollowActionType.ADAPTER.encodedSizeWithTag(2, value.follow_action_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FollowRequest value) throws IOException {
      if (value.follow_data != null) FollowData.ADAPTER.encodeWithTag(writer, 1, value.follow_data);
      // The action type is written under tag 2 only when set.
      if (value.follow_action_type != null) {
        FollowActionType.ADAPTER.encodeWithTag(writer, 2, value.follow_action_type);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FollowRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.follow_data(FollowData.ADAPTER.decode(reader)); break;
          case 2: {
            // FollowActionType.ADAPTER throws EnumConstantNotFoundException for a number with no
            // matching constant.
            try {
              builder.follow_action_type(FollowActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is kept as a varint unknown field under tag 2 and
              // follow_action_type stays unset. For example, if the wire holds 99 and no constant
              // has 99, re-encoding writes tag 2 with 99 again.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Any other tag is read raw in its own wire encoding and kept for re-encoding.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FollowRequest redact(FollowRequest value) {
      Builder builder = value.newBuilder();
      // Redacts the nested FollowData and drops unknown fields, which also discards any
      // unrecognised action number kept there.
      if (builder.follow_data != null) builder.follow_data = FollowData.ADAPTER.redact(builder.follow_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

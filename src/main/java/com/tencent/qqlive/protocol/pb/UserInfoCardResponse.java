/*
 * Holds one response with a numeric result, a message string, a user record, a repeated list of
 * tag entries, an operation, a follow status and extra data, each under its own protobuf tag from
 * 1 to 7. Instances are immutable: values are gathered in the nested Builder and frozen by
 * build(), while newBuilder() copies them back out for editing. ADAPTER converts between instances
 * and the protobuf wire format. It decodes into a Builder and keeps any tags it does not know as
 * unknown fields, which encode() writes back after the known ones so they survive a round trip.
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
import java.util.List;

import okio.ByteString;

public final class UserInfoCardResponse extends Message<UserInfoCardResponse, UserInfoCardResponse.Builder> {
  /**
   * Shared adapter handed to every instance through the constructor's super call; decoding,
   * encoding, sizing and redaction all go through it.
   */
  public static final ProtoAdapter<UserInfoCardResponse> ADAPTER = new ProtoAdapter_UserInfoCardResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied anywhere in this class: an absent field stays null after
   * decoding, so callers that want 0, an empty string or FOLLOW_STATUS_UNSPECIFIED must substitute
   * them themselves.
   */
  public static final Integer DEFAULT_RESULT = 0;

  public static final String DEFAULT_ERRO_MSG = "";

  public static final FollowStatus DEFAULT_FOLLOW_STATUS = FollowStatus.FOLLOW_STATUS_UNSPECIFIED;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer result;

  /**
   * 错误信息
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String erro_msg;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER",
      tag = 3
  )
  public final UserInfo user_info;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.NumberTagText#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 4
  )
  public final List<NumberTagText> relation_tag_list;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
      tag = 5
  )
  public final Operation operation;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.FollowStatus#ADAPTER",
      tag = 6
  )
  public final FollowStatus follow_status;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER",
      tag = 7
  )
  public final ExtraData extra_data;

  public UserInfoCardResponse(Integer result, String erro_msg, UserInfo user_info,
      List<NumberTagText> relation_tag_list, Operation operation, FollowStatus follow_status,
      ExtraData extra_data) {
    this(result, erro_msg, user_info, relation_tag_list, operation, follow_status, extra_data, ByteString.EMPTY);
  }

  public UserInfoCardResponse(Integer result, String erro_msg, UserInfo user_info,
      List<NumberTagText> relation_tag_list, Operation operation, FollowStatus follow_status,
      ExtraData extra_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.erro_msg = erro_msg;
    this.user_info = user_info;
    // The list is the one field that is never null afterwards; storing an unmodifiable copy keeps
    // the message fixed even if the Builder's list is changed later.
    this.relation_tag_list = Internal.immutableCopyOf("relation_tag_list", relation_tag_list);
    this.operation = operation;
    this.follow_status = follow_status;
    this.extra_data = extra_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    builder.erro_msg = erro_msg;
    builder.user_info = user_info;
    // A mutable copy, so adding to the builder's list cannot reach this message's unmodifiable
    // one.
    builder.relation_tag_list = Internal.copyOf("relation_tag_list", relation_tag_list);
    builder.operation = operation;
    builder.follow_status = follow_status;
    builder.extra_data = extra_data;
    // Carrying the unknown fields over means a message rebuilt from its builder still encodes tags
    // this class does not define.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfoCardResponse)) return false;
    UserInfoCardResponse o = (UserInfoCardResponse) other;
    // Two messages are equal only if their unknown bytes also match; the list needs no null guard
    // because the constructor never leaves it null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(erro_msg, o.erro_msg)
        && Internal.equals(user_info, o.user_info)
        && relation_tag_list.equals(o.relation_tag_list)
        && Internal.equals(operation, o.operation)
        && Internal.equals(follow_status, o.follow_status)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // hashCode is a cached field of the Message base, where 0 means not yet computed; caching is
    // sound because every field is final. A message whose hash really is 0 just recomputes it on
    // each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (this.erro_msg != null ? this.erro_msg.hashCode() : 0);
      result = result * 37 + (this.user_info != null ? this.user_info.hashCode() : 0);
      result = result * 37 + relation_tag_list.hashCode();
      result = result * 37 + (this.operation != null ? this.operation.hashCode() : 0);
      result = result * 37 + (this.follow_status != null ? this.follow_status.hashCode() : 0);
      result = result * 37 + (this.extra_data != null ? this.extra_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is written with a leading ", " separator, and the LogStringUtil call at
    // the end is given the span 0 to 2 along with the class prefix and the closing brace. Null
    // fields and an empty list are left out.
    if (this.result != null) builder.append(", result=").append(this.result);
    if (this.erro_msg != null) builder.append(", erro_msg=").append(this.erro_msg);
    if (this.user_info != null) builder.append(", user_info=").append(this.user_info);
    if (!this.relation_tag_list.isEmpty()) builder.append(", relation_tag_list=").append(this.relation_tag_list);
    if (this.operation != null) builder.append(", operation=").append(this.operation);
    if (this.follow_status != null) builder.append(", follow_status=").append(this.follow_status);
    if (this.extra_data != null) builder.append(", extra_data=").append(this.extra_data);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserInfoCardResponse{", '}');
  }

  public static final class Builder extends Message.Builder<UserInfoCardResponse, Builder> {
    public Integer result;

    public String erro_msg;

    public UserInfo user_info;

    public List<NumberTagText> relation_tag_list;

    public Operation operation;

    public FollowStatus follow_status;

    public ExtraData extra_data;

    public Builder() {
      // Starting with an empty mutable list lets decode() append tag 4 entries directly without
      // going through the setter.
      relation_tag_list = Internal.newMutableList();
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    /**
     * 错误信息
     */
    public Builder erro_msg(String erro_msg) {
      this.erro_msg = erro_msg;
      return this;
    }

    public Builder user_info(UserInfo user_info) {
      this.user_info = user_info;
      return this;
    }

    public Builder relation_tag_list(List<NumberTagText> relation_tag_list) {
      // Null elements are rejected here, but the list itself is kept by reference until build()
      // hands it to the constructor.
      Internal.checkElementsNotNull(relation_tag_list);
      this.relation_tag_list = relation_tag_list;
      return this;
    }

    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    public Builder follow_status(FollowStatus follow_status) {
      this.follow_status = follow_status;
      return this;
    }

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    @Override
    public UserInfoCardResponse build() {
      return new UserInfoCardResponse(result, erro_msg, user_info, relation_tag_list, operation, follow_status, extra_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfoCardResponse extends ProtoAdapter<UserInfoCardResponse> {
    ProtoAdapter_UserInfoCardResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfoCardResponse.class);
    }

    @Override
    public int encodedSize(UserInfoCardResponse value) {
      // Must equal exactly the bytes encode() writes. Each optional field counts only when
      // non-null, the list counts one tagged record per element (0 for an empty list), and the
      // unknown bytes count at their own length.
      return (value.result != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.result) : 0)
          + (value.erro_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.erro_msg) : 0)
          + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(3, value.user_info) : 0)
          + NumberTagText.ADAPTER.asRepeated().encodedSizeWithTag(4, value.relation_tag_list)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(5, value.operation) : 0)
          + (value.follow_status != null ? FollowStatus.ADAPTER.encodedSizeWithTag(6, value.follow_status) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(7, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfoCardResponse value) throws IOException {
      if (value.result != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.result);
      if (value.erro_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.erro_msg);
      if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 3, value.user_info);
      // Writes one tag 4 record per element in list order; an empty list writes nothing.
      NumberTagText.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.relation_tag_list);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 5, value.operation);
      if (value.follow_status != null) FollowStatus.ADAPTER.encodeWithTag(writer, 6, value.follow_status);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 7, value.extra_data);
      // Unknown fields go after the known ones, so re-encoding a decoded message keeps tags this
      // class does not define.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfoCardResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once nextTag() returns -1 at
      // the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.result(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.erro_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
          // Each tag 4 record adds one element, so three records in the input give a three-element
          // list in arrival order. A single-valued tag that repeats instead keeps only its last
          // value.
          case 4: builder.relation_tag_list.add(NumberTagText.ADAPTER.decode(reader)); break;
          case 5: builder.operation(Operation.ADAPTER.decode(reader)); break;
          // A follow status number that FollowStatus does not define is not an error. It is stored
          // as an unknown varint under tag 6, so it is written back on encode, and follow_status
          // keeps whatever it held before, or null if nothing.
          case 6: {
            try {
              builder.follow_status(FollowStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read raw according to its wire type and kept as an unknown field
            // rather than skipped.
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
    public UserInfoCardResponse redact(UserInfoCardResponse value) {
      // Starts from a full copy. Nested messages and each list element are redacted by their own
      // adapters, while result, erro_msg and follow_status pass through unchanged.
      Builder builder = value.newBuilder();
      if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
      Internal.redactElements(builder.relation_tag_list, NumberTagText.ADAPTER);
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      // Unknown fields are dropped, so the redacted copy encodes only the seven known tags.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

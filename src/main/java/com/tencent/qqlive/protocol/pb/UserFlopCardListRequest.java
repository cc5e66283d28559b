/*
 * Holds a request for a user's flop card list as an immutable Wire protobuf message, with
 * requester info in field 1 and a string-to-string paging context in field 2. Instances come from
 * the constructors or from Builder.build(), which hands the builder's fields and collected unknown
 * fields to the full constructor. The nested adapter behind ADAPTER sizes and writes the two
 * fields plus unknown bytes, and decode fills a fresh Builder tag by tag before building.
 * newBuilder() gives a mutable copy, which redact also uses.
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

/**
 * 获取用户翻牌卡片列表的请求
 */
public final class UserFlopCardListRequest extends Message<UserFlopCardListRequest, UserFlopCardListRequest.Builder> {
  /**
   * One shared adapter instance; every message passes it to Message in the constructor, and all
   * encoding, decoding, sizing and redaction go through it.
   */
  public static final ProtoAdapter<UserFlopCardListRequest> ADAPTER = new ProtoAdapter_UserFlopCardListRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "card_service";

  public static final String PB_METHOD_NAME = "GetUserFlopCardList";

  /**
   * 请求者信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
  )
  public final UserInfo user_info;

  /**
   * 翻页的上下文信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  public UserFlopCardListRequest(UserInfo user_info, Map<String, String> page_context) {
    this(user_info, page_context, ByteString.EMPTY);
  }

  public UserFlopCardListRequest(UserInfo user_info, Map<String, String> page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_info = user_info;
    // Copied into an unmodifiable map, so later changes to the caller's or a builder's map do not
    // reach this message.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_info = user_info;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserFlopCardListRequest)) return false;
    UserFlopCardListRequest o = (UserFlopCardListRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_info, o.user_info)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache inherited from Message where 0 means not yet computed; a message whose
    // real hash is 0 just recomputes it on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_info != null) builder.append(", user_info=").append(user_info);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserFlopCardListRequest{", '}');
  }

  public static final class Builder extends Message.Builder<UserFlopCardListRequest, Builder> {
    public UserInfo user_info;

    public Map<String, String> page_context;

    public Builder() {
      page_context = Internal.newMutableMap();
    }

    /**
     * 请求者信息
     */
    public Builder user_info(UserInfo user_info) {
      this.user_info = user_info;
      return this;
    }

    /**
     * 翻页的上下文信息
     */
    public Builder page_context(Map<String, String> page_context) {
      // Rejects null keys or values; the map is stored by reference, and the copy is taken only
      // when build() calls the constructor.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public UserFlopCardListRequest build() {
      return new UserFlopCardListRequest(user_info, page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserFlopCardListRequest extends ProtoAdapter<UserFlopCardListRequest> {
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_UserFlopCardListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UserFlopCardListRequest.class);
    }

    @Override
    public int encodedSize(UserFlopCardListRequest value) {
      // Must equal the bytes encode writes: user_info only when non-null, one length-delimited
      // record per map pair, then the raw unknown bytes.
      return (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, value.user_info) : 0)
          + page_context.encodedSizeWithTag(2, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserFlopCardListRequest value) throws IOException {
      if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 1, value.user_info);
      page_context.encodeWithTag(writer, 2, value.page_context);
      // Unknown fields kept from decoding are written back as they came, so fields this class does
      // not declare survive a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserFlopCardListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A second tag-1 record replaces the earlier value instead of merging with it.
            builder.user_info(UserInfo.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            // Each map pair arrives as its own tag-2 record, decoded into a one-pair map and
            // merged with putAll, so a repeated key keeps the later value, e.g. a=1 then a=2
            // leaves a=2.
            builder.page_context.putAll(page_context.decode(reader));
            break;
          }
          default: {
            // Unrecognized tags are read with the raw adapter for their wire encoding and stored
            // on the builder for encode to write back.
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
    public UserFlopCardListRequest redact(UserFlopCardListRequest value) {
      Builder builder = value.newBuilder();
      // Only user_info is redacted; page_context entries pass through unchanged, and unknown
      // fields are dropped next.
      if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

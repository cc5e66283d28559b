/*
 * Wire protobuf message for one user's details: account info, a user type, a name, image and label
 * URLs, and extra data, each optional and null when absent. The builder collects field values, and
 * build() turns them into an immutable UserInfo. The private adapter encodes and sizes a message,
 * decodes one back through a fresh builder, and redacts it. newBuilder() copies a message back
 * into a builder for editing. Unrecognised tags and unknown enum numbers are kept as unknown
 * fields, so they survive decoding followed by encoding.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UserInfo extends Message<UserInfo, UserInfo.Builder> {
  public static final ProtoAdapter<UserInfo> ADAPTER = new ProtoAdapter_UserInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decoder never apply these defaults, so an absent field stays null rather
   * than taking these values.
   */
  public static final String DEFAULT_USER_NAME = "";

  public static final UserType DEFAULT_USER_TYPE = UserType.USER_TYPE_UNSPECIFIED;

  public static final String DEFAULT_USER_IMAGE_URL = "";

  public static final String DEFAULT_USER_LABEL_URL = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.AccountInfo#ADAPTER"
  )
  public final AccountInfo account_info;

  /**
   * 用户类型
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.UserInfo$UserType#ADAPTER"
  )
  public final UserType user_type;

  /**
   * 用户名
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_name;

  /**
   * 用户头像
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_image_url;

  /**
   * 用户头衔等标识
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_label_url;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  public UserInfo(AccountInfo account_info, UserType user_type, String user_name,
      String user_image_url, String user_label_url, ExtraData extra_data) {
    this(account_info, user_type, user_name, user_image_url, user_label_url, extra_data, ByteString.EMPTY);
  }

  public UserInfo(AccountInfo account_info, UserType user_type, String user_name,
      String user_image_url, String user_label_url, ExtraData extra_data, ByteString unknownFields) {
    // Unknown fields go to the base Message so that encode can write them back after the known
    // fields.
    super(ADAPTER, unknownFields);
    this.account_info = account_info;
    this.user_type = user_type;
    this.user_name = user_name;
    this.user_image_url = user_image_url;
    this.user_label_url = user_label_url;
    this.extra_data = extra_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.account_info = account_info;
    builder.user_type = user_type;
    builder.user_name = user_name;
    builder.user_image_url = user_image_url;
    builder.user_label_url = user_label_url;
    builder.extra_data = extra_data;
    // Carrying the unknown fields over means build() on an unedited copy encodes to the same bytes
    // as this message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfo)) return false;
    UserInfo o = (UserInfo) other;
    // The comparison includes unknown fields, so two messages with equal known fields but
    // different unrecognised tags are not equal; Internal.equals lets either side of each field be
    // null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(account_info, o.account_info)
        && Internal.equals(user_type, o.user_type)
        && Internal.equals(user_name, o.user_name)
        && Internal.equals(user_image_url, o.user_image_url)
        && Internal.equals(user_label_url, o.user_label_url)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // hash that really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (account_info != null ? account_info.hashCode() : 0);
      result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
      result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
      result = result * 37 + (user_image_url != null ? user_image_url.hashCode() : 0);
      result = result * 37 + (user_label_url != null ? user_label_url.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is prefixed with ", ", so the text always begins with that separator;
    // offsets 0 and 2, the "UserInfo{" prefix and the closing brace go to LogStringUtil.
    StringBuilder builder = new StringBuilder();
    if (account_info != null) builder.append(", account_info=").append(account_info);
    if (user_type != null) builder.append(", user_type=").append(user_type);
    if (user_name != null) builder.append(", user_name=").append(user_name);
    if (user_image_url != null) builder.append(", user_image_url=").append(user_image_url);
    if (user_label_url != null) builder.append(", user_label_url=").append(user_label_url);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserInfo{", '}');
  }

  /**
   * 用户类型
   */
  public enum UserType implements WireEnum {
    USER_TYPE_UNSPECIFIED(0),

    USER_TYPE_USER(1),

    USER_TYPE_DOKI(2);

    public static final ProtoAdapter<UserType> ADAPTER = ProtoAdapter.newEnumAdapter(UserType.class);

    private final int value;

    UserType(int value) {
      this.value = value;
    }

    @Override
    public int getValue() {
      return value;
    }

    /**
     * Numbers outside 0 to 2 give null. The enum adapter treats null as an unmatched number and
     * reports it with EnumConstantNotFoundException, which decode handles.
     */
    public static UserType fromValue(int value) {
      switch (value) {
        case 0: return USER_TYPE_UNSPECIFIED;
        case 1: return USER_TYPE_USER;
        case 2: return USER_TYPE_DOKI;
        default: return null;
      }
    }
  }

  /**
   * The fields are public and are also set directly by newBuilder and redact. No field is
   * required, so build() never fails because a value is missing.
   */
  public static final class Builder extends Message.Builder<UserInfo, Builder> {
    public AccountInfo account_info;

    public UserType user_type;

    public String user_name;

    public String user_image_url;

    public String user_label_url;

    public ExtraData extra_data;

    public Builder() {
    }

    public Builder account_info(AccountInfo account_info) {
      this.account_info = account_info;
      return this;
    }

    /**
     * 用户类型
     */
    public Builder user_type(UserType user_type) {
      this.user_type = user_type;
      return this;
    }

    /**
     * 用户名
     */
    public Builder user_name(String user_name) {
      this.user_name = user_name;
      return this;
    }

    /**
     * 用户头像
     */
    public Builder user_image_url(String user_image_url) {
      this.user_image_url = user_image_url;
      return this;
    }

    /**
     * 用户头衔等标识
     */
    public Builder user_label_url(String user_label_url) {
      this.user_label_url = user_label_url;
      return this;
    }

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    @Override
    public UserInfo build() {
      // buildUnknownFields() returns whatever addUnknownField gathered during decoding, or
      // whatever newBuilder copied in.
      return new UserInfo(account_info, user_type, user_name, user_image_url, user_label_url, extra_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfo extends ProtoAdapter<UserInfo> {
    ProtoAdapter_UserInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfo.class);
    }

    @Override
    public int encodedSize(UserInfo value) {
      // This must count the same fields under the same tags as encode, because the total becomes
      // the length prefix when this message is nested inside another. Only null fields are
      // skipped, so an empty user_name still adds its tag and length.
      return (value.account_info != null ? AccountInfo.ADAPTER.encodedSizeWithTag(1, value.account_info) : 0)
          + (value.user_type != null ? UserType.ADAPTER.encodedSizeWithTag(2, value.user_type) : 0)
          + (value.user_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.user_name) : 0)
          + (value.user_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.user_image_url) : 0)
          + (value.user_label_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_label_url) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfo value) throws IOException {
      if (value.account_info != null) AccountInfo.ADAPTER.encodeWithTag(writer, 1, value.account_info);
      if (value.user_type != null) UserType.ADAPTER.encodeWithTag(writer, 2, value.user_type);
      if (value.user_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.user_name);
      if (value.user_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user_image_url);
      if (value.user_label_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_label_url);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
      // Unknown fields are written last as raw bytes, already in tag-and-value form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes. If a tag repeats, the later value
      // replaces the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.account_info(AccountInfo.ADAPTER.decode(reader)); break;
          case 2: {
            try {
              builder.user_type(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Example: a tag 2 varint of 7 leaves user_type null and keeps tag 2 with value 7 as
              // an unknown varint, so re-encoding writes the 7 back.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.user_name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.user_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.user_label_url(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept, so fields
            // added later to the schema are not lost.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the scope that beginMessage opened and needs the token from that call.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserInfo redact(UserInfo value) {
      // Nested messages are redacted by their own adapters. The strings and user_type are copied
      // unchanged, and unknown fields are dropped because their content cannot be checked.
      Builder builder = value.newBuilder();
      if (builder.account_info != null) builder.account_info = AccountInfo.ADAPTER.redact(builder.account_info);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

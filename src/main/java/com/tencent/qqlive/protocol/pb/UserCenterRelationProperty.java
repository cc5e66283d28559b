/*
 * Holds a user relation property made of two optional nested messages, an identifier info (tag 1)
 * and a title (tag 2), and converts it to and from the protobuf wire format. Callers build it
 * through the constructors or the Builder, and the nested adapter's decode fills a Builder tag by
 * tag before building it. Encode and encodedSize visit the same two fields in the same order and
 * must report matching byte counts. Unrecognized tags are kept as unknown fields through decode
 * and encode, and redact returns a copy whose nested messages are redacted and whose unknown
 * fields are removed.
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
 * 用户关系属性
 */
public final class UserCenterRelationProperty extends Message<UserCenterRelationProperty, UserCenterRelationProperty.Builder> {
  public static final ProtoAdapter<UserCenterRelationProperty> ADAPTER = new ProtoAdapter_UserCenterRelationProperty();

  private static final long serialVersionUID = 0L;

  /**
   * 标识信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.UserCenterIdentifierInfo#ADAPTER"
  )
  public final UserCenterIdentifierInfo id_info;

  /**
   * 标题属性
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
  )
  public final Title title;

  /**
   * Form with no unknown fields, for messages made in code rather than decoded.
   */
  public UserCenterRelationProperty(UserCenterIdentifierInfo id_info, Title title) {
    this(id_info, title, ByteString.EMPTY);
  }

  /**
   * Either field may be null, which marks it absent so encode skips it.
   */
  public UserCenterRelationProperty(UserCenterIdentifierInfo id_info, Title title, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id_info = id_info;
    this.title = title;
  }

  @Override
  public Builder newBuilder() {
    // Shares the nested message references with the builder and carries over unknown fields, so
    // build reproduces an equal message.
    Builder builder = new Builder();
    builder.id_info = id_info;
    builder.title = title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserCenterRelationProperty)) return false;
    UserCenterRelationProperty o = (UserCenterRelationProperty) other;
    // Unknown fields are compared first, so messages that differ only in unrecognized bytes are
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id_info, o.id_info)
        && Internal.equals(title, o.title);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, where 0 means not computed. Each field is folded in as result
    // * 37 + fieldHash, with 0 used for a null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id_info != null ? id_info.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id_info != null) builder.append(", id_info=").append(id_info);
    if (title != null) builder.append(", title=").append(title);
    // Only non-null fields are listed, and the leading ", " of the first entry falls in the 0-to-2
    // range passed along with the prefix and closing brace.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserCenterRelationProperty{", '}');
  }

  public static final class Builder extends Message.Builder<UserCenterRelationProperty, Builder> {
    public UserCenterIdentifierInfo id_info;

    public Title title;

    public Builder() {
    }

    /**
     * 标识信息
     */
    public Builder id_info(UserCenterIdentifierInfo id_info) {
      this.id_info = id_info;
      return this;
    }

    /**
     * 标题属性
     */
    public Builder title(Title title) {
      this.title = title;
      return this;
    }

    @Override
    public UserCenterRelationProperty build() {
      // Attaches any unknown fields collected during decode or copied in by newBuilder.
      return new UserCenterRelationProperty(id_info, title, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserCenterRelationProperty extends ProtoAdapter<UserCenterRelationProperty> {
    ProtoAdapter_UserCenterRelationProperty() {
      super(FieldEncoding.LENGTH_DELIMITED, UserCenterRelationProperty.class);
    }

    @Override
    public int encodedSize(UserCenterRelationProperty value) {
      // Mirrors encode exactly: a null field adds 0 bytes, and unknown fields count at their
      // stored byte length. With both fields null and no unknown fields the size is 0, and encode
      // writes nothing.
      return (value.id_info != null ? UserCenterIdentifierInfo.ADAPTER.encodedSizeWithTag(1, value.id_info) : 0)
          + (value.title != null ? Title.ADAPTER.encodedSizeWithTag(2, value.title) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserCenterRelationProperty value) throws IOException {
      if (value.id_info != null) UserCenterIdentifierInfo.ADAPTER.encodeWithTag(writer, 1, value.id_info);
      if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 2, value.title);
      // Unknown fields go after the known tags, wherever they appeared in the input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserCenterRelationProperty decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message. A field that appears twice
      // keeps the last value because each setter overwrites the previous one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id_info(UserCenterIdentifierInfo.ADAPTER.decode(reader)); break;
          case 2: builder.title(Title.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read by its wire type and stored, so a later encode writes it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage; the token must be the one returned for this
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserCenterRelationProperty redact(UserCenterRelationProperty value) {
      Builder builder = value.newBuilder();
      // Each nested message is redacted through its own adapter, and null fields stay null.
      if (builder.id_info != null) builder.id_info = UserCenterIdentifierInfo.ADAPTER.redact(builder.id_info);
      if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
      // Unknown fields are dropped, so the redacted copy holds only the two known fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

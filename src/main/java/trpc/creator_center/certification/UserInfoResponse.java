/*
 * Holds an immutable protobuf message of six optional fields, encoded with the Wire library: a
 * phone string, an INT32 certification type, real-name and certification-number strings, and an
 * INT32 error code with an error message. The nested Builder gathers values and build() snapshots
 * them, while newBuilder() copies a message back into a Builder for edits. The private adapter
 * reads tags into a Builder and writes set fields in tag order. It keeps any tag it does not
 * recognise as an unknown field and writes it back unchanged.
 */
package trpc.creator_center.certification;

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

public final class UserInfoResponse extends Message<UserInfoResponse, UserInfoResponse.Builder> {
  /**
   * Every constructor passes this adapter to super, so any instance is sized, encoded and decoded
   * through the private adapter below.
   */
  public static final ProtoAdapter<UserInfoResponse> ADAPTER = new ProtoAdapter_UserInfoResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never applied by Builder or decode, so an unset field stays null,
   * is left out of encoding and is skipped by toString; a caller wanting the default must
   * substitute it.
   */
  public static final String DEFAULT_PHONE = "";

  public static final Integer DEFAULT_CERTIFICATIONTYPE = 0;

  public static final String DEFAULT_REALNAME = "";

  public static final String DEFAULT_CERTIFICATIONNUMBER = "";

  public static final Integer DEFAULT_ERR_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String phone;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer certificationType;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String realName;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String certificationNumber;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer err_code;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  public UserInfoResponse(String phone, Integer certificationType, String realName,
      String certificationNumber, Integer err_code, String err_msg) {
    this(phone, certificationType, realName, certificationNumber, err_code, err_msg, ByteString.EMPTY);
  }

  /**
   * unknownFields carries the raw bytes of tags this class does not declare; the shorter
   * constructor passes ByteString.EMPTY, so a hand-built message has none.
   */
  public UserInfoResponse(String phone, Integer certificationType, String realName,
      String certificationNumber, Integer err_code, String err_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.phone = phone;
    this.certificationType = certificationType;
    this.realName = realName;
    this.certificationNumber = certificationNumber;
    this.err_code = err_code;
    this.err_msg = err_msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.phone = phone;
    builder.certificationType = certificationType;
    builder.realName = realName;
    builder.certificationNumber = certificationNumber;
    builder.err_code = err_code;
    builder.err_msg = err_msg;
    // Copying unknown fields too means a newBuilder().build() round trip keeps unrecognised tags
    // instead of dropping them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfoResponse)) return false;
    UserInfoResponse o = (UserInfoResponse) other;
    // Unknown fields take part in equality, so two messages with the same six values but different
    // extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(phone, o.phone)
        && Internal.equals(certificationType, o.certificationType)
        && Internal.equals(realName, o.realName)
        && Internal.equals(certificationNumber, o.certificationNumber)
        && Internal.equals(err_code, o.err_code)
        && Internal.equals(err_msg, o.err_msg);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means "not computed yet", so a
    // hash that really works out to 0 is recomputed on each call; each null field contributes 0
    // before the next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (phone != null ? phone.hashCode() : 0);
      result = result * 37 + (certificationType != null ? certificationType.hashCode() : 0);
      result = result * 37 + (realName != null ? realName.hashCode() : 0);
      result = result * 37 + (certificationNumber != null ? certificationNumber.hashCode() : 0);
      result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a two-character ", " lead, so the first field's
    // separator sits at offsets 0 to 2, the range given to LogStringUtil together with the
    // class-name prefix and closing brace.
    if (phone != null) builder.append(", phone=").append(phone);
    if (certificationType != null) builder.append(", certificationType=").append(certificationType);
    if (realName != null) builder.append(", realName=").append(realName);
    if (certificationNumber != null) builder.append(", certificationNumber=").append(certificationNumber);
    if (err_code != null) builder.append(", err_code=").append(err_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserInfoResponse{", '}');
  }

  /**
   * The Builder's fields are public and mutable, and each setter returns this for chaining;
   * build() does not reset them, so one Builder can build several independent messages.
   */
  public static final class Builder extends Message.Builder<UserInfoResponse, Builder> {
    public String phone;

    public Integer certificationType;

    public String realName;

    public String certificationNumber;

    public Integer err_code;

    public String err_msg;

    public Builder() {
    }

    public Builder phone(String phone) {
      this.phone = phone;
      return this;
    }

    public Builder certificationType(Integer certificationType) {
      this.certificationType = certificationType;
      return this;
    }

    public Builder realName(String realName) {
      this.realName = realName;
      return this;
    }

    public Builder certificationNumber(String certificationNumber) {
      this.certificationNumber = certificationNumber;
      return this;
    }

    public Builder err_code(Integer err_code) {
      this.err_code = err_code;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    @Override
    public UserInfoResponse build() {
      // buildUnknownFields() returns what addUnknownField or addUnknownFields collected, which is
      // how decode and newBuilder keep unrecognised tags.
      return new UserInfoResponse(phone, certificationType, realName, certificationNumber, err_code, err_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfoResponse extends ProtoAdapter<UserInfoResponse> {
    ProtoAdapter_UserInfoResponse() {
      // LENGTH_DELIMITED is the wire form used when this message is nested inside another one.
      super(FieldEncoding.LENGTH_DELIMITED, UserInfoResponse.class);
    }

    @Override
    public int encodedSize(UserInfoResponse value) {
      // The size must match encode byte for byte: the same null checks, tags and adapters, plus
      // the raw unknown-field bytes. A field added to one method must be added to the other.
      return (value.phone != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.phone) : 0)
          + (value.certificationType != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.certificationType) : 0)
          + (value.realName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.realName) : 0)
          + (value.certificationNumber != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.certificationNumber) : 0)
          + (value.err_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.err_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.err_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfoResponse value) throws IOException {
      if (value.phone != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.phone);
      if (value.certificationType != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.certificationType);
      if (value.realName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.realName);
      if (value.certificationNumber != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.certificationNumber);
      if (value.err_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.err_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.err_msg);
      // Unknown fields are written raw after the declared ones, so tags read by decode but not
      // declared here are sent on unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes, which ends the loop before
      // endMessage(token) closes the scope that beginMessage() opened. If a tag repeats, its later
      // value replaces the earlier one, because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.phone(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.certificationType(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.realName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.certificationNumber(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.err_code(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For an undeclared tag, the wire type is peeked, the value is read with that type's
            // raw adapter and stored as an unknown field, so it survives a later encode.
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
    public UserInfoResponse redact(UserInfoResponse value) {
      // Redaction copies all six declared fields unchanged and clears only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

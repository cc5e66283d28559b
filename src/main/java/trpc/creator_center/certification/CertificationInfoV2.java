/*
 * Holds three optional certification values as an immutable Wire protobuf message and converts it
 * to and from the protobuf wire format. Values are set on the mutable Builder and frozen by
 * build(); the shared ADAPTER writes each non-null field under its tag and reads tags back into a
 * Builder. Tags the decoder does not know are kept as unknown fields, written back on encode,
 * counted in equals and hashCode, and dropped by redact.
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

public final class CertificationInfoV2 extends Message<CertificationInfoV2, CertificationInfoV2.Builder> {
  public static final ProtoAdapter<CertificationInfoV2> ADAPTER = new ProtoAdapter_CertificationInfoV2();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and decoder never fill these defaults in; a field missing from the input
   * stays null.
   */
  public static final Integer DEFAULT_CERTIFICATION_TYPE = 0;

  public static final String DEFAULT_CERTIFICATION_NUMBER = "";

  public static final String DEFAULT_REAL_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer certification_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String certification_number;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String real_name;

  public CertificationInfoV2(Integer certification_type, String certification_number,
      String real_name) {
    // Starts with no unknown fields.
    this(certification_type, certification_number, real_name, ByteString.EMPTY);
  }

  public CertificationInfoV2(Integer certification_type, String certification_number,
      String real_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.certification_type = certification_type;
    this.certification_number = certification_number;
    this.real_name = real_name;
  }

  @Override
  public Builder newBuilder() {
    // Carries all fields and the unknown fields over, so building the result unchanged gives a
    // message equal to this one.
    Builder builder = new Builder();
    builder.certification_type = certification_type;
    builder.certification_number = certification_number;
    builder.real_name = real_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CertificationInfoV2)) return false;
    CertificationInfoV2 o = (CertificationInfoV2) other;
    // Unknown fields count, so two messages with equal known fields but different unrecognized
    // tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(certification_type, o.certification_type)
        && Internal.equals(certification_number, o.certification_number)
        && Internal.equals(real_name, o.real_name);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that is truly 0 is recomputed on each call. Example: with unknown-field hash h,
    // certification_type 1 and both strings null, the result is ((h*37+1)*37+0)*37+0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (certification_type != null ? certification_type.hashCode() : 0);
      result = result * 37 + (certification_number != null ? certification_number.hashCode() : 0);
      result = result * 37 + (real_name != null ? real_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a leading ", ", so the first two characters are the separator before
    // the first field; the helper call below is given that range, the class-name prefix and the
    // closing brace.
    if (certification_type != null) builder.append(", certification_type=").append(certification_type);
    if (certification_number != null) builder.append(", certification_number=").append(certification_number);
    if (real_name != null) builder.append(", real_name=").append(real_name);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CertificationInfoV2{", '}');
  }

  /**
   * Setters do no checks and return the builder for chaining; fields left null stay absent in the
   * built message.
   */
  public static final class Builder extends Message.Builder<CertificationInfoV2, Builder> {
    public Integer certification_type;

    public String certification_number;

    public String real_name;

    public Builder() {
    }

    public Builder certification_type(Integer certification_type) {
      this.certification_type = certification_type;
      return this;
    }

    public Builder certification_number(String certification_number) {
      this.certification_number = certification_number;
      return this;
    }

    public Builder real_name(String real_name) {
      this.real_name = real_name;
      return this;
    }

    @Override
    public CertificationInfoV2 build() {
      return new CertificationInfoV2(certification_type, certification_number, real_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CertificationInfoV2 extends ProtoAdapter<CertificationInfoV2> {
    ProtoAdapter_CertificationInfoV2() {
      super(FieldEncoding.LENGTH_DELIMITED, CertificationInfoV2.class);
    }

    @Override
    public int encodedSize(CertificationInfoV2 value) {
      // Must equal the byte count encode writes; null fields add 0. Example: certification_type 5
      // alone takes 2 bytes, one for the tag-1 key and one for the varint 5.
      return (value.certification_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.certification_type) : 0)
          + (value.certification_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.certification_number) : 0)
          + (value.real_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.real_name) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CertificationInfoV2 value) throws IOException {
      if (value.certification_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.certification_type);
      if (value.certification_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.certification_number);
      if (value.real_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.real_name);
      // Unknown fields go out last as raw bytes, so fields this class does not know survive a
      // decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CertificationInfoV2 decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the message end; if a tag repeats, the later value replaces the
      // earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.certification_type(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.certification_number(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.real_name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be given the token from beginMessage above to close this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CertificationInfoV2 redact(CertificationInfoV2 value) {
      // Only unknown fields are dropped; real_name and certification_number are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

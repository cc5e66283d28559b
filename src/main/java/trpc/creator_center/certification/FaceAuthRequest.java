/*
 * Carries a face authentication request as an immutable Wire protobuf message: seven optional
 * scalar fields, a nested Guardian message, and two repeated byte-string fields for pictures. The
 * Builder collects values, with both picture lists starting empty, and build() makes the message;
 * the shared ADAPTER encodes non-null fields and every list element under their tags and decodes
 * tags back into a Builder. Unrecognized tags are kept as unknown fields, which are re-encoded,
 * take part in equals and hashCode, and are cleared by redact, which also redacts the nested
 * guardian.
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
import java.util.List;

import okio.ByteString;

public final class FaceAuthRequest extends Message<FaceAuthRequest, FaceAuthRequest.Builder> {
  public static final ProtoAdapter<FaceAuthRequest> ADAPTER = new ProtoAdapter_FaceAuthRequest();

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied by the code here; an absent scalar field stays null.
   */
  public static final String DEFAULT_PHONE = "";

  public static final Integer DEFAULT_CERTIFICATION_TYPE = 0;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_CERTIFICATION_NUMBER = "";

  public static final Integer DEFAULT_IS_AGENT = 0;

  public static final String DEFAULT_SOURCE = "";

  public static final Integer DEFAULT_FROM = 0;

  /**
   * Name the package, service and method this request belongs to; nothing in this class reads
   * them.
   */
  public static final String PB_PACKAGE_NAME = "trpc.creator_center.certification";

  public static final String PB_SERVICE_NAME = "FaceAuth";

  public static final String PB_METHOD_NAME = "FaceAuth";

  /**
   * Scalar fields use null for absent: encode skips them and toString leaves them out.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer is_agent;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String phone;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer certification_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String certification_number;

  /**
   * A list rather than null when empty: equals, toString and the adapter call methods on it with
   * no null check.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REPEATED
  )
  public final List<ByteString> certification_pic;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REPEATED
  )
  public final List<ByteString> face_pic;

  /**
   * Encoded and decoded through Guardian.ADAPTER as a nested message under tag 8; null means
   * absent.
   */
  @WireField(
      tag = 8,
      adapter = "trpc.creator_center.certification.Guardian#ADAPTER"
  )
  public final Guardian guardian;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String source;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer from;

  public FaceAuthRequest(Integer is_agent, String phone, Integer certification_type, String name,
      String certification_number, List<ByteString> certification_pic, List<ByteString> face_pic,
      Guardian guardian, String source, Integer from) {
    this(is_agent, phone, certification_type, name, certification_number, certification_pic, face_pic, guardian, source, from, ByteString.EMPTY);
  }

  public FaceAuthRequest(Integer is_agent, String phone, Integer certification_type, String name,
      String certification_number, List<ByteString> certification_pic, List<ByteString> face_pic,
      Guardian guardian, String source, Integer from, ByteString unknownFields) {
    // Unknown fields go to the base Message; scalar and guardian values are stored as given.
    super(ADAPTER, unknownFields);
    this.is_agent = is_agent;
    this.phone = phone;
    this.certification_type = certification_type;
    this.name = name;
    this.certification_number = certification_number;
    this.certification_pic = Internal.immutableCopyOf("certification_pic", certification_pic);
    this.face_pic = Internal.immutableCopyOf("face_pic", face_pic);
    this.guardian = guardian;
    this.source = source;
    this.from = from;
  }

  @Override
  public Builder newBuilder() {
    // Every field and the unknown fields go to the new builder, so build() on it without changes
    // gives an equal message.
    Builder builder = new Builder();
    builder.is_agent = is_agent;
    builder.phone = phone;
    builder.certification_type = certification_type;
    builder.name = name;
    builder.certification_number = certification_number;
    builder.certification_pic = Internal.copyOf("certification_pic", certification_pic);
    builder.face_pic = Internal.copyOf("face_pic", face_pic);
    builder.guardian = guardian;
    builder.source = source;
    builder.from = from;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FaceAuthRequest)) return false;
    FaceAuthRequest o = (FaceAuthRequest) other;
    // Lists are compared with List.equals, so the same pictures in another order make the messages
    // unequal; unknown fields count as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_agent, o.is_agent)
        && Internal.equals(phone, o.phone)
        && Internal.equals(certification_type, o.certification_type)
        && Internal.equals(name, o.name)
        && Internal.equals(certification_number, o.certification_number)
        && certification_pic.equals(o.certification_pic)
        && face_pic.equals(o.face_pic)
        && Internal.equals(guardian, o.guardian)
        && Internal.equals(source, o.source)
        && Internal.equals(from, o.from);
  }

  @Override
  public int hashCode() {
    // Computed once and kept in the inherited hashCode field; 0 means not yet computed, so a true
    // hash of 0 is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (is_agent != null ? is_agent.hashCode() : 0);
      result = result * 37 + (phone != null ? phone.hashCode() : 0);
      result = result * 37 + (certification_type != null ? certification_type.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (certification_number != null ? certification_number.hashCode() : 0);
      // the helper returns a value already multiplied for the next field
      result = LogStringUtil.hashListScaled(certification_pic, result * 37, 37);
      // The value from the previous call already carries the factor for face_pic, so result goes
      // in without another *37.
      result = LogStringUtil.hashListScaled(face_pic, result, 37);
      // Likewise guardian's hash is added with no *37 of its own; the two helper calls and this
      // line together keep the result*37+hash chain the scalar fields use.
      result = result + (guardian != null ? guardian.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (from != null ? from.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (is_agent != null) builder.append(", is_agent=").append(is_agent);
    if (phone != null) builder.append(", phone=").append(phone);
    if (certification_type != null) builder.append(", certification_type=").append(certification_type);
    if (name != null) builder.append(", name=").append(name);
    if (certification_number != null) builder.append(", certification_number=").append(certification_number);
    // Lists are printed only when they have elements, while scalar fields are printed whenever
    // they are non-null.
    if (!certification_pic.isEmpty()) builder.append(", certification_pic=").append(certification_pic);
    if (!face_pic.isEmpty()) builder.append(", face_pic=").append(face_pic);
    if (guardian != null) builder.append(", guardian=").append(guardian);
    if (source != null) builder.append(", source=").append(source);
    if (from != null) builder.append(", from=").append(from);
    // Every printed field starts with ", ", and the helper is given the range 0 to 2 of that first
    // separator plus the class-name prefix and closing brace.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FaceAuthRequest{", '}');
  }

  /**
   * Public fields may also be set directly; the setters for the two lists are the only ones that
   * check their argument.
   */
  public static final class Builder extends Message.Builder<FaceAuthRequest, Builder> {
    public Integer is_agent;

    public String phone;

    public Integer certification_type;

    public String name;

    public String certification_number;

    public List<ByteString> certification_pic;

    public List<ByteString> face_pic;

    public Guardian guardian;

    public String source;

    public Integer from;

    public Builder() {
      // Both lists start empty so decode can add elements to them straight away and build never
      // gets a null list unless a caller sets one.
      certification_pic = Internal.newMutableList();
      face_pic = Internal.newMutableList();
    }

    public Builder is_agent(Integer is_agent) {
      this.is_agent = is_agent;
      return this;
    }

    public Builder phone(String phone) {
      this.phone = phone;
      return this;
    }

    public Builder certification_type(Integer certification_type) {
      this.certification_type = certification_type;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder certification_number(String certification_number) {
      this.certification_number = certification_number;
      return this;
    }

    public Builder certification_pic(List<ByteString> certification_pic) {
      // The list is checked and then stored as the same object, so later changes by the caller
      // show up in the builder until build() runs.
      Internal.checkElementsNotNull(certification_pic);
      this.certification_pic = certification_pic;
      return this;
    }

    public Builder face_pic(List<ByteString> face_pic) {
      Internal.checkElementsNotNull(face_pic);
      this.face_pic = face_pic;
      return this;
    }

    public Builder guardian(Guardian guardian) {
      this.guardian = guardian;
      return this;
    }

    public Builder source(String source) {
      this.source = source;
      return this;
    }

    public Builder from(Integer from) {
      this.from = from;
      return this;
    }

    @Override
    public FaceAuthRequest build() {
      // Unknown fields gathered through addUnknownField during decode are turned into bytes here.
      return new FaceAuthRequest(is_agent, phone, certification_type, name, certification_number, certification_pic, face_pic, guardian, source, from, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FaceAuthRequest extends ProtoAdapter<FaceAuthRequest> {
    ProtoAdapter_FaceAuthRequest() {
      // Length-delimited, as this message is written with a length prefix when nested in another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, FaceAuthRequest.class);
    }

    @Override
    public int encodedSize(FaceAuthRequest value) {
      // Must match encode byte for byte. Each list element is a separate tag, length and bytes
      // entry, so one 3-byte picture under tag 6 adds 5 bytes (1 key, 1 length, 3 data) and an
      // empty list adds 0; null scalars and a null guardian add 0.
      return (value.is_agent != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.is_agent) : 0)
          + (value.phone != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.phone) : 0)
          + (value.certification_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.certification_type) : 0)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.name) : 0)
          + (value.certification_number != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.certification_number) : 0)
          + ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(6, value.certification_pic)
          + ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(7, value.face_pic)
          + (value.guardian != null ? Guardian.ADAPTER.encodedSizeWithTag(8, value.guardian) : 0)
          + (value.source != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.source) : 0)
          + (value.from != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.from) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FaceAuthRequest value) throws IOException {
      if (value.is_agent != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.is_agent);
      if (value.phone != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.phone);
      if (value.certification_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.certification_type);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name);
      if (value.certification_number != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.certification_number);
      // Lists are written without a null check; an empty list writes nothing, and each element
      // gets its own tag-6 entry.
      ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 6, value.certification_pic);
      ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 7, value.face_pic);
      if (value.guardian != null) Guardian.ADAPTER.encodeWithTag(writer, 8, value.guardian);
      if (value.source != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.source);
      if (value.from != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.from);
      // Unknown fields are appended last as raw bytes so they survive a decode and encode round
      // trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FaceAuthRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag gives -1 at the message end; a repeated scalar tag or tag 8 overwrites the earlier
      // value, with no merging.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_agent(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.phone(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.certification_type(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.certification_number(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-6 or tag-7 occurrence appends one element, so pictures keep their wire order.
          case 6: builder.certification_pic.add(ProtoAdapter.BYTES.decode(reader)); break;
          case 7: builder.face_pic.add(ProtoAdapter.BYTES.decode(reader)); break;
          case 8: builder.guardian(Guardian.ADAPTER.decode(reader)); break;
          case 9: builder.source(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.from(ProtoAdapter.INT32.decode(reader)); break;
          // An unrecognized tag is read by its wire encoding and kept with that encoding so it can
          // be written back unchanged.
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
    public FaceAuthRequest redact(FaceAuthRequest value) {
      // Guardian is redacted through its own adapter; this message's own fields, including phone,
      // name and both picture lists, stay as they are, and only unknown fields are removed.
      Builder builder = value.newBuilder();
      if (builder.guardian != null) builder.guardian = Guardian.ADAPTER.redact(builder.guardian);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

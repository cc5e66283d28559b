/*
 * Immutable Wire protobuf message with one field, a baby age band at tag 1 typed as
 * EnumBabyAgeType. Decoding goes through the nested adapter into a Builder and then build, while
 * encoding writes the band if it is set and then any unknown fields kept from an earlier decode.
 * An age number the enum does not list is not lost: it is stored as an unknown varint field and
 * written back out on encode.
 */
package trpc.xqevip_activity_group.xqe_knowledge_challenge;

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

public final class GetUserRankDataRequest extends Message<GetUserRankDataRequest, GetUserRankDataRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GetUserRankDataRequest> ADAPTER = new ProtoAdapter_GetUserRankDataRequest();

  /**
   * This is the declared default of UNKNOWN (0), but nothing here applies it, so a request without
   * tag 1 decodes with age_type null.
   */
  public static final EnumBabyAgeType DEFAULT_AGE_TYPE = EnumBabyAgeType.EM_BABYAGE_TYPE_UNKNOWN;

  @WireField(
      tag = 1,
      adapter = "trpc.xqevip_activity_group.xqe_knowledge_challenge.EnumBabyAgeType#ADAPTER"
  )
  public final EnumBabyAgeType age_type;

  public GetUserRankDataRequest(EnumBabyAgeType age_type) {
    this(age_type, ByteString.EMPTY);
  }

  public GetUserRankDataRequest(EnumBabyAgeType age_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.age_type = age_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.age_type = age_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserRankDataRequest)) return false;
    GetUserRankDataRequest o = (GetUserRankDataRequest) other;
    // Equality also needs matching unknown-field bytes, so two requests with the same age_type but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(age_type, o.age_type);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // real hash of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (age_type != null ? age_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (age_type != null) builder.append(", age_type=").append(age_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetUserRankDataRequest{", '}');
  }

  private static final class ProtoAdapter_GetUserRankDataRequest extends ProtoAdapter<GetUserRankDataRequest> {
    ProtoAdapter_GetUserRankDataRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserRankDataRequest.class);
    }

    @Override
    public int encodedSize(GetUserRankDataRequest value) {
      // An absent age_type adds no bytes, and unknown fields count at their stored size.
      return (value.age_type != null ? EnumBabyAgeType.ADAPTER.encodedSizeWithTag(1, value.age_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserRankDataRequest value) throws IOException {
      if (value.age_type != null) {
        EnumBabyAgeType.ADAPTER.encodeWithTag(writer, 1, value.age_type);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserRankDataRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // The enum adapter throws EnumConstantNotFoundException for a number it has no
            // constant for, such as 7. That number is kept as a varint unknown field under tag 1,
            // and age_type stays unset.
            try {
              builder.age_type(EnumBabyAgeType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read raw with the reported wire encoding and kept.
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
    public GetUserRankDataRequest redact(GetUserRankDataRequest value) {
      // Only unknown fields are dropped; age_type is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetUserRankDataRequest, Builder> {
    public EnumBabyAgeType age_type;

    public Builder() {
    }

    public Builder age_type(EnumBabyAgeType age_type) {
      this.age_type = age_type;
      return this;
    }

    @Override
    public GetUserRankDataRequest build() {
      return new GetUserRankDataRequest(age_type, super.buildUnknownFields());
    }
  }
}

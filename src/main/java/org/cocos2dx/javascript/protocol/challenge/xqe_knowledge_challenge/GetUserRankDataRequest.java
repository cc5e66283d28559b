/*
 * Models the rank-data query as an immutable Wire protobuf message that holds one optional field,
 * the baby age group at tag 1. The PB_ constants name the remote method, service and package that
 * the query is addressed to. Its ADAPTER encodes the age group only when it is set, decodes
 * through a Builder while keeping unknown tags, and redacts by dropping unknown fields. newBuilder
 * and build carry those unknown fields across a round trip.
 */
package org.cocos2dx.javascript.protocol.challenge.xqe_knowledge_challenge;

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
  public static final ProtoAdapter<GetUserRankDataRequest> ADAPTER = new ProtoAdapter_GetUserRankDataRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not filled in automatically: a message built with a null age_type encodes no tag 1 at all.
   */
  public static final EnumBabyAgeType DEFAULT_AGE_TYPE = EnumBabyAgeType.EM_BABYAGE_TYPE_UNKNOWN;

  public static final String PB_METHOD_NAME = "GetUserRankData";

  public static final String PB_SERVICE_NAME = "XqeKnowledgeChallenge";

  public static final String PB_PACKAGE_NAME = "trpc.xqevip_activity_group.xqe_knowledge_challenge";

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
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(age_type, o.age_type);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited field; a result of 0 is recomputed on
    // each call.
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
    // The leading ", " is replaced by the class name and a brace, so age_type EM_BABYAGE_TYPE_BIG
    // gives GetUserRankDataRequest{age_type=EM_BABYAGE_TYPE_BIG}.
    return builder.replace(0, 2, "GetUserRankDataRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetUserRankDataRequest, Builder> {
    public EnumBabyAgeType age_type;

    public Builder() {
    }

    /**
     * Sets the value for {@link #age_type}.
     */
    public Builder age_type(EnumBabyAgeType age_type) {
      this.age_type = age_type;
      return this;
    }

    @Override
    public GetUserRankDataRequest build() {
      return new GetUserRankDataRequest(age_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetUserRankDataRequest extends ProtoAdapter<GetUserRankDataRequest> {
    ProtoAdapter_GetUserRankDataRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserRankDataRequest.class);
    }

    @Override
    public int encodedSize(GetUserRankDataRequest value) {
      // For example, age_type EM_BABYAGE_TYPE_SMALL (1) takes 2 bytes, a key byte 0x08 plus the
      // varint 1, and that is added to the unknown-field byte count.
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
            // A number with no constant, such as 9, makes the enum adapter throw. The catch keeps
            // that number as an unknown varint under tag 1 so it is re-encoded later, while
            // age_type stays null.
            try {
              builder.age_type(EnumBabyAgeType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read with the raw adapter for their wire type and retained as unknown
            // fields.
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
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed, since age_type has nothing to redact.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

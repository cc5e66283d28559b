/*
 * Holds one question entry with five optional fields: an id, a ProofType and three strings. It
 * converts the entry to and from protobuf through the nested adapter. Decoding fills a Builder by
 * tag and build() creates the message; size and encode skip null fields and then add the unknown
 * bytes. The DEFAULT_ constants are not applied here, so a field missing from the input stays null
 * instead of becoming an empty string or TYPE_RESERVE.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_child_proof_config;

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

public final class Question extends Message<Question, Question.Builder> {
  public static final ProtoAdapter<Question> ADAPTER = new ProtoAdapter_Question();

  public static final ProofType DEFAULT_PROOF_TYPE = ProofType.TYPE_RESERVE;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_ANSWER = "";

  public static final String DEFAULT_EXPLANATION = "";

  public static final String DEFAULT_VALID = "";

  private static final long serialVersionUID = 0L;

  /**
   * An absent tag leaves the field null, and a null field is left out of size, encoding and
   * toString.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * Written as the varint from getValue; a number the enum lacks never lands here but goes to the
   * unknown fields during decode.
   */
  @WireField(
      tag = 2,
      adapter = "trpc.qqlivekid.xqe_child_proof_config.ProofType#ADAPTER"
  )
  public final ProofType proof_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String answer;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String explanation;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String valid;

  public Question(String id, ProofType proof_type, String answer, String explanation,
      String valid) {
    this(id, proof_type, answer, explanation, valid, ByteString.EMPTY);
  }

  public Question(String id, ProofType proof_type, String answer, String explanation,
      String valid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.proof_type = proof_type;
    this.answer = answer;
    this.explanation = explanation;
    this.valid = valid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.proof_type = proof_type;
    builder.answer = answer;
    builder.explanation = explanation;
    builder.valid = valid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Internal.equals lets two questions that both lack a field still match; the unknown fields must
   * match too.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Question)) return false;
    Question o = (Question) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(proof_type, o.proof_type)
        && Internal.equals(answer, o.answer)
        && Internal.equals(explanation, o.explanation)
        && Internal.equals(valid, o.valid);
  }

  @Override
  public int hashCode() {
    // Cached as in the reply, with 0 meaning not computed; each null field adds 0 at its step, so
    // with only answer set the result is ((((u*37)*37)*37 + a)*37)*37, where u and a are the
    // unknown-field and answer hashes.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (proof_type != null ? proof_type.hashCode() : 0);
      result = result * 37 + (answer != null ? answer.hashCode() : 0);
      result = result * 37 + (explanation != null ? explanation.hashCode() : 0);
      result = result * 37 + (valid != null ? valid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (proof_type != null) builder.append(", proof_type=").append(proof_type);
    if (answer != null) builder.append(", answer=").append(answer);
    if (explanation != null) builder.append(", explanation=").append(explanation);
    if (valid != null) builder.append(", valid=").append(valid);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Question{", '}');
  }

  /**
   * Builder fields start null, and each setter stores its value as is, with no checks; build
   * passes them straight to the constructor.
   */
  public static final class Builder extends Message.Builder<Question, Builder> {
    public String id;

    public ProofType proof_type;

    public String answer;

    public String explanation;

    public String valid;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder proof_type(ProofType proof_type) {
      this.proof_type = proof_type;
      return this;
    }

    public Builder answer(String answer) {
      this.answer = answer;
      return this;
    }

    public Builder explanation(String explanation) {
      this.explanation = explanation;
      return this;
    }

    public Builder valid(String valid) {
      this.valid = valid;
      return this;
    }

    @Override
    public Question build() {
      return new Question(id, proof_type, answer, explanation, valid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Question extends ProtoAdapter<Question> {
    ProtoAdapter_Question() {
      super(FieldEncoding.LENGTH_DELIMITED, Question.class);
    }

    @Override
    public int encodedSize(Question value) {
      // Each non-null string costs a tag byte, its length and its bytes, so id "ab" alone is 1 + 1
      // + 2 = 4; TYPE_POEM adds 1 tag byte + 1 varint byte = 2.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.proof_type != null ? ProofType.ADAPTER.encodedSizeWithTag(2, value.proof_type) : 0)
          + (value.answer != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.answer) : 0)
          + (value.explanation != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.explanation) : 0)
          + (value.valid != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.valid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Question value) throws IOException {
      // Writes tags 1 to 5 in order, then the unknown bytes, giving the byte count that
      // encodedSize predicts.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.proof_type != null) ProofType.ADAPTER.encodeWithTag(writer, 2, value.proof_type);
      if (value.answer != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.answer);
      if (value.explanation != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.explanation);
      if (value.valid != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.valid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Question decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag occurs more than once, the later value overwrites the earlier one.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            // A number missing from ProofType raises EnumConstantNotFoundException; for example, 7
            // leaves proof_type null and is kept as unknown varint field 2, so re-encoding still
            // writes 7.
            try {
              builder.proof_type(ProofType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.answer(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.explanation(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.valid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept as
            // unknown fields.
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
    public Question redact(Question value) {
      // No field is marked for redaction, so the copy keeps all five values and only loses its
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

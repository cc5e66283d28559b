/*
 * Wraps a list of Question messages as a protobuf reply and converts it to and from wire bytes
 * through the nested adapter. Decoding fills a Builder, appending one Question for each tag-1
 * entry and keeping any other tag as an unknown field, then build() creates the message. Encoding
 * writes the list followed by those unknown bytes. newBuilder seeds a Builder from an existing
 * reply, which is how redact and callers derive a changed copy.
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
import java.util.List;

import okio.ByteString;

public final class GetAllConfigReply extends Message<GetAllConfigReply, GetAllConfigReply.Builder> {
  public static final ProtoAdapter<GetAllConfigReply> ADAPTER = new ProtoAdapter_GetAllConfigReply();

  private static final long serialVersionUID = 0L;

  /**
   * Repeated field: each element is a separate tag-1 entry, and decode appends them in the order
   * read, so the order survives a round trip.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_child_proof_config.Question#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Question> question_list;

  public GetAllConfigReply(List<Question> question_list) {
    this(question_list, ByteString.EMPTY);
  }

  public GetAllConfigReply(List<Question> question_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.question_list = Internal.immutableCopyOf("question_list", question_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.question_list = Internal.copyOf("question_list", question_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Equality needs matching unknown-field bytes and lists equal element by element in order, so
   * the same questions in another order are not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetAllConfigReply)) return false;
    GetAllConfigReply o = (GetAllConfigReply) other;
    return unknownFields().equals(o.unknownFields())
        && question_list.equals(o.question_list);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // truly comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + question_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!question_list.isEmpty()) builder.append(", question_list=").append(question_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetAllConfigReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetAllConfigReply, Builder> {
    public List<Question> question_list;

    public Builder() {
      question_list = Internal.newMutableList();
    }

    /**
     * Rejects a list with null elements, then keeps the caller's list object itself, so changes
     * the caller makes to it before build() are included.
     */
    public Builder question_list(List<Question> question_list) {
      Internal.checkElementsNotNull(question_list);
      this.question_list = question_list;
      return this;
    }

    @Override
    public GetAllConfigReply build() {
      return new GetAllConfigReply(question_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetAllConfigReply extends ProtoAdapter<GetAllConfigReply> {
    ProtoAdapter_GetAllConfigReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAllConfigReply.class);
    }

    @Override
    public int encodedSize(GetAllConfigReply value) {
      // Sum of all tag-1 entries plus the raw unknown bytes; for example, one Question whose body
      // is 4 bytes costs 1 tag byte + 1 length byte + 4 = 6.
      return Question.ADAPTER.asRepeated().encodedSizeWithTag(1, value.question_list) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAllConfigReply value) throws IOException {
      Question.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.question_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAllConfigReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop; endMessage
      // then closes the bracket opened by beginMessage.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            // Adds to the mutable list made by the Builder constructor, so a repeated tag adds
            // another element instead of replacing earlier ones.
            builder.question_list.add(Question.ADAPTER.decode(reader));
            break;
          default: {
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
    public GetAllConfigReply redact(GetAllConfigReply value) {
      Builder builder = value.newBuilder();
      // Redacts each element in the builder's list; since Question.redact only drops unknown
      // fields, the question data stays.
      Internal.redactElements(builder.question_list, Question.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

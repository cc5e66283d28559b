/*
 * Holds the reply to a full card package request: an integer return code, an error message, and
 * two maps from string keys to VlCard messages, one for successes and one for failures. The
 * Builder starts with two empty mutable maps; the decoder merges each entry read under tag 3 or 4
 * into them, and build passes them to the constructor, which keeps immutable copies. Encoding goes
 * through per-map adapters made from the string key adapter and VlCard.ADAPTER, each entry written
 * as its own tagged field, followed by unknown fields. Redaction walks both maps and redacts every
 * VlCard value with its own adapter.
 */
package trpc.vector_layout.vl_card_moudle;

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

public final class GetFullCardPackageResponse extends Message<GetFullCardPackageResponse, GetFullCardPackageResponse.Builder> {
  public static final ProtoAdapter<GetFullCardPackageResponse> ADAPTER = new ProtoAdapter_GetFullCardPackageResponse();

  private static final long serialVersionUID = 0L;

  /**
   * The decoder does not apply these defaults; a reply without tag 1 has ret_code null, not 0.
   */
  public static final Integer DEFAULT_RET_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ret_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  /**
   * As a map field, each entry travels as a separate tag-3 field holding one key and one VlCard.
   */
  @WireField(
      tag = 3,
      adapter = "trpc.vector_layout.vl_card_moudle.VlCard#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, VlCard> succ_full_card_packages;

  @WireField(
      tag = 4,
      adapter = "trpc.vector_layout.vl_card_moudle.VlCard#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, VlCard> fail_full_card_packages;

  public GetFullCardPackageResponse(Integer ret_code, String err_msg, Map<String, VlCard> succ_full_card_packages, Map<String, VlCard> fail_full_card_packages) {
    this(ret_code, err_msg, succ_full_card_packages, fail_full_card_packages, ByteString.EMPTY);
  }

  public GetFullCardPackageResponse(Integer ret_code, String err_msg, Map<String, VlCard> succ_full_card_packages, Map<String, VlCard> fail_full_card_packages, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ret_code = ret_code;
    this.err_msg = err_msg;
    // Both maps are stored as immutable copies, so later edits to the builder's maps do not reach
    // this message.
    this.succ_full_card_packages = Internal.immutableCopyOf("succ_full_card_packages", succ_full_card_packages);
    this.fail_full_card_packages = Internal.immutableCopyOf("fail_full_card_packages", fail_full_card_packages);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ret_code = ret_code;
    builder.err_msg = err_msg;
    // Fresh mutable copies let a caller edit the builder's maps without affecting this message.
    builder.succ_full_card_packages = Internal.copyOf("succ_full_card_packages", succ_full_card_packages);
    builder.fail_full_card_packages = Internal.copyOf("fail_full_card_packages", fail_full_card_packages);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFullCardPackageResponse)) return false;
    GetFullCardPackageResponse o = (GetFullCardPackageResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ret_code, o.ret_code)
        && Internal.equals(err_msg, o.err_msg)
        && succ_full_card_packages.equals(o.succ_full_card_packages)
        && fail_full_card_packages.equals(o.fail_full_card_packages);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not yet computed, so a true result of
    // 0 is recomputed each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ret_code != null ? ret_code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = LogStringUtil.hashMapScaled(succ_full_card_packages, result * 37, 37) + fail_full_card_packages.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ret_code != null) builder.append(", ret_code=").append(ret_code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    // Empty maps are left out of the text, matching how null scalar fields are skipped.
    if (!succ_full_card_packages.isEmpty()) builder.append(", succ_full_card_packages=").append(succ_full_card_packages);
    if (!fail_full_card_packages.isEmpty()) builder.append(", fail_full_card_packages=").append(fail_full_card_packages);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetFullCardPackageResponse{", '}');
  }

  public static final class Builder extends Message.Builder<GetFullCardPackageResponse, Builder> {
    public Integer ret_code;

    public String err_msg;

    public Map<String, VlCard> succ_full_card_packages;

    public Map<String, VlCard> fail_full_card_packages;

    public Builder() {
      // Both maps start empty and mutable so decode can putAll into them without a null check.
      succ_full_card_packages = Internal.newMutableMap();
      fail_full_card_packages = Internal.newMutableMap();
    }

    public Builder ret_code(Integer ret_code) {
      this.ret_code = ret_code;
      return this;
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    public Builder succ_full_card_packages(Map<String, VlCard> succ_full_card_packages) {
      // After the entry check the map is stored as given, not copied, so a caller's later changes
      // to it still reach build.
      Internal.checkElementsNotNull(succ_full_card_packages);
      this.succ_full_card_packages = succ_full_card_packages;
      return this;
    }

    public Builder fail_full_card_packages(Map<String, VlCard> fail_full_card_packages) {
      Internal.checkElementsNotNull(fail_full_card_packages);
      this.fail_full_card_packages = fail_full_card_packages;
      return this;
    }

    @Override
    public GetFullCardPackageResponse build() {
      return new GetFullCardPackageResponse(ret_code, err_msg, succ_full_card_packages, fail_full_card_packages, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetFullCardPackageResponse extends ProtoAdapter<GetFullCardPackageResponse> {
    /**
     * One map adapter per field, each built once per adapter instance rather than on every encode
     * or decode call.
     */
    private final ProtoAdapter<Map<String, VlCard>> succ_full_card_packages = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, VlCard.ADAPTER);

    private final ProtoAdapter<Map<String, VlCard>> fail_full_card_packages = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, VlCard.ADAPTER);

    ProtoAdapter_GetFullCardPackageResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFullCardPackageResponse.class);
    }

    @Override
    public int encodedSize(GetFullCardPackageResponse value) {
      // Only null is skipped, so ret_code 0 still costs 1 tag byte + 1 varint byte = 2, while a
      // negative int32 is sign-extended to a 10-byte varint, 11 bytes in all.
      return (value.ret_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.ret_code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + succ_full_card_packages.encodedSizeWithTag(3, value.succ_full_card_packages)
          + fail_full_card_packages.encodedSizeWithTag(4, value.fail_full_card_packages)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFullCardPackageResponse value) throws IOException {
      if (value.ret_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ret_code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      succ_full_card_packages.encodeWithTag(writer, 3, value.succ_full_card_packages);
      fail_full_card_packages.encodeWithTag(writer, 4, value.fail_full_card_packages);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFullCardPackageResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ret_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 field carries one entry that putAll merges in; if a key appears again, the
          // later entry replaces the earlier one.
          case 3: builder.succ_full_card_packages.putAll(succ_full_card_packages.decode(reader)); break;
          case 4: builder.fail_full_card_packages.putAll(fail_full_card_packages.decode(reader)); break;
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
    public GetFullCardPackageResponse redact(GetFullCardPackageResponse value) {
      Builder builder = value.newBuilder();
      // Replaces each VlCard in the builder's map with its redacted form from VlCard.ADAPTER and
      // keeps the keys; the builder holds copies made by newBuilder, so the original message's
      // maps stay as they were.
      Internal.redactElements(builder.succ_full_card_packages, VlCard.ADAPTER);
      Internal.redactElements(builder.fail_full_card_packages, VlCard.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

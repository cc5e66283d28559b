/*
 * Holds one summary message (tag 1) and two repeated message lists, roles (tag 2) and
 * favorite_list (tag 3), in an immutable Wire protobuf message. The constructor stores immutable
 * copies of the lists. Builder keeps mutable lists, so the adapter's decode can append one element
 * for each occurrence of a repeated tag. Encoding writes the summary if present, then every list
 * element under its tag, then retained unknown fields. Redaction applies the element adapters to
 * the nested values and strips unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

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

public final class babyFavoriteBlock extends Message<babyFavoriteBlock, babyFavoriteBlock.Builder> {
  public static final ProtoAdapter<babyFavoriteBlock> ADAPTER = new ProtoAdapter_babyFavoriteBlock();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.FavoriteSummaryStat#ADAPTER"
  )
  public final FavoriteSummaryStat favorite_summary_stat;

  /**
   * After construction this list is a copy made by immutableCopyOf; an empty list stands for no
   * entries, which is why toString tests isEmpty rather than null.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.AnimationRoleItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<AnimationRoleItem> roles;

  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.BabyFavoriteItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BabyFavoriteItem> favorite_list;

  public babyFavoriteBlock(FavoriteSummaryStat favorite_summary_stat,
      List<AnimationRoleItem> roles, List<BabyFavoriteItem> favorite_list) {
    this(favorite_summary_stat, roles, favorite_list, ByteString.EMPTY);
  }

  public babyFavoriteBlock(FavoriteSummaryStat favorite_summary_stat,
      List<AnimationRoleItem> roles, List<BabyFavoriteItem> favorite_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.favorite_summary_stat = favorite_summary_stat;
    // The lists are copied, so later changes to the caller's lists, such as a Builder reused after
    // build, do not alter this message.
    this.roles = Internal.immutableCopyOf("roles", roles);
    this.favorite_list = Internal.immutableCopyOf("favorite_list", favorite_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.favorite_summary_stat = favorite_summary_stat;
    // The builder gets mutable copies, so adding to or removing from its lists cannot reach the
    // lists held here.
    builder.roles = Internal.copyOf("roles", roles);
    builder.favorite_list = Internal.copyOf("favorite_list", favorite_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof babyFavoriteBlock)) return false;
    babyFavoriteBlock o = (babyFavoriteBlock) other;
    // Lists compare element by element in order, so the same items in a different order make two
    // blocks unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(favorite_summary_stat, o.favorite_summary_stat)
        && roles.equals(o.roles)
        && favorite_list.equals(o.favorite_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (favorite_summary_stat != null ? favorite_summary_stat.hashCode() : 0);
      // roles is folded in through LogStringUtil.hashListScaled with the running result times 37,
      // then favorite_list's hash is added. The cached value follows the same 0-means-not-computed
      // rule.
      result = LogStringUtil.hashListScaled(roles, result * 37, 37) + favorite_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (favorite_summary_stat != null) builder.append(", favorite_summary_stat=").append(favorite_summary_stat);
    if (!roles.isEmpty()) builder.append(", roles=").append(roles);
    if (!favorite_list.isEmpty()) builder.append(", favorite_list=").append(favorite_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "babyFavoriteBlock{", '}');
  }

  public static final class Builder extends Message.Builder<babyFavoriteBlock, Builder> {
    public FavoriteSummaryStat favorite_summary_stat;

    public List<AnimationRoleItem> roles;

    public List<BabyFavoriteItem> favorite_list;

    public Builder() {
      // Lists start empty and mutable, so decode can call add on them directly and build always
      // has non-null lists to copy.
      roles = Internal.newMutableList();
      favorite_list = Internal.newMutableList();
    }

    public Builder favorite_summary_stat(FavoriteSummaryStat favorite_summary_stat) {
      this.favorite_summary_stat = favorite_summary_stat;
      return this;
    }

    public Builder roles(List<AnimationRoleItem> roles) {
      // Rejects a list that contains a null element before storing it. The list is kept by
      // reference until build copies it.
      Internal.checkElementsNotNull(roles);
      this.roles = roles;
      return this;
    }

    public Builder favorite_list(List<BabyFavoriteItem> favorite_list) {
      Internal.checkElementsNotNull(favorite_list);
      this.favorite_list = favorite_list;
      return this;
    }

    @Override
    public babyFavoriteBlock build() {
      return new babyFavoriteBlock(favorite_summary_stat, roles, favorite_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_babyFavoriteBlock extends ProtoAdapter<babyFavoriteBlock> {
    ProtoAdapter_babyFavoriteBlock() {
      super(FieldEncoding.LENGTH_DELIMITED, babyFavoriteBlock.class);
    }

    @Override
    public int encodedSize(babyFavoriteBlock value) {
      return (value.favorite_summary_stat != null ? FavoriteSummaryStat.ADAPTER.encodedSizeWithTag(1, value.favorite_summary_stat) : 0)
          + AnimationRoleItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.roles)
          + BabyFavoriteItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.favorite_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, babyFavoriteBlock value) throws IOException {
      if (value.favorite_summary_stat != null) FavoriteSummaryStat.ADAPTER.encodeWithTag(writer, 1, value.favorite_summary_stat);
      // Lists are written in stored order, element after element, with no null check needed
      // because the list itself is never null.
      AnimationRoleItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.roles);
      BabyFavoriteItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.favorite_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public babyFavoriteBlock decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.favorite_summary_stat(FavoriteSummaryStat.ADAPTER.decode(reader)); break;
          // Each occurrence of tag 2 or 3 appends one element, so the lists keep wire order even
          // when the two tags are interleaved.
          case 2: builder.roles.add(AnimationRoleItem.ADAPTER.decode(reader)); break;
          case 3: builder.favorite_list.add(BabyFavoriteItem.ADAPTER.decode(reader)); break;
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
    public babyFavoriteBlock redact(babyFavoriteBlock value) {
      Builder builder = value.newBuilder();
      if (builder.favorite_summary_stat != null) builder.favorite_summary_stat = FavoriteSummaryStat.ADAPTER.redact(builder.favorite_summary_stat);
      // Redaction works in place on the builder's lists, which newBuilder copied, so the original
      // message is left unchanged.
      Internal.redactElements(builder.roles, AnimationRoleItem.ADAPTER);
      Internal.redactElements(builder.favorite_list, BabyFavoriteItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}

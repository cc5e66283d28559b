/*
 * Lists the proof kinds a Question can carry, each tied to the integer written on the wire, and
 * fromValue maps those integers back to constants.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_child_proof_config;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ProofType implements WireEnum {
  TYPE_RESERVE(0),

  TYPE_IDIOM(1),

  TYPE_POEM(2);

  public static final ProtoAdapter<ProofType> ADAPTER = ProtoAdapter.newEnumAdapter(ProofType.class);

  private final int value;

  ProofType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Integers other than 0, 1 and 2 give null, so callers must handle that case.
   */
  public static ProofType fromValue(int value) {
    switch (value) {
      case 0: return TYPE_RESERVE;
      case 1: return TYPE_IDIOM;
      case 2: return TYPE_POEM;
      default: return null;
    }
  }
}

/*
 * Decodes a one-byte value into flags for bits five to eight of its first entry. It also derives
 * the four exclusive combinations of bits seven and eight, so callers can read one public boolean
 * per case instead of testing both bits.
 */
package com.lorlatec.cryptogram;

import com.lorlatec.bytes.ByteInfoData;

public final class CryptogramInformation extends ByteInfoData {
  /**
   * Field initialisers run after the super constructor returns, so the list built from bytes
   * already exists here; this needs it to hold at least one entry.
   */
  private final com.lorlatec.bits.Bitmap bitmap = this.getByteInfoList().get(0);
  private final boolean fifthFlag;
  private final boolean sixthFlag;
  private final boolean seventhFlag;
  private final boolean eighthFlag;
  private final boolean bothSeventhAndEighth;
  public final boolean eighthOnly;
  public final boolean seventhOnly;
  public final boolean neitherSeventhNorEighth;
  private final boolean neitherFifthNorSixth;

  public CryptogramInformation(byte[] bytes) {
    super(bytes, 1);
    this.fifthFlag = this.bitmap.isSet(com.lorlatec.bits.Bitmap.BitPosition.FIFTH);
    this.sixthFlag = this.bitmap.isSet(com.lorlatec.bits.Bitmap.BitPosition.SIXTH);
    boolean seventh = this.bitmap.isSet(com.lorlatec.bits.Bitmap.BitPosition.SEVENTH);
    this.seventhFlag = seventh;
    boolean eighth = this.bitmap.isSet(com.lorlatec.bits.Bitmap.BitPosition.EIGHTH);
    this.eighthFlag = eighth;
    // Bits seven and eight give exactly one true flag among these four; for example, seventh set
    // and eighth clear makes only seventhOnly true.
    this.bothSeventhAndEighth = seventh && eighth;
    this.eighthOnly = !seventh && eighth;
    this.seventhOnly = seventh && !eighth;
    this.neitherSeventhNorEighth = !seventh && !eighth;
    this.neitherFifthNorSixth = !this.fifthFlag && !this.sixthFlag;
  }
}

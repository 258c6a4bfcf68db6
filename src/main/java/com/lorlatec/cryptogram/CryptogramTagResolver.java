/*
 * Builds the step data for cryptogram processing. It reads the TLV list from the card response
 * template in the terminal's processing data and keeps only the elements whose tag is in a fixed
 * set, such as cryptogram information data, the application cryptogram and track 2 equivalent
 * data. The kept elements and the processing data are wrapped together in a TlvContext.
 */
package com.lorlatec.cryptogram;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.context.TlvContext;
import com.s.ea.Resolver;
import com.s.ea.Terminal;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CryptogramTagResolver implements Resolver {
  /**
   * Tags are matched as hex strings, so each entry is the hex form of its EmvTag, not the enum
   * itself.
   */
  private final List<String> requiredTags = CollectionsKt.listOf(
          EmvTag.CRYPTOGRAM_INFORMATION_DATA.getHex(),
          EmvTag.APPLICATION_CRYPTOGRAM.getHex(),
          EmvTag.APPLICATION_FILE_LOCATOR_AFL.getHex(),
          EmvTag.SIGNED_DYNAMIC_APPLICATION_DATA.getHex(),
          EmvTag.OFFLINE_BALANCE_FOR_D_PAS.getHex(),
          EmvTag.TRACK_2_EQUIVALENT_DATA.getHex(),
          EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER.getHex(),
          EmvTag.APPLICATION_EFFECTIVE_DATE.getHex(),
          EmvTag.APPLICATION_VERSION_NUMBER_CARD.getHex(),
          EmvTag.PAYMENT_ACCOUNT_REFERENCE.getHex()
  );

  /**
   * Keeps the input order and any duplicate tags, and checks each element by a linear scan of the
   * tag list.
   */
  private static List<Tlv> filterByTags(List<Tlv> items, List<String> tags) {
    ArrayList<Tlv> result = new ArrayList<>();
    for (Tlv item : items) {
      if (tags.contains(item.getTag())) {
        result.add(item);
      }
    }
    return result;
  }

  @Override
  public final Object resolve(Terminal terminal) {
    com.lorlatec.response.CardResponse tlvBlock = terminal.getProcessingData().response;
    // A missing response or template yields an empty list, so a TlvContext with no TLVs is
    // returned instead of failing.
    com.lorlatec.response.ResponseTemplate template = tlvBlock != null ? tlvBlock.getTemplate() : null;
    List<Tlv> tlvs = template != null ? template.tlvs : null;
    if (tlvs == null) {
      tlvs = CollectionsKt.emptyList();
    }
    List<Tlv> filtered = filterByTags(tlvs, requiredTags);
    return new TlvContext(terminal.getProcessingData(), filtered);
  }
}

/*
 * Holds a transaction's card data: its TLV, count and tags, attachable observers and tag stores,
 * condition checks and a readiness flag.
 */
package com.sdk.card;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ds.Clearable;
import com.sdk.tags.TagStore;

public interface CardDataStore extends Clearable {
    Tlv getTlv();

    int getCount();

    TagStore getTags();

    boolean apply(CardCondition plugin);

    void attach(CardObserver currentCard);

    void attach(TagStore tagStore);

    boolean isReady();
}

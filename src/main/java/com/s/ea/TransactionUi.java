/*
 * Callbacks a transaction uses to drive the screen, from card prompts through to outcomes;
 * Defaults supplies argument defaults for showMessage.
 */
package com.s.ea;

import com.talrolio.mpos.sdk.transaction.outcome.TryAgainOutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

public interface TransactionUi {
    void onTryAgain(TryAgainOutcomeType recoverable);

    void showMessage(int amount, UiRequest.MessageIdentifier messageId, boolean animate);

    void showPresentCard();

    void showCardRead();

    void showProcessing();

    void showRemoveCard();

    void showApproved();

    void showDeclined();

    void showError();

    public final class Defaults {
        /** Fills in the default for every argument whose bit is set in the mask. */
        public static void showMessage(TransactionUi r, int amount, UiRequest.MessageIdentifier messageId, boolean animate, int mask) {
            // Bit 1 zeroes the amount, bit 2 picks INSERT_SWIPE_OR_TRY_ANOTHER_CARD, and bit 4
            // turns animation off; e.g. mask 5 keeps only the given messageId.
            int amountParam = (mask & 1) != 0 ? 0 : amount;
            UiRequest.MessageIdentifier messageIdParam = (mask & 2) != 0 ? UiRequest.MessageIdentifier.INSERT_SWIPE_OR_TRY_ANOTHER_CARD : messageId;
            boolean animateParam = (mask & 4) != 0 ? false : animate;
            r.showMessage(amountParam, messageIdParam, animateParam);
        }
    }
}

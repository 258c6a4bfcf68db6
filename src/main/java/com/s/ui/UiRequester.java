package com.s.ui;

/** Who posts a message to the cardholder (com.s.ea.TransactionFlow, for its steps). */
public interface UiRequester {
}

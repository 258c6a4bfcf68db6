package com.s.flow;

/** Why a flow failed. */
public enum FailureReason {
    INVALID_CARD_DATA
}

package com.s.flow;

/** Why a step fails the flow. */
public enum FailureReason {
    INVALID_CARD_DATA
}

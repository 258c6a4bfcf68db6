package com.gardatia.data;

import com.lorlatec.response.ResponseTemplate;

/** The card's data as the mandatory-tag checks read it: the data objects of its records. */
public final class TransactionData {
    private final ResponseTemplate records;

    public TransactionData(ResponseTemplate records) {
        this.records = records;
    }

    public ResponseTemplate records() {
        return records;
    }
}

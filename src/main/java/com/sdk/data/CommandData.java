package com.sdk.data;

import com.internal.data.ResponseValidator;

/** The validator of a command's reply under the name the primary and secondary commands give it. */
public interface CommandData extends ResponseValidator<byte[]> {
}

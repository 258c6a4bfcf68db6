package com.sdk.data;

import com.internal.data.ResponseValidator;

/** The validator of a command's reply under the name the SDK commands give it. */
public interface CommandContext extends ResponseValidator<byte[]> {
}

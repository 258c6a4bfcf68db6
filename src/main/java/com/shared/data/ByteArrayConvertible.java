package com.shared.data;

/** com.sdk.convert.ByteArrayConvertible under the package its callers give. */
public interface ByteArrayConvertible extends com.sdk.convert.ByteArrayConvertible {
}

package com.gardatia.rules;

/** com.galvevik.validation.TlvValidator under the package its callers give. */
public interface TlvValidator<T> extends com.galvevik.validation.TlvValidator<T> {
}

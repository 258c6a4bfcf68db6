package com.s.security

/** com.s.ds.Validator under the name its callers use. */
typealias Validator<T> = com.s.ds.Validator<T>

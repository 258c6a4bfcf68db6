package com.stripe.stripeterminal.internal.common.log

/** Reports unexpected SDK errors of one app, named by its package. */
class ErrorReporter(val packageName: String)

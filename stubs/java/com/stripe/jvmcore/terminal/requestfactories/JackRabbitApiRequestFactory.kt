// Stand-in for the terminal SDK's request factory of the reader backend (handed in; only typed here).
package com.stripe.jvmcore.terminal.requestfactories

interface JackRabbitApiRequestFactory

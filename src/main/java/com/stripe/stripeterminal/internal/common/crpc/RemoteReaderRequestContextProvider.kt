package com.stripe.stripeterminal.internal.common.crpc

import com.stripe.crpcclient.CrpcRequestContextProvider

/** The request context of calls made to a reader that another app or device holds. */
class RemoteReaderRequestContextProvider : CrpcRequestContextProvider

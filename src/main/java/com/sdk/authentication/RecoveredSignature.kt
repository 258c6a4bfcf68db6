package com.sdk.authentication

/** The recovered signed dynamic data record and its dynamic data: the same classes as com.s.framed's. */
typealias RecoveredSignature = com.s.framed.FramedRecord
typealias DynamicData = com.s.framed.FramedBody

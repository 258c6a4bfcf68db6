package com.engine.data

/** The static data to be authenticated, a byte holder under the name com.engine gives it. */
typealias StaticDataBuffer = com.s.values.ByteHolder

package com.lorlatec.dolfill

/** How DOL values are padded: the length that marks an empty value, and the byte that pads compressed numerics. */
class PaddingConfig(val offset: Int = 0, val padByte: Int = 0xFF)

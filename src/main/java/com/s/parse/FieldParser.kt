package com.s.parse

/** The range copier that the recovered certificate reads its fields with (com.s.bytes.ByteArrays). */
typealias FieldParser = com.s.bytes.ByteArrays

// Part of the stand-ins for the terminal SDK's Wire messages (no .proto files in the tree): one adapter
// for the messages whose fields are strings, field i having tag i + 1; a required field that is
// missing fails decoding, as Wire's generated adapters do.
package com.stripe.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.missingRequiredFields
import kotlin.reflect.KClass

class StringFieldsAdapter<M : Message<M, Nothing>>(
    type: KClass<M>,
    private val names: List<String>,
    private val required: Set<String> = emptySet(),
    private val fieldsOf: (M) -> List<String?>,
    private val create: (List<String?>) -> M,
) : ProtoAdapter<M>(FieldEncoding.LENGTH_DELIMITED, type, null, Syntax.PROTO_2) {
    override fun encodedSize(value: M): Int =
        fieldsOf(value).withIndex().sumOf { (i, v) -> STRING.encodedSizeWithTag(i + 1, v) }

    override fun encode(writer: ProtoWriter, value: M) =
        fieldsOf(value).forEachIndexed { i, v -> STRING.encodeWithTag(writer, i + 1, v) }

    override fun decode(reader: ProtoReader): M {
        val values = arrayOfNulls<String>(names.size)
        reader.forEachTag { tag ->
            if (tag in 1..names.size) values[tag - 1] = STRING.decode(reader) else reader.readUnknownField(tag)
        }
        val missing = names.indices.filter { names[it] in required && values[it] == null }
        if (missing.isNotEmpty()) {
            throw missingRequiredFields(*missing.flatMap { listOf(null, names[it]) }.toTypedArray())
        }
        return create(values.toList())
    }

    override fun redact(value: M): M = value

    override fun toString(value: M): String =
        "${type?.simpleName}{" + names.zip(fieldsOf(value)).joinToString { "${it.first}=${it.second}" } + "}"
}

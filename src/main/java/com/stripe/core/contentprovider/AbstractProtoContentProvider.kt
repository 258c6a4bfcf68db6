package com.stripe.core.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import java.io.File

/**
 * A read-only provider that answers every query with the bytes of one file, a serialized proto
 * that the subclass names: one row with one blob column, or no row while the file is missing.
 */
abstract class AbstractProtoContentProvider : ContentProvider() {

    abstract fun getFile(context: Context): File

    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor {
        val file = getFile(requireNotNull(context))
        return MatrixCursor(arrayOf(COLUMN_PROTO)).apply {
            if (file.isFile) addRow(arrayOf<Any>(file.readBytes()))
        }
    }

    override fun getType(uri: Uri): String = "application/x-protobuf"

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        const val COLUMN_PROTO = "proto"
    }
}

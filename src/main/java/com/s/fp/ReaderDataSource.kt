package com.s.fp

/** The reader's initialisation data that a terminal profile carries (TerminalProfile.initReaderData). */
class ReaderDataSource(private val data: String = "") {
    fun readerData(): String = data

    companion object {
        /** The one source the profiles read. */
        val shared = ReaderDataSource()
    }
}

package com.lorlatec.error

/** A card command that the card did not carry out. */
class CommandExecutionException(message: String) : RuntimeException(message)

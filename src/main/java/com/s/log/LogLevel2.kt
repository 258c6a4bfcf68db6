package com.s.log

/** The levels a log configuration turns on or off. */
enum class LogLevel2 { DEBUG, INFO, ERROR }

package com.s.log

/** The levels a log configuration turns on or off. */
enum class LogLevel { DEBUG, INFO, ERROR }

package com.s.log

/** A log configuration (DefaultLogConfig). */
interface LogConfig

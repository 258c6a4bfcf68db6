package com.s.log

/** The logger ControllerProxy delegates to by default. */
class DefaultLogger : Logger

package com.s.log

/**
 * 로그 기록을 위한 설정 정의
 */
class DefaultLogConfig(
        private val enabledLevels: MutableMap<LogLevel, Boolean> = mutableMapOf(LogLevel.DEBUG to true, LogLevel.INFO to true, LogLevel.ERROR to true)
) : LogConfig {

    /**
     * Empty companion lets extensions be declared on DefaultLogConfig.Companion.
     */
    companion object
}

package com.s.log

/**
 * 로그 기록을 위한 설정 정의
 */
class DefaultLogConfig(
        private val enabledLevels: MutableMap<LogLevel2, Boolean> = mutableMapOf(LogLevel2.DEBUG to true, LogLevel2.INFO to true, LogLevel2.ERROR to true)
) : LogConfig {

    /**
     * Empty companion lets extensions be declared on DefaultLogConfig.Companion.
     */
    companion object
}

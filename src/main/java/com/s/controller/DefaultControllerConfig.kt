package com.s.controller

/**
 * 컨트롤러 설정 정보
 */
class DefaultControllerConfig(private val infos: Map<String, String> = mutableMapOf()) : ControllerConfig {

}

package com.s.controller

/**
 * 컨트롤러 Proxy
 */
class ControllerProxy(
        private val config: ControllerConfig = DefaultControllerConfig(),
        private val logger: com.s.log.Logger = com.s.log.DefaultLogger()
) : ControllerConfig by config, com.s.log.Logger by logger {


}

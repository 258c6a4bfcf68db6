package com.s.controller

/** A controller's settings (DefaultControllerConfig). */
interface ControllerConfig

package com.lorlatec.state

/** The data of the kernel's steps: the route they run on (com.galvevik.router.MainRouterBuilder). */
typealias KernelState = com.galvevik.router.MainRouterBuilder

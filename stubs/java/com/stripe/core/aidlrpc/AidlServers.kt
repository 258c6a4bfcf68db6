// Stand-in for the terminal SDK's names of the device-side AIDL servers and services.
package com.stripe.core.aidlrpc

sealed class AppPackageName(val packageName: String) {
    class Reader(packageName: String) : AppPackageName(packageName)
}

sealed class AidlServers(val packageName: String, val action: String) {
    class Reader(appPackageName: AppPackageName.Reader) :
        AidlServers(appPackageName.packageName, "${appPackageName.packageName}.AIDL_SERVER")
}

sealed class AidlServices(val name: String) {
    sealed class ReaderService(name: String) : AidlServices(name) {
        object HandoffService : ReaderService("HandoffService")
    }
}

class AidlRpcException(message: String, cause: Throwable? = null) : Exception(message, cause)

// Stand-in for the terminal SDK's AIDL client of the device-side reader app. It binds to the reader
// app's server and sends each call as a binder transaction (service, method, encoded input); where
// no reader app is installed, binding fails with an AidlRpcException. A call waits up to five seconds
// for the connection (onServiceConnected), then answers RpcError(1, "Not bound") if it has not come.
package com.stripe.core.aidlrpcclient

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Parcel
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.stripe.core.aidlrpc.AidlRpcException
import com.stripe.core.aidlrpc.AidlServers
import com.stripe.core.aidlrpc.AidlServices
import com.stripe.crpcclient.CrpcRequestContextProvider
import com.stripe.crpcclient.CrpcResponse
import com.stripe.logging.terminal.log.LoggerFactory
import com.stripe.wirecrpc.AidlWireClient
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

fun interface AidlConnectionListener {
    fun onDisconnect(unexpected: Boolean)
}

class AidlServiceConnection(
    private val listener: AidlConnectionListener,
    private val name: String,
    loggerFactory: LoggerFactory,
) : ServiceConnection {
    private val logger = loggerFactory.create(AidlServiceConnection::class)

    @Volatile
    var binder: IBinder? = null
        private set

    @Volatile
    private var connected = CountDownLatch(1)

    override fun onServiceConnected(component: ComponentName?, service: IBinder?) {
        logger.d("onServiceConnected", "name" to name, "component" to component)
        binder = service
        connected.countDown()
    }

    override fun onServiceDisconnected(component: ComponentName?) {
        logger.d("onServiceDisconnected", "name" to name, "component" to component)
        binder = null
        connected = CountDownLatch(1)
        listener.onDisconnect(true)
    }

    /** The binder once connected; null if the connection has not come within [millis]. */
    fun awaitBinder(millis: Long): IBinder? {
        connected.await(millis, TimeUnit.MILLISECONDS)
        return binder
    }
}

class AidlRpcClient(
    private val context: Context,
    private val crpcRequestContextProvider: CrpcRequestContextProvider,
    private val aidlServiceConnection: AidlServiceConnection,
    logger: LoggerFactory,
) : AidlWireClient {
    private val logger = logger.create(AidlRpcClient::class)

    override fun bindToService(server: AidlServers) {
        if (aidlServiceConnection.binder != null) return
        val intent = Intent(server.action).setPackage(server.packageName)
        val bound = runCatching {
            context.bindService(intent, aidlServiceConnection, Context.BIND_AUTO_CREATE)
        }.getOrDefault(false)
        if (!bound) throw AidlRpcException("Unable to bind to ${server.packageName}")
    }

    override fun <T : Any> call(
        service: AidlServices,
        methodName: String,
        input: Message<*, *>,
        adapter: ProtoAdapter<T>,
    ): CrpcResponse<T> {
        val binder = aidlServiceConnection.awaitBinder(CONNECT_TIMEOUT_MILLIS)
            ?: return CrpcResponse.RpcError(CODE_NOT_CONNECTED, AidlRpcException("Not bound"))
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        return try {
            data.writeString(service.name)
            data.writeString(methodName)
            data.writeByteArray(input.encode())
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
            when (val code = reply.readInt()) {
                0 -> CrpcResponse.Success(adapter.decode(reply.createByteArray()!!))
                else -> CrpcResponse.ApplicationError(code, reply.readString())
            }
        } catch (e: Exception) {
            logger.e("call failed", e, "method" to methodName)
            CrpcResponse.RpcError(CODE_TRANSPORT, e)
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    private companion object {
        const val CODE_NOT_CONNECTED = 1
        const val CODE_TRANSPORT = 2
        const val CONNECT_TIMEOUT_MILLIS = 5_000L
    }
}

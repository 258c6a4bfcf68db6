package ca.dalrerix.agnos.impl

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.widget.Toast

import ca.dalrerix.agnos.sdk.DevListener
import ca.dalrerix.agnos.sdk.Rpc.Cmd

import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

class Dev(var listener:DevListener) : DevGrantable {
    private var activity:Activity? = null

    fun setActivity(activity:Activity) {
        this.activity = activity
        devGranter.setContext(activity.applicationContext)
    }

    fun clearActivity() {
        this.activity = null
        devGranter.cleanContext()
    }

    // Interface setup
    private var adapter:NfcAdapter? = null

    private var mDetectionThread:Thread? = null
    private var tag:Tag? = null
    private var isoDep: IsoDep? = null

    private val connected = AtomicBoolean(false)
    private val mTerminationRequested = AtomicBoolean(false)

    private val tagListener = NfcAdapter.OnTagRemovedListener {
        isoDep?.also { try { it.close() } catch (ex:Exception) {} }
        isoDep = null
        tag = null
        listener.cardRemoved()
        connected.set(false)
        with (lock) {
            lock()
            try { condition.signalAll() }
            finally { unlock() }
        }
    }

    // Configuration settings
    var fullForward = false
    var keyIn = false
    set(value) {
        field=value
        CardEngine.a7(value)
    }
    var displayToast = true
    var releaseAdapter = false
    var performRemoval = false
    var cardCommTimeout = 30000
    var noPlatformSounds = false

    fun setNfcTag(tag: Tag) {
        this.tag = tag
        this.isoDep = IsoDep.get(tag)

        connected.set(true)
    }

    fun setNfcIsoDep(isoDep:IsoDep) {
        this.tag = null
        this.isoDep = isoDep

        connected.set(true)
    }

    private fun utils_displayToast(s:String) {
        if (displayToast && activity != null) {
            activity?.runOnUiThread {
                Toast.makeText(activity!!.applicationContext, s, Toast.LENGTH_LONG)
                        .apply { show() }
            }
        }
    }

    fun initialize(allowAutoEnable:Boolean) {
        if (activity == null) {
            listener.initializeFailed("Activity / context not set")
            return
        }
        when {
            allowAutoEnable && !checkNfcAdapter(
                    NfcAdapter.getDefaultAdapter(
                            activity!!.applicationContext)) -> {
                listener.initializeFailed("NFC Adapter Check failed")
                return
            }
            else -> devGranter.requestAccess(this.displayToast)
        }
        keyIn=false
    }

    private fun checkNfcAdapter(nfcAdapter:NfcAdapter?):Boolean {
        when {
            nfcAdapter == null ->
            { utils_displayToast("NFC hardware not available on this device"); return false }
            !nfcAdapter.isEnabled ->
            { utils_displayToast("Please enable NFC in phone settings"); return false }
        }
        return true
    }

    private val devGranter = DevGranter(this)

    private fun initialize_Complete() {
        when {
            CardEngine.a1(this, activity!!.applicationContext) != 0 ->
                this@Dev.listener.initializeFailed("KML2 initialization failed")
            else -> this@Dev.listener.initializeCompleted()
        }
    }

    private val lock = ReentrantLock()
    private val condition = lock.newCondition()!!

    private fun startDetectionThread() {
        if (mDetectionThread != null) return

        mDetectionThread = Thread {
            while (!mTerminationRequested.get()) {
                if (isoDep?.let { try { it.isConnected } catch (ex:SecurityException) {false} } == false)
                    if (connected.compareAndSet(true, false)) {
                        tagListener.onTagRemoved()
                    }
                Thread.yield()
            }
        }
        mTerminationRequested.set(false)
        mDetectionThread!!.start()
    }

    private fun stopDetectionThread() {
        if (mDetectionThread != null) {
            mTerminationRequested.set(true)
            mDetectionThread!!.interrupt()
            mDetectionThread = null
        }
    }

    fun terminate() {
        with (lock) {
            lock()
            try {
                mTerminationRequested.set(true)
                condition.signalAll()
            }
            finally {
                unlock()
            }
        }
        try { mDetectionThread?.join() } catch (ex: InterruptedException) {}
        CardEngine.a5()
    }

    // Invoked to export Card data
    fun exportCardData(): ByteArray = CardEngine.a2()

    // Invoked to export Hashed PAN
    fun exportHashedPAN(): ByteArray = CardEngine.a3()

    // Invoked to export a KCV-like Checksum
    fun exportKCV(): ByteArray = CardEngine.a4()

    fun dev_destr() {
        CardEngine.a5()
    }

    fun handleDevEvent(data:ByteArray) {
        val cmd = data[0].toInt()
        when {
            fullForward -> listener.handleDevEvent(data)
            cmd == Cmd.RPC_CMDID_EVT_PCD_SET_FIELD.id -> setField(data[1])
            else -> listener.handleDevEvent(data)
        }
    }

    @kotlin.jvm.Throws(IOException::class)
    fun handleDevRequest(data:ByteArray):ByteArray? {
        val cmd = data[0].toInt()
        return when {
            fullForward ->
                listener.handleDevRequest(data)
            cmd == Cmd.RPC_CMDID_REQ_PCD_DETECT.id ->
                byteArrayOf(detectCard(data[1].toInt()).toByte())
            cmd == Cmd.RPC_CMDID_REQ_PCD_REMOVE.id -> {
                removeCard()
                ByteArray(1)
            }
            cmd == Cmd.RPC_CMDID_REQ_PCD_XCHNG.id ->
                sendApdu(data.copyOfRange(1, data.size))
            else -> listener.handleDevRequest(data)
        }
    }

    private fun obtainNfcAdapter():Boolean {
        if (adapter != null) return true
        activity ?: return false
        val defaultAdapter = NfcAdapter.getDefaultAdapter(activity!!.applicationContext)
        if (!checkNfcAdapter(defaultAdapter)) {
            return false
        }
        val extras = Bundle()
        val flags = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK or
                when (noPlatformSounds) {
                    true -> NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS
                    false -> 0
                }
        defaultAdapter.enableReaderMode(activity, { tag:Tag ->
                    try { handleTag(tag) } catch (ex: IOException) {}
                },
                flags, extras)
        adapter = defaultAdapter
        return true
    }

    private fun releaseNfcAdapter() {
        adapter?.also {
            if (releaseAdapter) {
                it.disableReaderMode(activity)
                adapter = null
            }
        }
        connected.set(false)
    }

    @kotlin.jvm.Throws(IOException::class)
    @Synchronized private fun handleTag(newTag: Tag) {
        val isoDep = IsoDep.get(newTag) ?: return
        isoDep.connect()
        while (!isoDep.isConnected) Thread.yield()
        this.tag = newTag
        this.isoDep = isoDep
        isoDep.timeout = cardCommTimeout
        listener.cardPresent()
        connected.set(true)
        with (lock) {
            lock()
            try { condition.signalAll() }
            finally { unlock() }
        }
    }

    private fun forceDisconnect(timeout:Int) {
        if (activity != null && tag != null) {
            val adapter = NfcAdapter.getDefaultAdapter(activity!!.applicationContext)
            adapter.ignore(tag, timeout, tagListener, null)
        }
    }

    private fun detectCard(timeout:Int):Int {
        var now = System.currentTimeMillis()
        val deadline = now + (timeout * 100).toLong()
        if (!obtainNfcAdapter()) return 0
        startDetectionThread()
        with (lock) {
            lock()
            try {
               loop@ while (true) {
                    when {
                        mTerminationRequested.get() -> return 0
                        connected.get() -> return 2
                        else -> try {
                            condition.await(deadline - now, TimeUnit.MILLISECONDS)
                        } catch (ex: InterruptedException) {
                        }
                    }
                    now = System.currentTimeMillis()
                    if (now < deadline) continue@loop else break@loop
                }
            }
            finally { unlock() }
        }
        return 1
    }

    private fun sendApdu(apdu:ByteArray):ByteArray? {
        if (!connected.get()) return null
        return try { isoDep!!.transceive(apdu) } catch(ex:Exception) { connected.set(false); null }
    }


    private fun removeCard() {
        if (performRemoval) {
            with(lock) {
                lock()
                try {
                    while (connected.get() && !mTerminationRequested.get()) {
                        try {
                            condition.await()
                        } catch (ex: InterruptedException) {
                        }
                    }
                } finally {
                    unlock()
                }
            }
        }
        powerOff()
    }

    private fun powerOff() {
        stopDetectionThread()
        releaseNfcAdapter()
    }

    private fun setField(onOff:Byte) {
        if (onOff.toInt() == 0) powerOff()
    }

    override fun onGrant() = initialize_Complete()

    override fun onDeny() = listener.initializeFailed("License verification failed")

    fun technoPolling(k: Int): Int = CardEngine.a6(k)

    companion object {
        init {
            System.loadLibrary("agnos")
        }
    }
}

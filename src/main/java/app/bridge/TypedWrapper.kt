/*
 * Holds one state object in value and routes each interface method to it. The kind field picks the
 * default state in the constructors and the branch taken in collect, construct and toString. Each
 * secondary constructor sets the kind for one use, such as a copy-on-write list, a consent status
 * map, a preferences store or a flow body. Methods cast value to the type they expect, so a call
 * that does not match the stored value throws ClassCastException. The companion holds a volatile
 * shared instance and builders for a key string and a video event wrapper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.bridge

import A4.B_2
import A4.C_2

import C4.m_2

import I2.D0_2
import I2.J0_2
import I2.P0_2
import I2.S1_2
import I2.X1_2
import I2.h_2
import I2.o0_2
import I2.w0_2

import R.M
import R.x_2

import V.b_2

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.datastore.core.DataStore
import androidx.media3.common.C
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.text.Subtitle

import c0.L_2

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.reflect.ReflectionHelper

import d3.a_2

import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumMap
import java.util.HashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface

import q4.f_2

import kotlin.coroutines.coroutineContext

/**
 * Multi-purpose holder whose behaviour is selected by [kind]; [value] holds the state for that kind.
 */
class TypedWrapper(
    val kind: Int,
    var value: Any?
) : X1_2, Flow<Any?>, ObjectConstructor<Any?>, DataStore<Any?>, ActivityResultCallback<ActivityResult>, Subtitle {

    constructor(kind: Int, flag: Boolean) : this(kind, null)
    /**
     * requireNonNull makes a null owner fail here, so sendEvent never reads a null value.
     */
    constructor(owner: o0_2) : this(12, Objects.requireNonNull(owner))
    constructor(engine: S1_2) : this(14, Objects.requireNonNull(engine))
    /**
     * The entries are copied into a new EnumMap, so later setConsentStatus or putStatus writes
     * leave the caller's map unchanged.
     */
    constructor(consentStatus: EnumMap<J0_2, h_2>) : this(11, EnumMap<J0_2, h_2>(J0_2::class.java).apply {
        putAll(consentStatus)
    })
    /**
     * The default state depends on kind: 1 gets an empty copy-on-write list, 11 an empty consent
     * map, 26 a new b_2, and any other kind, such as 3, an empty HashSet.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        1 -> CopyOnWriteArrayList<Any?>()
        11 -> EnumMap<J0_2, h_2>(J0_2::class.java)
        26 -> b_2()
        else -> HashSet<Any?>()
    })

    /**
     * The preferences become value. Android does not back up the no-backup directory, so the
     * marker file there is missing after a restore even when restored preferences still hold
     * entries.
     */
    constructor(context: Context) : this(10, null) {
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        value = sharedPreferences
        val file = File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                // Only the call that creates the marker clears state. When createNewFile returns
                // false, the file already existed and nothing is cleared.
                if (file.createNewFile()) {
                    // Reading and clearing the preferences both lock this wrapper's monitor.
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            // commit writes synchronously, so the clear is finished before the
                            // constructor returns.
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (error: IOException) {
                // A failed marker creation is logged only when debug logging is on.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + error.message)
                }
            }
        }
    }

    /**
     * The block becomes the flow body that the default branch of collect runs.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(28, block)

    /**
     * Only the UUID is stored as value.
     */
    constructor(uuid: UUID, version: Int, data: ByteArray?, keyIds: Array<UUID>?) : this(25, uuid)

    /**
     * Negative input gives 0, anything else gives C.INDEX_UNSET.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // The only event is at time 0. For example, timeUs -5 gives index 0, and any timeUs of 0
        // or more gives INDEX_UNSET because no event comes later.
        return if (timeUs < 0) 0 else C.INDEX_UNSET
    }

    override fun onActivityResult(result: ActivityResult) {
        // pollLast takes the newest pending request. An empty deque gives null, and the result is
        // then only logged.
        val request = (value as M).E.pollLast()
        if (request == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
        } else {
            val recipient = request.u
            // The fragment is looked up by the request's u value. If none is found, the result is
            // dropped after a warning.
            val fragment = (value as M).c.r(recipient)
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment $recipient")
            } else {
                fragment.t(request.v, result.resultCode, result.data)
            }
        }
    }

    override suspend fun updateData(transform: suspend (t: Any?) -> Any?): Any? {
        return (value as DataStore<Any?>).updateData { transform(it) }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Kind 16 collects the upstream L_2 through a B_2 that wraps the downstream collector.
            16 -> {
                (value as L_2).collect(B_2(collector, 1))
            }
            else -> {
                // SafeCollector ties emissions to the collecting coroutine's context, so the body
                // cannot emit from another context.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (value as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // The release runs in finally, so it also happens when the body throws or is
                    // cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }

    override fun getEventTime(index: Int): Long {
        // Only index 0 exists, which matches getEventTimeCount returning 1. Any other index throws
        // IllegalArgumentException.
        Assertions.checkArgument(index == 0)
        return 0L
    }

    override fun getCues(timeUs: Long): List<Cue> {
        return if (timeUs < 0) {
            Collections.emptyList()
        } else {
            // From time 0 onward the whole stored list is returned. For example, getCues(-1) is
            // empty and getCues(0) gives every cue.
            value as List<Cue>
        }
    }

    override val data: Flow<Any?>
        get() = (value as DataStore<Any?>).data

    /**
     * The delta is applied only when condition is true, and value must hold a b_2.
     */
    fun dispatch(delta: Int, condition: Boolean) {
        val counter = value as b_2
        if (condition) {
            counter.a(delta)
        }
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun construct(): Any? {
        when (kind) {
            18 -> {
                val type = value as Type
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumMap type: $type")
                }
                // For a type such as EnumMap<SomeEnum, String>, SomeEnum becomes the key class. A
                // wildcard or type variable in the key position is rejected.
                val keyType = type.actualTypeArguments[0]
                if (keyType !is Class<*>) {
                    throw JsonIOException("Invalid EnumMap type: $type")
                }
                // The key class is only known at runtime; TimeUnit stands in for the erased type argument
                return EnumMap<TimeUnit, Any?>(keyType as Class<TimeUnit>)
            }
            else -> {
                // Other kinds hold a no-arg Constructor. Each reflective failure is rethrown
                // unchecked, and an InvocationTargetException is unwrapped to the exception the
                // constructor itself threw.
                val constructor = value as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.constructorToString(constructor)}' with no args", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Failed to invoke constructor '${ReflectionHelper.constructorToString(constructor)}' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }
        }
    }

    /**
     * A null or empty app id cannot route the event, so it is only written to the logger's z topic
     * against name, and only when F is set. Otherwise a D0_2 carrying this wrapper and the
     * arguments goes to z on the object that b() returns.
     */
    override fun a(appid: String?, name: String?, data: Bundle?) {
        if (TextUtils.isEmpty(appid)) {
            val logComponent = (value as S1_2).F
            if (logComponent != null) {
                val logger = logComponent.z
                // w0_2.l runs on the logger before any write, as it does in sendEvent.
                w0_2.l(logger)
                logger.z.b(name, "AppId not known when logging event")
            }
        } else {
            (value as S1_2).b().z(D0_2(this, appid, name, data))
        }
    }

    fun release() {
        (value as x_2).y.Q()
    }

    fun setPaymentEnabled(enabled: Boolean) {
        (value as WebSettingsBoundaryInterface).setPaymentRequestEnabled(enabled)
    }

    fun sendEvent(eventModeCode: Int, message: String, params: List<Any>, omitted: Boolean, paddingAndZoom: Boolean) {
        val owner = value as o0_2
        val logger = (owner.u as w0_2).z
        w0_2.l(logger)
        // Mode and flags pick the topic. For example, mode 2 with omitted false and paddingAndZoom
        // false gives B, mode 5 with omitted false and paddingAndZoom true gives C, and unlisted
        // modes such as 3 give F.
        val topic = when (eventModeCode) {
            1 -> logger.G
            2 -> when {
                omitted -> logger.A_2
                !paddingAndZoom -> logger.B
                else -> logger.z
            }
            4 -> logger.H
            5 -> when {
                omitted -> logger.D
                !paddingAndZoom -> logger.E
                else -> logger.C
            }
            else -> logger.F
        }
        // The parameter count picks the overload. With no parameters, or more than three, only the
        // message is logged and any parameters are not passed.
        when (params.size) {
            1 -> topic.b(params.get(0), message)
            2 -> topic.c(params.get(0), params.get(1), message)
            3 -> topic.d(message, params.get(0), params.get(1), params.get(2))
            else -> topic.a(message)
        }
    }

    fun setConsentStatus(type: J0_2, code: Int) {
        // A code maps to a status. For example, -10 gives MANIFEST, 30 gives INITIALIZATION, and
        // any unlisted code, such as 7, gives UNSET.
        val status = when (code) {
            0 -> h_2.API
            -30 -> h_2.TCF
            -20 -> h_2.API
            -10 -> h_2.MANIFEST
            30 -> h_2.INITIALIZATION
            else -> h_2.UNSET
        }

        (value as EnumMap<J0_2, h_2>)[type] = status
    }

    /**
     * Any earlier status for type is overwritten.
     */
    fun putStatus(type: J0_2, status: h_2) {
        (value as EnumMap<J0_2, h_2>)[type] = status
    }

    override fun toString(): String {
        // Kind 11 prints "1" followed by each status's u in J0_2 declaration order. A missing
        // entry counts as UNSET, so every consent type adds one part to the string.
        if (kind != 11) {
            return super.toString()
        } else {
            val sb = StringBuilder("1")
            for (consentType in J0_2.values()) {
                var consentStatus = (value as EnumMap<J0_2, h_2>)[consentType]
                if (consentStatus == null) {
                    consentStatus = h_2.UNSET
                }
                sb.append(consentStatus.u)
            }
            return sb.toString()
        }
    }

    companion object {
        /**
         * The field is volatile, so a write on one thread is visible to readers on other threads.
         */
        @Volatile
        @JvmField
        var instance: TypedWrapper? = null

        /**
         * For example, buildKey("a", "b") gives "a|T|b|*".
         */
        @JvmStatic
        fun buildKey(key: String, kind: String): String =
            "$key|T|$kind|*"

        @JvmStatic
        fun openVideoEvents(messenger: f_2, instanceName: String): TypedWrapper {
            // The sink is wrapped by C_2 kind 3 and then kind 2 before it is registered, and the
            // returned kind-5 wrapper holds the same sink.
            val eventSink = P0_2(5)
            val streamHandler = C_2(3, eventSink)
            // A non-empty instance name is appended after a dot, so each instance listens on its
            // own channel.
            val channelName = if (instanceName.length > 0) {
                "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents." + instanceName
            } else {
                "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents"
            }
            val handler = C_2(2, streamHandler)
            // The handler is attached to the channel built from the messenger, the channel name
            // and m_2.a.
            a_2(messenger, channelName, m_2.a, 22).K(handler)
            return TypedWrapper(5, eventSink)
        }
    }

}

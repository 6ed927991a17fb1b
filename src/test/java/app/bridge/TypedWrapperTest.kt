/*
 * Robolectric tests that pin down what TypedWrapper does in each role its constructor argument and
 * kind select: consent map, flow, data store, activity-result callback, constructor, cue list,
 * event listener, logger, counter, settings and channel opener. Each test builds the wrapped
 * object from the main classes, drives the wrapper, then checks that object's state or the last
 * line ShadowLog caught under a tag. A log check reads its line straight after the call that wrote
 * it.
 */
package app.bridge

import A4.C_2
import I2.J0_2
import I2.S1_2
import I2.h_2
import I2.o0_2
import I2.w0_2
import R.I_2
import R.M
import R.x_2
import R.y_2
import V.b_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.media3.common.C
import androidx.media3.common.text.Cue
import c0.L_2
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.util.EnumMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import stubs.W_2
import stubs.k_2

@RunWith(RobolectricTestRunner::class)
class TypedWrapperTest {

    /**
     * Its constructor always throws IllegalStateException("boom"), so the construct test can see
     * how a failing constructor's error comes back.
     */
    class Boom {
        init {
            error("boom")
        }
    }

    /**
     * Last line logged under [tag]; last() throws when nothing was logged, so a missing line fails
     * the test.
     */
    private fun lastLog(tag: String) = ShadowLog.getLogsForTag(tag).last()

    @Test
    fun restoredPreferencesAreWipedUntilTheMarkerExists() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        prefs.edit().putString("k", "v").commit()
        // The first construction empties the file that was filled beforehand.
        TypedWrapper(context)
        assertTrue(prefs.all.isEmpty())
        prefs.edit().putString("k", "v").commit()
        // A second construction in the same app keeps the value, so the first one leaves behind
        // what stops the wipe.
        TypedWrapper(context)
        assertEquals("v", prefs.getString("k", null))
    }

    @Test
    fun consentCodesMapToStatusesAndPrint() {
        val wrapper = TypedWrapper(11)
        val map = wrapper.value as EnumMap<J0_2, h_2>
        // Codes 0 and -20 both give API, -30 TCF, -10 MANIFEST and 30 INITIALIZATION; any other
        // code, such as 7, gives UNSET.
        for ((code, status) in listOf(0 to h_2.API, -20 to h_2.API, -30 to h_2.TCF, -10 to h_2.MANIFEST,
                30 to h_2.INITIALIZATION, 7 to h_2.UNSET)) {
            wrapper.setConsentStatus(J0_2.AD_STORAGE, code)
            assertEquals(status, map[J0_2.AD_STORAGE])
        }
        wrapper.setConsentStatus(J0_2.AD_STORAGE, -30)
        wrapper.putStatus(J0_2.AD_USER_DATA, h_2.INITIALIZATION)
        // After the leading '1' comes one digit per consent type in enum order: '2' for TCF, '0'
        // for the never-set ANALYTICS_STORAGE and '4' for INITIALIZATION.
        assertEquals("1204", wrapper.toString())
        val copy = TypedWrapper(map)
        map[J0_2.AD_STORAGE] = h_2.MANIFEST
        // The copy keeps "1204" after the source map changes, so building from a map takes its
        // entries rather than sharing the map.
        assertEquals("1204", copy.toString())
    }

    @Test
    fun blockFlowEmitsInOrderAndKeepsItsContext() = runBlocking {
        assertEquals(listOf(1, 2), TypedWrapper { emit(1); emit(2) }.toList())
        assertThrows(IllegalStateException::class.java) {
            // As with the library's flow builder, emitting from another dispatcher breaks context
            // preservation and throws IllegalStateException.
            runBlocking { TypedWrapper { withContext(Dispatchers.Default) { emit(1) } }.toList() }
        }
        // Ends the block with Unit, because returning assertThrows' Throwable would make the test
        // method non-void, which JUnit rejects.
        Unit
    }

    @Test
    fun kind16HandsOnTheWrappedFlow() = runBlocking {
        // Kind 16 collects exactly the wrapped flow's values, in order.
        assertEquals(listOf(1, 2, 3), TypedWrapper(16, L_2(1, 2, 3)).toList())
    }

    @Test
    fun dataStoreDelegation() = runBlocking {
        val store = DataStoreFactory.create(object : Serializer<Any?> {
            override val defaultValue: Any? = ""
            override suspend fun readFrom(input: InputStream): Any? = input.readBytes().decodeToString()
            override suspend fun writeTo(t: Any?, output: OutputStream) = output.write(t.toString().toByteArray())
        }) { File(Files.createTempDirectory("store").toFile(), "s") }
        val wrapper = TypedWrapper(5, store)
        // A fresh temp file starts at the default "", so the update gives "" + "a" = "a" and
        // returns that new value.
        assertEquals("a", wrapper.updateData { "$it" + "a" })
        assertEquals("a", wrapper.data.first())
    }

    @Test
    fun activityResultsGoToTheNewestRequestFirst() {
        val manager = M()
        val older = y_2()
        val newer = y_2()
        manager.c["old"] = older
        manager.c["new"] = newer
        manager.E.add(I_2("old", 1))
        manager.E.add(I_2("new", 2))
        // The deque is now gone, old, new; each result takes the newest record, so new gets code 2
        // first, then old gets 1.
        manager.E.addFirst(I_2("gone", 3))
        val callback = TypedWrapper(0, manager)
        val intent = Intent("done")
        callback.onActivityResult(ActivityResult(Activity.RESULT_OK, intent))
        assertEquals(listOf(2, Activity.RESULT_OK, intent), listOf(newer.requestCode, newer.resultCode, newer.data))
        callback.onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
        assertEquals(listOf(1, Activity.RESULT_CANCELED, null), listOf(older.requestCode, older.resultCode, older.data))
        // The third result takes "gone", which has no active fragment, so it is only logged.
        callback.onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
        assertTrue(lastLog("FragmentManager").msg.startsWith("Activity result delivered for unknown Fragment gone"))
        // With the deque empty, the result only logs that nothing is pending.
        callback.onActivityResult(ActivityResult(Activity.RESULT_CANCELED, null))
        assertTrue(lastLog("FragmentManager").msg.startsWith("No Activities were started for result"))
    }

    @Test
    fun releaseForgetsPendingRequests() {
        val manager = M()
        val fragment = y_2()
        manager.c["f"] = fragment
        manager.E.add(I_2("f", 4))
        // Release through the host reaches the same manager and drops its pending record.
        TypedWrapper(0, x_2(manager)).release()
        TypedWrapper(0, manager).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
        // The fragment keeps its starting request code 0 because no record was left.
        assertEquals(0, fragment.requestCode)
        assertTrue(lastLog("FragmentManager").msg.startsWith("No Activities were started for result"))
    }

    @Test
    fun constructBuildsEnumMapsOrCallsTheConstructor() {
        val type = object : TypeToken<EnumMap<TimeUnit, String>>() {}.type
        assertTrue(TypedWrapper(18, type).construct() is EnumMap<*, *>)
        // A raw EnumMap class gives no key type, so construction fails with JsonIOException.
        assertThrows(JsonIOException::class.java) { TypedWrapper(18, EnumMap::class.java).construct() }
        assertTrue(TypedWrapper(0, StringBuilder::class.java.getConstructor()).construct() is StringBuilder)
        val error = assertThrows(RuntimeException::class.java) { TypedWrapper(0, Boom::class.java.getConstructor()).construct() }
        // The constructor's IllegalStateException arrives as the cause of a RuntimeException, not
        // thrown directly.
        assertEquals("boom", error.cause?.message)
    }

    @Test
    fun singleCueTiming() {
        val cues = listOf(Cue.Builder().setText("cue").build())
        val wrapper = TypedWrapper(0, cues)
        // One cue gives one event at time 0: the next event after -1 is index 0, after 0 there is
        // none.
        assertEquals(listOf(0, C.INDEX_UNSET, 1),
            listOf(wrapper.getNextEventTimeIndex(-1), wrapper.getNextEventTimeIndex(0), wrapper.getEventTimeCount()))
        assertEquals(0L, wrapper.getEventTime(0))
        assertThrows(IllegalArgumentException::class.java) { wrapper.getEventTime(1) }
        // Before time 0 no cue shows; from 0 the list comes back as the same instance.
        assertEquals(emptyList<Cue>(), wrapper.getCues(-1))
        assertSame(cues, wrapper.getCues(0))
    }

    @Test
    fun eventsAreRecordedOnlyWithAnAppId() {
        val engine = S1_2(w0_2())
        val wrapper = TypedWrapper(engine)
        val params = Bundle()
        wrapper.a("app", "open", params)
        // The event is there as soon as a returns, with the same bundle instance as its data.
        val event = engine.events.single()
        assertEquals(listOf("app", "open", params), listOf(event.appId, event.name, event.data))
        // An empty app id records nothing and logs an ERROR line with the event name as its one
        // arg.
        wrapper.a("", "lost", null)
        assertEquals(1, engine.events.size)
        val line = lastLog("bridge")
        assertEquals(listOf(Log.ERROR, "AppId not known when logging event: lost"), listOf(line.type, line.msg))
        // With no log component a null app id is just dropped; the test passes as long as this
        // doesn't throw.
        TypedWrapper(S1_2(null)).a(null, "quiet", null)
    }

    @Test
    fun sendEventPicksTheLevelAndForwardsUpToThreeParams() {
        val wrapper = TypedWrapper(o0_2(w0_2()))
        // Event codes 1 to 5 map to DEBUG, ERROR, INFO, VERBOSE and WARN.
        for ((code, level) in listOf(2 to Log.ERROR, 5 to Log.WARN, 1 to Log.DEBUG, 4 to Log.VERBOSE, 3 to Log.INFO)) {
            wrapper.sendEvent(code, "m", listOf(1), false, true)
            val line = lastLog("bridge")
            assertEquals(listOf(level, "m: 1"), listOf(line.type, line.msg))
        }
        // One to three params are appended after ": "; none, or four, leave the message alone.
        for ((params, text) in listOf(listOf(1, 2) to "m: 1, 2", listOf(1, 2, 3) to "m: 1, 2, 3",
                emptyList<Int>() to "m", listOf(1, 2, 3, 4) to "m")) {
            wrapper.sendEvent(2, "m", params, true, false)
            assertEquals(text, lastLog("bridge").msg)
        }
    }

    @Test
    fun dispatchAddsOnlyWhenTheConditionHolds() {
        val wrapper = TypedWrapper(26)
        // The 3 is added because its condition holds; the 5 is skipped, so the total stays 3.
        wrapper.dispatch(3, true)
        wrapper.dispatch(5, false)
        assertEquals(3, (wrapper.value as b_2).total)
    }

    @Test
    fun paymentRequestSetting() {
        val settings = W_2.create()
        TypedWrapper(0, settings).setPaymentEnabled(true)
        assertTrue(settings.paymentRequestEnabled)
        TypedWrapper(0, settings).setPaymentEnabled(false)
        assertEquals(false, settings.paymentRequestEnabled)
    }

    @Test
    fun videoEventsRegisterTheHandlerChain() {
        val messenger = k_2()
        val base = "dev.flutter.pigeon.video_player_android.VideoEventChannel.videoEvents"
        // The returned sink (kind 5) sits inside a stream handler (kind 3), which a message
        // handler (kind 2) wraps under the base name plus "." plus the suffix.
        val events = TypedWrapper.openVideoEvents(messenger, "7")
        val handler = messenger.handlers[base + ".7"] as C_2
        val streamHandler = handler.value as C_2
        assertEquals(listOf(5, 2, 3), listOf(events.kind, handler.kind, streamHandler.kind))
        assertSame(events.value, streamHandler.value)
        // An empty suffix registers under the base name alone, with no dot.
        TypedWrapper.openVideoEvents(messenger, "")
        assertTrue(messenger.handlers.containsKey(base))
    }

    @Test
    fun cacheKey() {
        // The first part leads and the second comes third, between fixed "T" and "*" fields, all
        // joined by '|'.
        assertEquals("k|T|v|*", TypedWrapper.buildKey("k", "v"))
    }
}

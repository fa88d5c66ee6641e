/*
 * Robolectric tests of the app's lifecycle. They check that the application loads app.json into
 * Config and calls HMSAgent.init, and that the activity takes its orientation and keeps the screen
 * on. They also check that unknown calls answer notImplemented and that pause, resume and
 * terminate hide, show and destroy HMS parts. Two more cases cover a missing app.json, which stops
 * before init, and EventListener, whose UI slots run on the main looper. HMSAgent.asked outlives
 * each test, so reset clears it.
 */
package com.rennonix.huawei

import android.content.pm.ActivityInfo
import android.content.res.AssetManager
import android.os.Looper
import android.view.WindowManager
import com.huawei.android.hms.agent.HMSAgent
import com.jalrerel.core.Config
import com.jalrerel.core.EventCallback
import com.jalrerel.core.EventListener
import com.jalrerel.gui.Application
import com.rennonix.ddz.huawei.MainActivity
import io.flutter.plugin.common.MethodCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowLog
import kotlin.concurrent.thread

/** The app as Android starts it without its app.json. */
class NoAppJsonApplication : com.rennonix.huawei.MainApplication() {
    /**
     * A fresh AssetManager built through reflection replaces the app's, so the app's read of
     * app.json fails.
     */
    override fun getAssets(): AssetManager = AssetManager::class.java.getDeclaredConstructor().newInstance()
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /** Robolectric ends each test's app with onTerminate, after this. */
    @After
    fun reset() = HMSAgent.asked.clear()

    @Test
    fun appAndActivityStartPauseResumeAndEnd() {
        // The application is created before the test body, so init is already recorded.
        assertEquals("init", HMSAgent.asked.last())
        assertEquals(false, Config.shared[Application.CONFIGKEY_DEBUG])
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, Config.shared[Application.CONFIGKEY_ORIENTATION])
        // app.json's whole "app" object is also kept under "app"; its orientation 0 is
        // SCREEN_ORIENTATION_LANDSCAPE.
        assertEquals(mapOf("debug" to false, "orientation" to 0), Config.shared["app"])
        assertEquals("ddz", Config.shared["GAME_ID"])

        // setup runs the activity through create, start and resume and makes it visible.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // MainActivity.onCreate stores the activity in the companion's shared.
        assertSame(activity, com.jalrerel.gui.MainActivity.shared)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        val sdks = Answer().also { activity.messenger.send("sdks", MethodCall("getPlatformVersion", null), it) }
        val unknown = Answer().also { activity.messenger.send("com.rennonix.sdks.channel", MethodCall("nope", null), it) }
        // The "sdks" call and an unknown method on the app's channel both answer notImplemented.
        assertEquals(listOf("notImplemented", "notImplemented"), sdks.got + unknown.got)

        // Cleared so that only the calls made by pause and resume remain.
        HMSAgent.asked.clear()
        controller.pause().resume()
        assertEquals(listOf("hideFloatWindow", "showFloatWindow"), HMSAgent.asked)
        RuntimeEnvironment.getApplication().onTerminate()
        assertEquals("destroy", HMSAgent.asked.last())
    }

    @Test
    @RobolectricConfig(application = NoAppJsonApplication::class)
    fun appWithoutAppJsonStopsBeforeHmsInit() {
        // The only "nnt" line is the one expected, and HMSAgent.init is never called.
        assertEquals(listOf("没有找到配置文件"), ShadowLog.getLogsForTag("nnt").map { it.msg })
        assertFalse("init" in HMSAgent.asked)
    }

    @Test
    fun eventsRunInOrderAndMainUiSlotsOnTheUiThread() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val ran = mutableListOf<String>()
        fun slot(name: String) = object : EventCallback {
            override fun invoke() {
                // Each slot records its name, with " on ui" added when it runs on the main looper.
                ran.add(name + if (Looper.myLooper() == Looper.getMainLooper()) " on ui" else "")
            }
        }
        val events = EventListener()
        events.add("e", slot("a"))
        // true marks this slot to run on the UI thread.
        events.add("e", slot("ui"), true)
        events.add("e", slot("b"))
        // An event with no slots does nothing.
        events.emit("none")
        // Emitted from a worker thread: plain slots run there in the order they were added, while
        // the UI slot is posted to the main looper.
        thread { events.emit("e") }.join()
        assertEquals(listOf("a", "b"), ran)
        shadowOf(Looper.getMainLooper()).idle()
        // Only idling the main looper runs the posted UI slot.
        assertEquals(listOf("a", "b", "ui on ui"), ran)
    }
}

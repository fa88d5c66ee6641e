// The start: Robolectric (Android here) launches the app from its manifest, the game server
// stand-in runs on loopback, and this plays the Dart side, taking the steps of a calls file:
//   mvn -q test-compile exec:java -Dexec.args=example/calls.json
package example

import android.app.Activity
import android.os.Looper
import android.view.WindowManager
import com.huawei.android.hms.agent.HMSAgent
import com.huawei.hms.support.api.entity.game.GameUserData
import com.jalrerel.core.Config
import com.jalrerel.core.toInt
import com.jalrerel.core.toJsonObj
import com.jalrerel.gui.Application
import com.jalrerel.gui.MainActivity
import gameserver.GameServer
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.system.exitProcess

/**
 * Drives the app under Robolectric the way the Dart side would. main runs this class's single test
 * through JUnit, and that test launches the manifest's launcher activity and points Config "HOST"
 * at a loopback GameServer. It then plays each step of a JSON calls file: a step either sets the
 * player HMSAgent reports at sign-in or sends a method call into a named channel through the
 * activity's messenger. After every step, printNew idles the main looper and prints only the
 * toasts and "nnt" log lines not yet printed, tracked by two counters. At the end it closes the
 * activity, terminates the app, stops the server and lists what HMSAgent was asked.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    companion object {
        /**
         * Static, so the JVM can start the class through main.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            // A system property, since Robolectric loads this class anew in its sandbox.
            System.setProperty("calls", args.firstOrNull() ?: "example/calls.json")
            // runClasses collects failures instead of throwing them, so they are printed and
            // counted below.
            val run = JUnitCore.runClasses(Start::class.java)
            run.failures.forEach { println(it.trace) }
            // Exit status 1 when any failure was collected.
            exitProcess(if (run.wasSuccessful()) 0 else 1)
        }
    }

    /**
     * How many toasts have been printed so far; printNew prints only what lies beyond this.
     */
    private var toasts = 0
    /**
     * How many "nnt" log lines have been printed so far.
     */
    private var logs = 0

    /** Prints the toasts and the app's log lines (tag "nnt") that came since the last call. */
    private fun printNew() {
        // Posted main-looper work runs first, so toasts and logs it causes print under the step
        // that caused them.
        shadowOf(Looper.getMainLooper()).idle()
        // Only the latest toast's text is printed, but the count moves past every toast shown, so
        // no toast is printed twice.
        if (ShadowToast.shownToastCount() > toasts) {
            println("  toast: ${ShadowToast.getTextOfLatestToast()}")
            toasts = ShadowToast.shownToastCount()
        }
        val lines = ShadowLog.getLogsForTag("nnt")
        // getLogsForTag holds every line since the start. With 5 lines and logs at 3, the last 2
        // print and logs becomes 5.
        lines.drop(logs).forEach { println("  log: ${it.msg}") }
        logs = lines.size
    }

    /**
     * Prints the app's answer to one step's call under its label, such as "#2 login".
     */
    private fun answer(label: String) = object : MethodChannel.Result {
        override fun success(result: Any?) = println("  answer to $label: success $result")
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
            println("  answer to $label: error $errorCode $errorMessage")
        override fun notImplemented() = println("  answer to $label: notImplemented")
    }

    @Test
    fun run() {
        // Listens on a free loopback port until stop.
        val server = GameServer()
        // The application Robolectric built from the manifest.
        val app = RuntimeEnvironment.getApplication()
        println("app: ${app.javaClass.name}")
        // The !! fails the run when the manifest names no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        // Moves the activity through create, start and resume, as opening the app would.
        val controller = Robolectric.buildActivity(activityClass, launch).create().start().resume()
        val activity = controller.get()
        // Parsed as (flags and FLAG_KEEP_SCREEN_ON) != 0, since infix calls bind tighter than !=.
        val keepOn = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0
        println("activity: ${activity.javaClass.name}, shared: ${MainActivity.shared === activity}, " +
            "orientation: ${activity.requestedOrientation}, screen kept on: $keepOn")
        println("config: debug ${Config.shared[Application.CONFIGKEY_DEBUG]}, orientation ${Config.shared[Application.CONFIGKEY_ORIENTATION]}, " +
            "GAME_ID ${Config.shared["GAME_ID"]}")
        printNew()
        // Get reads HOST at each call, so setting it now sends the later steps' requests to this
        // server.
        Config.shared.set("HOST", server.url)
        println("game server: ${server.url}")

        // The file must hold a JSON object with a "steps" list. A missing file or text that is not
        // an object throws and fails the run.
        val steps = File(System.getProperty("calls")).readText().toJsonObj()!!["steps"] as List<*>
        steps.forEachIndexed { i, step ->
            step as Map<*, *>
            // A step with a "signIn" object only sets the player; every other step is a channel
            // call.
            val player = step["signIn"] as Map<*, *>?
            if (player != null) {
                println("#$i sign in $player")
                // isAuth is fixed at 1, and an absent string field stays null through
                // ?.toString().
                HMSAgent.Game.player = GameUserData(1, player["playerId"]?.toString(), player["playerLevel"].toInt(),
                    player["gameAuthSign"]?.toString(), player["ts"]?.toString(), player["displayName"]?.toString())
            } else {
                // The label numbers the step and names its method; the call assumes the launched
                // activity is a MainActivity.
                val label = "#$i ${step["method"]}"
                println("$label on ${step["channel"]} ${step["arguments"] ?: ""}")
                (activity as MainActivity).messenger.send(step["channel"].toString(),
                    MethodCall(step["method"].toString(), step["arguments"]), answer(label))
            }
            // Runs after each step so its output prints under it.
            printNew()
        }

        // Closes the activity before terminating the app, whose onTerminate leads to HMSAgent's
        // destroy, as AppTest checks.
        controller.pause().stop().destroy()
        app.onTerminate()
        server.stop()
        printNew()
        // asked lists every HMSAgent call of the run in order.
        println("HMS was asked: ${HMSAgent.asked.joinToString()}")
    }
}

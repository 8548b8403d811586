/*
 * Runs the patient detail screen end to end under Robolectric, against a backend made with each
 * test instance and handed to stopApp after every test. Every test first calls openPatient. It
 * seeds a signed-in doctor with one patient and a program, launches the main activity and taps the
 * patient's list row. The test then drives the Compose detail screen through its semantics tree,
 * checking texts, button states and what the backend received. openPatient also fills patientId,
 * which later backend calls and assertions read. Period arrows are found by their position next to
 * the period title, and the change-load sheet through the latest dialog.
 */
package com.talroren.doctor

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.shawnlin.numberpicker.NumberPicker
import com.talroren.doctor.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Date

/** Jobs H4-H6: the patient detail opened from the list, its change-load sheet and the program screen. */
@RunWith(RobolectricTestRunner::class)
class PatientDetailTest {

    private val backend = startBackend()
    /**
     * Set by openPatient and 0 until then, so any backend call that needs the patient must come
     * after it.
     */
    private var patientId = 0L

    @After
    fun tearDown() {
        stopApp(backend)
    }

    /** A patient (80 kg, 183 cm) on day 9 of a 3-week program (20/40/60%), steps yesterday (30, 40%) and today (40, 60%); opens its detail. */
    private fun openPatient(weeklyLoads: List<Int> = listOf(20, 40, 60)): MainActivity {
        val doctorId = backend.logIn()
        patientId = backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko", weight = 80f, fields = mapOf("diagnosis" to "Tibial fracture", "height" to 183))
        // startedDaysAgo = 8 makes today day 9, because day 1 was eight days ago. With weekly
        // loads 20/40/60 that puts the patient in week 2 (days 8 to 14), whose target is 40%.
        backend.addProgram(patientId, weeklyLoads, startedDaysAgo = 8)
        // A one-week program gets no steps. The create-program test depends on that 7-day program
        // being over by day 9.
        if (weeklyLoads.size > 1) {
            // Day 8 readings average (30 + 40) / 2 = 35%. The next call has no dayNumber, so its
            // readings land on today and average (40 + 60) / 2 = 50%.
            backend.addSteps(patientId, listOf(30, 40), dayNumber = 8)
            backend.addSteps(patientId, listOf(40, 60))
        }
        val activity = launchMain().get()
        waitFor { "Shevchenko" in visibleTexts(activity) }
        // The surname must sit alone in a TextView and match exactly; otherwise !! fails the test
        // with a NullPointerException.
        var row = findView(activity.window.decorView) { it is TextView && it.text == "Shevchenko" }!!
        // Climbs from the label to the direct child of the RecyclerView, which is the row's item
        // view, and taps that instead of the inner label.
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        tap(row)
        // The full name in the Compose tree shows that the detail screen has replaced the list.
        waitFor { "Olga Shevchenko" in composeTexts(activity) }
        return activity
    }

    @Test
    fun detailShowsPatientProgramAndStepsAndFollowsDaysWeeksAndTheLiveStream() {
        val activity = openPatient()
        waitFor { "Day 9" in composeTexts(activity) && "50%" in composeTexts(activity) }

        click(activity, activity.getString(R.string.patient_detail_patient_show_info))
        // Formats the date a given number of days before now. 86_400_000 ms is one day, and the
        // Long literal makes days * 86_400_000L a Long product, so it cannot overflow Int.
        val daysAgo = { format: String, days: Int -> SimpleDateFormat(format).format(Date(System.currentTimeMillis() - days * 86_400_000L)) }
        // The info panel shows the program start date (8 days ago), the weight and the height in
        // feet and inches: 183 cm / 2.54 = 72.05 in, which reads 6 ft 0 in.
        waitFor { composeTexts(activity).containsAll(listOf("Tibial fracture", daysAgo("MM/dd/yy", 8), "80 kg", "6 ft 0 in")) }

        // The arrow before the day title steps back to day 8 and its 35% mean.
        clickNode(arrow(activity, "Day 9", next = false))
        waitFor { "Day 8" in composeTexts(activity) && "35%" in composeTexts(activity) }
        clickNode(arrow(activity, "Day 8", next = true))
        waitFor { "Day 9" in composeTexts(activity) && "50%" in composeTexts(activity) }

        // A third reading today must reach the open screen without a reload. It moves the day's
        // mean to (40 + 60 + 80) / 3 = 60%.
        backend.addSteps(patientId, listOf(80))
        waitFor { "60%" in composeTexts(activity) }

        click(activity, activity.getString(R.string.patient_detail_steps_tab_weekly))
        waitFor { "Week 2" in composeTexts(activity) && "42%" in composeTexts(activity) }
        // The date above the chart follows the week: week 1 began on the program's start, 8 days ago.
        assertTrue(composeTexts(activity).any { it.startsWith(daysAgo("MMM. dd", 1)) })
        clickNode(arrow(activity, "Week 2", next = false))
        waitFor { "Week 1" in composeTexts(activity) && composeTexts(activity).any { it.startsWith(daysAgo("MMM. dd", 8)) } }
        // The streams of the days left are closed: the server drops each once it writes to it.
        waitFor { backend.addSteps(patientId, listOf(80)); backend.openLiveStreams == 0 }

        // A2 on a Compose screen: the connection banner is shown over it.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        // The shadow connectivity callbacks above are told the network was lost. The banner is
        // then looked up by its view tag under the content view, not in the Compose tree.
        waitFor { activity.findViewById<View>(android.R.id.content).findViewWithTag<View>("connection_alert") != null }
    }

    @Test
    fun reportPopupRefusesAnEmptyEmailAndSendsTheReportToTheGivenOne() {
        val activity = openPatient()
        click(activity, activity.getString(R.string.patient_detail_wb_report_generate_title))
        val send = activity.getString(R.string.patient_detail_wb_report_popup_send)
        waitFor { send in composeTexts(activity) }
        // Send starts disabled while the email field is empty.
        assertTrue(buttonOf(activity, send).config.contains(SemanticsProperties.Disabled))

        // The email field is taken to be the first node that accepts SetText. Text is typed
        // through that semantics action rather than key events.
        val field = composeNodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("doc@clinic.com"))
        waitFor { !buttonOf(activity, send).config.contains(SemanticsProperties.Disabled) }
        click(activity, send)
        // Expects exactly one report, for this patient and to that address. A second send would
        // make the list comparison fail.
        waitFor { backend.sentReports.toList() == listOf(patientId to "doc@clinic.com") }
    }

    @Test
    fun changeLoadSheetStoresTheNewLoadAndTheFooterShowsIt() {
        val activity = openPatient()
        // Week 2's 40% must be on screen before the sheet opens, so the picker starts from that
        // value.
        waitFor { "40%" in composeTexts(activity) }
        click(activity, activity.getString(R.string.label_change))
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.weightBearingPicker) != null }
        val sheet = ShadowDialog.getLatestDialog()
        val picker = sheet.findViewById<NumberPicker>(R.id.weightBearingPicker)
        // The picker lists 0, then 20 and up in steps of 5, so one step up from 40 is 45.
        assertEquals(listOf("0", "20", "25", "30", "35"), picker.displayedValues.take(5))

        picker.smoothScroll(true, 1)
        // Each poll advances the main looper by 50 ms and calls computeScroll, which moves the
        // picker's scroll on. Polling stops once Save is enabled.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); picker.computeScroll(); sheet.findViewById<View>(R.id.btnSave).isEnabled }
        tap(sheet.findViewById<View>(R.id.btnSave))

        // Both the server's current load and the screen's footer must read 45.
        waitFor { backend.currentLoad(patientId) == 45 && "45%" in composeTexts(activity) }
    }

    @Test
    fun createProgramScreenStoresANewProgramForThePatient() {
        val activity = openPatient(weeklyLoads = listOf(30))
        // A one-week program started 8 days ago has ended, so the server reports it finished.
        assertEquals("finished", backend.programStatus(patientId))
        click(activity, activity.getString(R.string.patient_detail_program_show_info))
        click(activity, activity.getString(R.string.patient_detail_program_create))
        waitFor { nav(activity).currentDestination?.id == R.id.createProgramFragment }
        // The new-program screen must have its stage list loaded with one row before sending.
        waitFor { activity.findViewById<RecyclerView>(R.id.rvStages).adapter?.itemCount == 1 }

        tap(activity.findViewById<View>(R.id.btnSendProgram))
        // Sending the program sets the patient's program status on the server to in_progress.
        waitFor { backend.programStatus(patientId) == "in_progress" }
    }

    /**
     * Searches depth first, checking a parent before its children, and returns the first match, or
     * null if nothing in the tree matches.
     */
    private fun findView(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The previous or next arrow beside the period title [title]: the clickable node just before or after it. */
    private fun arrow(activity: Activity, title: String, next: Boolean): SemanticsNode {
        val nodes = composeNodes(activity)
        // Gives -1 when no node has that exact text; drop and take then throw
        // IllegalArgumentException.
        val at = nodes.indexOfFirst { textOf(it) == title }
        val clickable = { n: SemanticsNode -> n.config.getOrNull(SemanticsActions.OnClick) != null }
        // drop(at) keeps the title node itself, so next takes the first clickable node at or after
        // it, while take(at) stops just before it. Both depend on composeNodes returning nodes in
        // screen order.
        return if (next) nodes.drop(at).first(clickable) else nodes.take(at).last(clickable)
    }
}

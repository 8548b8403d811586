/*
 * Drives the add-patient wizard with real touches against a local backend and checks what the
 * server stored. Each test logs a doctor in on the backend and adds one patient, so the list has a
 * row that start() can wait for, then launches MainActivity. The helpers below tap views, Compose
 * nodes in the open sheet and number pickers, and next() waits after each step until the wizard
 * arrives. The first test runs every step and reads the new patient back as JSON, the second stays
 * on a diagnosis that is too short, and the third opens the wizard for an existing patient.
 */
package com.talroren.doctor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonParser
import com.shawnlin.numberpicker.NumberPicker
import com.talroren.doctor.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job H3: the add-patient wizard from the patient list to the patient-added screen. */
@RunWith(RobolectricTestRunner::class)
class AddPatientTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own backend, which tearDown
     * stops again.
     */
    private val backend = startBackend()
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        stopApp(backend)
    }

    @Test
    fun addsAPatientWithDiagnosisClassificationAndProgram() {
        val doctorId = backend.logIn("+380501112233", "UA", completeProfile)
        backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko")
        start()
        click(R.id.cardBackground)
        assertEquals(R.id.addPatientHolderFragment, nav(activity).currentDestination?.id)

        click(R.id.llCountry)
        // Picks Poland in the country dialog, so the number typed next is stored with 48 in front.
        tap(lastDialog().view!!, "(+48) Poland")
        activity.findViewById<TextView>(R.id.etPhone).setText("512345678")
        click(R.id.viewTelegram)
        next { activity.findViewById<View>(R.id.etDiagnosis).isShown }

        click(R.id.rbOperational)
        activity.findViewById<TextView>(R.id.etDiagnosis).setText("Ankle fracture")
        click(R.id.inputClassification)
        tapCompose("B2")
        tapCompose(activity.getString(R.string.label_submit))
        // Submitting returns to the step; the test waits until its field shows the chosen class
        // before going on.
        waitFor { activity.findViewById<TextView>(R.id.tvDiagnosisClassification).text == "B2" }
        next { activity.findViewById<View>(R.id.weeksNumber).isShown }

        pick(activity.findViewById(R.id.weeksNumber), "3")
        next { activity.findViewById<ViewGroup>(R.id.recyclerView)?.childCount == 3 }
        setLoad(3, "60")
        // Week 3 gets 60 and week 2 gets 40; week 1 is left as it is.
        setLoad(2, "40")
        next { nav(activity).currentDestination?.id == R.id.patientAddedFragment }

        waitFor { visibleTexts(activity).any { "48512345678" in it } }
        val patientId = backend.patientIds(doctorId).last()
        val patient = JsonParser.parseString(backend.userJson(patientId)).asJsonObject
        assertEquals("48512345678", patient["phone_number"].asString)
        assertEquals("telegram", patient["messenger"].asString)
        assertEquals("B2", patient["diagnosis_classification"].asString)
        // Expands each stage into one load per week; for instance, stages (2 weeks, 40) and (1
        // week, 60) give 40, 40, 60.
        val loads = patient["current_program"].asJsonObject["stages"].asJsonArray
            .flatMap { s -> List(s.asJsonObject["week_count"].asInt) { s.asJsonObject["start_pressure"].asInt } }
        assertEquals(listOf(40, 40, 60), loads)
    }

    @Test
    fun aDiagnosisShorterThanTheRuleShowsItsErrorAndStays() {
        val doctorId = backend.logIn("+380501112233", "UA", completeProfile)
        backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko")
        start()
        click(R.id.cardBackground)
        activity.findViewById<TextView>(R.id.etPhone).setText("671234568")
        click(R.id.viewSms)
        next { activity.findViewById<View>(R.id.etDiagnosis).isShown }

        click(R.id.rbConservative)
        activity.findViewById<TextView>(R.id.etDiagnosis).setText("Ab")
        // Uses a plain click rather than next, because the step must not change.
        click(R.id.btnNext)

        val error = activity.findViewById<TextView>(R.id.tvDiagnosisError)
        assertEquals(activity.getString(R.string.error_min_symbols, 3), error.text.toString())
        assertTrue(error.isShown && activity.findViewById<View>(R.id.etDiagnosis).isShown)
    }

    @Test
    fun aProgramForAnExistingPatientSkipsContactsAndDiagnosis() {
        val doctorId = backend.logIn("+380501112233", "UA", completeProfile)
        val patientId = backend.addPatient(doctorId, "+380671234567", "Olga", "Shevchenko")
        start()
        // Goes straight to the wizard with the arguments that mark an existing patient.
        nav(activity).navigate(R.id.action_homeHolderFragment_to_addPatientHolderFragment,
            bundleOf("createNewPatient" to false, "patientId" to patientId))
        idleMain()

        assertTrue(activity.findViewById<View>(R.id.weeksNumber).isShown)
        assertEquals(activity.resources.getStringArray(R.array.add_patient_step_titles)[2],
            activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        next { activity.findViewById<ViewGroup>(R.id.recyclerView)?.isShown == true }
        // Only two pages are in the pager in this mode.
        assertEquals(2, (activity.findViewById<View>(R.id.fragmentPager) as androidx.viewpager2.widget.ViewPager2).adapter?.itemCount)
    }

    private fun start() {
        activity = launchMain().get()
        waitFor { "Shevchenko" in visibleTexts(activity) }
    }

    private fun click(id: Int) = tap(activity.findViewById<View>(id))

    /** Next, then waits for the wizard to get where [arrived] says. */
    private fun next(arrived: () -> Boolean) {
        click(R.id.btnNext)
        waitFor(arrived)
    }

    /**
     * Takes the last DialogFragment held by the nav host's child manager as the one opened most
     * recently.
     */
    private fun lastDialog(): DialogFragment =
        (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    /** Clicks the list row (or view) that shows [text] inside [root], once it shows. */
    private fun tap(root: View, text: String) {
        // Searches depth-first in child order; the text must match exactly, and the first match
        // wins.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        waitFor { find(root) != null }
        tap(find(root)!!)
    }

    /** Clicks the Compose node of the open sheet that shows [text], as a tap does. */
    private fun tapCompose(text: String) {
        // Finds the first view in the dialog's tree that hosts Compose; the !! calls below throw
        // if there is no dialog, window or such view.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val owner = root(lastDialog().dialog!!.window!!.decorView)!!.semanticsOwner
        // Uses merged nodes, so a text merged into a clickable parent is found on that parent;
        // first throws when no node has both the text and a click action.
        clickNode(owner.getAllSemanticsNodes(true).first { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                SemanticsActions.OnClick in node.config
        })
    }

    /** Scrolls [picker] to the shown value [value], as a fling does (the listener hears it). */
    private fun pick(picker: NumberPicker, value: String) {
        // Without displayed values the index counts from minValue; for instance, with minValue 1,
        // "3" gives index 2 and value 1 + 2 = 3.
        val index = picker.displayedValues?.indexOf(value) ?: (value.toInt() - picker.minValue)
        // The private method is found by its name and its (Int, Boolean) parameters, so renaming
        // it in the library makes getDeclaredMethod throw NoSuchMethodException.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(picker, picker.minValue + index, true)
        idleMain()
    }

    /** Opens week [week]'s weight-bearing picker, picks [load] and confirms. */
    private fun setLoad(week: Int, load: String) {
        // Rows are found by position, so week [week] is child week - 1, and that row must already
        // be laid out.
        tap(activity.findViewById<ViewGroup>(R.id.recyclerView).getChildAt(week - 1).findViewById<View>(R.id.btnEdit))
        waitFor { nav(activity).currentDestination?.id == R.id.stageConfigBottomSheet }
        val dialog = lastDialog().view!!
        pick(dialog.findViewById(R.id.numberPicker), load)
        tap(dialog.findViewById<View>(R.id.confirmButton))
        // Waits until the sheet has closed back to the wizard before the caller goes on.
        waitFor { nav(activity).currentDestination?.id == R.id.addPatientHolderFragment }
    }
}

/*
 * Drives the shared item picker, ChooseListFragment, inside a launched MainActivity against the
 * backend from startBackend, for countries, cities, institutions, specializations and job
 * positions. Each test navigates to the picker with an argument bundle, reads the row texts from
 * the children of its RecyclerView, types into the search or "other" field, taps a row and checks
 * what the activity's view model published. Every non-null value on chooseDataState is appended to
 * chosen, so tests assert picks in the order they arrived. Property initialisers run top to
 * bottom, so the backend, the activity and the observer all exist before a test starts, and
 * tearDown stops the app and backend.
 */
package com.talroren.doctor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.itemselect.ChooseItemData
import com.talroren.doctor.presentation.MainActivity
import com.talroren.doctor.presentation.chooser.ChooseListFragment
import com.talroren.networking.domain.model.ChooseDataType
import com.talroren.networking.domain.model.Country
import com.talroren.networking.domain.model.ItemSelection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job L5: the shared picker, opened with the arguments its caller screens pass. */
@RunWith(RobolectricTestRunner::class)
class ChooseListTest {

    /**
     * Each test gets a new instance of this class, so each test has its own backend, activity and
     * chosen list.
     */
    private val backend = startBackend()
    private val activity: MainActivity = launchMain().get()
    /**
     * observeForever needs no lifecycle owner. Null emissions are skipped, so chosen.single() in a
     * test also proves that exactly one pick was published.
     */
    private val chosen = mutableListOf<ChooseItemData>().also { list ->
        activity.viewModel.chooseDataState.observeForever { if (it != null) list += it }
    }

    @After
    fun tearDown() {
        stopApp(backend)
    }

    @Test
    fun pickCountryHandsItBackAndClosesTheSheet() {
        // The defaults apply here: no input field, a search field, and no filter.
        val sheet = open(ChooseDataType.COUNTRY)
        waitFor { "(+44) United Kingdom" in rows(sheet) }

        click(sheet, "(+44) United Kingdom")

        // single() throws if there were zero picks or more than one. The item data must be a
        // Country, or the cast throws.
        assertEquals("GB", (chosen.single().item.data as Country).countryCode)
        // Being back on introFragment shows the picker was popped after the pick.
        assertEquals(R.id.introFragment, nav(activity).currentDestination?.id)
    }

    @Test
    fun searchCityShowsEmptyListThenMatchesAndPicksIt() {
        // Every picker test except the country one signs a doctor in on the backend before opening
        // the picker.
        backend.logIn("+380501112233", "UA", emptyMap())
        val sheet = open(ChooseDataType.LOCATION)
        waitFor { "Kyiv" in rows(sheet) }

        // A query that matches no city leaves only the attribution row, which the next two lines
        // check.
        search(sheet, "Atlantis")
        waitFor { "Kyiv" !in rows(sheet) }
        assertEquals(listOf("Powered by Google"), rows(sheet))

        // A partial query is enough: "Lv" must put Lviv at the top.
        search(sheet, "Lv")
        waitFor { rows(sheet).first() == "Lviv" }
        click(sheet, "Lviv")
        // A city's id is the String.hashCode of its title, so the expected value is built the same
        // way.
        assertEquals(ChooseItemData(ChooseDataType.LOCATION, ItemSelection("Lviv".hashCode(), "Lviv")), chosen.single())
    }

    @Test
    fun institutionsAreSearchedInTheChosenCityOrAddedFromTheSearchText() {
        backend.logIn("+380501112233", "UA", emptyMap())
        // The Kyiv selection goes in as globalFilter, and the next lines check that only that
        // city's institutions are listed.
        var sheet = open(ChooseDataType.INSTITUTION, filter = ItemSelection("Kyiv".hashCode(), "Kyiv"))
        waitFor { "Kyiv Regional Trauma Center" in rows(sheet) }
        assertFalse(rows(sheet).contains("Lviv Emergency Hospital"))

        search(sheet, "Trauma")
        // The search narrows the list: a Kyiv institution without "Trauma" in its name drops out.
        waitFor { "Kyiv City Clinical Hospital No. 1" !in rows(sheet) }
        click(sheet, "Kyiv Regional Trauma Center")
        assertEquals("Kyiv Regional Trauma Center", chosen.last().item.title)

        // This opens a second picker. open returns the newest ChooseListFragment, so sheet is
        // reassigned to it.
        sheet = open(ChooseDataType.INSTITUTION, filter = ItemSelection("Kyiv".hashCode(), "Kyiv"))
        search(sheet, "Podil Family Clinic")
        // When the text matches no institution, the first row offers to add the typed text.
        waitFor { rows(sheet).first() == "Add organization" }
        click(sheet, "Add organization")
        // An added institution has id 0 and the search text as its title. chosen already holds the
        // first pick, so last() is used.
        assertEquals(ChooseItemData(ChooseDataType.INSTITUTION, ItemSelection(0, "Podil Family Clinic")), chosen.last())
    }

    @Test
    fun pickSpecialization() {
        backend.logIn("+380501112233", "UA", emptyMap())
        // Specializations are opened with an input field and without a search field, the same
        // flags the job-position tests use.
        val sheet = open(ChooseDataType.SPECIALIZATION, hasInputField = true, hasSearchField = false)
        waitFor { "Traumatologist" in rows(sheet) }

        click(sheet, "Traumatologist")

        assertEquals(ChooseItemData(ChooseDataType.SPECIALIZATION, ItemSelection(1, "Traumatologist")), chosen.single())
    }

    @Test
    fun otherPositionIsStoredOnTheServerAndChosen() {
        backend.logIn("+380501112233", "UA", emptyMap())
        val sheet = open(ChooseDataType.JOB_POSITION, hasInputField = true, hasSearchField = false)
        waitFor { "Resident" in rows(sheet) }

        // typeOther fills the "other" field inside the list and checks that Done is enabled.
        typeOther(sheet, "Orthopedic fellow")
        tap(sheet.binding.btnDone)
        // This pick goes through the server, so the test waits before asserting.
        waitFor { chosen.isNotEmpty() }

        assertEquals("Orthopedic fellow", chosen.single().item.title)
        // The typed value appearing as a row after reopening shows it was stored on the backend.
        val reopened = open(ChooseDataType.JOB_POSITION, hasInputField = true, hasSearchField = false)
        waitFor { "Orthopedic fellow" in rows(reopened) }
    }

    @Test
    fun tooShortOtherValueShowsTheErrorAndStoresNothing() {
        backend.logIn("+380501112233", "UA", emptyMap())
        val sheet = open(ChooseDataType.JOB_POSITION, hasInputField = true, hasSearchField = false)
        waitFor { "Resident" in rows(sheet) }

        // A one-letter value still enables Done. The error appears only after the tap.
        typeOther(sheet, "A")
        tap(sheet.binding.btnDone)
        // The error view lives inside a list row. findViewById gives null until that row exists,
        // hence the null-safe check.
        waitFor { sheet.binding.rvItems.findViewById<View>(R.id.tvValueError)?.isShown == true }

        assertTrue(chosen.isEmpty())
        // The picker is closed, and the main looper is idled, before reopening, so open finds the
        // new fragment.
        tap(sheet.binding.ivClose)
        idleMain()
        val reopened = open(ChooseDataType.JOB_POSITION, hasInputField = true, hasSearchField = false)
        waitFor { "Resident" in rows(reopened) }
        // The rejected value is not among the reopened rows, so nothing was stored.
        assertFalse("A" in rows(reopened))
    }

    /** Opens the picker as its callers' navigation actions do. */
    private fun open(
        type: ChooseDataType, hasInputField: Boolean = false, hasSearchField: Boolean = true, filter: ItemSelection? = null,
    ): ChooseListFragment {
        // The picker destination is navigated to by id with a bundle. Its keys must match the
        // argument names the fragment reads. withCountryCode and specialization are the same for
        // every call.
        nav(activity).navigate(
            R.id.chooseListFragment,
            bundleOf(
                "hasInputField" to hasInputField, "dataType" to type, "globalFilter" to filter,
                "hasSearchField" to hasSearchField, "withCountryCode" to true, "specialization" to "",
            ),
        )
        // This lets the navigation transaction run, so the fragment exists when it is looked up
        // below.
        idleMain()
        // When the picker has been opened more than once, last() gives the newest instance.
        return (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<ChooseListFragment>().last()
    }

    /** The first text of each list row, top to bottom. */
    private fun rows(sheet: ChooseListFragment): List<String> {
        // Only child views the RecyclerView currently has attached are read, so rows scrolled out
        // of view are not seen. mapNotNull drops rows with no visible text.
        val list = sheet.binding.rvItems
        return (0 until list.childCount).mapNotNull { texts(list.getChildAt(it)).firstOrNull() }
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views, blank texts and the flag view are skipped, so a country row's first text
        // is its title.
        view is TextView && view.isShown && view.text.isNotBlank() && view.id != R.id.tvFlag -> listOf(view.text.toString())
        // Children are walked depth first, in order, so the results follow the view order within a
        // row.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun click(sheet: ChooseListFragment, row: String) {
        val list = sheet.binding.rvItems
        // This matches any text in a row, not just the first. first throws NoSuchElementException
        // if no attached row holds it.
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { row in texts(it) })
        idleMain()
    }

    private fun search(sheet: ChooseListFragment, text: String) {
        // Setting the text fires the search, and idling lets the list update.
        sheet.binding.etSearch.setText(text)
        idleMain()
    }

    private fun typeOther(sheet: ChooseListFragment, text: String) {
        sheet.binding.rvItems.findViewById<TextView>(R.id.etValue).setText(text)
        idleMain()
        // This precondition holds even for a value the server later rejects.
        assertTrue(sheet.binding.btnDone.isEnabled)
    }
}

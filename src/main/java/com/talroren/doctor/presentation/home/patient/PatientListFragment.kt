/*
 * Renders the patient list as one RecyclerView fed by a ConcatAdapter of header, add-patient,
 * empty-state and patient sections, shown in that order. PatientListViewModel pushes view states
 * that switch the single-item sections on or off and diff the patient rows, while its tertiary
 * loading events drive the swipe-refresh spinner. Data is reloaded on every onResume.
 * Pull-to-refresh, swipe-to-delete and the delete dialog call back into the fragment through
 * helper classes that receive the fragment itself, and row clicks become message or navigation
 * events on the view model.
 */
package com.talroren.doctor.presentation.home.patient

import app.analytics.DocEvents
import android.content.ClipData
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentPatientListBinding
import com.talroren.doctor.R
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseFragment
import com.talroren.doctor.presentation.home.PatientDetailAction
import com.talroren.doctor.presentation.home.patient.adapter.PatientAddPatientAdapter
import com.talroren.doctor.presentation.home.patient.adapter.PatientAdapter
import com.talroren.doctor.presentation.home.patient.adapter.PatientEmptyAdapter
import com.talroren.doctor.presentation.home.patient.adapter.PatientHeaderAdapter
import com.talroren.networking.domain.model.User
import com.raldavo.core.CoreSharedViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.recyclerview.widget.DiffUtil
import app.message.NavEvent
import avatar.LoadingEvent
import items.AddPatientItem
import items.EmptyListItem
import items.PatientHeaderItem
import livedata.showMessage
import decoration.SpacingItemDecoration
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.SpanUtils

class PatientListFragment : BaseFragment<FragmentPatientListBinding, PatientListViewModel>(R.layout.fragment_patient_list) {

    private val patientViewModel: PatientListViewModel by viewModel()
    private val mainViewModel: MainViewModel by sharedViewModel()

    /**
     * Adapters are lazy because requireContext() throws before the fragment is attached, and they
     * are public so the companion extension and the helper callbacks can reach them; as fragment
     * fields they outlive a recreated view, which is why every fill below clears them first.
     */
    val patientAdapter: PatientAdapter by lazy { PatientAdapter(requireContext()) }
    val addPatientAdapter: PatientAddPatientAdapter by lazy { PatientAddPatientAdapter(requireContext()) }
    private val headerAdapter: PatientHeaderAdapter by lazy { PatientHeaderAdapter(requireContext()) }
    /**
     * Logs an analytics event and then starts the same add-patient flow as the add-patient row;
     * only this entry point logs.
     */
    val emptyStateAdapter: PatientEmptyAdapter by lazy {
        PatientEmptyAdapter(requireContext()) {
            mainViewModel.logEvent(DocEvents.ADD_PATIENT_CONTACTS)
            patientViewModel.onAddPatientClick()
        }
    }

    override val viewModel: PatientListViewModel
        get() = patientViewModel

    override val screenName: String
        get() = "Patient List"

    override fun bindViewModel(viewModel: PatientListViewModel) {
        viewModel.apply {
            viewState.observe(viewLifecycleOwner) { state ->
                if (state != null) {
                    updatePatientCount(state.patientCount)

                    // Measured before nulls are filtered, so a list holding only nulls counts as
                    // non-empty and shows the header with no patient rows.
                    val isEmpty = state.patients.isEmpty()

                    // The empty item and the header/add-patient pair exclude each other, and
                    // clearing first keeps each section at one item or fewer across repeated
                    // emissions.
                    emptyStateAdapter.clear()
                    if (isEmpty) {
                        emptyStateAdapter.add(EmptyListItem())
                    }

                    headerAdapter.clear()
                    if (!isEmpty) {
                        headerAdapter.add(PatientHeaderItem())
                    }

                    addPatientAdapter.clear()
                    if (!isEmpty) {
                        addPatientAdapter.add(AddPatientItem())
                    }

                    // Replace the patient list and dispatch only the changed rows
                    val patients = state.patients.filterNotNull()
                    // The old items are copied with toList() before the list is cleared, so the
                    // diff compares a snapshot with the new rows; updates are dispatched only
                    // after items holds the new list, so the counts agree.
                    val diffResult = DiffUtil.calculateDiff(PatientAdapter.PatientDiffCallback(patientAdapter.items.toList(), patients))
                    patientAdapter.items.clear()
                    patientAdapter.items.addAll(patients)
                    diffResult.dispatchUpdatesTo(patientAdapter)
                }
            }
            tertiaryEvents.observe(viewLifecycleOwner) {
                // Any event other than LoadingEvent.Loading, including null, stops the spinner.
                binding.swipeRefresh.isRefreshing = it == LoadingEvent.Loading
            }
        }
    }

    override fun inflateBinding(view: View): FragmentPatientListBinding = FragmentPatientListBinding.bind(view)

    override val sharedViewModel: CoreSharedViewModel
        get() = mainViewModel

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Show the empty placeholder while there is no state yet or the list has no patients
            val isEmpty = if (patientViewModel.viewState.value != null) {
                // Uses patientCount, not the patients list as bindViewModel does.
                patientViewModel.viewState.value?.patientCount == 0
            } else {
                true
            }
            emptyStateAdapter.clear()
            if (isEmpty) {
                emptyStateAdapter.add(EmptyListItem())
            }
            addPatientAdapter.onAddNewPatient = { patientViewModel.onAddPatientClick() }
            patientAdapter.apply {
                onItemClick = lambda@{ patient ->
                    Logger.d("Click on patient: $patient")
                    // A null patient is logged but not acted on.
                    if (patient == null) return@lambda
                    // When offline only a message is shown; otherwise a navigation event carrying
                    // the patient id goes out through secondaryEvents.
                    if (!patientViewModel.networkManager.isConnected()) {
                        patientViewModel.primaryEvents.showMessage(R.string.no_connection)
                    } else {
                        patientViewModel.secondaryEvents.value = NavEvent.DirectionEvent(PatientDetailAction(patient.id))
                    }
                }
                fun copyPhoneNumber(user: User?) = user?.let {
                    val phoneNumber = user.phone
                    if (phoneNumber != null) {
                        val clipData = ClipData.newPlainText(phoneNumber, phoneNumber)
                        patientViewModel.clipboardManager.setPrimaryClip(clipData)
                    }
                }
                // Deletes immediately, whereas onDeleteActionClick first asks for confirmation
                // through the dialog.
                onDeleteClick = { user ->
                    patientViewModel.deletePatient(user.id, user)
                }
                onDeleteActionClick = { position ->
                    showDeleteDialog(position)
                }

            }
            recyclerView.adapter = ConcatAdapter(headerAdapter, addPatientAdapter, emptyStateAdapter, patientAdapter)
            // Adds the decoration only when none is attached, so another setupViews call on the
            // same view does not stack offsets; the 36dp size is passed negated.
            if (recyclerView.itemDecorationCount == 0) {
                val itemDecorationOffset = resources.getDimensionPixelSize(R.dimen.size_36dp)
                recyclerView.addItemDecoration(SpacingItemDecoration(-itemDecorationOffset, RecyclerView.VERTICAL))
            }
            // The swipe and refresh helpers get the fragment so they can reach its public adapters
            // and view model.
            val patientSwipeHelper = SwipeToDeletePatientCallback(this@PatientListFragment)
            ItemTouchHelper(patientSwipeHelper).attachToRecyclerView(recyclerView)
            swipeRefresh.setOnRefreshListener(PatientRefreshListener(this@PatientListFragment))
            // The title reads zero until the first state calls updatePatientCount.
            updatePatientCount(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen returns to the foreground, not only on first creation.
        patientViewModel.load()
    }

    fun updatePatientCount(count: Int) = with(binding) {
        titleText.text = resources.getString(R.string.label_total_patients_format, count)
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0

        /**
         * An extension on the fragment kept in the companion, so it runs with the fragment as
         * receiver; it returns at once when the adapter has no items.
         */
        internal fun PatientListFragment.showDeleteDialog(position: Int) {
            if (patientAdapter.itemCount == 0) return
            val patient = patientAdapter.items?.get(position)
            val lastName = patient?.lastName ?: ""
            val phone = patient?.phone ?: ""
            // The shown name falls back from last name to phone to "Unknown".
            val template = resources.getString(R.string.message_need_delete_patient_format, lastName.ifEmpty { phone.ifEmpty { "Unknown" } })
            val spannableMessage = SpannableStringBuilder(template)
            val fullName = lastName.ifEmpty { phone.ifEmpty { "Unknown" } }
            val context = requireContext()
            // The name (or phone) closes the message, followed by one trailing character
            SpanUtils.setFont(spannableMessage, context, R.font.manrope_bold, spannableMessage.length - fullName.length - 1, spannableMessage.length)
            MaterialAlertDialogBuilder(requireContext(), R.style.CBMMaterialAlertDialog)
                .setTitle(R.string.title_need_delete_patient)
                .setMessage(spannableMessage)
                .setBackground(ResourcesCompat.getDrawable(resources, R.drawable.background_dialog_white_card, requireActivity().theme))
                .setPositiveButton(R.string.label_delete, UnlinkPatientClickListener(this, patient))
                .setNegativeButton(R.string.label_cancel) { dialog, _ -> dialog.dismiss() }
                .setOnDismissListener(PatientDialogDismissListener(this, position))
                .show()
        }
    }
}

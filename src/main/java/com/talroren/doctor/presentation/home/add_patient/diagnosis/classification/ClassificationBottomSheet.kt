/*
 * Shows the diagnosis classification picker as a Compose bottom sheet, themed with CbmTheme. Its
 * view model is built with the classification string from the navigation arguments, while the main
 * view model is shared through Koin's sharedViewModel, and both reach the base class through the
 * overridden properties.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis.classification

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import com.talroren.doctor.compose.theme.CbmTheme
import com.talroren.doctor.presentation.MainViewModel
import com.talroren.doctor.presentation.core.BaseComposeBottomSheet
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

public class ClassificationBottomSheet : BaseComposeBottomSheet<ViewBinding, ClassificationViewModel>(
    false
) {
    private val navArgs by navArgs<ClassificationBottomSheetArgs>()
    /**
     * The navigation argument is read lazily, only when this view model is first accessed.
     */
    private val classificationViewModel by viewModel<ClassificationViewModel> {
        parametersOf(navArgs.classification)
    }
    private val mainViewModel by sharedViewModel<MainViewModel>()

    @Composable
    override fun ComposableContent() {
        CbmTheme {
            // The callback handed to the screen closes this sheet by popping the back stack.
            ClassificationScreen(classificationViewModel) {
                findNavController().popBackStack()
            }
        }
    }

    override val sharedViewModel: MainViewModel
        get() = mainViewModel

    override val viewModel: ClassificationViewModel
        get() = classificationViewModel
}

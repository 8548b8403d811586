/*
 * Renders a picker in which a diagnosis classification is chosen from titled groups and then
 * submitted. ClassificationScreen reads the view model's state flow and passes the group list and
 * the current selection down through DiagnosisClassificationTypesList,
 * DiagnosisClassificationTypeRow and DiagnosisClassificationItem. Each tap travels back up as a
 * callback that writes the new selection into that same flow. The submit button hands off to
 * confirmDiagnosisClassification, and the screen closes itself once the state reports
 * confirmation.
 */
package com.talroren.doctor.presentation.home.add_patient.diagnosis.classification

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talroren.doctor.R
import com.talroren.doctor.compose.components.CbmButtonLight
import com.talroren.networking.domain.model.DiagnosisClassification
import com.talroren.networking.domain.model.DiagnosisClassificationType
import com.talroren.networking.domain.model.empty

import theme.AppFontFamily

import kotlinx.coroutines.flow.update

@Composable
fun ClassificationScreen(
    viewModel: ClassificationViewModel,
    onClose: () -> Unit,
) {
    // Collecting the flow as state makes every new state value recompose the screen, so a change
    // in selection or confirmation redraws it.
    val viewState by viewModel.state.collectAsState()

    // The effect is keyed on the whole state, so it restarts on every new state value; onClose is
    // called only from a run that sees isConfirmed true, such as after
    // confirmDiagnosisClassification produces a confirmed state.
    LaunchedEffect(viewState) {
        if (viewState.isConfirmed) {
            onClose()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(height = 16.dp))
        Text(
            text = stringResource(id = R.string.label_select_classification),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            color = Color(0xFF999999),
            fontSize = 18.sp,
        )
        Spacer(modifier = Modifier.height(height = 32.dp))
        // Selection is written straight into the view model's state flow with update, which
        // applies the copy atomically to the latest value; only selectedDiagnosisClassification
        // changes, and the group list stays as it was.
        DiagnosisClassificationTypesList(
            selectedDiagnosisClassification = viewState.selectedDiagnosisClassification,
            diagnosisClassificationTypes = viewState.diagnosisClassificationTypes,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            onSelected = {
                viewModel.state.update { state ->
                    state.copy(
                        selectedDiagnosisClassification = it
                    )
                }
            },
        )
        Spacer(modifier = Modifier.height(height = 32.dp))
        // Submit stays disabled while the selection equals DiagnosisClassification.empty, so
        // confirm can only be triggered after some item has been picked.
        CbmButtonLight(
            text = stringResource(id = R.string.label_submit),
            enabled = viewState.selectedDiagnosisClassification != DiagnosisClassification.empty,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            onClick = viewModel::confirmDiagnosisClassification,
        )
    }
}

/**
 * Draws one selectable option as a bordered, rounded row holding a radio button and the option's
 * title.
 */
@Composable
fun DiagnosisClassificationItem(
    classification: DiagnosisClassification,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onSelected: (DiagnosisClassification) -> Unit,
) {
    // Clipping before clickable keeps the touch ripple inside the rounded 12dp corners; padding
    // comes last, so it sits inside both the clickable area and the border.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .border(
                width = 1.dp,
                color = Color(0xFFE4E4E4),
                shape = RoundedCornerShape(12.dp)
            )
            .clickable { onSelected(classification) }
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio button and the row both call onSelected with the same classification, so a tap
        // anywhere on the row selects it; tapping an already selected item simply sends it again.
        RadioButton(
            selected = isSelected,
            onClick = { onSelected(classification) },
            modifier = Modifier.wrapContentSize(),
            colors = RadioButtonDefaults.colors(
                selectedColor = Color(0xFF94B4A4),
                unselectedColor = Color(0xFFC9C9C9)
            )
        )
        // Weight 1f gives the title all the width left after the radio button, so a long title
        // wraps instead of pushing the row wider.
        Text(
            text = classification.title,
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            color = Color(0xFF181827),
            fontSize = 14.sp,
        )
    }
}

/**
 * Draws one group: its title, then its options side by side in a single row.
 */
@Composable
fun DiagnosisClassificationTypeRow(
    selectedDiagnosisClassification: DiagnosisClassification,
    diagnosisClassificationType: DiagnosisClassificationType,
    modifier: Modifier = Modifier,
    onSelected: (DiagnosisClassification) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text =  diagnosisClassificationType.title,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily,
            color = Color(0xFF181827),
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.height(height = 16.dp))

        // Each item gets weight 1f, so the options share the row's width equally after the 8dp
        // gaps; with two items in a row of width W, each takes W/2 minus 4dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One selected value is passed to every group and matched by equality, so choosing an
            // option in one group moves the mark away from the other groups rather than keeping a
            // choice per group.
            diagnosisClassificationType.items.forEach { item ->
                DiagnosisClassificationItem(
                    classification = item,
                    isSelected = item == selectedDiagnosisClassification,
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(1f),
                    onSelected = onSelected,
                )
            }
        }
    }
}

/**
 * Stacks every group vertically with 16dp between them; an empty list renders an empty column.
 */
@Composable
fun DiagnosisClassificationTypesList(
    selectedDiagnosisClassification: DiagnosisClassification,
    diagnosisClassificationTypes: List<DiagnosisClassificationType>,
    modifier: Modifier = Modifier,
    onSelected: (DiagnosisClassification) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        diagnosisClassificationTypes.forEach { type ->
            DiagnosisClassificationTypeRow(
                selectedDiagnosisClassification = selectedDiagnosisClassification,
                diagnosisClassificationType = type,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                onSelected = onSelected,
            )
        }
    }
}

/*
 * Renders a patient summary card from a PatientDataViewState. The name and program status always
 * show, and a show-more button toggles an animated section holding phone and diagnosis rows,
 * program dates, and a body panel with BMI, a BMI-banded body figure and a grid of measurements
 * and lifestyle flags. PatientCard keeps the only UI state, the expanded flag, and ignores the
 * toggle while the view state is loading, when a shimmer placeholder covers the card. Data flows
 * one way: PatientCard picks fields off the view state, and it or the child composables turn most
 * unknown values (empty strings, zero numbers, null flags) into placeholder string resources. None
 * of the children hold state.
 */
package com.talroren.doctor.presentation.patient.detail.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talroren.doctor.R
import com.talroren.doctor.compose.components.CbmDivider
import com.talroren.doctor.compose.components.CbmSpacerVertical
import com.talroren.doctor.compose.theme.CbmColors
import com.talroren.doctor.compose.theme.CbmFonts
import com.talroren.doctor.presentation.patient.detail.PatientDataViewState
import com.talroren.doctor.presentation.patient.detail.ShowMoreButton
import com.talroren.networking.domain.model.Program
import com.talroren.networking.domain.model.User
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import kotlin.math.round
import kotlin.math.roundToInt

@Composable
fun PatientCard(
        viewState: PatientDataViewState,
        modifier: Modifier = Modifier
) {


    // rememberSaveable keeps the expanded flag across recomposition and activity recreation, so a
    // rotated screen keeps the section open. Its starting value comes from
    // PatientCardExpandedStateInit.
    var isCardExpanded by rememberSaveable(init = PatientCardExpandedStateInit)

    val cardShape = RoundedCornerShape(24.dp)

    // Modifier order matters here. The clip runs first so the background, border and placeholder
    // all follow the 24dp rounded shape. The placeholder comes last, so while viewState.isLoading
    // is true the shimmer is drawn over the whole card, including the name and status.
    Column(
        modifier = modifier
            .clip(cardShape)
            .background(CbmColors.surface, cardShape)
            .border(BorderStroke(1.dp, Color(0xFFF0F0F0)), cardShape)
            .placeholder(
                visible = viewState.isLoading,
                color = CbmColors.outline,
                shape = cardShape,
                highlight = PlaceholderHighlight.shimmer(),
            ),
    ) {
        // The name and status rows sit outside AnimatedVisibility, so they stay visible whether
        // the card is collapsed or expanded.
        NameRow(
            fullName = viewState.fullName,
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
        )

        StatusRow(
            status = viewState.status,
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
        )

        // Everything inside this block is composed only while isCardExpanded is true. It grows in
        // and fades in on expand, and shrinks and fades out on collapse.
        AnimatedVisibility (
            visible = isCardExpanded,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {

                CbmDivider()

                // An empty classification is replaced with a placeholder string before it is
                // inserted into the formatted classification line passed as classificationText
                // below.
                val classification = if (viewState.diagnosisClassification.isEmpty()) {
                    stringResource(R.string.patient_detail_patient_diagonsis_classification_empty)
                } else {
                    viewState.diagnosisClassification
                }

                MainInfoRow(
                    phone = viewState.phone,
                    diagnosisPrimary = viewState.diagnosisPrimary,
                    diagnosisSecondary = viewState.diagnosisSecondary,
                    classificationText = stringResource(R.string.patient_detail_patient_diagonsis_classification, classification) ,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                )

                // Program dates are left out entirely while the program waits to start, along with
                // the divider above them. For IN_PROGRESS, FINISHED and CANCELED both dates show.
                if (viewState.status != Program.Status.WAIT_TO_START) {

                    CbmDivider()

                    DatesRow(
                        programStart = viewState.programStartDate,
                        wbStart = viewState.wbStartDate,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp),
                    )
                }

                CbmDivider()

                // Both children go into one BodyBox and are placed with BoxScope.align: the BMI
                // label at the center and the grid at the center-end edge.
                BodyBox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    BodyBmiLabel(
                        viewState.bmi,
                        Modifier.align(Alignment.Center).wrapContentSize().padding(end = 16.dp)
                    )
                    BodyInfoGrid(
                        bmi = viewState.bmi,
                        gender = viewState.gender,
                        age = viewState.age,
                        weight = viewState.weight,
                        height = viewState.height,
                        diabetes = yesNo(viewState.diabetes),
                        smoking = yesNo(viewState.smoking),
                        alcohol = yesNo(viewState.alcohol),
                        dateOfInjury = viewState.dateOfInjury,
                        dateOfSurgery = viewState.dateOfSurgery,
                        modifier = Modifier.padding(horizontal = 16.dp).align(Alignment.CenterEnd)
                    )
                }
            }
        }

        CbmSpacerVertical()


        // Both labels are resolved here because stringResource is composable and cannot be called
        // from inside the click lambda or the button's internals.
        val showInfo = stringResource(R.string.patient_detail_patient_show_info)
        val hideInfo = stringResource(R.string.patient_detail_patient_hide_info)
        ShowMoreButton(
            textCollapsed = showInfo,
            textExpanded = hideInfo,
            isExpanded = isCardExpanded,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            onClick = {
                if (!viewState.isLoading) isCardExpanded = !isCardExpanded
            },
        )
    }
}

/** Yes / no for a known flag, the empty text for an unknown one. */
@Composable
private fun yesNo(flag: Boolean?) = stringResource(
    when (flag) {
        true -> R.string.patient_detail_yes
        false -> R.string.patient_detail_no
        null -> R.string.patient_detail_empty
    }
)

@Composable
private fun StatusRow(
    status: Program.Status,
    modifier: Modifier = Modifier,
) {

    // The when is exhaustive over the four Program.Status values, so adding a status will not
    // compile until it gets both a label here and a color below.
    val statusText = stringResource(when(status) {
        Program.Status.WAIT_TO_START -> R.string.patient_detail_patient_status_awaiting
        Program.Status.IN_PROGRESS   -> R.string.patient_detail_patient_status_in_progress
        Program.Status.FINISHED      -> R.string.patient_detail_patient_status_completed
        Program.Status.CANCELED      -> R.string.patient_detail_patient_status_canceled
    })

    // WAIT_TO_START and FINISHED share the primary color and differ only in label. IN_PROGRESS and
    // CANCELED have their own colors.
    val backgroundColor = when(status) {
        Program.Status.WAIT_TO_START -> CbmColors.primary
        Program.Status.IN_PROGRESS   -> CbmColors.inProgress
        Program.Status.FINISHED      -> CbmColors.primary
        Program.Status.CANCELED      -> CbmColors.canceled
    }

    // The background is applied before the padding, so the colored pill extends 12dp horizontally
    // and 6dp vertically beyond the text, and the white text sits inside it.
    Text(
        text = statusText,
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(24.dp))
            .clip(RoundedCornerShape(24.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = CbmColors.surface,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = CbmFonts.family,
    )
}

@Composable
fun NameRow(
    fullName: String,
    modifier: Modifier = Modifier,
) {
    // The name is shown as given, with no placeholder when it is empty.
    Text(
        text = fullName,
        modifier = modifier,
        color = CbmColors.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = CbmFonts.family,
    )
}

//MainInfo:
@Composable
private fun MainInfoRow(
    phone: String,
    diagnosisPrimary: String,
    diagnosisSecondary: String,
    classificationText: String,
    modifier: Modifier = Modifier
) {
    // The URI handler and clipboard are read from composition locals here and handed to the click
    // actions, because the actions themselves run outside composition.
    val uriHandler = LocalUriHandler.current
    val clipboardManager = LocalClipboardManager.current

    Column(
        modifier = modifier,
    ) {

        // The phone row has no empty fallback. A blank phone still renders a row, and its action
        // is built from the same phone string.
        InfoRow(
            icon = painterResource(R.drawable.ic_phone),
            text = phone,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            onClick = TelCallAction(uriHandler, phone),
        )

        // Both diagnosis rows copy the raw diagnosis value rather than the displayed text, so an
        // empty diagnosis shows a placeholder but the copy action receives the empty string. The
        // classification line appears under the primary diagnosis only.
        InfoRow(
            icon = painterResource(R.drawable.ic_diagnosis_primary),
            text = diagnosisPrimary.ifEmpty { stringResource(R.string.patient_detail_patient_diagonsis_empty) },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            helpText = classificationText.ifEmpty { stringResource(R.string.patient_detail_patient_diagonsis_empty) },
            onClick = CopyDiagnosisPrimaryAction(clipboardManager, diagnosisPrimary),
        )

        InfoRow(
            icon = painterResource(R.drawable.ic_diagnosis_secondary),
            text = diagnosisSecondary.ifEmpty { stringResource(R.string.patient_detail_patient_diagonsis_empty) },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            onClick = CopyDiagnosisSecondaryAction(clipboardManager, diagnosisSecondary),
        )

    }
}

/**
 * helpText defaults to an empty string, and InfoRow adds the second line only when it is
 * non-empty. The secondary diagnosis row relies on this default to show a single line.
 */
@Composable
private fun InfoRow(
    icon: Painter,
    text: String,
    modifier: Modifier = Modifier,
    helpText: String = "",
    onClick: () -> Unit,
) {
    // clickable comes before the caller's modifier, so the caller's padding lies inside the
    // clickable area and the tap target and ripple cover the whole padded row.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable { onClick() }
            .then(modifier)
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .border(1.dp, Color(0xFFF0F0F0), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The row text doubles as the icon's content description, so accessibility services
            // read the phone number or diagnosis for the icon as well.
            Image(
                painter = icon,
                contentDescription = text,
            )
        }

        Column (
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = text,
                color = CbmColors.textPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = CbmFonts.family,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 12.dp, end = 16.dp)
            )

            // Adds the help text only when helpText is non-empty, so rows without it keep a single
            // line and stay vertically centered next to the 32dp icon.
            if (helpText != "") {
                Text(
                    text = helpText, //not empty
                    color = CbmColors.primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = CbmFonts.family,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 12.dp, end = 16.dp)
                )
            }
        }

    }
}

@Composable
private fun DatesRow(
    programStart: String,
    wbStart: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both dates are shown as received, with no empty fallback, unlike the body grid dates.
        DateRow(
            title = stringResource(R.string.patient_detail_patient_program_start),
            text = programStart,
            modifier = Modifier.fillMaxWidth()
        )

        DateRow(
            title = stringResource(R.string.patient_detail_patient_wb_start),
            text = wbStart,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun DateRow(
    title: String,
    text: String,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween puts the grey title at the start edge and the bold value at the end edge of the
    // full-width row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = Color(0xFF999999),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = CbmFonts.family,
        )

        Text(
            text = text,
            color = CbmColors.textPrimary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = CbmFonts.family,
        )
    }
}

@Composable
private fun BodyBox(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // BodyBoxDrawLambda is drawn behind the content, across the full size the box gets from its
    // modifier and children. The content lambda runs in BoxScope so callers can align each child.
    Box(
        modifier = modifier.drawBehind(BodyBoxDrawLambda),
    ) {
        content()
    }
}

//BodyInfo:
@Composable
private fun BodyInfoGrid(
    bmi: Float,
    gender: User.Gender,
    age: Int,
    weight: Float,
    height: Float,
    dateOfInjury: String,
    dateOfSurgery: String,
    diabetes: String,
    smoking: String,
    alcohol: String,
    modifier: Modifier = Modifier,
) {
    // Zero is treated as an unknown age. For example, 0 shows the empty age text, and 42 is
    // formatted into the age value resource.
    val ageString = if (age == 0) {
        stringResource(R.string.patient_detail_patient_age_value_empty)
    } else {
        stringResource(R.string.patient_detail_patient_age_value, age)
    }

    // Each User.Gender value has its own label, and UNKNOWN uses the empty gender text rather than
    // a blank.
    val genderString = stringResource(when(gender) {
        User.Gender.MALE -> R.string.patient_detail_patient_gender_male
        User.Gender.FEMALE -> R.string.patient_detail_patient_gender_female
        User.Gender.OTHER -> R.string.patient_detail_patient_gender_other
        User.Gender.UNKNOWN -> R.string.patient_detail_patient_gender_empty
    })

    // Zero weight counts as unknown. kotlin.math.round rounds half to even, so 72.5 becomes 72 and
    // 73.5 becomes 74. roundToInt then only converts the already-whole value.
    val weightString = if (weight == 0f) {
        stringResource(R.string.patient_detail_patient_weight_value_empty)
    } else {
        stringResource(R.string.patient_detail_patient_weight_value, round(weight).roundToInt())
    }

    // height is given in inches and shown as feet and inches
    val heightInFeet = height.roundToInt() / 12f
    val feet   = heightInFeet.toInt()
    val inches = ((heightInFeet - feet) * 12).roundToInt()

    // The split above always runs, but a height of exactly 0 shows the empty text instead of 0
    // feet 0 inches.
    val heightString = if (height == 0f) {
        stringResource(R.string.patient_detail_patient_height_value_empty)
    } else {
        stringResource(R.string.patient_detail_patient_height_value, feet, inches)
    }


    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // The body figure sits above the grid and is chosen from the raw BMI and gender.
        BodyIcon(bmi = bmi, gender = gender)

        // Each row gives its two cells weight 1f with 12dp between them, so the cells split the
        // row width evenly.
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            BodyGridItem(
                title = stringResource(R.string.patient_detail_patient_age),
                text = ageString,
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
            )
            BodyGridItem(
                title = stringResource(R.string.patient_detail_patient_gender),
                text = genderString,
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            BodyGridItem(
                title = stringResource(R.string.patient_detail_patient_weight),
                text = weightString,
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
            )
            BodyGridItem(
                title = stringResource(R.string.patient_detail_patient_height),
                text = heightString,
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
            )
        }

        // IntrinsicSize.Max sizes this row to its tallest cell. The injury cell uses
        // fillMaxHeight, so it stretches to that height. The surgery cell wraps its content.
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            BodyGridItem(
                title = stringResource(R.string.patient_detail_patient_date_of_injury),
                text = dateOfInjury.ifEmpty { stringResource(R.string.patient_detail_empty) },
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                orientation = Orientation.Vertical,
            )
            BodyGridItem(
                title = stringResource(R.string.patient_detail_patient_date_of_surgery),
                text = dateOfSurgery.ifEmpty { stringResource(R.string.patient_detail_empty) },
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                orientation = Orientation.Vertical,
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            BodyGridItem(
                title = stringResource(R.string.patient_detail_patient_diabetes),
                text = diabetes.ifEmpty { stringResource(R.string.patient_detail_empty) },
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
            )
            BodyGridItem(
                title = stringResource(R.string.patient_detail_patient_smoking),
                text = smoking.ifEmpty { stringResource(R.string.patient_detail_empty) },
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            BodyGridItem(
                title = stringResource(R.string.patient_detail_patient_alcohol),
                text = alcohol.ifEmpty { stringResource(R.string.patient_detail_empty) },
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
            )

            // The spacer takes the second half of the row, so the lone alcohol cell keeps the same
            // half width as the cells in the rows above.
            Spacer(Modifier.weight(1f))
        }

    }
}

@Composable
private fun BodyBmiLabel(
    bmi: Float,
    modifier: Modifier = Modifier,
) {

    // A BMI of exactly 0 counts as unknown and shows the empty text. Any other value, including a
    // negative one, is formatted into the BMI value resource.
    val bmiValue = if (bmi == 0f)
        stringResource(R.string.patient_detail_patient_bmi_value_empty)
    else
        stringResource(R.string.patient_detail_patient_bmi_value, bmi)

    Row (
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.patient_detail_patient_bmi),
            color = Color(0xFF999999),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = CbmFonts.family,
        )
        Text(
            text = bmiValue,
            color = CbmColors.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = CbmFonts.family,
        )
    }
}

/**
 * Picks one of six body figures from the BMI bands. Only FEMALE selects the female set; MALE,
 * OTHER and UNKNOWN all use the male set.
 */
@Composable
fun BodyIcon(
    bmi: Float,
    gender: User.Gender,
) {
    val isFemale = gender == User.Gender.FEMALE

    val resId = when {
        // The bands are below 18.5, 18.5 to under 25, 25 to under 30, 30 to under 35, 35 to under
        // 40, and 40 and over. For example, 27.3 selects figure 3 and 40.0 selects figure 6. A BMI
        // of 0, the unknown value, falls into the first band.
        bmi < 18.5f -> if (isFemale) R.drawable.ic_body_female_1 else R.drawable.ic_body_male_1
        bmi >= 18.5 && bmi < 25f -> if (isFemale) R.drawable.ic_body_female_2 else R.drawable.ic_body_male_2
        bmi >= 25f && bmi < 30f -> if (isFemale) R.drawable.ic_body_female_3 else R.drawable.ic_body_male_3
        bmi >= 30f && bmi < 35f -> if (isFemale) R.drawable.ic_body_female_4 else R.drawable.ic_body_male_4
        bmi >= 35f && bmi < 40f -> if (isFemale) R.drawable.ic_body_female_5 else R.drawable.ic_body_male_5
        bmi >= 40f -> if (isFemale) R.drawable.ic_body_female_6 else R.drawable.ic_body_male_6
        else -> if (isFemale) R.drawable.ic_body_female_1 else R.drawable.ic_body_male_1
    }

    // The tint recolors the whole drawable in the primary color, and the null content description
    // makes accessibility services skip the figure.
    Icon(
        painter = painterResource(resId),
        contentDescription = null,
        modifier = Modifier.padding(16.dp),
        tint = CbmColors.primary
    )
}

@Composable
private fun BodyGridItem(
    title: String,
    text: String,
    modifier: Modifier = Modifier,
    orientation: Orientation = Orientation.Horizontal,
) {
    // The background comes before the clip and border, all using the same 12dp corners. The
    // padding comes last, so the text sits 16dp inside the outlined cell.
    val itemModifier = modifier
        .background(CbmColors.surface, RoundedCornerShape(12.dp))
        .clip(RoundedCornerShape(12.dp))
        .border(1.dp, CbmColors.outline, RoundedCornerShape(12.dp))
        .padding(16.dp)

    // Horizontal, the default, puts the title and value on one line. Vertical stacks them and is
    // used for the two date cells, whose values may be longer.
    if (orientation == Orientation.Horizontal) {
        Row(
            modifier = itemModifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The title takes weight 1f, so it gets whatever width the value leaves and wraps
            // instead of pushing the value out of the cell.
            Text(
                text = title,
                modifier = Modifier.weight(1F),
                color = CbmColors.textSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = CbmFonts.family,
            )

            Text(
                text = text,
                modifier = Modifier.wrapContentWidth(),
                color = CbmColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = CbmFonts.family,
            )
        }
    } else {
        Column(
            modifier = itemModifier
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CbmColors.textSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = CbmFonts.family,
            )
            // A fixed 4dp gap separates the stacked title and value in the vertical layout.
            Spacer(Modifier.height(4.dp))

            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CbmColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = CbmFonts.family,
            )
        }
    }
}

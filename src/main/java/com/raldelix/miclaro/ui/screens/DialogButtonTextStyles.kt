package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.ui.theme.AppTypography

/** Text of a dialog's confirm button (its colour is set where it is used). */
val confirmButtonTextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = AppTypography.AmxMediumFontFamily,
    textAlign = TextAlign.Center,
)

/** Text of a dialog's cancel button (its colour is set where it is used). */
val cancelButtonTextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = AppTypography.AmxMediumFontFamily,
    textAlign = TextAlign.Center,
)

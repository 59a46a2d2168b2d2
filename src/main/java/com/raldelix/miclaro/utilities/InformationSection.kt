/*
 * Draws a single-row notice: a decorative info icon tinted with LabelTextColor, an 8dp gap, then
 * the text in the regular font at 14sp and the same color. Because the converted HTML is turned
 * into a String with toString, any styling such as bold or links is dropped and only its
 * characters are shown.
 */
package com.raldelix.miclaro.utilities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.theme.LabelTextColor
import com.raldelix.miclaro.ui.theme.RegularFontFamily
import com.raldelix.miclaro.ui.theme.White

/**
 * A full-width information block: an info icon and the [information] text (HTML markup reduced to
 * plain text), on a white background.
 */
@Composable
fun InformationSection(modifier: Modifier = Modifier, information: String) {
    // The caller's modifier comes first, so its size or offset wraps the white row; background
    // sits before padding, so the white also fills the padding area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(White)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription keeps the icon out of accessibility, so screen readers
        // announce only the text.
        Icon(
            painter = painterResource(id = R.drawable.ic_information_outline),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = LabelTextColor
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = HtmlUtils.fromHtml(information).toString(),
            style = TextStyle(color = LabelTextColor, fontSize = 14.sp, fontFamily = RegularFontFamily)
        )
    }
}

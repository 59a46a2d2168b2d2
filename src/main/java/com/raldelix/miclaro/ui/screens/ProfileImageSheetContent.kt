/*
 * Draws the rows of a profile picture sheet inside a padded, full-width column. Which rows appear
 * depends on whether a picture is present, meaning a newly picked URI or an existing bitmap. With
 * no picture, it shows a title, a take photo row and a gallery row. With a picture, it shows a
 * single remove row. A cancel row is always shown. All texts come from the UI state, and each
 * clickable row only calls its callback; this class does not change any state itself.
 */
package com.raldelix.miclaro.ui.screens

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.presentation.viewmodels.MyProfileUiState as UiState
import com.raldelix.miclaro.ui.theme.bluishGrey500
import com.raldelix.miclaro.ui.theme.grey200
import com.raldelix.miclaro.ui.theme.grey800
import com.raldelix.miclaro.ui.theme.mediumFontFamily
import com.raldelix.miclaro.ui.theme.regularFontFamily
import com.bumptech.glide.ComposeHelpers

/**
 * Either image source being non-null counts as having an image, so a picked URI alone switches the
 * sheet to the remove layout.
 */
class ProfileImageSheetContent(
    private val profileImageBitmap: Bitmap?,
    private val selectedImageUri: Uri?,
    private val uiState: UiState,
    private val onCameraClicked: Function0<Unit>,
    private val onGalleryClicked: Function0<Unit>,
    private val onImageRemoved: Function0<Unit>,
    private val onDismiss: Function0<Unit>,
): Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // This is computed before the skip check, so it is evaluated even when the group ends up
        // skipped.
        val hasImage = selectedImageUri != null || profileImageBitmap != null

        // The mask 0x51 keeps bits 0, 4 and 6. Skipping happens only when just bit 4 of those is
        // set. For example, changed = 0x10 skips when the composer allows it, while 0x11 or 0x50
        // composes again.
        if ((changed and 0x00000051) == 0x00000010 && composer.skipping)
            composer.skipToGroupEnd()
        else
        {
            ComposeHelpers.invokeComposable(composer) {
            // The two padding calls add up, giving 16dp on the left, right and bottom and none on
            // top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp
                    )
                    .padding(
                        bottom = 16.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                // Title
                if (!hasImage) {
                    Text(
                        text = uiState.imagePickerTitle,

                        modifier = Modifier.padding(
                            bottom = 16.dp
                        ),
                        style = TextStyle(
                            color = bluishGrey500,
                            fontSize = 16.sp,
                            fontFamily = mediumFontFamily
                        ),
                    )
                }

                // Take photo option (only show if no image exists)
                if (!hasImage) {
                    // Because clickable comes before the vertical padding, the tap area also
                    // covers the 12dp above and below the text, not just the text itself.
                    Text(
                        text = uiState.imagePickerTakePhotoText,

                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                onClick = onCameraClicked
                            )
                            .padding(
                                vertical = 12.dp
                            ),

                        style = TextStyle(
                            color = grey800,
                            fontSize = 16.sp,
                            fontFamily = regularFontFamily
                        )
                    )
                    // Divider is deprecated in Material3, and this annotation hides that warning
                    // for this call only. A divider follows each option row except the last.
                    @Suppress("DEPRECATION")
                    Divider(
                        modifier = Modifier.padding(
                            vertical = 8.dp
                        ),
                        thickness = 1.dp,

                        color = grey200
                    )
                }
                // This is a separate block with the same condition as the ones above, so the
                // gallery row is shown or hidden together with the title and the camera row.
                if (!hasImage) {

                    Text(
                        text = uiState.imagePickerGalleryText,

                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                onClick = onGalleryClicked
                            )
                            .padding(
                                vertical = 12.dp
                            ),
                        style = TextStyle(
                            color = grey800,
                            fontSize = 16.sp,
                            fontFamily = regularFontFamily
                        )
                    )
                    @Suppress("DEPRECATION")
                    Divider(
                        modifier = Modifier.padding(
                            vertical = 8.dp
                        ),
                        thickness = 1.dp,

                        color = grey200
                    )
                }

                // Remove photo option (only show if image exists)
                if (hasImage) {

                    // This is the only option row in the picture-present layout. It sits directly
                    // above cancel, with no title before it.
                    Text(
                        text = uiState.imagePickerRemoveText,

                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                onClick = onImageRemoved
                            )
                            .padding(
                                vertical = 12.dp
                            ),
                        style = TextStyle(
                            color = grey800,
                            fontSize = 16.sp,
                            fontFamily = regularFontFamily
                        )
                    )
                    @Suppress("DEPRECATION")
                    Divider(
                        modifier = Modifier.padding(
                            vertical = 8.dp
                        ),
                        thickness = 1.dp,

                        color = grey200
                    )
                }

                // This row has no condition, so the sheet can always be dismissed. It uses the
                // medium font family, like the title, while the option rows use the regular one.
                Text(
                    text = uiState.imagePickerCancelText,

                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = onDismiss
                        )
                        .padding(
                            vertical = 12.dp
                        ),
                    style = TextStyle(
                        color = grey800,
                        fontSize = 16.sp,
                        fontFamily = mediumFontFamily
                    )
                )
            }
            }
        }
    }
}

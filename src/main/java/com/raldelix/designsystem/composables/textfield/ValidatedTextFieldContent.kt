/*
 * Replays a ValidatedTextField call from DesignSystemLowered, imported as AppUtils. It passes the
 * eight captured arguments in their original order, followed by the Composer, the adjusted changed
 * flags and the default flags. The call is positional, so any change to ValidatedTextField's
 * parameter list has to be mirrored in this constructor and call.
 */
package com.raldelix.designsystem.composables.textfield

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g3_2
import androidx.compose.ui.Modifier

import com.raldelix.designsystem.types.TextFieldType
import com.raldelix.designsystem.composables.DesignSystemLowered as AppUtils

// Runs ValidatedTextField again with the captured arguments
class ValidatedTextFieldContent(
    private val text: String,
    private val placeholder: String,
    private val errorText: String,
    private val modifier: Modifier,
    private val onTextChanged: (String) -> Unit,
    private val textFieldType: TextFieldType,
    private val isError: Boolean,
    private val onImeAction: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // changedFlags has its lowest bit set before going through g3_2.a, so 0b0110 becomes
        // 0b0111 and 0b0111 stays as it is. defaultFlags is passed on unchanged.
        AppUtils.ValidatedTextField(
            text,
            placeholder,
            errorText,
            modifier,
            onTextChanged,
            textFieldType,
            isError,
            onImeAction,
            composer,
            g3_2.a(changedFlags or 1),
            defaultFlags
        )
    }
}

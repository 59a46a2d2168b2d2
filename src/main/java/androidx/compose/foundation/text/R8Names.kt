@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName")

package androidx.compose.foundation.text

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/* KeyboardOptions and KeyboardActions in the compiled shape of the shrunk build. */

typealias b3_2 = KeyboardOptions

/** KeyboardOptions(keyboardType, imeAction); mask bits 4 and 8 leave them at their defaults. */
fun b3_2(keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions = KeyboardOptions(
    keyboardType = if (mask and 4 == 0) KeyboardType(keyboardType) else KeyboardType.Unspecified,
    imeAction = if (mask and 8 == 0) ImeAction(imeAction) else ImeAction.Unspecified,
)

typealias z2_2 = KeyboardActions

/** KeyboardActions(onDone); the other actions are left at their defaults. */
fun z2_2(onDone: (KeyboardActionScope) -> Unit, onGo: ((KeyboardActionScope) -> Unit)?, mask: Int): KeyboardActions =
    KeyboardActions(onDone = if (mask and 1 == 0) onDone else null, onGo = if (mask and 2 == 0) onGo else null)

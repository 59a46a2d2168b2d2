package com.raldelix.miclaro.ui.screens

/** The image picker sheet's content, as ProfileImagePickerDialog names it. */
typealias ProfileSheetFactory = ProfileImageSheetContent

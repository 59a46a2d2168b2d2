/*
 * Help menu entry with a type, a title and an optional description.
 */
package com.raldelix.miclaro.entities

data class HelpMenuItem(
   val itemType: HelpMenuItemType,
   val title: String,
   val description: String?
)

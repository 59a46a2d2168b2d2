/*
 * A rules title with exactly three rules held as separate fields.
 */
package com.raldelix.miclaro.vewmodel

data class NonApplySectionData(
    val rulesTitle: CharSequence,
    val rule1: RuleData,
    val rule2: RuleData,
    val rule3: RuleData,
)

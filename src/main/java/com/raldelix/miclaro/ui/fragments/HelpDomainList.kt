package com.raldelix.miclaro.ui.fragments

import com.raldelix.miclaro.presentation.viewmodels.HelpViewModel

/** The sorted "<key>\n<host>" domain entries that the help screen's domain picker lists. */
internal fun HelpViewModel.buildSortedDomainList(): List<String> = HelpViewModel.buildSortedDomainList()

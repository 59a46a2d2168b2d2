package com.raldelix.miclaro.ui.screens

/** The back-arrow top bar of the payment amount screen, under the name its scaffold uses. */
typealias TopBarContent = TopBarBackContent

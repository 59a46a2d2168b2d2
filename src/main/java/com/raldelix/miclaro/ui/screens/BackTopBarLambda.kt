package com.raldelix.miclaro.ui.screens

/** The back-arrow top bar lambda under the name the lowered screens use. */
typealias BackTopBarLambda = TopBarBackContent

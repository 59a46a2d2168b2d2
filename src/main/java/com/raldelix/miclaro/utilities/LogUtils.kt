package com.raldelix.miclaro.utilities

/** Log tag builders (createLogTag, buildLogTag ...) live in AppUtils. */
typealias LogUtils = AppUtils

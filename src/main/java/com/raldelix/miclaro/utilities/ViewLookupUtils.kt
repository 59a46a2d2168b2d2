package com.raldelix.miclaro.utilities

/** View binding lookups (findChildViewById) live in AppUtilities. */
typealias ViewLookupUtils = AppUtilities

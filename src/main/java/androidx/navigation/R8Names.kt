package androidx.navigation

/*
 * Navigation members under the names that the shrunk build of the app calls them by.
 */

/** Makes the popUpTo inclusive: the target destination is popped too. */
fun PopUpToBuilder.c() {
    inclusive = true
}

/** navigate(route) with its options built by a lowered lambda object (a Function1 over the builder). */
fun NavController.navigate(route: String, builder: Function1<Any?, Any?>) {
    navigate(route) { builder(this) }
}

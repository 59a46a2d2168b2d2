package androidx.navigation

/*
 * The navigate call of the shrunk build of the app, whose options come as a lowered lambda object.
 */

/** navigate(route) with its options built by a lowered lambda object (a Function1 over the builder). */
fun NavController.navigate(route: String, builder: Function1<Any?, Any?>) {
    navigate(route) { builder(this) }
}

/*
 * Abstract base type that is a one-argument Kotlin function and declares no members.
 */
package app.coil;

public abstract class CoilNodeBase implements kotlin.jvm.functions.Function1 {
}

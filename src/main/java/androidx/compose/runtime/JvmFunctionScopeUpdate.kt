package androidx.compose.runtime

/**
 * H for restart lambdas declared against the Java-side name kotlin.jvm.functions.Function2, which
 * the Kotlin compiler keeps apart from kotlin.Function2: registers the same restart block.
 */
@JvmName("HJvmFunction2")
fun ScopeUpdateScope.H(block: kotlin.jvm.functions.Function2<Composer, Int, Unit>) =
    updateScope { composer, changed -> block.invoke(composer, changed) }

package app.core;

/**
 * The finished outcome of a suspending call, boxed the way kotlin.Result boxes it: value is the
 * returned object, or the failure object when the call failed.
 */
public final class Result2 {
    public final Object value;

    public Result2(Object value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return "Result2(" + this.value + ")";
    }
}

/*
 * The static initializer wraps the empty d_2 content in one f_2 instance, and a() returns that
 * same object each time it is called.
 */
package androidx.navigation.compose;

import kotlin.jvm.functions.Function3;

public final class e {
  public static final e INSTANCE = new e();
  
  private static Function3 _lambda$_1092249270;
  
  public static Function3 a() {
    return _lambda$_1092249270;
  }
  
  static {
    d_2 transitionContent = d_2.INSTANCE;
    _lambda$_1092249270 = new androidx.compose.runtime.internal.f_2(-1092249270, transitionContent, false);
  }
}

/*
 * A Function0 that computes one lazily needed property of a NavDeepLink, chosen by the kind in a.
 * Most kinds forward the captured link by method name to LibraryLambdas.run with a null receiver.
 * Kinds 4 and 5 instead fetch the link's fragment argument and regex pair, and take its first or
 * second part.
 */
package androidx.navigation;

import kotlin.Pair;

import com.raldelix.miclaro.utilities.LibraryLambdas;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class d0 implements Function0 {
    public final int a;
    public final NavDeepLink b;

    public d0(NavDeepLink navigationStateHolder, int kind) {
        this.a = kind;
        this.b = navigationStateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return LibraryLambdas.run(null, NavDeepLink.class, "pathPattern_delegate$lambda$1", this.b);
            case 1:
                return LibraryLambdas.run(null, NavDeepLink.class, "isParameterizedQuery_delegate$lambda$2", this.b);
            case 2:
                return LibraryLambdas.run(null, NavDeepLink.class, "queryArgsMap_delegate$lambda$3", this.b);
            case 3:
                return LibraryLambdas.run(null, NavDeepLink.class, "fragArgsAndRegex_delegate$lambda$4", this.b);
            case 4:
                // getFragArgsAndRegex is called on the link itself, not statically. A missing pair
                // or a missing list falls through to the fallback below.
                Pair bundle = (Pair) LibraryLambdas.run(this.b, NavDeepLink.class, "getFragArgsAndRegex");
                List list;
                if (bundle != null) {
                    list = (List) bundle.getFirst();
                    if (list != null) {
                        return list;
                    }
                }
                // A new empty ArrayList is built on every call that takes this path, so callers
                // never share the fallback list.
                list = new ArrayList();
                return list;
            case 5:
                // Kind 5 does a fresh lookup of the pair rather than reusing kind 4's result.
                Pair bundle2 = (Pair) LibraryLambdas.run(this.b, NavDeepLink.class, "getFragArgsAndRegex");
                if (bundle2 != null) {
                    return (String) bundle2.getSecond();
                }

                // With no pair the regex is null. A pair whose second part is null also yields
                // null.
                return null;
            case 6:
                return LibraryLambdas.run(null, NavDeepLink.class, "fragPattern_delegate$lambda$8", this.b);
            default:
                return LibraryLambdas.run(null, NavDeepLink.class, "mimeTypePattern_delegate$lambda$10", this.b);
        }
    }
}

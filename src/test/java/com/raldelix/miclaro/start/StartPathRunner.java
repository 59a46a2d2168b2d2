package com.raldelix.miclaro.start;

import java.lang.reflect.Field;
import java.net.URL;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the app's code under Robolectric. Robolectric leaves every class under {@code kotlin.} to the
 * JVM's own loader, but the app has an R8-merged class of its own there ({@code kotlin.collections.r0_2})
 * that calls Android; loaded outside the sandbox it would see other Android classes than the app's
 * (a LinkageError). This runner has the sandbox load the app's own classes in that package as well.
 */
public class StartPathRunner extends RobolectricTestRunner {

    public StartPathRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new AppClassesConfiguration(super.createClassLoaderConfig(method));
    }

    /** Robolectric's configuration, but a class under kotlin. that the app's classes hold is acquired. */
    static final class AppClassesConfiguration extends InstrumentationConfiguration {
        private static final String APP_CLASS = "com/raldelix/miclaro/application/MiClaroApplication.class";

        AppClassesConfiguration(InstrumentationConfiguration base) {
            super(field(base, "classNameTranslations"), field(base, "interceptedMethods"),
                    field(base, "instrumentedPackages"), field(base, "instrumentedClasses"),
                    field(base, "classesToNotAcquire"), field(base, "packagesToNotAcquire"),
                    field(base, "classesToNotInstrument"), field(base, "packagesToNotInstrument"),
                    field(base, "classesToNotInstrumentRegex"));
        }

        @Override
        public boolean shouldAcquire(String name) {
            return (name.startsWith("kotlin.") && isAppClass(name)) || super.shouldAcquire(name);
        }

        // Robolectric keeps one sandbox per equal configuration: this one must not share the sandbox
        // of a plain RobolectricTestRunner test, which loaded the class outside.
        @Override
        public boolean equals(Object o) {
            return o instanceof AppClassesConfiguration && super.equals(o);
        }

        @Override
        public int hashCode() {
            return 31 * super.hashCode() + 1;
        }

        private static boolean isAppClass(String name) {
            ClassLoader loader = StartPathRunner.class.getClassLoader();
            URL app = loader.getResource(APP_CLASS);
            URL own = loader.getResource(name.replace('.', '/') + ".class");
            if (app == null || own == null) {
                return false;
            }
            String root = app.toString().substring(0, app.toString().length() - APP_CLASS.length());
            return own.toString().startsWith(root);
        }

        @SuppressWarnings("unchecked")
        private static <T> T field(InstrumentationConfiguration base, String name) {
            try {
                Field f = InstrumentationConfiguration.class.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(base);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Robolectric's InstrumentationConfiguration has no " + name, e);
            }
        }
    }
}

package inject;

import dagger.MembersInjector;

/**
 * A generated members injector (Dagger's MembersInjector): sets the injected fields of an instance.
 */
public interface Injector<T> extends MembersInjector<T> {
}

package injection;

import dagger.MembersInjector;

/**
 * A generated members injector (Dagger's MembersInjector): sets the injected fields of an instance.
 */
public interface FieldInjector<T> extends MembersInjector<T> {
}

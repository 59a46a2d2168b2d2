package app.coil2;

import coil3.b0_2;

/**
 * Contract with start, execute, complete and dispose; execute returns an untyped Object.
 */
public interface RequestHandle {
    void start();

    Object execute(b0_2 arg);

    void complete();

    void dispose();
}

package stubs.backend;

import java.io.IOException;
import java.util.List;

/**
 * A part of the backend stand-in that answers the requests of one area of the app (payments,
 * outages, ...), or returns null for a request that isn't its own. BackendServer asks each module
 * of {@link #ALL} in turn for what its own routes don't answer.
 */
interface Routes {

    List<Routes> ALL = List.of(
    );

    BackendServer.Reply route(Request request) throws IOException;
}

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
            new InquiryRoutes(),
            new CardRoutes(),
            new OutageRoutes(),
            new PaymentRoutes(),
            new RefillRoutes(),
            new OptionalServicesRoutes(),
            new OfferRoutes(),
            new LoginRoutes(),
            new RegistrationRoutes(),
            new ServicesRoutes(),
            new WifiRoutes(),
            new ProfileRoutes(),
            new NotificationRoutes(),
            new HelpRoutes(),
            new StreamingRoutes()
    );

    BackendServer.Reply route(Request request) throws IOException;
}

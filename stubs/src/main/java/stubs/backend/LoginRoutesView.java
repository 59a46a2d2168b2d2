package stubs.backend;

import java.util.ArrayList;
import java.util.List;

/** Read access for tests to the state of {@link LoginRoutes} (a stand-in's own state). */
public final class LoginRoutesView {

    private LoginRoutesView() {
    }

    /** The addresses to which validation mails were sent for the customer userId, oldest first. */
    public static List<String> validationMails(String userId) {
        synchronized (LoginRoutes.VALIDATION_MAILS) {
            return new ArrayList<>(LoginRoutes.VALIDATION_MAILS.getOrDefault(userId, List.of()));
        }
    }

    /** The code last mailed to address for the change of a duplicated e-mail, or null. */
    public static String emailCode(String address) {
        synchronized (LoginRoutes.EMAIL_CODES) {
            LoginRoutes.EmailCode code = LoginRoutes.EMAIL_CODES.get(address.toLowerCase(java.util.Locale.ROOT));
            return code == null ? null : code.code;
        }
    }

    /** The last SMS code sent to the line msisdn, or null. */
    public static String lastSmsCode(String msisdn) {
        synchronized (LoginRoutes.SMS_CODES) {
            List<String> codes = LoginRoutes.SMS_CODES.get(msisdn);
            return codes == null || codes.isEmpty() ? null : codes.get(codes.size() - 1);
        }
    }

    /** The line whose proof of validationType (TOKEN, INVOICE, SIM) the customer userId gave, or null. */
    public static String proof(String userId, String validationType) {
        synchronized (LoginRoutes.PROOFS) {
            return LoginRoutes.PROOFS.getOrDefault(userId, java.util.Map.of()).get(validationType);
        }
    }
}

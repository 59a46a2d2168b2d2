package stubs.backend;

import java.util.ArrayList;
import java.util.List;

/** Read access for tests to the state of {@link RegistrationRoutes} (a stand-in's own state). */
public final class RegistrationRoutesView {

    private RegistrationRoutesView() {
    }

    /** The URLs of the anonymous chat sessions opened, oldest first. */
    public static List<String> chatSessions() {
        synchronized (RegistrationRoutes.CHAT_SESSIONS) {
            return new ArrayList<>(RegistrationRoutes.CHAT_SESSIONS);
        }
    }

    /** The token of the last recovery link mailed to the customer userId, or null. */
    public static String lastRecoveryToken(String userId) {
        synchronized (RegistrationRoutes.RECOVERY_MAILS) {
            String token = null;
            for (RegistrationRoutes.RecoveryMail m : RegistrationRoutes.RECOVERY_MAILS) {
                if (m.userId.equals(userId)) {
                    token = m.token;
                }
            }
            return token;
        }
    }

    /** Mails the customer userId a recovery link, as a documentNumber request does; its token. */
    public static String mailRecoveryLink(String userId) {
        RegistrationRoutes.RecoveryMail mail = new RegistrationRoutes.RecoveryMail(
                Long.toHexString(Double.doubleToLongBits(Math.random())), userId, java.time.Instant.now().plusSeconds(3600));
        synchronized (RegistrationRoutes.RECOVERY_MAILS) {
            RegistrationRoutes.RECOVERY_MAILS.add(mail);
        }
        return mail.token;
    }

    /** The code last mailed to a new user's address (registration), or null. */
    public static String registrationEmailCode(String address) {
        synchronized (RegistrationRoutes.EMAIL_CODES) {
            String[] code = RegistrationRoutes.EMAIL_CODES.get(address.toLowerCase(java.util.Locale.ROOT));
            return code == null ? null : code[1];
        }
    }

    /** The code last texted to a new user's line msisdn (registration), or null. */
    public static String registrationLineCode(String msisdn) {
        synchronized (RegistrationRoutes.LINE_CODES) {
            String[] code = RegistrationRoutes.LINE_CODES.get(msisdn);
            return code == null ? null : code[1];
        }
    }
}

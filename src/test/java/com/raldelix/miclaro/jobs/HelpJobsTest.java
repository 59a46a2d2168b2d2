package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.start.AppDriver;
import com.raldelix.miclaro.start.StandIn;
import com.raldelix.miclaro.start.StartPathRunner;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import stubs.backend.HelpRoutes;

/**
 * Jobs of area N (help), each from the program's start: the demo user logs in, opens Help from
 * the home tab's menu entry and goes on from there as a person would.
 */
@RunWith(StartPathRunner.class)
public class HelpJobsTest {

    @BeforeClass
    public static void startBackend() {
        StandIn.backend();
    }

    /** Logs in and opens the help menu from the home tab; the menu activity. */
    static Activity helpMenu() {
        Activity menu = AppDriver.loggedIn();
        InquiryJobsTest.openFromHome(menu, "Ayuda", R.id.helpFragment);
        AppDriver.waitUntil(menu, () -> AppDriver.screenText(menu).contains("About"), AppDriver.TIMEOUT_MS);
        return menu;
    }

    /** Job 82: the help menu lists its entries and the app's version. */
    @Test
    public void helpMenuListsItsEntries() {
        Activity menu = helpMenu();
        String screen = AppDriver.screenText(menu);
        for (String entry : new String[]{"Frequently asked questions", "Report failure with mi claro", "Claro locations", "About"}) {
            assertTrue(entry + " is not in the help menu:\n" + screen, screen.contains(entry));
        }
        assertTrue(screen, screen.contains("13.2.1"));
    }

    /** Job 83: the questions load, an answer opens, and a thumbs-down with a reason and a typed comment reaches the backend. */
    @Test
    public void faqAnswerIsShownAndRated() {
        Activity faq = AreaSteps.open(helpMenu(), "Frequently asked questions", "com.raldelix.miclaro.controller.FrequentlyAskedQuestionsActivity");
        assertTrue(AppDriver.screenText(faq), AreaSteps.waitForText(faq, "¿Cómo pago mi factura?"));
        AppDriver.click(faq, "¿Cómo pago mi factura?");
        assertTrue(AppDriver.screenText(faq), AreaSteps.waitForText(faq, "Puede pagar con tarjeta o cuenta de banco."));
        androidx.recyclerview.widget.RecyclerView answers = faq.findViewById(R.id.faq_answer_recycler_view);
        for (android.view.ViewParent p = answers.getParent(); p != null; p = p.getParent()) {
            assertNotSame("The answer opens inside a question row", faq.findViewById(R.id.frequently_asked_questions_recycler_view), p);
        }
        answers.scrollToPosition(answers.getAdapter().getItemCount() - 1);
        AppDriver.settle(faq);

        AppDriver.press(faq.findViewById(R.id.negative_qualification_image_view));
        assertTrue(AppDriver.screenText(faq), AreaSteps.waitForText(faq, "Está incompleta")
                && AppDriver.waitUntil(faq, () -> AppDriver.shownDialogs().isEmpty(), AppDriver.TIMEOUT_MS));
        List<String> lines = java.util.Arrays.asList(AppDriver.screenText(faq).split("\n"));
        assertTrue("Placeholder words show:\n" + lines, !lines.contains("Header") && !lines.contains("Step title"));
        AppDriver.click(faq, "Está incompleta"); // a radio button: its click reports no listener
        AppDriver.type(faq, R.id.comment_view, "Falta el pago en línea");
        int before = ratings();
        AppDriver.press(faq, R.id.action_button);
        assertTrue("The rating did not reach the backend", AppDriver.waitUntil(faq, () -> ratings() > before, AppDriver.TIMEOUT_MS));
        HelpRoutes.Rating last = lastRating();
        assertEquals(1, last.faqId);
        assertEquals("NEGATIVE", last.qualification);
        assertEquals("Falta el pago en línea", last.comment);
        AreaSteps.started(faq, "com.raldelix.miclaro.controller.AssistanceSuccessfulActivity");
    }

    /** Job 84: the service-centre page is the address that the CMS holds for it. */
    @Test
    public void serviceCentresShowTheCmsPage() {
        String url = "https://centros.example/horarios";
        StandIn.backend().state().putCmsText(CmsMessageInformation.CAC_SCHEDULE.getValue(), url);
        Activity centres = AreaSteps.open(helpMenu(), "Claro locations", "com.raldelix.miclaro.controller.location.ClaroCentersActivity");
        WebView web = centres.findViewById(R.id.claro_centers_web_view);
        assertTrue(AppDriver.waitUntil(centres, () -> url.equals(shadowOf(web).getLastLoadedUrl()), AppDriver.TIMEOUT_MS));
    }

    /** Job 85: About opens, and its privacy-policy row opens the privacy policy, to be read only (no Accept or Cancel). */
    @Test
    public void aboutOpensThePrivacyPolicy() {
        String policyHtml = "<p>Protegemos sus datos personales.</p>";
        StandIn.backend().state().putCmsText(CmsMessageInformation.PRIVACY_POLICY.getValue(), policyHtml);
        Activity about = AreaSteps.open(helpMenu(), "About", "com.raldelix.miclaro.controller.AboutActivity");
        assertTrue("No privacy-policy row:\n" + AppDriver.screenText(about), AppDriver.click(about, about.getString(R.string.privacy_policy)));
        Activity policy = AreaSteps.follow(about, "com.raldelix.miclaro.controller.privacypolicy.PrivacyPolicyActivity");
        WebView web = policy.findViewById(R.id.privacy_policy_web_view);
        assertTrue("The policy page does not show the CMS text", AppDriver.waitUntil(policy, () -> shadowOf(web).getLastLoadData() != null
                && policyHtml.equals(new String(android.util.Base64.decode(shadowOf(web).getLastLoadData().data, 0))), AppDriver.TIMEOUT_MS));
        AreaSteps.readPolicyToItsEnd(policy);
        assertTrue(AppDriver.screenText(policy), !policy.findViewById(R.id.accept_button).isShown() && !policy.findViewById(R.id.cancel_button).isShown());
    }

    /** Job 86: a failure report with a chosen symptom, the profile's e-mail and a phone reaches the backend; the success screen shows. */
    @Test
    public void failureReportIsSent() {
        Activity report = AreaSteps.open(helpMenu(), "Report failure with mi claro", "com.raldelix.miclaro.controller.ReportFailureHelpOptionActivity");
        assertTrue(AppDriver.screenText(report), AreaSteps.waitForText(report, "No puedo pagar"));
        // The e-mail field holds the profile's address, locked.
        assertEquals("demo@example.com", ((EditText) report.findViewById(R.id.email_field)).getText().toString());
        sendReport(report, StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).userId);
    }

    /** Job 86 without a session: from the login screen's help, the person types the e-mail too. */
    @Test
    public void failureReportIsSentFromTheLoginHelp() {
        Activity login = AppDriver.launch();
        AppDriver.press(login, R.id.content_help);
        Activity help = AreaSteps.follow(login, "com.raldelix.miclaro.controller.HelpActivity");
        Activity report = AreaSteps.open(help, "Report failure with mi claro", "com.raldelix.miclaro.controller.ReportFailureHelpOptionActivity");
        assertTrue(AppDriver.screenText(report), AreaSteps.waitForText(report, "No puedo pagar"));
        AppDriver.type(report, R.id.email_field, "luis@example.com");
        sendReport(report, "");
    }

    /** Chooses the last of the stand-in's symptoms, types the phone, sends, and follows the success screen. */
    private static void sendReport(Activity report, String userId) {
        String thanks = "Recibimos su reporte.";
        StandIn.backend().state().putCmsText(CmsMessageInformation.SUCCESSFUL_REPORT_FAILURE_FROM_HELP_OPTION.getValue(), thanks);
        for (String symptom : new String[]{"La aplicación se cierra", "La aplicación está lenta"}) {
            assertTrue(AppDriver.screenText(report), AppDriver.screenText(report).contains(symptom));
        }
        assertTrue(AppDriver.click(report, "No puedo pagar"));
        AppDriver.type((EditText) report.findViewById(R.id.phone_number_field), "7875550101");
        assertEquals("(787) 555-0101", ((EditText) report.findViewById(R.id.phone_number_field)).getText().toString());
        AppDriver.settle(report);
        AppDriver.press(report.findViewById(R.id.send_failure_button));
        assertTrue(AppDriver.screenText(report), AppDriver.waitUntil(report, () -> {
            synchronized (HelpRoutes.REPORTS) {
                List<com.google.gson.JsonObject> sent = HelpRoutes.REPORTS.get(userId);
                return sent != null && sent.get(sent.size() - 1).get("symptomId").getAsInt() == 13;
            }
        }, AppDriver.TIMEOUT_MS));
        Activity done = AreaSteps.follow(report, "com.raldelix.miclaro.controller.AssistanceSuccessfulActivity");
        assertTrue(AppDriver.screenText(done), AreaSteps.waitForText(done, thanks));
    }

    /**
     * Job 87: the system starts the centres' screen (nothing in the app opens it) on a device with Play
     * services; the person denies the location. The list shows the stand-in's centres, the search narrows
     * it, and a centre, shown on the map, opens its details from its info window.
     */
    @Test
    public void serviceCentresListSearchAndDetails() throws Exception {
        Activity menu = AppDriver.loggedIn();
        playServicesInstalled();
        Intent start = new Intent().setClassName(menu, "com.raldelix.miclaro.controller.LocationActivity");
        Activity centres = org.robolectric.Robolectric.buildActivity(AppDriver.activityClass(start.getComponent().getClassName()),
                start).setup().get();
        // The system's permission dialog, answered "Don't allow".
        assertTrue(AppDriver.waitUntil(centres, () -> shadowOf(centres).getLastRequestedPermission() != null, AppDriver.TIMEOUT_MS));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(centres).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        centres.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertTrue(AppDriver.click(centres, "LIST"));
        for (String[] centre : HelpRoutes.CENTRES) {
            assertTrue(AppDriver.screenText(centres), AreaSteps.waitForText(centres, centre[0]));
        }
        AppDriver.press(centres, R.id.help_icon_container);
        AppDriver.type((EditText) centres.findViewById(R.id.search_text), "ponce");
        androidx.recyclerview.widget.RecyclerView list = centres.findViewById(R.id.locations_list);
        assertTrue(AppDriver.screenText(centres), AppDriver.waitUntil(centres, () -> list.getChildCount() == 1, AppDriver.TIMEOUT_MS));
        String[] ponce = HelpRoutes.CENTRES.get(2);
        AppDriver.press(list.getChildAt(0));
        // The map tab, with the centre's info window: tapping it opens the centre.
        assertTrue(AppDriver.screenText(centres), AppDriver.click(centres, ponce[0]));
        Activity details = AreaSteps.follow(centres, "com.raldelix.miclaro.controller.LocationDetails");
        assertEquals(ponce[0], ((android.widget.TextView) details.findViewById(R.id.location_name)).getText().toString());
        assertEquals(ponce[1], ((android.widget.TextView) details.findViewById(R.id.location_address)).getText().toString());
    }

    /** Job 87 on a device without Play services: the centres' screen opens with its map and list tabs. */
    @Test
    public void serviceCentresWithoutPlayServices() throws Exception {
        Activity menu = AppDriver.loggedIn();
        Intent start = new Intent().setClassName(menu, "com.raldelix.miclaro.controller.LocationActivity");
        Activity centres = org.robolectric.Robolectric.buildActivity(AppDriver.activityClass(start.getComponent().getClassName()),
                start).setup().get();
        assertTrue(AppDriver.screenText(centres), AreaSteps.waitForText(centres, "LIST"));
    }

    /** The host as a device with Play services: its package and the store's, signed as the library's own certificate data knows them. */
    private static void playServicesInstalled() throws Exception {
        java.lang.reflect.Field known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        known.setAccessible(true);
        java.lang.reflect.Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
        bytes.setAccessible(true);
        android.content.pm.Signature google = new android.content.pm.Signature((byte[]) bytes.invoke(((Object[]) known.get(null))[0]));
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = name;
            info.versionCode = 19_000_000; // a current one: the maps library asks for 13400000 or newer
            info.signatures = new android.content.pm.Signature[]{google};
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    private static int ratings() {
        synchronized (HelpRoutes.RATINGS) {
            return HelpRoutes.RATINGS.values().stream().mapToInt(List::size).sum();
        }
    }

    private static HelpRoutes.Rating lastRating() {
        String userId = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).userId;
        synchronized (HelpRoutes.RATINGS) {
            List<HelpRoutes.Rating> list = HelpRoutes.RATINGS.get(userId);
            return list.get(list.size() - 1);
        }
    }
}

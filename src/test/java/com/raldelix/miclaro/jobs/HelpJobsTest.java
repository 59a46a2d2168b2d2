package com.raldelix.miclaro.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    /** Job 83: the questions load, an answer opens, and a thumbs-up rating reaches the backend. */
    @Test
    public void faqAnswerIsShownAndRated() {
        Activity faq = AreaSteps.open(helpMenu(), "Frequently asked questions", "com.raldelix.miclaro.controller.FrequentlyAskedQuestionsActivity");
        assertTrue(AppDriver.screenText(faq), AreaSteps.waitForText(faq, "¿Cómo pago mi factura?"));
        AppDriver.click(faq, "¿Cómo pago mi factura?");
        assertTrue(AppDriver.screenText(faq), AreaSteps.waitForText(faq, "Puede pagar con tarjeta o cuenta de banco."));
        androidx.recyclerview.widget.RecyclerView answers = faq.findViewById(R.id.faq_answer_recycler_view);
        answers.scrollToPosition(answers.getAdapter().getItemCount() - 1);
        AppDriver.settle(faq);

        int before = ratings();
        AppDriver.press(faq.findViewById(R.id.positive_qualification_image_view));
        assertTrue("The rating did not reach the backend", AppDriver.waitUntil(faq, () -> ratings() > before, AppDriver.TIMEOUT_MS));
        HelpRoutes.Rating last = lastRating();
        assertEquals(1, last.faqId);
        assertEquals("POSITIVE", last.qualification);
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

    /** Job 85: About opens, and its privacy-policy row opens the privacy policy. */
    @Test
    public void aboutOpensThePrivacyPolicy() {
        String policyHtml = "<p>Protegemos sus datos personales.</p>";
        StandIn.backend().state().putCmsText(CmsMessageInformation.PRIVACY_POLICY.getValue(), policyHtml);
        Activity about = AreaSteps.open(helpMenu(), "About", "com.raldelix.miclaro.controller.AboutActivity");
        // The row has no text of its own in the rebuilt layout: tap it by its id.
        AppDriver.press(about.findViewById(R.id.privacy_policy_container));
        Activity policy = AreaSteps.follow(about, "com.raldelix.miclaro.controller.privacypolicy.PrivacyPolicyActivity");
        WebView web = policy.findViewById(R.id.privacy_policy_web_view);
        assertTrue("The policy page does not show the CMS text", AppDriver.waitUntil(policy, () -> shadowOf(web).getLastLoadData() != null
                && policyHtml.equals(new String(android.util.Base64.decode(shadowOf(web).getLastLoadData().data, 0))), AppDriver.TIMEOUT_MS));
    }

    /** Job 86: a failure report with a symptom, e-mail and phone reaches the backend. */
    @Test
    public void failureReportIsSent() {
        Activity report = AreaSteps.open(helpMenu(), "Report failure with mi claro", "com.raldelix.miclaro.controller.ReportFailureHelpOptionActivity");
        assertTrue(AppDriver.screenText(report), AreaSteps.waitForText(report, "La aplicación se cierra"));
        AppDriver.click(report, "La aplicación se cierra");
        // The e-mail field holds the profile's address, locked.
        assertEquals("demo@example.com", ((EditText) report.findViewById(R.id.email_field)).getText().toString());
        AppDriver.type((EditText) report.findViewById(R.id.phone_number_field), "7875550101");
        assertEquals("(787) 555-0101", ((EditText) report.findViewById(R.id.phone_number_field)).getText().toString());
        AppDriver.settle(report);
        AppDriver.press(report.findViewById(R.id.send_failure_button));
        String userId = StandIn.backend().state().customerByLogin(StandIn.DEMO_USER).userId;
        assertTrue(AppDriver.screenText(report), AppDriver.waitUntil(report, () -> HelpRoutes.REPORTS.containsKey(userId), AppDriver.TIMEOUT_MS));
        assertEquals(11, HelpRoutes.REPORTS.get(userId).get(0).get("symptomId").getAsInt());
        AreaSteps.started(report, "com.raldelix.miclaro.controller.AssistanceSuccessfulActivity");
    }

    /**
     * Job 87, its map tab: the system starts the centres' screen (nothing in the app opens it) on a
     * device with Play services; the map tab, shown first, shows what Play services gives here.
     */
    @Test
    public void serviceCentresMapShowsWhatPlayServicesGives() throws Exception {
        Activity menu = AppDriver.loggedIn();
        playServicesInstalled();
        String name = "com.raldelix.miclaro.controller.LocationActivity";
        Activity centres = org.robolectric.Robolectric.buildActivity(AppDriver.activityClass(name),
                new Intent().setClassName(menu, name)).setup().get();
        AppDriver.settle(centres);
        String screen = AppDriver.screenText(centres);
        assertTrue(screen, screen.contains("Claro locations") && screen.contains("MAP") && screen.contains("LIST"));
        assertTrue(screen, screen.contains(centres.getString(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue,
                centres.getApplicationInfo().loadLabel(centres.getPackageManager()))));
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
            info.versionCode = com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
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

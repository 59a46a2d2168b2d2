package documents;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Sends the user to the app store to install an app that opens a kind of document (for example
 * "pdf" when no installed app can show a downloaded bill).
 */
public final class DocumentOpener {

    private DocumentOpener() {
    }

    public static void open(Activity activity, String documentType) {
        Uri market = Uri.parse("market://search?q=" + Uri.encode(documentType) + "&c=apps");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, market));
        } catch (ActivityNotFoundException e) {
            // No store app: the store's web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/search?q=" + Uri.encode(documentType) + "&c=apps")));
        }
    }
}

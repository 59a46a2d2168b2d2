/*
 * Keeps one random UUID per installation in a file in the app's private files directory, creating
 * the file on first use and caching its text in a static field for later calls.
 */
package installation;

import android.content.Context;
import android.util.Log;

import com.raldelix.miclaro.utilities.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Provides an identifier for this app installation. The ID is generated
 * once and persisted to the app's private files directory.
 */
public abstract class InstallationId {

	private static String instanceId;

	private static final String INSTALLATION = "INSTALLATION";

	/** Ensure instanceId is generated. */
	public static void ensureInstanceId(Context context) {
		// Once the cache is set, later calls skip all file access.
		if (instanceId == null) {
			File outFile = new File(context.getFilesDir(), INSTALLATION);
			try {
				// The file is written only when absent, so an existing ID survives restarts; it is
				// then read back even right after writing, so both paths cache the file's content.
				if (!outFile.exists()) {
					try (FileOutputStream fos = new FileOutputStream(outFile)) {
						String id = UUID.randomUUID().toString();
						fos.write(id.getBytes());
					}
				}
				try (RandomAccessFile f = new RandomAccessFile(outFile, "r")) {
					byte[] bytes = new byte[(int) f.length()];
					f.readFully(bytes);
					f.close();
					instanceId = new String(bytes);
				}
				AppUtils.log(Log.INFO, AppUtils.formatTag(InstallationId.class, "generateInstanceId()", "Process completed"), "Instance ID was successfully generated. Value: " + instanceId);

			} catch (Exception exception) {
				// Any failure is only logged and leaves instanceId null, so the next call tries
				// again.
				AppUtils.log(Log.ERROR, AppUtils.formatTag(InstallationId.class, "generateInstanceId()", "Exception"), exception.getMessage());
			}
		}
	}

	/** Gets or generates instanceId. */
	public static synchronized String getInstanceId(Context context) {
		if (instanceId == null) {
			// Because this method is synchronized, threads calling it cannot run first-time
			// generation at the same moment.
			ensureInstanceId(context);
		}
		return instanceId;
	}
}

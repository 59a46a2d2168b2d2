/*
 * Keeps per-subscription data under the app's internal files directory: an image file per service
 * and an encrypted nickname file named by a salted hash of the service number. Folder paths,
 * extensions, the salt and limits come from string, integer and array resources and are appended
 * to the absolute internal path by string concatenation. Nicknames are written by
 * writeEncryptedFile as the text form of the cipher's byte array, and readEncryptedFile parses
 * that form back and decrypts it with the same salt. Static helpers move a directory's files
 * between two roots and delete a directory tree.
 */
package app.subscriptions.storage;

import android.content.Context;
import android.util.Log;

import androidx.compose.material3.b_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.encryption.SubscriptionCipher;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.utilities.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.Scanner;

public final class SubscriptionStorage {

    private final Context context;
    /**
     * Captured once at construction; every folder path below is formed by appending a resource
     * path string to it, so those resources must start with a separator to land inside it.
     */
    private final File internalStoragePath;
    private final String subscriptionFileEncoding;

    public SubscriptionStorage(final Context context) {
        this.context = context;
        this.internalStoragePath = this.context.getFilesDir().getAbsoluteFile();

        // Shared by readEncryptedFile and writeEncryptedFile so the bracketed byte text is read
        // back with the charset it was written in.
        this.subscriptionFileEncoding = "utf-8";
    }

    /**
     * Move Files Between Directories
     *
     * Moves files from an external directory to the application's internal storage directory.
     *
     * @param sourcePath      The source path for the files to be moved.
     * @param destinationPath The destination path for the files to be moved.
     * @param directoryPath   The directory path where the files are to be moved.
     * @throws IOException If an I/O error occurs during the file moving process.
     */
    public static int moveFilesBetweenDirectories(File sourcePath,
                                                   File destinationPath,
                                                   final String directoryPath) throws IOException {
        File destinationDirectory;

        // Both roots are joined to directoryPath by string concatenation, so directoryPath needs a
        // leading separator; for example, root /data and directoryPath /images give /data/images.
        final File extDir = new File(sourcePath + directoryPath);
        int copiedFilesCount = 0;

        // Check if external directory exists
        if (extDir.exists()) {
            final File[] listFiles = extDir.listFiles();

            // Check if files exist in the external directory
            if ((listFiles != null) && (listFiles.length > 0)) {

                for (File sourceFile : listFiles) {

                    // Create destination directory if it doesn't exist
                    destinationDirectory = new File(destinationPath + directoryPath);
                    if (!destinationDirectory.exists()) {
                        boolean isDirectoryCreated = destinationDirectory.mkdirs();

                        if (isDirectoryCreated) {
                            AppUtils.log(Log.INFO, AppUtils.buildLogTag(SubscriptionStorage.class, "createDirectoryIfNecessary", "Info"),
                                    "Directory created: " + destinationPath + directoryPath);
                        } else {
                            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SubscriptionStorage.class, "createDirectoryIfNecessary", "Error"),
                                    "Error creating directory: " + destinationPath + directoryPath);
                        }
                    }


                    // Copy file from external to internal storage
                    AppUtils.log(Log.INFO, AppUtils.buildLogTag(SubscriptionStorage.class, "copyFilesFromExternalStorageToInternalStorage", "Info"),
                            "Copying file: " + sourceFile.getName());
                    File destinationFile = new File(destinationDirectory + "/" + sourceFile.getName());
                    // Opening and closing an output stream creates the destination, or truncates
                    // an existing one to zero length, before the channel copy writes from position
                    // 0.
                    new FileOutputStream(destinationFile).close();

                    try (FileChannel sourceChannel = new FileInputStream(sourceFile).getChannel();
                         FileChannel destinationChannel = new FileOutputStream(destinationFile).getChannel()) {
                        // Copies sourceChannel.size() bytes into the destination starting at
                        // position 0; try-with-resources closes both channels even if the transfer
                        // throws.
                        destinationChannel.transferFrom(sourceChannel, 0, sourceChannel.size());
                    }

                    // Delete file from external storage
                    boolean isFileDeleted = sourceFile.delete();
                    if (isFileDeleted) {
                        AppUtils.log(Log.INFO, AppUtils.buildLogTag(SubscriptionStorage.class, "copyFilesFromExternalStorageToInternalStorage", "File deleted"),
                                "Deleted file \"" + sourceFile.getName() + "\" from directory: " + directoryPath);
                    } else {
                        AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SubscriptionStorage.class, "copyFilesFromExternalStorageToInternalStorage", "Error"),
                                "Error deleting file \"" + sourceFile.getName() + "\" from directory: " + directoryPath);
                    }

                    copiedFilesCount++;
                }
            }

        }

        // Returns 0 when the source folder is missing or empty; otherwise it counts each file
        // whose copy finished, including files whose source delete failed.
        return copiedFilesCount;
    }

    /**
     * This method will delete a directory tree from the application external storage
     */
    public static void deleteDirectoryTree(final File file) {
        if (file.exists()) {
            final File[] listFiles = file.listFiles();
            // Depth-first: children are deleted before their parent because File.delete fails on a
            // non-empty directory, while a plain file gets null from listFiles and is deleted
            // directly.
            if (listFiles != null && listFiles.length > 0) {
                for (File subFile : listFiles) {
                    deleteDirectoryTree(subFile);
                }
            }

            // A failure is logged, not thrown, so a child that could not be removed leaves its
            // parents in place and the caller gets no signal.
            final boolean isDirectoryDeleted = file.delete();
            if (isDirectoryDeleted) {
                AppUtils.log(Log.INFO, AppUtils.buildLogTag(SubscriptionStorage.class, "deleteDirectoryTreeInExternalStorage", "Info"),
                        "Directory deleted: " + file.getName());
            } else {
                AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SubscriptionStorage.class, "deleteDirectoryTreeInExternalStorage", "Error"),
                        "Error deleting directory: " + file.getName());
            }
        } else {
            AppUtils.log(Log.INFO, AppUtils.buildLogTag(SubscriptionStorage.class, "deleteDirectoryTreeInExternalStorage", "Info"),
                    "Directory does not exists: " + file.getName());
        }
    }

    /**
     * Check if the image has a valid extension
     *
     * @param path Path to the image
     * @return true if the extension is in the array of valid extensions, false if not
     */
    public final boolean hasValidImageExtension(final String path) {
        int index = path.lastIndexOf('.');
        String fileExtension = "";
        // index > 0 ignores a name that only starts with a dot, and index < length - 1 ignores a
        // trailing dot; both leave the extension empty. For "photo.JPG" the index is 5 and the
        // extension becomes "jpg".
        if ((index > 0) && (index < path.length() - 1)) {
            fileExtension = path.substring(index + 1).toLowerCase(Locale.US);
        }

        CharSequence[] extensions = this.context.getResources().getTextArray(R.array.valid_image_file_extension_list);
        // The comparison is exact against the lowercased extension, so an entry in the resource
        // list written in upper case can never match.
        for (CharSequence extension : extensions) {
            if (fileExtension.contentEquals(extension)) {
                return true;
            }
        }

        return false;
    }

    public final File getOrCreateDirectory(final String path) {
        final File dir = new File(internalStoragePath + path);

        if (!dir.exists()) {
            // Unlike the image and nickname folder getters, a failed mkdirs is only logged and the
            // File is returned anyway, so callers may get a path that does not exist.
            if (!dir.mkdirs()) {
                AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SubscriptionStorage.class, "createDirectory(...)", "Exception"),
                        "Error creating directory: " + path);
            }
        }

        return dir;
    }

    public final File getImageFolder() throws Exception {
        final String imagePath = this.context.getResources().getString(R.string.image_folder_path);
        final File dir = new File(internalStoragePath + imagePath);

        // Creates the folder on first use and throws with a resource message if that fails;
        // getImageFile2 and hasImageFile pass the exception on.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new Exception(this.context.getResources().getString(R.string.error_creating_image_directory));
            }
        }

        return dir;
    }

    public final File getNicknameFolder() throws Exception {
        final String nicknamePath = this.context.getResources().getString(R.string.nickname_folder_path);
        final File dir = new File(internalStoragePath + nicknamePath);

        // Same create-or-throw rule as the image folder; both nickname read and save call this
        // before placing the file in it.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new Exception(this.context.getResources().getString(R.string.error_creating_service_directory));
            }
        }

        return dir;
    }

    public final File getImageFile2(final String subscriptionName) throws Exception {
        File imageFolder = null;

        // Logs and rethrows the same exception. The returned File is not checked for existence,
        // and subscriptionName is used as the whole file name, so callers add the extension
        // themselves, as hasImageFile does.
        try {
            imageFolder = getImageFolder();
        } catch (Exception e) {
            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SubscriptionStorage.class, "getImageFile(...)", "Exception"), e.getMessage());
            throw e;
        }

        return new File(imageFolder, subscriptionName);
    }

    public final boolean hasImageFile(final String subscriptionName) throws Exception {
        final String extension = this.context.getResources().getString(R.string.image_file_extension);
        // Goes through getImageFolder, so even this existence check creates the image folder when
        // it is absent.
        final File imageFile = getImageFile2(subscriptionName + extension);

        return imageFile.exists();
    }

    public final boolean deleteImageFile(final String serviceNumber) {
        // Delete the image file, if any
        final String imagePath = this.context.getResources().getString(R.string.image_folder_path);
        final String suffix = this.context.getResources().getString(R.string.image_file_extension);
        final String imageFileName = b_2.I(serviceNumber).append(suffix).toString();
        // Built directly from the internal path and folder resource without creating the folder;
        // delete returns false when the file or folder is absent.
        final File imageFile = new File(internalStoragePath + imagePath, imageFileName);

        return imageFile.delete();
    }

    public final String getSubscriptionNickname(final Subscriptions subscription) throws Exception {
        // The file name comes from the salted hash of the service number plus the nickname
        // extension, the same calls saveSubscriptionNickname makes, so both methods address one
        // file per service.
        final String nicknameIdentifier = hashSubscriptionName(subscription.getServiceNumber());
        final String extension = this.context.getResources().getString(R.string.nickname_file_extension);
        final String nicknameFileName = b_2.C(nicknameIdentifier, extension);

        File nicknameFile;
        String nickname;

        // A folder failure is logged twice, once inside and once here, and surfaces as a generic
        // exception carrying the error_creating_service_file message.
        try {
            File nicknameFolder;
            try {
                nicknameFolder = getNicknameFolder();
            } catch (Exception e) {
                AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SubscriptionStorage.class, "getNicknameFile(...)", "Exception"), e.getMessage());
                throw e;
            }
            nicknameFile = new File(nicknameFolder, nicknameFileName);
        } catch (Exception e) {
            AppUtils.log(Log.INFO, AppUtils.buildLogTag(SubscriptionStorage.class, "getSubscriptionNicknameFromFile(...)", "Exception"), e.getMessage());
            throw new Exception(this.context.getResources().getString(R.string.error_creating_service_file));
        }

        try {
            // readEncryptedFile lets FileNotFoundException from opening escape, which here means
            // no nickname was ever saved and yields null. Decryption errors never reach this
            // point, because readEncryptedFile returns the raw text instead.
            nickname = readEncryptedFile(nicknameFile);
        } catch (FileNotFoundException e) {
            // The service hasn't been nicknamed
            return null;
        } catch (Exception e) {
            AppUtils.log(Log.INFO, AppUtils.buildLogTag(SubscriptionStorage.class, "getSubscriptionNicknameFromFile(...)", "Exception"), e.getMessage());
            throw new Exception(this.context.getResources().getString(R.string.error_writing_to_service_file));
        }

        // Now that the nickname has been retrieved, ensure that there's no more characters than the
        // maximum expected
        final int nicknameMaxLength = this.context.getResources().getInteger(R.integer.nickname_max_length);
        // Caps the result at the nickname_max_length resource; for example, with a limit of 20, a
        // 25-character value keeps characters 0 to 19.
        if (nickname.length() > nicknameMaxLength) {
            // It would mean the nickname file has been subject to some foul manipulation
            nickname = nickname.substring(0, nicknameMaxLength);
        }

        return nickname;
    }

    public final void saveSubscriptionNickname(final Subscriptions networkServiceWrapper) throws Exception {
        // Derives the same file name as getSubscriptionNickname, so a save followed by a read
        // returns this nickname, shortened there if it exceeds the maximum length.
        final String encryptedSubscriptionName = hashSubscriptionName(networkServiceWrapper.getServiceNumber());
        final String extension = this.context.getResources().getString(R.string.nickname_file_extension);
        final String nicknameFileName = b_2.C(encryptedSubscriptionName, extension);

        File nicknameFile;

        try {
            File nicknameFolder;
            try {
                nicknameFolder = getNicknameFolder();
            } catch (Exception e) {
                AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SubscriptionStorage.class, "getNicknameFile(...)", "Exception"), e.getMessage());
                throw e;
            }
            nicknameFile = new File(nicknameFolder, nicknameFileName);
        } catch (Exception e) {
            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SubscriptionStorage.class, "saveSubscriptionNicknameToFile(...)", "Exception"), e.getMessage());
            throw new Exception(this.context.getResources().getString(R.string.error_creating_service_file));
        }

        try {
            // Overwrites any existing file; an error from encryption or writing is logged and
            // replaced by a generic exception with the error_writing_to_service_file message.
            writeEncryptedFile(nicknameFile, networkServiceWrapper.getServiceNickname());
        } catch (Exception e) {
            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SubscriptionStorage.class, "saveSubscriptionNicknameToFile(...)", "Exception"), e.getMessage());
            throw new Exception(this.context.getResources().getString(R.string.error_writing_to_service_file));
        }
    }

    public final void deleteNicknameFile2(final String subscriptionName) {
        final String nicknamePath = this.context.getResources().getString(R.string.nickname_folder_path);
        final String suffix = this.context.getResources().getString(R.string.nickname_file_extension);

        // Hashes the argument with hashSubscriptionName, the step the save and read methods apply
        // to the service number when naming the file.
        final String encryptedSubscriptionName = hashSubscriptionName(subscriptionName);
        final String nicknameFileName = encryptedSubscriptionName + suffix;
        final File nicknameFile = new File(internalStoragePath + nicknamePath, nicknameFileName);
        // Returns false, which is only logged, when the file does not exist, such as for a service
        // that was never nicknamed.
        final boolean isDeleteRequestOk = nicknameFile.delete();

        if (!isDeleteRequestOk) {
            // Let's log but don't interrupt the rest of the process
            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SubscriptionStorage.class, "deleteNicknameFile(String)", "Error"),
                    "Error deleting nickname file");
        }
    }

    public final String hashSubscriptionName(final String subscriptionName) {
        // A null input, like any hashing failure below, returns an empty string rather than
        // throwing.
        if (subscriptionName == null) {
            return "";
        }

        try {
            final String upSalt = this.context.getResources().getString(R.string.up_salt);
            String input = subscriptionName + upSalt;

            // Hashes the name followed by the salt resource with MD5 and renders the digest as
            // unsigned hexadecimal. BigInteger drops leading zeros, so a digest whose first byte
            // is 0x0a yields text beginning with "a", and the result can be shorter than 32
            // characters.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes(), 0, input.length());
            final String hashedInput = new BigInteger(1, digest.digest()).toString(16);

            return hashedInput;

        } catch (Exception e) {
            AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SubscriptionStorage.class, "encryptedSubscriptionNameIdentifier(...)", "Exception"), e.getMessage());

            return "";
        }
    }

    public final String readEncryptedFile(final File fileInputStream) throws FileNotFoundException {
        final StringBuilder stringBuilder = new StringBuilder();

        // Only opening the stream throws FileNotFoundException out of this method. Lines are
        // joined without separators, which suits the single line that writeEncryptedFile writes.
        try (Scanner scanner = new Scanner(new FileInputStream(fileInputStream), this.subscriptionFileEncoding)) {
            while (scanner.hasNextLine()) {
                stringBuilder.append(scanner.nextLine());
            }
        }

        final String input = stringBuilder.toString();

        String decryptedString = input;
        try {
            final String upSalt = this.context.getResources().getString(R.string.up_salt);

            // Parses the bracketed, comma-separated form that Arrays.toString produces; for
            // example, "[12, -3, 45]" becomes the bytes 12, -3 and 45, which are then decrypted
            // with the salt resource.
            String inputWithoutBrackets = input.substring(1, input.length() - 1);
            String[] numericalStrings = inputWithoutBrackets.split(",");
            byte[] upEncoded = new byte[numericalStrings.length];
            for (int i = 0; i < numericalStrings.length; i++) {
                upEncoded[i] = Byte.parseByte(numericalStrings[i].trim());
            }
            decryptedString = SubscriptionCipher.decrypt(upSalt, upEncoded);

        } catch (Exception e) {
            // Any parse or decryption error is logged and the raw file text is returned unchanged,
            // so a file not written in this format reads back as its literal contents.
            AppUtils.log(Log.INFO, AppUtils.buildLogTag(SubscriptionStorage.class, "decrypt(...)", "Exception"), e.getMessage());
        }

        return decryptedString;
    }

    public final void writeEncryptedFile(final File file, final String nickname) throws IOException {
        final String upSalt = this.context.getResources().getString(R.string.up_salt);
        // Stores the cipher output as Arrays.toString text, the exact form readEncryptedFile
        // parses back, rather than as raw bytes.
        byte[] upEncryptedNickname = SubscriptionCipher.encrypt(nickname, upSalt);
        String input = Arrays.toString(upEncryptedNickname);

        OutputStreamWriter outputStreamWriter = null;

        try {
            // FileOutputStream truncates an existing file, so each save replaces the previous
            // nickname completely.
            outputStreamWriter = new OutputStreamWriter(
                    new FileOutputStream(file), this.subscriptionFileEncoding);
            outputStreamWriter.write(input);
            outputStreamWriter.flush();
        } finally {
            if (outputStreamWriter != null) {
                try {
                    // A close failure is only logged, while write and flush errors propagate as
                    // IOException to saveSubscriptionNickname.
                    outputStreamWriter.close();
                } catch (Exception e) {
                    AppUtils.log(Log.ERROR, AppUtils.buildLogTag(SubscriptionStorage.class, "writeToSubscriptionFile(...)", "Exception"), e.getMessage());
                }
            }
        }
    }


    /* The names the screens call (the logs above use them too). */

    public final File getImageFile(final String subscriptionName) throws Exception {
        // Each of these delegates behaves exactly like its target, including the exceptions it
        // throws and the folders it creates.
        return getImageFile2(subscriptionName);
    }

    public final void deleteNicknameFile(final String subscriptionName) {
        deleteNicknameFile2(subscriptionName);
    }

    public final void saveNickname(final Subscriptions subscription) throws Exception {
        // Saves the subscription's current getServiceNickname value under the file derived from
        // its service number.
        saveSubscriptionNickname(subscription);
    }
}

/*
 * Builds and immediately shows a single-choice dialog for changing an image. The constructor finds
 * every activity that can pick an image or take a photo and wraps each in an explicit
 * IntentChooserItem tagged with a request code. It then fills the adapter's rows from the
 * ResolveInfos of an IntentChooserItem built on this dialog, optionally followed by a remove-photo
 * row. Taps go to an ImageChooserClickListener that receives this dialog, and the static accessors
 * return the live private fields to any code holding the dialog.
 */
package com.raldelix.miclaro.customviews.dialogs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.adapters.adapteritem.CustomImageChooserDialogAdapterItem;
import com.raldelix.miclaro.adapters.adapteritem.CustomImageChooserDialogAdapterItem.ItemType;
import com.raldelix.miclaro.adapters.ChooserDialogAdapter;
import com.raldelix.miclaro.adapters.adapteritem.ImageChooserItem;
import com.raldelix.miclaro.fragments.menu.ServiceSummaryDialogCallbacks;
import com.raldelix.miclaro.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageChooserDialog {
    /**
     * Request codes stored in each IntentChooserItem: the constructor sets 1 for camera items and
     * 2 for gallery items, so the two sources carry distinct codes.
     */
    private int cameraActivityResultCode;
    private int galleryActivityResultCode;
    private Activity context;
    private List<ImageChooserItem> mDataSource;
    /**
     * Explicit intents for every resolved gallery and camera activity, gallery entries first, each
     * group sorted by display name.
     */
    private List<IntentChooserItem> imageChooserActivityList;
    private Uri cameraOutputFileUri;
    /**
     * Holds the ServiceSummaryDialogCallbacks argument; the assignment compiles only because that
     * type is assignable to DialogListener.
     */
    private DialogListener onRemovePhotoCallback;

    public ImageChooserDialog(Activity context, Uri cameraOutputFileUri, boolean displayDeleteOption, ServiceSummaryDialogCallbacks onRemovePhotoCallback) {
        this.context = context;
        this.cameraOutputFileUri = cameraOutputFileUri;
        this.onRemovePhotoCallback = onRemovePhotoCallback;
        // Both codes are set before any IntentChooserItem is created, since each item is built
        // with one of them.
        galleryActivityResultCode = 2;
        cameraActivityResultCode = 1;

        final AlertDialog.Builder alert = new AlertDialog.Builder(this.context, R.style.CustomDialog);
        alert.setCancelable(true);
        alert.setTitle(this.context.getResources().getString(R.string.change_image_using));

        imageChooserActivityList = new ArrayList<>();

        final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");

        PackageManager packageManager = this.context.getPackageManager();
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(galleryIntent, 0);
        // Sorting by label fixes the listed order; for example, apps labelled "Photos" and
        // "Gallery" end up as Gallery, then Photos.
        Collections.sort(listGallery, new ResolveInfo.DisplayNameComparator(this.context.getPackageManager()));
        for (ResolveInfo resolveInfo : listGallery) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Each copy is made explicit with component and package, so launching it opens that
            // one app rather than a system chooser.
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent.setPackage(packageName);
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            IntentChooserItem item = new IntentChooserItem(this, resolveInfo, intent, galleryActivityResultCode);
            imageChooserActivityList.add(item);
        }

        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        packageManager = this.context.getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(cameraIntent, 0);
        Collections.sort(listCam, new ResolveInfo.DisplayNameComparator(this.context.getPackageManager()));
        for (ResolveInfo resolveInfo : listCam) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent intent = new Intent(cameraIntent);
            // setFlags replaces any flags with the write grant, which lets the camera app write
            // into the URI it receives as EXTRA_OUTPUT.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraOutputFileUri);
            // The grant is also issued to each package up front, so whichever camera app the user
            // picks may write to cameraOutputFileUri.
            this.context.grantUriPermission(packageName, this.cameraOutputFileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            IntentChooserItem item = new IntentChooserItem(this, resolveInfo, intent, cameraActivityResultCode);
            imageChooserActivityList.add(item);

        }

        mDataSource = new ArrayList<>();

        IntentChooserItem option = new IntentChooserItem(this);
        ArrayList<ResolveInfo> activities = option.getResolveInfos();
        for (ResolveInfo resolveInfo : activities) {
            // Each returned ResolveInfo becomes an APPLICATION row, in the order it was returned.
            mDataSource.add(new ImageChooserItem(CustomImageChooserDialogAdapterItem.ItemType.APPLICATION, resolveInfo));
        }

        // The remove row has no ResolveInfo and is appended after all application rows, so when
        // shown it is always the last entry.
        if (displayDeleteOption) {
            final ImageChooserItem item = new ImageChooserItem(CustomImageChooserDialogAdapterItem.ItemType.REMOVE_PHOTO, null);
            mDataSource.add(item);
        }


        // The adapter renders mDataSource, while the click listener gets the whole dialog instead
        // of the list.
        alert.setAdapter(new ChooserDialogAdapter(context, context.getPackageManager(), mDataSource), new ImageChooserClickListener(this));

        // When the activity is not valid, the dialog is built but never shown, even though the URI
        // grants above were already issued.
        if (StringUtils.isActivityValid(context)) {
            alert.show();
        }
    }

    /**
     * These static accessors return the fields themselves, not copies, so changes made through the
     * returned lists affect this dialog.
     */
    public static Activity getContext(ImageChooserDialog chooserDialog) {
        return chooserDialog.context;
    }

    public static List getImageChooserActivityList(ImageChooserDialog chooserDialog) {
        return chooserDialog.imageChooserActivityList;
    }

    public static List getDataSource(ImageChooserDialog chooserDialog) {
        return chooserDialog.mDataSource;
    }

    public static DialogListener getOnRemovePhotoCallback(ImageChooserDialog chooserDialog) {
        return chooserDialog.onRemovePhotoCallback;
    }
}

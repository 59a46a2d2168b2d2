package com.raldelix.miclaro.asynctask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.io.File;

import app.image.ImageUtils;
import app.subscriptions.storage.SubscriptionStorage;

/**
 * Loads the stored picture for a subscription off the main thread and shows it rounded, or the
 * default image when there is none.
 */
class AsyncTaskExecutionHelper$SetPictureForSubscription extends AsyncTask<Void, Void, Drawable> {
    private final SubscriptionStorage fileManagement;
    private final Subscriptions subscription;
    private final ImageView pictureView;
    private final int pictureRoundPx;
    private final int defaultImageResourceId;
    private final String imageFileExtension;
    private final View progressView;
    final AsyncTaskExecutionHelper helper;

    public AsyncTaskExecutionHelper$SetPictureForSubscription(AsyncTaskExecutionHelper helper, Subscriptions subscription, ImageView pictureView, int defaultImageResourceId, View progressView, int pictureRoundPx){
        this.helper = helper;
        this.fileManagement = new SubscriptionStorage(AsyncTaskExecutionHelper.getContext(helper));
        this.subscription = subscription;
        this.pictureView = pictureView;
        this.progressView = progressView;
        this.pictureRoundPx = pictureRoundPx;
        this.imageFileExtension = AsyncTaskExecutionHelper.getContext(helper).getResources().getString(R.string.image_file_extension);
        this.defaultImageResourceId = defaultImageResourceId;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Clears any previous picture so nothing stale shows while the file is read.
        pictureView.setImageBitmap(null);

        if (progressView!=null)
            progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public Drawable doInBackground(Void... params) {
        // The file name is hashSubscriptionName of the service number plus the
        // image_file_extension string.
        String imageFileName = fileManagement.hashSubscriptionName(subscription.getServiceNumber());
        try{
            File imageFile = fileManagement.getImageFile2(imageFileName + imageFileExtension);
            if (imageFile.exists()){
                Bitmap rawBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                return ImageUtils.createRoundedDrawable(AsyncTaskExecutionHelper.getContext(helper).getResources(),
                        subscription.getServiceNumber(), rawBitmap, pictureRoundPx);
            }
        }
        catch (Exception ignore){}
        // Reached when the file is missing or reading or decoding threw; null makes onPostExecute
        // show the default image.
        return null;
    }

    @Override
    public void onPostExecute(Drawable pictureDrawable) {
        super.onPostExecute(pictureDrawable);

        // The progress view is hidden whatever the outcome, before the picture or default is
        // chosen.
        if (progressView!=null)
            progressView.setVisibility(View.GONE);

        if (pictureDrawable!=null)
            pictureView.setImageDrawable(pictureDrawable);
        else
            helper.setDefaultImage(pictureView, defaultImageResourceId);
    }
}

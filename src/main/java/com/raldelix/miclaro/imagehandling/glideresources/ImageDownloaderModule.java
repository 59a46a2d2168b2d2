/*
 * Downloads images through Glide as PictureDrawable results on a background ExecutorService and
 * hands each result to an SvgImageTarget built for that request. The single-image constructor
 * makes a one-thread pool, wraps the builder's URI, view and placeholder in a one-item list, and
 * keeps the builder's listener. The batch constructor makes a five-thread pool, takes the
 * builder's request list and leaves the listener null. startDownloads submits one startDownload
 * task per request and then shuts the pool down, and an ON_STOP or ON_DESTROY event also shuts it
 * down, so downloads must start before either happens and only once per module. The context is
 * held weakly and fetched again for Glide and for the main-thread Handler that shows placeholders.
 */
package com.raldelix.miclaro.imagehandling.glideresources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.raldelix.miclaro.logger.Logger;
import com.raldelix.miclaro.logger.LoggerProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@SuppressWarnings({ "unused", "WeakerAccess" })
public final class ImageDownloaderModule implements LifecycleEventObserver {
    // 3600000 ms is one hour. The current time is divided by it to build the expiration value in
    // startDownload.
    private static final int CACHE_EXPIRATION_TIME = 3600000;   //1 hora
    private static final String TAG = "ImageDownloaderModule: ";
    // The module does not keep the context alive; once it is collected, getContext returns null
    // and getMainHandler throws NullPointerException from requireNonNull.
    private final WeakReference<Context> contextRef;
    // Holds the single request or the batch builder's list; startDownloads treats null as nothing
    // to submit.
    private final List<ImageDownloadRequest> imagesToDownload;
    private final ExecutorService executorService;
    // Assigned only by the single-image constructor, so it stays null for a module built from a
    // batch builder.
    private SvgDownloadListener onResultImageDownload;

    public ImageDownloaderModule(@NotNull SvgImageDownloadBuilder svgImageDownloadBuilder) {
        this.contextRef = new WeakReference<>(SvgImageDownloadBuilder.getContext(svgImageDownloadBuilder));
        this.executorService = Executors.newFixedThreadPool(1);

        this.imagesToDownload = new ArrayList<>();
        imagesToDownload.add(new ImageDownloadRequest(SvgImageDownloadBuilder.getUri(svgImageDownloadBuilder), SvgImageDownloadBuilder.getImageView(svgImageDownloadBuilder), SvgImageDownloadBuilder.getPlaceholderDrawable(svgImageDownloadBuilder)));
        this.onResultImageDownload = SvgImageDownloadBuilder.getOnResultImageDownload(svgImageDownloadBuilder);

        logMessage("initialize to launch a SingleDownloader");
    }

    public ImageDownloaderModule(@NotNull SvgBatchDownloadBuilder svgBatchDownloadBuilder) {
        // Five threads let up to five startDownload calls run at the same time.
        this.executorService = Executors.newFixedThreadPool(5);

        this.contextRef = new WeakReference<>(SvgBatchDownloadBuilder.getContext(svgBatchDownloadBuilder));
        this.imagesToDownload = SvgBatchDownloadBuilder.getImagesToDownload(svgBatchDownloadBuilder);

        logMessage("initialize to launch a MultipleDownloader");
    }

    // LoggerProvider.getInstance throws IllegalStateException until a LoggerProvider has been
    // constructed; catching it turns logging into a no-op instead of a crash. The tag and the
    // message go to the logger as two arguments after the "%s%s" string.
    public static void logMessage(String message) {
        try{
            String PREFIX = "%s%s";

            Logger logger = LoggerProvider.getInstance().getLogger();
            logger.d(PREFIX, TAG, message);
        } catch (IllegalStateException ignored) {
            // LoggerProvider is not initialized
        }
    }

    @NotNull
    public final Context getContext(){
        return this.contextRef.get();
    }

    @NotNull
    public final Handler getMainHandler(){
        // A new Handler is made on every call, bound to the main looper, so posted work runs on
        // the UI thread.
        return new Handler(Objects.requireNonNull(getContext()).getMainLooper());
    }

    @Override
    public void onStateChanged(@NotNull LifecycleOwner source, @NotNull Lifecycle.Event event) {
        // ON_STOP counts as well as ON_DESTROY. shutdown lets tasks already submitted finish but
        // rejects any new ones, so a later startDownloads would fail.
        if (event.name().equals(Lifecycle.Event.ON_DESTROY.name())
                || event.name().equals(Lifecycle.Event.ON_STOP.name())) {

            logMessage("lifecycle has changed to OnDrestoy state, module will be stopped");
            // shutdown on a pool that is already shut down has no effect; the check only keeps the
            // log line from repeating.
            if (!this.executorService.isShutdown()) {
                this.executorService.shutdown();
                logMessage("the module has request the tear down of the executor service when it has done.");
            }
        }
    }

    public final void startDownloads(){
        logMessage("startExecutorThreads() has been called");
        Future<?> currentJob;
        List<Future<?>> currentJobs = new ArrayList<>();

        if(this.imagesToDownload != null) {
            logMessage("executorService will submit " + imagesToDownload.size() + " images to be downloaded");

            for (ImageDownloadRequest imageDownloadRequest : this.imagesToDownload) {
                // The futures are collected only so their count can be logged; nothing waits on
                // them or reads their results.
                currentJob = this.executorService.submit(() -> startDownload(imageDownloadRequest));
                currentJobs.add(currentJob);
            }
        }

        logMessage("current jobs : "+currentJobs.size());
        // After this, a second startDownloads call would have its submit rejected with
        // RejectedExecutionException, so each module runs its list once.
        if(!this.executorService.isShutdown()){
            this.executorService.shutdown();
            logMessage("the module has request the tear down of the executor service when it has done.");
        }
    }

    /** Callers name the start of the downloads download(), execute() or load(); all run startDownloads(). */
    public final void download() {
        startDownloads();
    }

    public final void execute() {
        startDownloads();
    }

    public final void load() {
        startDownloads();
    }

    public final void start() {
        startDownloads();
    }

    // Runs on an executor thread. The same placeholder serves as both the loading image and the
    // error image, so a failed load leaves the placeholder showing.
    public final void startDownload(ImageDownloadRequest imageDownloadRequest){
        SvgImageTarget target = new SvgImageTarget(this, imageDownloadRequest);

        logMessage("the module will request a resource from an uri: " + imageDownloadRequest.getUri().toString());

        Drawable placeholder = imageDownloadRequest.getPlaceholder();
        GlideRequestBuilder glideRequestBuilder = ((GlideRequestManager) com.bumptech.glide.Glide.with(getContext())) // << cast, important!
                .as(PictureDrawable.class);
        // This is the number of whole hours in the current time, so the value stays the same for
        // every call within the same hour and changes once the hour has passed.
        long expirationTime = System.currentTimeMillis() / CACHE_EXPIRATION_TIME;

        // The ObjectKey signature becomes part of Glide's cache key. With a time of 7,200,000 ms
        // the key is 2 and stays 2 up to 10,799,999 ms; at 10,800,000 ms it becomes 3, so
        // disk-cached results are reused within the hour and fetched again after it.
        // noTransformation keeps Glide from resizing or cropping the picture.
        RequestBuilder pictureDrawableRequestBuilder = (RequestBuilder) ((GlideRequestBuilder) glideRequestBuilder
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(RequestOptions.noTransformation()).signature(new ObjectKey(expirationTime)))
                .load(imageDownloadRequest.getUri()))
                .placeholder(placeholder)
                .error(placeholder);

        // The result and the placeholder are delivered to the SvgImageTarget built for this module
        // and request.
        pictureDrawableRequestBuilder.into(target);
    }

    @Nullable
    public static SvgDownloadListener getOnResultImageDownload(@NotNull ImageDownloaderModule imageDownloaderModule) {
        return imageDownloaderModule.onResultImageDownload;
    }

    // Posts the change to the main thread because views may only be touched there, so callers on
    // an executor thread can use it too. A null imageView is only logged.
    public final void showPlaceholder(Drawable drawable, ImageView imageView) {
        if (imageView != null) {
            logMessage("the placeholder will be displayed to :" + imageView.toString());

            Handler mainHandler = getMainHandler();
            mainHandler.post(() -> imageView.setImageDrawable(drawable));
        } else {
            logMessage("error: the resource will not be displayed, imageView is null");
        }
    }
}

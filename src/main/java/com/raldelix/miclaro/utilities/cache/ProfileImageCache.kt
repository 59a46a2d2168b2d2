package com.raldelix.miclaro.utilities.cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Keeps the user's profile picture as a PNG file in the app's private files, so the profile
 * screen and the bottom navigation icon can show it after a restart. All file work runs on the IO
 * dispatcher.
 */
class ProfileImageCache(private val context: Context) {

    private val imageFile: File
        get() = File(context.filesDir, FILE_NAME)

    /**
     * Scales the picture down so its longer side is at most MAX_SIDE_PX, then saves it.
     */
    @JvmName("scaleAndSaveProfileImage") // Java callers (the hand-written continuations) reach it by its plain name
    suspend fun scaleAndSaveProfileImage(bitmap: Bitmap?): Result<Unit> = withContext(Dispatchers.IO) {
        if (bitmap == null) {
            return@withContext Result.failure(IllegalArgumentException("No image to save"))
        }
        val longerSide = maxOf(bitmap.width, bitmap.height)
        val scaled = if (longerSide > MAX_SIDE_PX) {
            val factor = MAX_SIDE_PX.toFloat() / longerSide
            Bitmap.createScaledBitmap(
                bitmap,
                maxOf(1, (bitmap.width * factor).toInt()),
                maxOf(1, (bitmap.height * factor).toInt()),
                true
            )
        } else {
            bitmap
        }
        saveProfileImage(scaled)
    }

    /**
     * Writes the picture as it is.
     */
    @JvmName("saveProfileImage") // Java callers (the hand-written continuations) reach it by its plain name
    suspend fun saveProfileImage(bitmap: Bitmap?): Result<Unit> = withContext(Dispatchers.IO) {
        if (bitmap == null) {
            return@withContext Result.failure(IllegalArgumentException("No image to save"))
        }
        runCatching {
            FileOutputStream(imageFile).use { out ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw IllegalStateException("The image could not be encoded")
                }
            }
            Unit
        }
    }

    /**
     * The saved picture; success with null when none is saved, failure when the file is unreadable.
     */
    @JvmName("getProfileImage") // Java callers (the hand-written continuations) reach it by its plain name
    suspend fun getProfileImage(): Result<Bitmap?> = withContext(Dispatchers.IO) {
        runCatching {
            val file = imageFile
            if (!file.exists()) {
                null
            } else {
                BitmapFactory.decodeFile(file.absolutePath)
                    ?: throw IllegalStateException("The saved image could not be decoded")
            }
        }
    }

    /**
     * The saved picture, or null when there is none or it cannot be read.
     */
    suspend fun loadProfileImage(): Bitmap? = getProfileImage().getOrNull()

    /**
     * Reads the file's bytes and decodes them; null when there is no usable picture.
     */
    suspend fun loadRawBytes(): Bitmap? = withContext(Dispatchers.IO) {
        val file = imageFile
        if (!file.exists()) {
            null
        } else {
            val bytes = file.readBytes()
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }

    /**
     * Removes the saved picture; true when a file was deleted.
     */
    suspend fun deleteProfileImage(): Boolean = withContext(Dispatchers.IO) {
        imageFile.delete()
    }

    /**
     * Forgets the saved picture, as on logout or when the user removes it.
     */
    suspend fun clearProfileImage() {
        deleteProfileImage()
    }

    private companion object {
        const val FILE_NAME = "profile_image.png"
        const val MAX_SIDE_PX = 512
    }
}

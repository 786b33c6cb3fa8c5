package com.zendetra.authy.apps.config.datasource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zendetra.authy.apps.config.entity.AssetType
import com.zendetra.authy.apps.config.repository.getLogoName
import com.zendetra.authy.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.util.Collections
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class AssetDataSource @Inject constructor(
    private val context: Context,
    @Named("background") private val backgroundDispatcher: CoroutineDispatcher,
) {

    /**
     * Get absolute path of logo AssetType asset, or null if it isn't stored
     *
     * @param logo
     * @param type [AssetType]
     * @param cache
     */
    fun getImage(logo: String, type: AssetType, cache: Boolean = false): String? {
        // Layout is <filesDir or cacheDir>/logos/<logo name>/<type.value>.png.
        val imageFile = getImageFile(logo.getLogoName(), type, cache)
        return if (imageFile.exists())
            imageFile.absolutePath
        else
            null
    }

    /**
     * Migrate downloaded assets from cache to regular filesystem
     *
     * @param logo
     */
    suspend fun saveAssetFromDiskCache(logo: String) {
        // Copying files is blocking I/O, so it runs on the background dispatcher.
        withContext(backgroundDispatcher){
            migrateFromCache(logo.getLogoName())
        }
    }

    /**
     *  Download assets that aren't stored locally yet
     *
     * @param logo
     * @param urls Map of url as map of AssetType.value key and url String value
     * @param useCacheStorage
     */
    suspend fun loadImages(
        logo: String,
        urls: Map<String, String>,
        useCacheStorage: Boolean = false
    ) {
        val parsedURLs = mutableMapOf<String, String>()
        val logoPath = logo.getLogoName()

        urls.forEach { (name, logoUrl) ->
            AssetType.getAssetTypeFromName(name)?.let {
                // Asset types that already have a file are skipped, and names with no matching
                // AssetType are dropped, so only missing assets are downloaded.
                if (getImage(logoPath, it, useCacheStorage) == null) {
                    parsedURLs[name] = logoUrl
                }
            }
        }

        saveImages(logo, parsedURLs, useCacheStorage)
    }

    /**
     * Downloads a set of images
     *
     * @param logo
     * @param urls Map of url as map of AssetType.value key and url String value
     * @param useCacheStorage
     * @return Map<String, String> Map of ETag for each asset
     */
    suspend fun saveImages(
        logo: String,
        urls: Map<String, String>,
        useCacheStorage: Boolean = false,
    ): Map<String, String?> = coroutineScope {
        val deferredList = ArrayList<Deferred<File?>>()
        val logoName = logo.getLogoName()
        val eTags = Collections.synchronizedMap(mutableMapOf<String, String?>())

        urls.forEach { (name, logoUrl) ->
            AssetType.getAssetTypeFromName(name)?.let { assetType ->
                deferredList.add(
                    async {
                        saveImage(
                            logoName,
                            assetType,
                            logoUrl,
                            useCacheStorage,
                        ) { eTags[assetType.value] = it }
                    }
                )
            }
        }

        // Every download must finish before returning, or the ETag map would be incomplete. Only
        // assets that were decoded and written get an entry, keyed by AssetType.value.
        deferredList.forEach { it.await() }
        eTags
    }


    /**
     * Download Asset image file given a logo and AssetType
     *
     * @param logo
     * @param assetType
     * @param assetUrl
     * @param useCacheStorage
     * @param imageDownloaded
     * @return local [File] of downloaded asset
     */
    private fun saveImage(
        logo: String,
        assetType: AssetType,
        assetUrl: String,
        useCacheStorage: Boolean = false,
        imageDownloaded: ((etag: String?) -> Unit)
    ) = getUrl(assetUrl)?.let { url ->
        var image: File? = null
        createImageFile(logo.getLogoName(), assetType, useCacheStorage)?.let { imageFile ->
            if (imageFile.exists()) {
                try {
                    // An empty file is created before downloading. If decoding or compressing
                    // fails it is deleted, so getImage never reports a half-written asset as
                    // stored.
                    downloadImage(url) { bitmap, etag ->
                        if (bitmap == null || !compressImage(bitmap, FileOutputStream(imageFile))) {
                            imageFile.delete()
                        } else {
                            imageDownloaded(etag)
                        }
                    }
                } catch (ex: Exception) {
                    Log.logException(ex)
                    imageFile.delete()
                }
            }
            // The file is returned whether or not the download succeeded; after a failure it no
            // longer exists on disk.
            image = imageFile
        }
        image
    }

    /**
     * A malformed URL yields null, so saveImage skips that asset without creating a file.
     */
    internal fun getUrl(assetUrl: String) =
        try {
            URL(assetUrl)
        } catch (ex: Exception) {
            Log.logException(ex)
            null
        }

    /**
     * Loads a [Bitmap] from the specified url and passes it, together with its ETag, to [imageDownloaded]
     *
     * @param url
     * @param imageDownloaded Lambda function that passes the result
     */
    private fun downloadImage(url: URL, imageDownloaded: ((bitmap: Bitmap?, etag: String?) -> Unit)) {
        var inputStream: InputStream? = null
        try {
            val connection = url.openConnection()
            connection.connect()
            inputStream = connection.getInputStream()
            val bitmap = BitmapFactory.decodeStream(inputStream)
            val connectionHeaders = connection.headerFields
            // Only the first ETag value is kept; it is null when the header is absent.
            val eTag = connectionHeaders?.get("ETag")?.firstOrNull()

            imageDownloaded(bitmap, eTag)
        } catch (ex: Exception) {
            // The callback runs with a null bitmap on any error, so saveImage still deletes the
            // placeholder file.
            imageDownloaded(null, null)
            Log.logException(ex)
        } finally {
            // Closes the network stream even when decoding throws.
            inputStream?.close()
        }
    }

    private fun compressImage(bitmap: Bitmap, outputStream: OutputStream): Boolean =
        try {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        } catch (ex: Exception) {
            Log.logException(ex)
            false
        } finally {
            // Closes the FileOutputStream opened by the caller, on success and on failure.
            outputStream.close()
        }

    internal fun deleteCache() {
        // Only the cache root is removed; assets already migrated to filesDir stay.
        getImagesPath(true).deleteRecursively()
    }

    /**
     * Create [File] for internal/cache file storage
     *
     * @param logo
     * @param type [AssetType]
     * @param cache
     * @return Local asset file
     */
    private fun createImageFile(logo: String, type: AssetType, cache: Boolean): File? {
        return try {
            val logoName = logo.getLogoName()
            createLogoImagesPathIfNeeded(logoName, cache)

            // createNewFile leaves an existing file as is, so a re-download overwrites it in
            // place.
            getImageFile(logoName, type, cache).apply { this.createNewFile() }
        } catch (ex: Exception) {
            Log.logException(ex)
            null
        }
    }

    /**
     * Migrates downloaded assets from cache folder to filesystem
     *
     * @param logo
     */
    private fun migrateFromCache(logo: String) {
        val logoPath = getLogoImagesPath(logo, true)

        if (logoPath.exists()) {
            createLogoImagesPathIfNeeded(logo, false)
            val newLogoPath = getLogoImagesPath(logo, false)
            logoPath.listFiles().forEach {
                val fileName = it.name
                val newImagePath = File(newLogoPath, fileName)
                // Overwrites any file already in the permanent folder. The cache copies are left
                // in place until deleteCache runs.
                it.copyTo(newImagePath, true)
            }
        }
    }

    /**
     * Returns the internal/cache root path of the images. Doesn't create the storage path
     *
     * @param cache
     * @return [File] to internal or cache folder
     */
    private fun getImagesPath(cache: Boolean = false): File {
        // The system may clear cacheDir, which is why cached assets are migrated to filesDir.
        val path = if (cache) context.cacheDir else context.filesDir
        return File(path, "logos")
    }

    /**
     * Returns the internal/cache path for the specified logo. Doesn't create the storage path
     *
     * @param logo
     * @param cache
     * @return internal/cache path reference
     */
    private fun getLogoImagesPath(logo: String, cache: Boolean = false): File {
        val logoName = logo.getLogoName()
        return File(
            getImagesPath(cache),
            logoName,
        )
    }

    /**
     * Returns the internal/cache file of the specified asset type for the specified logo. Doesn't create it
     *
     * @param logo
     * @param type [AssetType]
     * @param cache
     * @return internal/cache file of the asset
     */
    private fun getImageFile(logo: String, type: AssetType, cache: Boolean = false) =
        File(getLogoImagesPath(logo, cache), "${type.value}.png")

    /**
     * Creates the internal/cache path for the specified logo if it doesn't exist yet
     *
     * @param logo
     * @param cache
     */
    private fun createLogoImagesPathIfNeeded(logo: String, cache: Boolean = false) {
        val logoPath = getLogoImagesPath(logo.getLogoName(), cache)

        if (!logoPath.exists()) {
            logoPath.mkdirs()
        }
    }
}

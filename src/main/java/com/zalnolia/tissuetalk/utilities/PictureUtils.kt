package com.zalnolia.tissuetalk.utilities

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import androidx.exifinterface.media.ExifInterface
import kotlin.math.roundToInt

/**
 * Decodes the image at path downsampled so it is roughly no larger than reqWidth by reqHeight,
 * using a power-free integer inSampleSize.
 */
fun getScaledBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap {
    // Read in the dimensions of the image on disk
    val options: BitmapFactory.Options = BitmapFactory.Options()
    // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, so the image is
    // measured without loading its pixels.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(path, options)

    // Figure out how much to scale down by
    var inSampleSize = 1
    val srcWidth: Float = options.outWidth.toFloat()
    val srcHeight: Float = options.outHeight.toFloat()

    // Example: a 4000x3000 image for 1080x1920 gives widthScale 3.70 and heightScale 1.56; the
    // larger rounds to 4. Rounding can go down (1.4 becomes 1), so the result may exceed the
    // request.
    if (srcHeight > reqHeight || srcWidth > reqWidth) {
        val heightScale = srcHeight / reqHeight
        val widthScale = srcWidth / reqWidth
        inSampleSize = if (heightScale > widthScale) {
            heightScale.roundToInt()
        } else {
            widthScale.roundToInt()
        }
    }

    // Must be cleared before the second decode, or decodeFile again returns no bitmap.
    options.inJustDecodeBounds = false
    options.inSampleSize = inSampleSize

    // Read in and create final bitmap
    return BitmapFactory.decodeFile(path, options)
}

/**
 * Scale the image down so that it fits in a Bitmap only as large as the Activity's height
 * and width
 */
fun getScaledBitmap (path: String, activity: Activity): Bitmap {
    val displaySize: Point = Point()
    // Extract display width and height
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = activity.getSystemService(Context.WINDOW_SERVICE).let {
            (it as WindowManager).currentWindowMetrics
        }
        // Navigation bar and cutout insets are subtracted even while hidden, so the size stays the
        // same whether or not the bars show.
        val insets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars()
                        or WindowInsets.Type.displayCutout()
            )
        val insetsWidth = insets.right + insets.left
        val insetsHeight = insets.top + insets.bottom
        windowMetrics.bounds.let {
            displaySize.x = it.width() - insetsWidth
            displaySize.y = it.height() - insetsHeight
        }
    } else {
        (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay?.getSize(displaySize)
    }
    val displayWidth = displaySize.x
    val displayHeight = displaySize.y

    // Decode file at threshold width and height limits
    val scaledImg = getScaledBitmap(path, displayWidth, displayHeight)
    // Rotation runs after downsampling, so only the smaller bitmap is rotated.
    return rotateImageIfRequired(scaledImg, path)
}

/**
 * Rotate the bitmap image
 */
fun rotateImage(img: Bitmap, degrees: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees)
    val rotatedImg: Bitmap = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
    // The input bitmap is recycled, so callers must not use img after this call.
    img.recycle()
    return rotatedImg
}

/**
 * Check the EXIF data of the file and, if the image is rotated,
 * then rotate it the correct way
 */
fun rotateImageIfRequired(img: Bitmap, path: String): Bitmap {
    val exif: ExifInterface = ExifInterface(path)
    val orientation: Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL)

    // A missing tag, normal orientation and flipped orientations return img unchanged.
    return when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90.0F)
        ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180.0F)
        ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270.0F)
        else -> img
    }
}

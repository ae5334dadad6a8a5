/*
 * Holds one private key-name constant for gallery photos.
 */
package com.zalnolia.tissuetalk.data;

public final class GalleryKt {
    private static final String KEY_GALLERY_PHOTOS = "photos";
}

/*
 * Holds only private static String constants naming product image and video keys, with no methods.
 */
package com.zalnolia.tissuetalk.data;

public final class ProductKt {
   private static final String KEY_PRODUCT_LISTINGIMAGE = "listing_image_url";
   private static final String KEY_PRODUCT_REVIEWIMAGE = "review_image_url";
   private static final String KEY_PRODUCT_REVIEWVIDEO = "review_video_url";
}

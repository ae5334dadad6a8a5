/*
 * Wraps a single Product that Gson fills from the JSON "data" member by writing the public field
 * reflectively, so setProduct's null check guards only code that calls the setter. getProduct
 * reports an unset field through Kotlin's Intrinsics.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProductResponse {
   @SerializedName("data")
   public Product product;

   /**
    * Returns the stored product; when unset, Intrinsics.throwUninitializedPropertyAccessException
    * receives "product" and null comes back.
    */
   public final Product getProduct() {
      Product product = this.product;
      if (product != null) {
         return product;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("product");
         return null;
      }
   }

   public final void setProduct(Product product) {
      Intrinsics.checkNotNullParameter(product, "<set-?>");
      this.product = product;
   }
}

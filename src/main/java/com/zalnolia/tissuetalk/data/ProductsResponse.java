package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductsResponse {
   @SerializedName("data")
   public List<Product> productList;

   /**
    * When productList is unset, Intrinsics.throwUninitializedPropertyAccessException receives its
    * name and null is returned; an empty list returns as is.
    */
   public final List<Product> getProductList() {
      List<Product> productList = this.productList;
      if (productList != null) {
         return productList;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("productList");
         return null;
      }
   }

   public final void setProductList(List<Product> productList) {
      Intrinsics.checkNotNullParameter(productList, "<set-?>");
      this.productList = productList;
   }
}

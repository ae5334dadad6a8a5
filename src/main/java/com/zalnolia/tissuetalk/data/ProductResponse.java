package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.k_2;

public final class ProductResponse {
   @c_2("data")
   public Product product;

   /**
    * Returns the stored product; when unset, k_2.s receives "product" and null comes back.
    */
   public final Product getProduct() {
      Product product = this.product;
      if (product != null) {
         return product;
      } else {
         k_2.s("product");
         return null;
      }
   }

   public final void setProduct(Product product) {
      k_2.f(product, "<set-?>");
      this.product = product;
   }
}

package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.k_2;

public final class ProductsResponse {
   @c_2("data")
   public List<Product> productList;

   /**
    * When productList is unset, k_2.s receives its name and null is returned; an empty list
    * returns as is.
    */
   public final List<Product> getProductList() {
      List<Product> productList = this.productList;
      if (productList != null) {
         return productList;
      } else {
         k_2.s("productList");
         return null;
      }
   }

   public final void setProductList(List<Product> productList) {
      k_2.f(productList, "<set-?>");
      this.productList = productList;
   }
}

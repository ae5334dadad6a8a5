package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceResponse {
   @SerializedName("data")
   public Resource resource;

   /**
    * Returns the stored resource; when unset, Intrinsics.throwUninitializedPropertyAccessException
    * receives "resource" and null comes back to the caller.
    */
   public final Resource getResource() {
      Resource resource = this.resource;
      if (resource != null) {
         return resource;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("resource");
         return null;
      }
   }

   public final void setResource(Resource resource) {
      Intrinsics.checkNotNullParameter(resource, "<set-?>");
      this.resource = resource;
   }
}

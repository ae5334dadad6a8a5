package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResourcesResponse {
   @SerializedName("data")
   public List<Resource> resourceList;

   /**
    * When resourceList is unset, Intrinsics.throwUninitializedPropertyAccessException receives its
    * name and null is returned; an empty list returns as is.
    */
   public final List<Resource> getResourceList() {
      List<Resource> resourceList = this.resourceList;
      if (resourceList != null) {
         return resourceList;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("resourceList");
         return null;
      }
   }

   public final void setResourceList(List<Resource> resourceList) {
      Intrinsics.checkNotNullParameter(resourceList, "<set-?>");
      this.resourceList = resourceList;
   }
}

package com.zalnolia.tissuetalk.data;

import g9.c_2;

import java.util.List;

import zb.k_2;

public final class ResourcesResponse {
   @c_2("data")
   public List<Resource> resourceList;

   /**
    * When resourceList is unset, k_2.s receives its name and null is returned; an empty list
    * returns as is.
    */
   public final List<Resource> getResourceList() {
      List<Resource> resourceList = this.resourceList;
      if (resourceList != null) {
         return resourceList;
      } else {
         k_2.s("resourceList");
         return null;
      }
   }

   public final void setResourceList(List<Resource> resourceList) {
      k_2.f(resourceList, "<set-?>");
      this.resourceList = resourceList;
   }
}

package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.k_2;

public final class ResourceResponse {
   @c_2("data")
   public Resource resource;

   /**
    * Returns the stored resource; when unset, k_2.s receives "resource" and null comes back to the
    * caller.
    */
   public final Resource getResource() {
      Resource resource = this.resource;
      if (resource != null) {
         return resource;
      } else {
         k_2.s("resource");
         return null;
      }
   }

   public final void setResource(Resource resource) {
      k_2.f(resource, "<set-?>");
      this.resource = resource;
   }
}

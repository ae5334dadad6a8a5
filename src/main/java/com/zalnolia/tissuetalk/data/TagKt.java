/*
 * Public string constants for the "tags" key and the type labels TagBundle, Content, VirtualEvent
 * and Summit.
 */
package com.zalnolia.tissuetalk.data;

public final class TagKt {
   public static final String KEY_TAG_BUDLE = "tags";
   public static final String TYPE_BUNDLE = "TagBundle";
   public static final String TYPE_CONTENT = "Content";
   public static final String TYPE_EVENT = "VirtualEvent";
   public static final String TYPE_SUMMIT = "Summit";
}

/*
 * Holds one named entry that can point at content: up to five optional references (video, article,
 * lesson, resource, actionlist) plus a URL string and a flag. Instances order by name through
 * compareTo, so sorting a list of them sorts by name under String's case-sensitive ordering. The
 * no-arg and masked constructors fill defaults and delegate to the main constructor, which rejects
 * a null name or url.
 */
package com.zalnolia.tissuetalk.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubTopic implements Comparable<SubTopic> {
   private Actionlist actionlist;
   private Article article;
   private boolean isUrl;
   private Lesson lesson;
   private String name;
   private Resource resource;
   private String url;
   private Video video;

   public SubTopic() {
      // 255 is 0xFF, setting all eight low bits, so every parameter takes its default: name and
      // url become "", the five references null, and isUrl false.
      this(null, null, null, null, null, null, false, null, 255, null);
   }

   // Each set bit in mask replaces the matching parameter with its default ("", null or false).
   public SubTopic(String name, Video video, Article article, Lesson lesson, Resource resource, Actionlist actionlist, boolean isUrl, String url, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? null : video, (mask & 4) != 0 ? null : article,
            (mask & 8) != 0 ? null : lesson, (mask & 0x10) != 0 ? null : resource, (mask & 0x20) != 0 ? null : actionlist,
            (mask & 0x40) != 0 ? false : isUrl, (mask & 0x80) != 0 ? "" : url);
   }

   /**
    * Compares names with String.compareTo, which orders by UTF-16 code unit: "Zeta" sorts before
    * "alpha" because 'Z' is 90 and 'a' is 97, and "" sorts before any non-empty name. Two entries
    * with equal names compare as 0 whatever their content.
    */
   @Override
   public int compareTo(SubTopic other) {
      // A null other fails here, before the name comparison is reached.
      Intrinsics.checkNotNullParameter(other, "other");
      return this.name.compareTo(other.name);
   }

   public final Actionlist getActionlist() {
      return this.actionlist;
   }

   public final Article getArticle() {
      return this.article;
   }

   public final Lesson getLesson() {
      return this.lesson;
   }

   public final String getName() {
      return this.name;
   }

   public final Resource getResource() {
      return this.resource;
   }

   public final String getUrl() {
      return this.url;
   }

   public final Video getVideo() {
      return this.video;
   }

   public final boolean isUrl() {
      return this.isUrl;
   }

   public final void setActionlist(Actionlist actionlist) {
      this.actionlist = actionlist;
   }

   public final void setArticle(Article article) {
      this.article = article;
   }

   public final void setLesson(Lesson lesson) {
      this.lesson = lesson;
   }

   /**
    * Keeping name non-null through this check is what lets compareTo call name.compareTo without a
    * null test.
    */
   public final void setName(String name) {
      Intrinsics.checkNotNullParameter(name, "<set-?>");
      this.name = name;
   }

   public final void setResource(Resource resource) {
      this.resource = resource;
   }

   public final void setUrl(String url) {
      Intrinsics.checkNotNullParameter(url, "<set-?>");
      this.url = url;
   }

   /**
    * This overload sets the isUrl flag, not the url string; which one runs depends only on whether
    * the argument is a boolean or a String.
    */
   public final void setUrl(boolean isUrl) {
      this.isUrl = isUrl;
   }

   public final void setVideo(Video video) {
      this.video = video;
   }

   /**
    * name and url go through Intrinsics.checkNotNullParameter; the five content references may all
    * be null.
    */
   public SubTopic(String name, Video video, Article article, Lesson lesson, Resource resource, Actionlist actionlist, boolean isUrl, String url) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(url, "url");
      this.name = name;
      this.video = video;
      this.article = article;
      this.lesson = lesson;
      this.resource = resource;
      this.actionlist = actionlist;
      this.isUrl = isUrl;
      this.url = url;
   }
}

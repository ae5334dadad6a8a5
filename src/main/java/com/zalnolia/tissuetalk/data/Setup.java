/*
 * Carries settings read from JSON: for most content areas a boolean flag and a String label, plus
 * a journal-entries label and a track label that have no flag. Gson binds fields by their
 * @SerializedName keys and, because a no-arg constructor exists, builds each instance through it,
 * so keys missing from the JSON keep its defaults of false and "". The masked constructor
 * substitutes those defaults bit by bit and delegates to the main constructor, where fields are
 * first assigned. Label setters and the main constructor reject null through Intrinsics, but Gson
 * writes fields reflectively and passes around them.
 */
package com.zalnolia.tissuetalk.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Setup {
   @SerializedName("action_lists_label")
   private String actionlistsLabel;
   @SerializedName("actionclips_label")
   private String clipsLabel;
   @SerializedName("courses_label")
   private String coursesLabel;
   @SerializedName("directories_label")
   private String directoriesLabel;
   @SerializedName("events_label")
   private String eventsLabel;
   @SerializedName("galleries_label")
   private String galleriesLabel;
   /**
    * The twelve boolean has* fields come from keys without the _label suffix; a key absent from
    * the JSON leaves the no-arg constructor's false in place, so a missing flag reads the same as
    * an explicit false.
    */
   @SerializedName("action_lists")
   private boolean hasActionlists;
   @SerializedName("actionclips")
   private boolean hasClips;
   @SerializedName("courses")
   private boolean hasCourses;
   @SerializedName("directories")
   private boolean hasDirectories;
   @SerializedName("events")
   private boolean hasEvents;
   @SerializedName("galleries")
   private boolean hasGalleries;
   @SerializedName("offers")
   private boolean hasOffers;
   @SerializedName("podcasts")
   private boolean hasPocasts;
   @SerializedName("summits")
   private boolean hasSummits;
   @SerializedName("tips")
   private boolean hasTips;
   @SerializedName("topics")
   private boolean hasTopics;
   @SerializedName("virtual_events")
   private boolean hasVirtualEvents;
   /**
    * journalEntriesLabel has no boolean partner; in both constructors it sits between summitsLabel
    * and hasTopics, which breaks the flag-then-label alternation that every earlier area follows.
    */
   @SerializedName("journal_entries_label")
   private String journalEntriesLabel;
   @SerializedName("offers_label")
   private String offersLabel;
   @SerializedName("podcasts_label")
   private String podcastsLabel;
   @SerializedName("summits_label")
   private String summitsLabel;
   @SerializedName("tips_label")
   private String tipsLabel;
   @SerializedName("topics_label")
   private String topicsLabel;
   /**
    * trackLabel also has no flag and is the last constructor parameter, so it maps to the highest
    * mask bit, 0x2000000.
    */
   @SerializedName("track_now_label")
   private String trackLabel;
   @SerializedName("virtual_events_label")
   private String virtualEventsLabel;

   /**
    * Gson constructs instances through this constructor before overwriting fields from JSON, so
    * the defaults set here are exactly what remains for any key the JSON leaves out.
    */
   public Setup() {
      // 67108863 is 0x3FFFFFF, that is 2^26 - 1, so all 26 low bits are set, one per parameter;
      // every flag becomes false and every label "", the null arguments are never read, and the
      // main constructor's null checks pass. The trailing null fills the DefaultConstructorMarker
      // slot, which the masked constructor does not read.
      this(false, null, false, null, false, null, false, null, false, null, false, null, false, null, false, null, false, null, false, null, null, false, null, false, null, null, 67108863, null);
   }

   // Each set bit in mask replaces the matching parameter with its default (false or "").
   public Setup(boolean hasDirectories, String directoriesLabel, boolean hasOffers, String offersLabel, boolean hasGalleries, String galleriesLabel, boolean hasTips, String tipsLabel, boolean hasClips, String clipsLabel, boolean hasCourses, String coursesLabel, boolean hasActionlists, String actionlistsLabel, boolean hasEvents, String eventsLabel, boolean hasVirtualEvents, String virtualEventsLabel, boolean hasSummits, String summitsLabel, String journalEntriesLabel, boolean hasTopics, String topicsLabel, boolean hasPocasts, String podcastsLabel, String trackLabel, int mask, DefaultConstructorMarker marker) {
      // Bits follow parameter position, not flag and label pairs: from 0x100000 on,
      // journalEntriesLabel, hasTopics, topicsLabel, hasPocasts, podcastsLabel and trackLabel take
      // one bit each, up to 0x2000000. Adding or moving a parameter shifts every later bit and
      // means changing 67108863 in the no-arg constructor too. A clear bit forwards its argument
      // as is, so a null label then reaches the Intrinsics.checkNotNullParameter calls in the main
      // constructor.
      this((mask & 1) != 0 ? false : hasDirectories, (mask & 2) != 0 ? "" : directoriesLabel,
            (mask & 4) != 0 ? false : hasOffers, (mask & 8) != 0 ? "" : offersLabel,
            (mask & 0x10) != 0 ? false : hasGalleries, (mask & 0x20) != 0 ? "" : galleriesLabel,
            (mask & 0x40) != 0 ? false : hasTips, (mask & 0x80) != 0 ? "" : tipsLabel,
            (mask & 0x100) != 0 ? false : hasClips, (mask & 0x200) != 0 ? "" : clipsLabel,
            (mask & 0x400) != 0 ? false : hasCourses, (mask & 0x800) != 0 ? "" : coursesLabel,
            (mask & 0x1000) != 0 ? false : hasActionlists, (mask & 0x2000) != 0 ? "" : actionlistsLabel,
            (mask & 0x4000) != 0 ? false : hasEvents, (mask & 0x8000) != 0 ? "" : eventsLabel,
            (mask & 0x10000) != 0 ? false : hasVirtualEvents, (mask & 0x20000) != 0 ? "" : virtualEventsLabel,
            (mask & 0x40000) != 0 ? false : hasSummits, (mask & 0x80000) != 0 ? "" : summitsLabel,
            (mask & 0x100000) != 0 ? "" : journalEntriesLabel, (mask & 0x200000) != 0 ? false : hasTopics,
            (mask & 0x400000) != 0 ? "" : topicsLabel, (mask & 0x800000) != 0 ? false : hasPocasts,
            (mask & 0x1000000) != 0 ? "" : podcastsLabel, (mask & 0x2000000) != 0 ? "" : trackLabel);
   }

   /**
    * Label getters return the field as stored, with no null check of their own; only the
    * constructors and the label setters guard against null, and a reflective write by Gson goes
    * through neither.
    */
   public final String getActionlistsLabel() {
      return this.actionlistsLabel;
   }

   public final String getClipsLabel() {
      return this.clipsLabel;
   }

   public final String getCoursesLabel() {
      return this.coursesLabel;
   }

   public final String getDirectoriesLabel() {
      return this.directoriesLabel;
   }

   public final String getEventsLabel() {
      return this.eventsLabel;
   }

   public final String getGalleriesLabel() {
      return this.galleriesLabel;
   }

   /**
    * Boolean getters use the get prefix, as in getHasActionlists, rather than is, and return the
    * stored flag unchanged.
    */
   public final boolean getHasActionlists() {
      return this.hasActionlists;
   }

   public final boolean getHasClips() {
      return this.hasClips;
   }

   public final boolean getHasCourses() {
      return this.hasCourses;
   }

   public final boolean getHasDirectories() {
      return this.hasDirectories;
   }

   public final boolean getHasEvents() {
      return this.hasEvents;
   }

   public final boolean getHasGalleries() {
      return this.hasGalleries;
   }

   public final boolean getHasOffers() {
      return this.hasOffers;
   }

   /**
    * Returns the flag bound to the JSON key "podcasts"; after the no-arg constructor with that key
    * absent it is false.
    */
   public final boolean getHasPocasts() {
      return this.hasPocasts;
   }

   public final boolean getHasSummits() {
      return this.hasSummits;
   }

   public final boolean getHasTips() {
      return this.hasTips;
   }

   public final boolean getHasTopics() {
      return this.hasTopics;
   }

   public final boolean getHasVirtualEvents() {
      return this.hasVirtualEvents;
   }

   /**
    * Returns the label bound to "journal_entries_label"; unlike the other labels, no flag exists
    * to say whether journal entries are switched on.
    */
   public final String getJournalEntriesLabel() {
      return this.journalEntriesLabel;
   }

   public final String getOffersLabel() {
      return this.offersLabel;
   }

   public final String getPodcastsLabel() {
      return this.podcastsLabel;
   }

   public final String getSummitsLabel() {
      return this.summitsLabel;
   }

   public final String getTipsLabel() {
      return this.tipsLabel;
   }

   public final String getTopicsLabel() {
      return this.topicsLabel;
   }

   /**
    * Returns the label bound to "track_now_label"; when built by the no-arg constructor and never
    * set, it is "".
    */
   public final String getTrackLabel() {
      return this.trackLabel;
   }

   public final String getVirtualEventsLabel() {
      return this.virtualEventsLabel;
   }

   /**
    * Every label setter passes the new value to Intrinsics.checkNotNullParameter under "<set-?>"
    * before storing it; the boolean setters store directly with no check.
    */
   public final void setActionlistsLabel(String actionlistsLabel) {
      Intrinsics.checkNotNullParameter(actionlistsLabel, "<set-?>");
      this.actionlistsLabel = actionlistsLabel;
   }

   public final void setClipsLabel(String clipsLabel) {
      Intrinsics.checkNotNullParameter(clipsLabel, "<set-?>");
      this.clipsLabel = clipsLabel;
   }

   public final void setCoursesLabel(String coursesLabel) {
      Intrinsics.checkNotNullParameter(coursesLabel, "<set-?>");
      this.coursesLabel = coursesLabel;
   }

   public final void setDirectoriesLabel(String directoriesLabel) {
      Intrinsics.checkNotNullParameter(directoriesLabel, "<set-?>");
      this.directoriesLabel = directoriesLabel;
   }

   public final void setEventsLabel(String eventsLabel) {
      Intrinsics.checkNotNullParameter(eventsLabel, "<set-?>");
      this.eventsLabel = eventsLabel;
   }

   public final void setGalleriesLabel(String galleriesLabel) {
      Intrinsics.checkNotNullParameter(galleriesLabel, "<set-?>");
      this.galleriesLabel = galleriesLabel;
   }

   /**
    * Boolean setters overwrite the flag alone and leave the matching label untouched, so a flag
    * and its label can change independently and nothing keeps them consistent.
    */
   public final void setHasActionlists(boolean hasActionlists) {
      this.hasActionlists = hasActionlists;
   }

   public final void setHasClips(boolean hasClips) {
      this.hasClips = hasClips;
   }

   public final void setHasCourses(boolean hasCourses) {
      this.hasCourses = hasCourses;
   }

   public final void setHasDirectories(boolean hasDirectories) {
      this.hasDirectories = hasDirectories;
   }

   public final void setHasEvents(boolean hasEvents) {
      this.hasEvents = hasEvents;
   }

   public final void setHasGalleries(boolean hasGalleries) {
      this.hasGalleries = hasGalleries;
   }

   public final void setHasOffers(boolean hasOffers) {
      this.hasOffers = hasOffers;
   }

   public final void setHasPocasts(boolean hasPocasts) {
      this.hasPocasts = hasPocasts;
   }

   public final void setHasSummits(boolean hasSummits) {
      this.hasSummits = hasSummits;
   }

   public final void setHasTips(boolean hasTips) {
      this.hasTips = hasTips;
   }

   public final void setHasTopics(boolean hasTopics) {
      this.hasTopics = hasTopics;
   }

   public final void setHasVirtualEvents(boolean hasVirtualEvents) {
      this.hasVirtualEvents = hasVirtualEvents;
   }

   /**
    * journalEntriesLabel is set on its own because it has no flag; the null check still applies
    * here as for every other label.
    */
   public final void setJournalEntriesLabel(String journalEntriesLabel) {
      Intrinsics.checkNotNullParameter(journalEntriesLabel, "<set-?>");
      this.journalEntriesLabel = journalEntriesLabel;
   }

   public final void setOffersLabel(String offersLabel) {
      Intrinsics.checkNotNullParameter(offersLabel, "<set-?>");
      this.offersLabel = offersLabel;
   }

   public final void setPodcastsLabel(String podcastsLabel) {
      Intrinsics.checkNotNullParameter(podcastsLabel, "<set-?>");
      this.podcastsLabel = podcastsLabel;
   }

   public final void setSummitsLabel(String summitsLabel) {
      Intrinsics.checkNotNullParameter(summitsLabel, "<set-?>");
      this.summitsLabel = summitsLabel;
   }

   public final void setTipsLabel(String tipsLabel) {
      Intrinsics.checkNotNullParameter(tipsLabel, "<set-?>");
      this.tipsLabel = tipsLabel;
   }

   public final void setTopicsLabel(String topicsLabel) {
      Intrinsics.checkNotNullParameter(topicsLabel, "<set-?>");
      this.topicsLabel = topicsLabel;
   }

   /**
    * trackLabel is likewise set without a flag; passing null fails in the check before the old
    * label is replaced, so the field keeps its previous value.
    */
   public final void setTrackLabel(String trackLabel) {
      Intrinsics.checkNotNullParameter(trackLabel, "<set-?>");
      this.trackLabel = trackLabel;
   }

   public final void setVirtualEventsLabel(String virtualEventsLabel) {
      Intrinsics.checkNotNullParameter(virtualEventsLabel, "<set-?>");
      this.virtualEventsLabel = virtualEventsLabel;
   }

   /**
    * All fourteen labels go through Intrinsics.checkNotNullParameter, each under its own parameter
    * name, before any field is assigned; the twelve booleans need no check. summitsLabel and
    * journalEntriesLabel are adjacent Strings, as are podcastsLabel and trackLabel, so swapping
    * either pair in a call still compiles and silently mixes labels. The masked constructor's call
    * must keep this exact order.
    */
   public Setup(boolean hasDirectories, String directoriesLabel, boolean hasOffers, String offersLabel, boolean hasGalleries, String galleriesLabel, boolean hasTips, String tipsLabel, boolean hasClips, String clipsLabel, boolean hasCourses, String coursesLabel, boolean hasActionlists, String actionlistsLabel, boolean hasEvents, String eventsLabel, boolean hasVirtualEvents, String virtualEventsLabel, boolean hasSummits, String summitsLabel, String journalEntriesLabel, boolean hasTopics, String topicsLabel, boolean hasPocasts, String podcastsLabel, String trackLabel) {
      // Each check passes its own parameter name, so a failure points at the exact label, for
      // example "trackLabel" for the twenty-sixth argument.
      Intrinsics.checkNotNullParameter(directoriesLabel, "directoriesLabel");
      Intrinsics.checkNotNullParameter(offersLabel, "offersLabel");
      Intrinsics.checkNotNullParameter(galleriesLabel, "galleriesLabel");
      Intrinsics.checkNotNullParameter(tipsLabel, "tipsLabel");
      Intrinsics.checkNotNullParameter(clipsLabel, "clipsLabel");
      Intrinsics.checkNotNullParameter(coursesLabel, "coursesLabel");
      Intrinsics.checkNotNullParameter(actionlistsLabel, "actionlistsLabel");
      Intrinsics.checkNotNullParameter(eventsLabel, "eventsLabel");
      Intrinsics.checkNotNullParameter(virtualEventsLabel, "virtualEventsLabel");
      Intrinsics.checkNotNullParameter(summitsLabel, "summitsLabel");
      Intrinsics.checkNotNullParameter(journalEntriesLabel, "journalEntriesLabel");
      Intrinsics.checkNotNullParameter(topicsLabel, "topicsLabel");
      Intrinsics.checkNotNullParameter(podcastsLabel, "podcastsLabel");
      Intrinsics.checkNotNullParameter(trackLabel, "trackLabel");
      // Assignments follow parameter order, each flag followed by its label; a field left out here
      // would keep Java's default of false or null rather than the "" the masked constructor
      // supplies, so a new field needs a line in this block.
      this.hasDirectories = hasDirectories;
      this.directoriesLabel = directoriesLabel;
      this.hasOffers = hasOffers;
      this.offersLabel = offersLabel;
      this.hasGalleries = hasGalleries;
      this.galleriesLabel = galleriesLabel;
      this.hasTips = hasTips;
      this.tipsLabel = tipsLabel;
      this.hasClips = hasClips;
      this.clipsLabel = clipsLabel;
      this.hasCourses = hasCourses;
      this.coursesLabel = coursesLabel;
      this.hasActionlists = hasActionlists;
      this.actionlistsLabel = actionlistsLabel;
      this.hasEvents = hasEvents;
      this.eventsLabel = eventsLabel;
      this.hasVirtualEvents = hasVirtualEvents;
      this.virtualEventsLabel = virtualEventsLabel;
      this.hasSummits = hasSummits;
      this.summitsLabel = summitsLabel;
      // journalEntriesLabel comes from the twenty-first parameter, directly after summitsLabel;
      // that position is mask bit 0x100000, that is 1 << 20, in the masked constructor.
      this.journalEntriesLabel = journalEntriesLabel;
      this.hasTopics = hasTopics;
      this.topicsLabel = topicsLabel;
      this.hasPocasts = hasPocasts;
      this.podcastsLabel = podcastsLabel;
      // trackLabel, the twenty-sixth and last parameter, matches mask bit 0x2000000, that is 1 <<
      // 25, in the masked constructor.
      this.trackLabel = trackLabel;
   }
}

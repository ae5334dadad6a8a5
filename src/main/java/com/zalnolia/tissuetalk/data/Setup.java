package com.zalnolia.tissuetalk.data;

import g9.c_2;

import zb.g_2;
import zb.k_2;

public final class Setup {
   @c_2("action_lists_label")
   private String actionlistsLabel;
   @c_2("actionclips_label")
   private String clipsLabel;
   @c_2("courses_label")
   private String coursesLabel;
   @c_2("directories_label")
   private String directoriesLabel;
   @c_2("events_label")
   private String eventsLabel;
   @c_2("galleries_label")
   private String galleriesLabel;
   @c_2("action_lists")
   private boolean hasActionlists;
   /**
    * "actionclips" fills hasClips and "actionclips_label" fills clipsLabel, so the key and field
    * names differ here.
    */
   @c_2("actionclips")
   private boolean hasClips;
   @c_2("courses")
   private boolean hasCourses;
   @c_2("directories")
   private boolean hasDirectories;
   @c_2("events")
   private boolean hasEvents;
   @c_2("galleries")
   private boolean hasGalleries;
   @c_2("offers")
   private boolean hasOffers;
   /**
    * The flag comes from "podcasts"; its field and accessors keep the hasPocasts spelling, and
    * callers must use that name.
    */
   @c_2("podcasts")
   private boolean hasPocasts;
   @c_2("summits")
   private boolean hasSummits;
   @c_2("tips")
   private boolean hasTips;
   @c_2("topics")
   private boolean hasTopics;
   @c_2("virtual_events")
   private boolean hasVirtualEvents;
   /**
    * journalEntriesLabel has no boolean flag of its own, unlike most labels here.
    */
   @c_2("journal_entries_label")
   private String journalEntriesLabel;
   @c_2("offers_label")
   private String offersLabel;
   @c_2("podcasts_label")
   private String podcastsLabel;
   @c_2("summits_label")
   private String summitsLabel;
   @c_2("tips_label")
   private String tipsLabel;
   @c_2("topics_label")
   private String topicsLabel;
   /**
    * trackLabel comes from "track_now_label" and, like journalEntriesLabel, has no flag beside it.
    */
   @c_2("track_now_label")
   private String trackLabel;
   @c_2("virtual_events_label")
   private String virtualEventsLabel;

   /**
    * 67108863 is 0x3FFFFFF, the low 26 bits all set, one per parameter, so every flag starts false
    * and every label "".
    */
   public Setup() {
      this(false, null, false, null, false, null, false, null, false, null, false, null, false, null, false, null, false, null, false, null, null, false, null, false, null, null, 67108863, null);
   }

   // Each set bit in mask replaces the matching parameter with its default (false or "").
   public Setup(boolean hasDirectories, String directoriesLabel, boolean hasOffers, String offersLabel, boolean hasGalleries, String galleriesLabel, boolean hasTips, String tipsLabel, boolean hasClips, String clipsLabel, boolean hasCourses, String coursesLabel, boolean hasActionlists, String actionlistsLabel, boolean hasEvents, String eventsLabel, boolean hasVirtualEvents, String virtualEventsLabel, boolean hasSummits, String summitsLabel, String journalEntriesLabel, boolean hasTopics, String topicsLabel, boolean hasPocasts, String podcastsLabel, String trackLabel, int mask, g_2 marker) {
      // Bits follow parameter position, not flag and label pairs: from 0x100000 on,
      // journalEntriesLabel, hasTopics, topicsLabel, hasPocasts, podcastsLabel and trackLabel take
      // one bit each, up to 0x2000000. Adding or moving a parameter shifts every later bit and
      // means changing 67108863 in the no-arg constructor too. A clear bit forwards its argument
      // as is, so a null label then reaches the k_2.f calls in the main constructor.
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
    * Getters return the fields as stored. A default Setup holds "" labels, and nothing here clears
    * a label when its flag is false, or the reverse.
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

   public final String getTrackLabel() {
      return this.trackLabel;
   }

   public final String getVirtualEventsLabel() {
      return this.virtualEventsLabel;
   }

   /**
    * Every label setter passes the new value to k_2.f under "<set-?>" before storing it; the
    * boolean setters store directly with no check.
    */
   public final void setActionlistsLabel(String actionlistsLabel) {
      k_2.f(actionlistsLabel, "<set-?>");
      this.actionlistsLabel = actionlistsLabel;
   }

   public final void setClipsLabel(String clipsLabel) {
      k_2.f(clipsLabel, "<set-?>");
      this.clipsLabel = clipsLabel;
   }

   public final void setCoursesLabel(String coursesLabel) {
      k_2.f(coursesLabel, "<set-?>");
      this.coursesLabel = coursesLabel;
   }

   public final void setDirectoriesLabel(String directoriesLabel) {
      k_2.f(directoriesLabel, "<set-?>");
      this.directoriesLabel = directoriesLabel;
   }

   public final void setEventsLabel(String eventsLabel) {
      k_2.f(eventsLabel, "<set-?>");
      this.eventsLabel = eventsLabel;
   }

   public final void setGalleriesLabel(String galleriesLabel) {
      k_2.f(galleriesLabel, "<set-?>");
      this.galleriesLabel = galleriesLabel;
   }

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

   public final void setJournalEntriesLabel(String journalEntriesLabel) {
      k_2.f(journalEntriesLabel, "<set-?>");
      this.journalEntriesLabel = journalEntriesLabel;
   }

   public final void setOffersLabel(String offersLabel) {
      k_2.f(offersLabel, "<set-?>");
      this.offersLabel = offersLabel;
   }

   public final void setPodcastsLabel(String podcastsLabel) {
      k_2.f(podcastsLabel, "<set-?>");
      this.podcastsLabel = podcastsLabel;
   }

   public final void setSummitsLabel(String summitsLabel) {
      k_2.f(summitsLabel, "<set-?>");
      this.summitsLabel = summitsLabel;
   }

   public final void setTipsLabel(String tipsLabel) {
      k_2.f(tipsLabel, "<set-?>");
      this.tipsLabel = tipsLabel;
   }

   public final void setTopicsLabel(String topicsLabel) {
      k_2.f(topicsLabel, "<set-?>");
      this.topicsLabel = topicsLabel;
   }

   public final void setTrackLabel(String trackLabel) {
      k_2.f(trackLabel, "<set-?>");
      this.trackLabel = trackLabel;
   }

   public final void setVirtualEventsLabel(String virtualEventsLabel) {
      k_2.f(virtualEventsLabel, "<set-?>");
      this.virtualEventsLabel = virtualEventsLabel;
   }

   /**
    * All fourteen labels go through k_2.f, each under its own parameter name, before any field is
    * assigned; the twelve booleans need no check. summitsLabel and journalEntriesLabel are
    * adjacent Strings, as are podcastsLabel and trackLabel, so swapping either pair in a call
    * still compiles and silently mixes labels. The masked constructor's call must keep this exact
    * order.
    */
   public Setup(boolean hasDirectories, String directoriesLabel, boolean hasOffers, String offersLabel, boolean hasGalleries, String galleriesLabel, boolean hasTips, String tipsLabel, boolean hasClips, String clipsLabel, boolean hasCourses, String coursesLabel, boolean hasActionlists, String actionlistsLabel, boolean hasEvents, String eventsLabel, boolean hasVirtualEvents, String virtualEventsLabel, boolean hasSummits, String summitsLabel, String journalEntriesLabel, boolean hasTopics, String topicsLabel, boolean hasPocasts, String podcastsLabel, String trackLabel) {
      k_2.f(directoriesLabel, "directoriesLabel");
      k_2.f(offersLabel, "offersLabel");
      k_2.f(galleriesLabel, "galleriesLabel");
      k_2.f(tipsLabel, "tipsLabel");
      k_2.f(clipsLabel, "clipsLabel");
      k_2.f(coursesLabel, "coursesLabel");
      k_2.f(actionlistsLabel, "actionlistsLabel");
      k_2.f(eventsLabel, "eventsLabel");
      k_2.f(virtualEventsLabel, "virtualEventsLabel");
      k_2.f(summitsLabel, "summitsLabel");
      k_2.f(journalEntriesLabel, "journalEntriesLabel");
      k_2.f(topicsLabel, "topicsLabel");
      k_2.f(podcastsLabel, "podcastsLabel");
      k_2.f(trackLabel, "trackLabel");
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
      this.journalEntriesLabel = journalEntriesLabel;
      this.hasTopics = hasTopics;
      this.topicsLabel = topicsLabel;
      this.hasPocasts = hasPocasts;
      this.podcastsLabel = podcastsLabel;
      this.trackLabel = trackLabel;
   }
}

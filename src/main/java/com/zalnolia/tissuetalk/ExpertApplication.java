/*
 * Keeps a static reference to the running Application object and, at start, sets up a process
 * lifecycle observer, user preferences, time zone data and the default Realm configuration.
 * Companion.applicationContext() gives other code the app Context through that static reference.
 */
package com.zalnolia.tissuetalk;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.zalnolia.tissuetalk.utilities.ForegroundBackgroundListener;
import com.zalnolia.tissuetalk.utilities.UserPreferences;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import com.jakewharton.threetenabp.AndroidThreeTen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExpertApplication extends Application {
   private static ExpertApplication instance;
   public static final ExpertApplication.Companion Companion = new ExpertApplication.Companion(null);

   public ExpertApplication() {
      // The instance is stored in the constructor, before onCreate runs, so applicationContext()
      // works from that point on.
      instance = this;
   }

   @Override
   public void onCreate() {
      super.onCreate();
      ProcessLifecycleOwner.Companion.get().getLifecycle().addObserver(new ForegroundBackgroundListener());
      UserPreferences.INSTANCE.init(this);
      AndroidThreeTen.init(this);
      // Realm.init must run before setDefaultConfiguration and before any Realm is opened.
      Realm.init(this);
      Realm.setDefaultConfiguration((new RealmConfiguration.Builder()).schemaVersion(ExpertApplicationKt.REALM_SCHEMA_VERSION).migration(new DBMigrationHelper()).build());
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Throws a NullPointerException if called before the Application object has been
       * constructed.
       */
      public static Context applicationContext() {
         Context context = ExpertApplication.instance;
         Intrinsics.checkNotNull(context);
         Context applicationContext = context.getApplicationContext();
         Intrinsics.checkNotNullExpressionValue(applicationContext, "instance!!.applicationContext");
         return applicationContext;
      }
   }
}

/*
 * Declares a random source with one abstract nextInt, and a Default singleton that answers it by
 * delegating to a single static instance taken from the platform implementations during class
 * initialization.
 */
package cc;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Random {
   /**
    * Created before defaultRandom is assigned; this is harmless because Default reads that field
    * only when nextInt runs.
    */
   public static final Random.Default Default = new Random.Default(null);
   private static final Random defaultRandom = kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.defaultPlatformRandom();

   public static final Random getDefaultRandom() {
      return defaultRandom;
   }

   public abstract int nextInt();

   public static final class Default extends Random implements Serializable {
      private Default() {
      }

      public Default(DefaultConstructorMarker marker) {
         this();
      }

      @Override
      public int nextInt() {
         // Forwards to the shared instance from getDefaultRandom(); this object holds no state of
         // its own.
         return Random.getDefaultRandom().nextInt();
      }
   }
}

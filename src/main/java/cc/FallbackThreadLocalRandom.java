package cc;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class FallbackThreadLocalRandom extends AbstractPlatformRandom {
   private final ThreadLocal<Random> implStorage = new ThreadLocal<Random>() {
      @Override
      protected Random initialValue() {
         return new Random();
      }
   };

   @Override
   public Random getImpl() {
      // Reads from implStorage on every call; nothing is cached in this class.
      Random impl = this.implStorage.get();
      Intrinsics.checkNotNullExpressionValue(impl, "implStorage.get()");
      return impl;
   }
}

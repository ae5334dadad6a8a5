package cc;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class b_2 extends AbstractPlatformRandom {
   private final ThreadLocal<Random> o = new ThreadLocal<Random>() {
      @Override
      protected Random initialValue() {
         return new Random();
      }
   };

   @Override
   public Random getImpl() {
      // Reads from o on every call; nothing is cached in this class.
      Object impl = this.o.get();
      Intrinsics.checkNotNullExpressionValue(impl, "implStorage.get()");
      return (Random)impl;
   }
}

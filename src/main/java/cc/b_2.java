package cc;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 extends a_2 {
   private final b_2$a o = new b_2$a();

   @Override
   public Random c() {
      // Reads from o on every call; nothing is cached in this class.
      Object impl = this.o.get();
      Intrinsics.e(impl, "implStorage.get()");
      return (Random)impl;
   }
}

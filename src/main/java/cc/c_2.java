package cc;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class c_2 {
   public static final c_2.a_2 m = new c_2.a_2(null);
   private static final c_2 n = kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.defaultPlatformRandom();

   public static final c_2 a() {
      return n;
   }

   public abstract int b();

   public static final class a_2 extends c_2 implements Serializable {
      private a_2() {
      }

      public a_2(DefaultConstructorMarker marker) {
         this();
      }

      @Override
      public int b() {
         // Forwards to the shared instance from a(); this object holds no state of its own.
         return c_2.a().b();
      }
   }
}

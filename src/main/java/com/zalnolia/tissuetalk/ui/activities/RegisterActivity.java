/*
 * Hosts the sign-up flow in one container: the register fragment starts it, and showForgot and
 * showLogin swap in the password-reset or login fragment. Each swap calls the hideKeyboard helper
 * first and goes on the back stack, so Back returns to the previous form.
 */
package com.zalnolia.tissuetalk.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalnolia.tissuetalk.R;
import com.zalnolia.tissuetalk.ui.fragments.ForgotPasswordFragment;
import com.zalnolia.tissuetalk.ui.fragments.LoginFragment;
import com.zalnolia.tissuetalk.ui.fragments.RegisterFragment;
import com.zalnolia.tissuetalk.utilities.ExtensionKt;

public final class RegisterActivity extends BaseActivity {
  public static final Companion Companion = new Companion();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFragmentVisibility();
    if (savedInstanceState == null) {
      Bundle bundle = getIntent().getExtras();
      if (bundle == null)
        bundle = new Bundle();
      Fragment fragment = RegisterFragment.Companion.newInstance(bundle);
      getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }
  }

  /**
   * The caller's bundle becomes the forgot-password fragment's arguments as is; the keyboard
   * helper runs before the replace.
   */
  public final void showForgot(Bundle bundle) {
    ExtensionKt.hideKeyboard(this);
    Fragment fragment = ForgotPasswordFragment.Companion.newInstance(bundle);
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
  }

  /**
   * Same pattern as showForgot but shows LoginFragment; calling both in turn stacks two entries,
   * each undone by one Back.
   */
  public final void showLogin(Bundle bundle) {
    ExtensionKt.hideKeyboard(this);
    Fragment fragment = LoginFragment.Companion.newInstance(bundle);
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
  }

  public static final class Companion {
    private Companion() {
    }

    public static Intent newIntent(Context context) {
      return new Intent(context, RegisterActivity.class);
    }
  }
}

package com.google.firebase.installations;

/*
 * Stand-in for com.google.firebase.installations.InstallationTokenResult: Firebase's servers can't
 * be had here. installation/auth/InstallationTokenSource names the type only; no member of it is
 * called.
 */
public abstract class InstallationTokenResult {
}

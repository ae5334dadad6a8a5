package com.google.firebase.ktx;

/*
 * Stand-in for firebase-common-ktx's com.google.firebase.ktx.Firebase object: Firebase's servers
 * and Play services can't be had here. Only the receiver of Firebase.analytics.
 */
public final class Firebase {
    public static final Firebase INSTANCE = new Firebase();

    private Firebase() {
    }
}

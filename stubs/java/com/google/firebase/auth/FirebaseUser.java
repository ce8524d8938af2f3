// Stand-in for Firebase Authentication's user type (sign-in service, not served here).
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();
}

// Stand-in for Firebase Authentication (a sign-in service that is not served here): only the
// members the app calls. Nothing in the app signs in through it, so there is never a current user.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public void signOut() {
        // No user is ever signed in, so there is nothing to forget.
    }
}

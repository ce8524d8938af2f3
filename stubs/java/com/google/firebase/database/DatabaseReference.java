// Stand-in for Firebase Realtime Database's reference type (not served here): the type only.
package com.google.firebase.database;

public class DatabaseReference {
}

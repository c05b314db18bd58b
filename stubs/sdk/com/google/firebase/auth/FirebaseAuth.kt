// Stand-in for Firebase Authentication (not served by the registry): anonymous sign-in hands out a
// user id that stays, kept in the app's SharedPreferences; there is no sign-in service behind it.
package com.google.firebase.auth

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    private val preferences by lazy {
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        app.getSharedPreferences("firebase_auth_stand_in", Context.MODE_PRIVATE)
    }

    val currentUser: FirebaseUser?
        get() = preferences.getString(UID_KEY, null)?.let(::FirebaseUser)

    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString()).also {
            preferences.edit().putString(UID_KEY, it.uid).apply()
        }
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private const val UID_KEY = "anonymous_uid"
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser(val uid: String)

class AuthResult(val user: FirebaseUser)

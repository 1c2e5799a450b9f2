// Stand-in for Firebase's FirebaseApp (firebase-common needs Google's servers and Play services,
// which Robolectric runs have not): initializeApp keeps the application context for FirebaseMessaging;
// as Firebase's start-up provider does, the default app is otherwise made from the running application.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            try {
                Context application = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (application != null) initializeApp(application);
            } catch (ReflectiveOperationException ignored) {
                // no running application: not initialized
            }
        }
        if (instance == null) throw new IllegalStateException("FirebaseApp is not initialized");
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}

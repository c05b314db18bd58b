/*
 * Lets one listener class serve both activity kinds: the index picks which static method gets the
 * activity, and the context passed in is ignored.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import contextaware.ContextAwareListener;

// Forwards context availability to the owning activity, chosen by the index given at construction.
public final class e_2 implements ContextAwareListener {
    public final int a;
    public final ComponentActivity b;

    public e_2(ComponentActivity componentActivity, int i) {
        this.a = i;
        this.b = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.a) {
            case 0:
                ComponentActivity.b(this.b);
                return;
            // Any nonzero index lands here, so b must then be a FragmentActivity.
            default:
                FragmentActivity.d((FragmentActivity) this.b);
                return;
        }
    }
}

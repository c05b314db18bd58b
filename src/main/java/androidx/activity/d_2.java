package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.a1_2;
import savedstate.BundleProvider;

// Supplies saved state from one of several owners, chosen by the index given at construction.
public final class d_2 implements BundleProvider {
    public final int a;
    public final Object b;

    public d_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Bundle saveState() {
        // Any index other than 0 or 1 takes the default branch. Object b must match the type that
        // branch casts to, or a ClassCastException is thrown.
        switch (this.a) {
            case 0:
                return ComponentActivity.a((ComponentActivity) this.b);
            case 1:
                return FragmentActivity.e((FragmentActivity) this.b);
            default:
                return ((a1_2) this.b).W();
        }
    }
}

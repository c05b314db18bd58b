// Stands in for the android.support SparseArrayCompat that material-calendarview 1.4.3 uses: androidx's under the old name.
package android.support.v4.util;

public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
}

// Stand-in for androidx fragment: wraps a framework FragmentTransaction.
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentManager manager;
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentManager manager) {
        this.manager = manager;
        transaction = manager.beginTransaction();
    }

    /** Adds the fragment into the container. */
    public FragmentTransaction b(int containerId, Fragment fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    /** Adds the fragment with no container. */
    public FragmentTransaction d(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    /** Removes the fragment. */
    public FragmentTransaction l(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** Commits and applies the transaction at once. */
    public int f() {
        int id = transaction.commit();
        manager.executePendingTransactions();
        return id;
    }
}

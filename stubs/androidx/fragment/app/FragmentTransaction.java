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
    public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        transaction.add(containerId, fragment, tag);
        return this;
    }

    /** Adds the fragment with no container. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** Commits; this stand-in applies the transaction at once. */
    public int commit() {
        int id = transaction.commit();
        manager.executePendingTransactions();
        return id;
    }
}

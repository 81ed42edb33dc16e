// Stand-in for androidx fragment: the framework Fragment under the androidx name.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}

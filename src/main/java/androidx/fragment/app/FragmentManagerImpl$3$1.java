package androidx.fragment.app;

import android.view.View;

/**
 * Posted work for the fragment held in val$b. It does nothing unless val$b.v() is non-null, and it
 * clears that value before passing the fragment back to the manager.
 */
public class FragmentManagerImpl$3$1 implements Runnable {
    public final androidx.fragment.app.FragmentManagerImpl$3 this$1;

    public FragmentManagerImpl$3$1(FragmentManagerImpl$3 outer) {
        super();
        this.this$1 = outer;
    }

    public void run() {
        if(this.this$1.val$b.v() != null) {
            this.this$1.val$b.a((View) null);
            FragmentManagerImpl manager = this.this$1.this$0;
            androidx.fragment.app.Fragment fragment = this.this$1.val$b;
            manager.a(fragment, fragment.Q(), 0, 0, false);
        }
    }
}

// Stand-in for androidx appcompat: AlertDialog.Builder wrapping the framework builder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        /** Sets the title. */
        public Builder k(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** Sets whether the dialog can be cancelled. */
        public Builder d(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** Sets the message. */
        public Builder g(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** Sets the positive button. */
        public Builder i(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** Shows the dialog. */
        public android.app.AlertDialog l() {
            return builder.show();
        }
    }
}

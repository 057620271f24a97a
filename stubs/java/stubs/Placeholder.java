package stubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in art and timing shared by the ad networks' stand-ins (stubs/, not the vendors' code):
 * a placeholder ad is a solid-colour view with a word on it. Events are reported on the main
 * looper, "shown" once the view is on screen, a click when it is clicked.
 */
public final class Placeholder {

    public static final int GDT = Color.rgb(21, 101, 192);
    public static final int CSJ = Color.rgb(198, 40, 40);
    public static final int KUAISHOU = Color.rgb(230, 81, 0);
    /** How long a splash shows before its time is up. */
    public static final long SPLASH_MILLIS = 5000;

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void postDelayed(Runnable task, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, millis);
    }

    /** The placeholder ad: onShow runs once it is attached to a window, onClick when clicked. */
    public static TextView view(Context context, String word, int color, Runnable onShow, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinimumHeight(120);
        view.setOnClickListener(v -> onClick.run());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(onShow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /** The placeholder with a "Close" control (tag "close") beside it, for banners and feeds. */
    public static LinearLayout closable(Context context, String word, int color, Runnable onShow, Runnable onClick, Runnable onClose) {
        LinearLayout row = new LinearLayout(context);
        row.addView(view(context, word, color, onShow, onClick), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTag("close");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.DKGRAY));
        states.addState(new int[0], new ColorDrawable(Color.BLACK));
        close.setBackground(states);
        close.setOnClickListener(v -> post(onClose));
        row.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return row;
    }

    /** A full-screen ad: a dialog holding the placeholder; onDismiss when it is dismissed. */
    public static Dialog dialog(Activity activity, String word, int color, Runnable onShow, Runnable onClick, Runnable onDismiss) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(activity, word, color, () -> { }, onClick));
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
        post(onShow);
        return dialog;
    }
}

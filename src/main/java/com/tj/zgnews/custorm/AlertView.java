/*
 * Builds its whole view tree once in the constructor, attaches it to the activity's content frame
 * on show and detaches it after the exit animation on dismiss. The dismissing flag and the parent
 * check together guard this cycle, so the same instance can be shown again once it has been
 * dismissed. Views added with addExtView stay in their container across shows.
 */
package com.tj.zgnews.custorm;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.tj.zgnews.R;
import com.tj.zgnews.module.version.AlertAnimateUtil;
import com.tj.zgnews.module.version.OnDismissListener;
import com.tj.zgnews.module.version.OnItemClickListener;

/**
 * Alert box drawn over the activity's content: a dimmed overlay with a centred box holding the
 * title, an optional message, an optional extra view and the buttons. A button reports its
 * position to the listener (-1 for cancel, 0 for the other button) and then closes the box. When
 * cancelable, a tap on the overlay closes it too.
 */
public class AlertView {
    /**
     * Positions passed to OnItemClickListener.onItemClick.
     */
    private static final int CANCEL_POSITION = -1;
    private static final int OTHER_POSITION = 0;

    private final Activity activity;
    private final OnItemClickListener onItemClickListener;
    /**
     * The activity's content frame, which rootView is added to and removed from.
     */
    private final ViewGroup decorView;
    /**
     * Full-screen overlay; taps that reach it close the box when cancelable.
     */
    private final ViewGroup rootView;
    /**
     * The box itself; the enter and exit animations run on it, not on the overlay.
     */
    private final ViewGroup contentContainer;
    private final ViewGroup extContainer;
    private OnDismissListener onDismissListener;
    private boolean cancelable = true;
    /**
     * True from the start of the exit animation until rootView is removed, so taps during the
     * animation don't start a second one.
     */
    private boolean dismissing;

    public AlertView(String title, String msg, String cancel, String other, Activity activity,
                     OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Inflated with decorView as parent only for its layout params; attachToRoot is false, so
        // nothing shows until show.
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_alertview, decorView, false);
        contentContainer = (ViewGroup) rootView.findViewById(R.id.ll_root);
        extContainer = (ViewGroup) rootView.findViewById(R.id.content_layout);

        ((TextView) rootView.findViewById(R.id.tip_title)).setText(title);
        TextView msgView = (TextView) rootView.findViewById(R.id.tv_content);
        // A null message hides the text view; an empty string still shows it.
        if (msg == null) {
            msgView.setVisibility(View.GONE);
        } else {
            msgView.setText(msg);
        }
        TextView cancelView = (TextView) rootView.findViewById(R.id.cancel_tv);
        cancelView.setText(cancel);
        cancelView.setOnClickListener(new ButtonClick(CANCEL_POSITION));
        TextView otherView = (TextView) rootView.findViewById(R.id.confirm_tv);
        // Without a second button the divider is hidden too, leaving only cancel.
        if (other == null) {
            otherView.setVisibility(View.GONE);
            rootView.findViewById(R.id.line).setVisibility(View.GONE);
        } else {
            otherView.setText(other);
            otherView.setOnClickListener(new ButtonClick(OTHER_POSITION));
        }
        // Overlay taps close the box only while cancelable is true; the buttons close it whatever
        // cancelable says.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Can be called before or after show; each call appends another view to the container.
     */
    public void addExtView(View extView) {
        extContainer.addView(extView);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void show() {
        // Adding a view that already has a parent throws, so a second show while attached does
        // nothing.
        if (rootView.getParent() != null) {
            return;
        }
        decorView.addView(rootView);
        contentContainer.startAnimation(AnimationUtils.loadAnimation(activity,
                AlertAnimateUtil.getAnimationResource(Gravity.CENTER, true)));
    }

    /**
     * Plays the exit animation, then removes the box and tells the dismiss listener. Calls while
     * it is closing or not shown do nothing.
     */
    public void dismiss() {
        if (dismissing || rootView.getParent() == null) {
            return;
        }
        dismissing = true;
        Animation out = AnimationUtils.loadAnimation(activity,
                AlertAnimateUtil.getAnimationResource(Gravity.CENTER, false));
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted rather than done inside the animation callback, which runs
                // during the draw pass.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        decorView.removeView(rootView);
                        // Cleared only after removal, so a dismiss call between the animation's
                        // end and this run still returns early.
                        dismissing = false;
                        if (onDismissListener != null) {
                            onDismissListener.onDismiss(AlertView.this);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentContainer.startAnimation(out);
    }

    private class ButtonClick implements View.OnClickListener {
        private final int position;

        ButtonClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener runs before dismiss, so it sees the box still attached; it must be
            // non-null, as the constructor does not check it.
            onItemClickListener.onItemClick(AlertView.this, position);
            dismiss();
        }
    }
}

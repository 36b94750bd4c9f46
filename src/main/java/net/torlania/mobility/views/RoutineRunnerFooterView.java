/*
 * Footer bar for running a routine, with previous and next buttons, a footer area and a scan
 * button. Presses on these are turned into events or script calls on the injected JsExecutor,
 * while scan opens the camera through the activity. The view adds itself as an interface to the
 * executor when attached. configure takes a bit mask that enables or disables the previous and
 * next buttons.
 */
package net.torlania.mobility.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import de.halfbit.tinybus.Bus;

import javax.inject.Inject;

import net.torlania.mobility.MainApplication;
import net.torlania.mobility.R;
import net.torlania.mobility.activities.RoutinesActivity;
import net.torlania.mobility.jsi.JsExecutor;
import net.torlania.mobility.jsi.JsInterfaceMethod;

public class RoutineRunnerFooterView extends RelativeLayout {
    /**
     * Bit flags read by configure; a mask of 0x03 enables both buttons.
     */
    public static final Integer FLAG_PREVIOUS_ENABLED = 0x01;
    public static final Integer FLAG_NEXT_ENABLED = 0x02;

    @Inject
    JsExecutor jsExecutor;

    @Inject
    Bus bus;

    @Bind(R.id.previous)
    ImageButton previous;

    @Bind(R.id.next)
    ImageButton next;

    @Bind(R.id.routine_footer)
    RelativeLayout routineFooter;

    GradientDrawable routineFooterBorder;

    public RoutineRunnerFooterView(Context context) {
        super(context);
    }

    public RoutineRunnerFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoutineRunnerFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // routineFooter is set only by binding, so a null value means the layout has not yet been
        // inflated into this view.
        if (routineFooter == null) {
            inflate(getContext(), R.layout.view_routine_runner_footer, this);
        }
        // Unlike inflation, the injection, binding, bus registration and executor registration
        // below run on every attach.
        MainApplication.inject(getContext(), this);
        ButterKnife.bind(this);
        bus.register(this);
        jsExecutor.addInterface(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        bus.unregister(this);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.previous)
    public void onPreviousFieldClicked() {
        jsExecutor.event("RoutineRunnerFooterView.previousClicked");
    }

    @OnClick(R.id.next)
    public void onNextFieldClicked() {
        jsExecutor.event("RoutineRunnerFooterView.nextClicked");
    }

    @OnClick(R.id.routine_footer)
    public void routineFooterClicked() {
        // Runs script that removes focus from whatever element is currently active.
        jsExecutor.exec("document.activeElement.blur()");
    }

    @OnClick(R.id.scan)
    public void onScanClicked() {
        // Scanning needs a RoutinesActivity context; in any other context the click does nothing.
        if (getContext() instanceof RoutinesActivity) {
            RoutinesActivity routinesActivity = (RoutinesActivity) getContext();
            routinesActivity.scanCamera();
        }
    }

    @OnLongClick(R.id.scan)
    public boolean onScanLongClick() {
        jsExecutor.event("RoutineRunnerView.showDebugModal");
        // Returning true consumes the long press.
        return true;
    }

    @JsInterfaceMethod(JsInterfaceMethod.Mode.UI)
    public Void configure(Integer flags) {
        // For example, flags 2 disables previous and enables next. A null flags argument throws
        // NullPointerException when it is unboxed.
        this.previous.setEnabled((flags & FLAG_PREVIOUS_ENABLED) != 0);
        this.next.setEnabled((flags & FLAG_NEXT_ENABLED) != 0);
        return null;
    }


}

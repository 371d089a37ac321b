/*
 * A progress bar whose visibility follows windowService's progress stream. It is injected and
 * hidden when built, subscribes on attach and disposes that subscription on detach, so it updates
 * only while it is in a window.
 */
package ee.galrazo.app.android.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import ee.galrazo.app.android.Application;
import ee.galrazo.app.android.interfaces.NavigationService;
import ee.galrazo.app.android.interfaces.WindowService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * The window's progress indicator: shown while windowService reports progress, hidden otherwise.
 */
public class ProgressView extends ProgressBar {

    @Inject WindowService windowService;
    /**
     * Set by the injector; this view does not use it.
     */
    @Inject NavigationService navigationService;

    private Disposable disposable;

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Injected in the constructor, so windowService is set before any attach subscribes to it.
        Application.getApplicationComponent(context).inject(this);
        // Hidden until the stream delivers its first value.
        setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The progress stream replays its latest value, so the visibility is right at once.
        disposable = windowService.isInProgress().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean inProgress) throws Exception {
                setVisibility(inProgress ? VISIBLE : GONE);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the subscription from the last attach; the next attach makes a new one.
        disposable.dispose();
        super.onDetachedFromWindow();
    }
}

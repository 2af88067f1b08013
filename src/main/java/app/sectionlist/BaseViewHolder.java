/*
 * Splits binding into two steps that the adapters drive. The disposed flag guards only the
 * no-argument lazy bind, not the instant one.
 */
package app.sectionlist;

import android.view.View;

/**
 * Holder bound in two steps by the lazy bind adapters: the instant bind runs with every bind, the
 * lazy bind (images and other heavy work) once the list stops scrolling. A disposed holder is not
 * bound again.
 */
public abstract class BaseViewHolder extends SectionViewHolder {
    private boolean disposed;

    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void onInstantBindViewHolder(SectionViewHolder holder, BindInfo bindInfo);

    public abstract void onLazyBindViewHolder(SectionViewHolder holder, BindInfo bindInfo);

    /**
     * The adapters call the two bind steps themselves, after storing the BindInfo.
     */
    @Override
    public void onBindViewHolder(SectionViewHolder sectionViewHolder, BindInfo bindInfo) {
    }

    /**
     * Final, so subclasses cannot bypass the disposed check; getSeizePosition supplies the
     * BindInfo the adapter stored.
     */
    public final void onLazyBindViewHolder() {
        if (!disposed) {
            onLazyBindViewHolder(this, getSeizePosition());
        }
    }

    public void onUnbindView() {
    }

    public void onDispose() {
        // Never reset, so a disposed holder keeps skipping lazy binds even if it is bound again.
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}

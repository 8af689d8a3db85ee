/*
 * Attaches composable content to a ComposeContainer by reusing or creating a ComposeViewHost as
 * its child, then returns the WrappedContent cached on that host. The first call in the process
 * also starts a channel-driven task on the main context and registers an observer with the
 * SnapshotRegistry. A repeat call on the same container reuses the host and its WrappedContent, so
 * only the content and the frame-end scheduler are replaced.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.onebox.player.R;

public abstract class ComposeViewSetup {
    public static final ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static final WrappedContent attachComposeView(ComposeContainer container, ViewHolder viewContext, ComposableContent content) {
        // One-time global setup on first attach.
        if (GlobalFlags.started.compareAndSet(false, true)) {
            EventChannel channel = Builders.channel(1, 6, null);
            ListFactory.launch(BorderModifier.createScope((ContextElement) CoroutineDefaults.mainContext.getValue()), null, new ChannelTask(channel, null, (byte) 7), 3);
            ChannelObserver observer = new ChannelObserver(channel, (byte) 24);
            // The lock guards the read-then-replace of the observers list, so two concurrent
            // registrations cannot overwrite each other.
            synchronized (SnapshotRegistry.lock) {
                SnapshotRegistry.observers = CollectionUtils.plusElement(SnapshotRegistry.observers, observer);
            }
            SnapshotRegistry.notifyChanged();
        }
        ComposeViewHost composeView = null;
        // Only a ComposeViewHost in the first slot is reused; any other first child leaves
        // composeView null, so a new host is added next to it.
        if (container.getChildCount() > 0) {
            View childAt = container.getChildAt(0);
            ComposeViewHost existing = childAt instanceof ComposeViewHost ? (ComposeViewHost) childAt : null;
            if (existing != null) {
                existing.setComposeViewContext(viewContext);
                composeView = existing;
            }
        } else {
            container.removeAllViews();
        }
        if (composeView == null) {
            composeView = new ComposeViewHost(container.getContext(), viewContext);
            ViewGroup.LayoutParams layoutParams = DEFAULT_LAYOUT_PARAMS;
            container.addView(composeView.getView(), layoutParams);
        }
        composeView.setComposeViewContext(viewContext);
        // The increment is flagged on the host so it is known to have happened during init.
        if (container.getComposeViewContext$ui() != null) {
            viewContext.increment();
            composeView.setComposeViewContextIncrementedDuringInit$ui(true);
        }
        // The tag caches one WrappedContent per host, so its Subscription is built only on the
        // first attach.
        Object tag = composeView.getTag(R.id.wrapped_composition_tag);
        WrappedContent wrapped = tag instanceof WrappedContent ? (WrappedContent) tag : null;
        if (wrapped == null) {
            ComposeOwnerHolder root = composeView.getRoot();
            ComposeBridge composerRoot = new ComposeBridge(root);
            ParentContext parent = viewContext.parentContext();
            Subscription subscription = new Subscription(parent, composerRoot);
            wrapped = new WrappedContent(composeView, subscription);
            composeView.setTag(R.id.wrapped_composition_tag, wrapped);
        }
        wrapped.setContent(content);
        ParentContext parent2 = viewContext.parentContext();
        composeView.setFrameEndScheduler$ui(new FrameEndScheduler(parent2));
        return wrapped;
    }
}

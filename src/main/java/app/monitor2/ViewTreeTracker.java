/*
 * Walks the decor view of each started activity and registers every WebView and every view from a
 * payment SDK package with the view mask tracker, recursing into other view groups. On API 28 and
 * below it reads ViewGroup's private hierarchy listener by reflection and wraps it in a
 * ReentrantHierarchyListener. That wrapper registers children added later and unwraps removed
 * subtrees. A reflection failure sets a static flag that turns the hook off for good. The
 * reflective field and method handles are cached in static ViewFinder fields and shared across
 * calls.
 */
package app.monitor2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvibex.library.JalvibexCore;
import monitor.BaseActivityMonitor;
import masking.ViewMaskTracker;
import app.logging.JalvibexLogger;
import app.logging.ReflectionUtils;
import viewutils.ViewFinder;

public final class ViewTreeTracker {
	/**
	 * Once true, getHierarchyListener always returns null and watchViewGroup stops installing
	 * listeners; nothing shown resets it.
	 */
	public static boolean hierarchyHookDisabled;
	/**
	 * Calls watchActivity on every activity start, so its decor tree is scanned again each time
	 * the activity starts.
	 */
	public final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(this);

	public static void watchActivity(final Activity activity) {
		final View decorView = activity.getWindow().getDecorView();
		if (decorView instanceof ViewGroup) {
			watchViewGroup((ViewGroup) decorView);
		}
	}

	/**
	 * Matches by package-name prefix only. A class with no Package object yields null and counts
	 * as not payment.
	 */
	public static boolean isPaymentPackage(final Package pkg) {
		if (pkg == null) {
			return false;
		}
		return pkg.getName().startsWith("com.stripe.android.view")
				|| pkg.getName().startsWith("com.braintreepayments");
	}

	// Sets the client directly on the WebView's internal provider via reflection.
	public static boolean injectWebViewClient(final WebView webView, final JalvibexWebViewClient debugClient) {
		try {
			// checkThread is invoked before the private provider is touched. Any exception it
			// raises arrives wrapped in an InvocationTargetException and ends in false.
			if (ViewFinder.checkThreadMethod == null) {
				ViewFinder.checkThreadMethod = WebView.class.getDeclaredMethod("checkThread");
				ViewFinder.checkThreadMethod.setAccessible(true);
			}

			ViewFinder.checkThreadMethod.invoke(webView);

			if (ViewFinder.providerField == null) {
				ViewFinder.providerField = WebView.class.getDeclaredField("mProvider");
				ViewFinder.providerField.setAccessible(true);
			}

			final Object webViewProvider = ViewFinder.providerField.get(webView);

			final Class<?> providerClass = webViewProvider.getClass();

			// The setWebViewClient method is looked up on the first provider's class and then
			// reused for every later WebView.
			if (ViewFinder.setWebViewClientMethod == null) {
				ViewFinder.setWebViewClientMethod = providerClass.getMethod("setWebViewClient", WebViewClient.class);
			}

			ViewFinder.setWebViewClientMethod.invoke(webViewProvider, debugClient);
			return true;
		} catch (Exception ignored) {
			return false;
		}
	}

	/**
	 * The check order matters: a WebView is tested first, then a payment-package view, and only
	 * then a plain ViewGroup. A payment view group is therefore masked as a whole and its children
	 * are not walked. An existing wrapper is left in place, so repeated calls on the same group do
	 * not nest wrappers. Above API 28 no listener is installed and only the children present now
	 * are scanned.
	 */
	public static void watchViewGroup(final ViewGroup viewGroup) {
		final ViewGroup.OnHierarchyChangeListener origListener = getHierarchyListener(viewGroup);
		if (Build.VERSION.SDK_INT <= 28 && !hierarchyHookDisabled
				&& !(origListener instanceof ReentrantHierarchyListener)) {
			viewGroup.setOnHierarchyChangeListener(new ReentrantHierarchyListener(origListener) {
				@Override
				public final void onChildViewAdded(final View parent, final View child) {
					// Exceptions and OutOfMemoryError are logged here rather than rethrown into
					// the add operation of the view being watched.
					try {
						super.onChildViewAdded(parent, child);

						final ViewMaskTracker vmTracker = JalvibexCore.getInstance().getViewMaskTracker();

						final Package pkg = child.getClass().getPackage();
						if (child instanceof WebView) {
							vmTracker.addWebView((WebView) child);
						} else if (isPaymentPackage(pkg)) {
							vmTracker.addSecureView(child, false, false, true);
						} else if (child instanceof ViewGroup) {
							watchViewGroup((ViewGroup) child);
						}
					} catch (Exception | OutOfMemoryError e) {
						JalvibexLogger.logError("i", "Failed to handle ChildViewAdded event", e);
					}
				}

				@Override
				public final void onChildViewRemoved(final View parent, final View child) {
					try {
						super.onChildViewRemoved(parent, child);

						// A removed subtree gets its original listeners back so that detached
						// groups keep no wrapper.
						if (child instanceof ViewGroup) {
							unwatchViewGroup((ViewGroup) child);
						}
					} catch (Exception | OutOfMemoryError e) {
						JalvibexLogger.logError("i", "Failed to handle ChildViewRemoved event", e);
					}
				}
			});
		}

		final ViewMaskTracker vmTracker = JalvibexCore.getInstance().getViewMaskTracker();

		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			final View child = viewGroup.getChildAt(i);
			if (child == null) {
				continue;
			}

			final Package pkg = child.getClass().getPackage();
			if (child instanceof WebView) {
				vmTracker.addWebView((WebView) child);
			} else if (isPaymentPackage(pkg)) {
				vmTracker.addSecureView(child, false, false, true);
			} else if (child instanceof ViewGroup) {
				watchViewGroup((ViewGroup) child);
			}
		}
	}

	/**
	 * Returns null above API 28, when the hook is disabled, after a failure, or when the field
	 * holds a non-listener value (which is also logged).
	 */
	public static ViewGroup.OnHierarchyChangeListener getHierarchyListener(final ViewGroup viewGroup) {
		if (Build.VERSION.SDK_INT > 28) {
			return null;
		}
		if (!hierarchyHookDisabled) {
			try {
				if (ViewFinder.hierarchyListenerField == null) {
					ViewFinder.hierarchyListenerField = ViewGroup.class.getDeclaredField("mOnHierarchyChangeListener");
					ViewFinder.hierarchyListenerField.setAccessible(true);
				}
				final Object resultValue = ViewFinder.hierarchyListenerField.get(viewGroup);
				ViewGroup.OnHierarchyChangeListener result = null;
				if (resultValue instanceof ViewGroup.OnHierarchyChangeListener) {
					result = (ViewGroup.OnHierarchyChangeListener) resultValue;
				} else if (resultValue != null) {
					JalvibexLogger.logWarning("i", "resultValue has type: " + resultValue.getClass().getName());
				}
				return result;
			} catch (Exception e) {
				JalvibexLogger.logError("i", "getOnHierarchyChangeListener() method failed.", e);
				// Only reflection-type exceptions disable the hook permanently; other errors just
				// give null for this one call.
				if (ReflectionUtils.isReflectionException(e)) {
					hierarchyHookDisabled = true;
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * Restores the wrapped delegate where a wrapper is found and always recurses into all child
	 * groups, wrapped or not.
	 */
	public static void unwatchViewGroup(final ViewGroup viewGroup) {
		final ViewGroup.OnHierarchyChangeListener l = getHierarchyListener(viewGroup);
		if (l instanceof ReentrantHierarchyListener) {
			viewGroup.setOnHierarchyChangeListener(((ReentrantHierarchyListener) l).delegate);
		}

		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			final View child = viewGroup.getChildAt(i);
			if (child instanceof ViewGroup) {
				unwatchViewGroup((ViewGroup) child);
			}
		}
	}

	public static final class LifecycleCallbacks extends BaseActivityMonitor {
		/**
		 * Stored at construction; onActivityStarted calls the static watchActivity rather than
		 * going through this reference.
		 */
		private final ViewTreeTracker tracker;

		public LifecycleCallbacks(final ViewTreeTracker tracker) {
			this.tracker = tracker;
		}

		@Override
		public final void onActivityStarted(final Activity activity) {
			ViewTreeTracker.watchActivity(activity);
		}
	}
}

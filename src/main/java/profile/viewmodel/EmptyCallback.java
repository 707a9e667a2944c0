/*
 * Supplies a ProfileOtpListener that adds nothing of its own to the interface.
 */
package profile.viewmodel;

import network.callbacks.CallbackListeners;

public final class EmptyCallback implements CallbackListeners.ProfileOtpListener {}

/*
 * Empty action listener that reportError hands to its silent callback.
 */
package registration.viewmodel;

import app.network.callbacks.CallbackContracts;

public final class EmptyLoginListener implements CallbackContracts.ActionListener {
}

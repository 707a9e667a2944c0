/*
 * Empty interface, with no methods, that ServiceTabAdapter stores as its listener.
 */
package app.homepage;

public interface ServiceTabListener {}

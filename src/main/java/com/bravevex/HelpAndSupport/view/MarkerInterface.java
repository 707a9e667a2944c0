/*
 * Declares an empty interface with no members, so implementing it adds no behaviour.
 */
package com.bravevex.HelpAndSupport.view;

public interface MarkerInterface {
}

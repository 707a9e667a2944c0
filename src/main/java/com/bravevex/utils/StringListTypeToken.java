/*
 * Gson type token for ArrayList<String>; the subclass keeps the generic argument, so getType()
 * gives the full parameterized type.
 */
package com.bravevex.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
